/*
 * Wraps a Maze grid with the 3D wall tiles, NPCs, keys and gates that stand on it at an integer
 * world origin, and answers movement, breach, marking and scoring queries about it. Construction
 * picks a color hue and builds a per-column pool of MazeTerrain tiles. reorganize_maze then places
 * those tiles on the wall cells, after which bonus NPCs are created before keys and gates, and the
 * score yield is computed. A shuffle builds next_maze and sends tiles toward their new cells;
 * update drives that animation and, once every tile has arrived, swaps next_maze in and writes
 * each tile's carried cell back. Cells appear as local (x, y) pairs, as world coordinates offset
 * by origin, or as flat indices x*size_y + y from the Maze position lists.
 */
package dortara;

import entities.Entity;
import entities.Gate;
import entities.Key;
import entities.Npc;
import entities.Protagonist;

import java.util.ArrayList;

import miletro.Cell;
import miletro.Maze;

import org.joml.Vector2i;
import org.joml.Vector3f;

import terrain.MazeTerrain;

import tester.Config;
import tester.Models;

import textures.TerrainTexture;
import textures.TerrainTexturePack;

import toolbox.Maths;
import toolbox.TextureMaker;

/**
 * Local cell (x, y) maps to world (origin.x + x, origin.y + y), and the Maze position lists encode
 * it as x*size_y + y; with size_y 10, index 37 is x 3, y 7.
 */
public class GMaze extends GuiMaze {
	
	/**
	 * Grid currently used by every query; it is replaced by next_maze only when a shift animation
	 * ends.
	 */
	private Maze maze;
	/**
	 * Target grid of a shift; equals maze itself after a non-animated reorganize.
	 */
	private Maze next_maze;
	/**
	 * True from reorganize_maze with change_maze until maze_shifting_logic sees no tile still
	 * moving.
	 */
	boolean maze_shifting = false;
	int distortion = 0;
	
	//height of all terrains 
	private float terrain_z = 0;
	
	private TerrainTexture back;
	private TerrainTexture r;
	private TerrainTexture g;
	private TerrainTexture b;
	private TerrainTexturePack texpak;
	
	/**
	 * Flat list of every tile: all up-slider lists in column order, then all down-slider lists.
	 */
	ArrayList<MazeTerrain> terrains = new ArrayList<MazeTerrain>();
	/**
	 * Per column, one tile for each row of the upper half (rows 0 to size_y/2 - 1); hidden tiles
	 * are parked on row 0.
	 */
	ArrayList<ArrayList<MazeTerrain>> terrains_up_sliders = new ArrayList<ArrayList<MazeTerrain>>();
	/**
	 * Per column, one tile for each row of the lower half; hidden tiles are parked on the last
	 * row.
	 */
	ArrayList<ArrayList<MazeTerrain>> terrains_down_sliders = new ArrayList<ArrayList<MazeTerrain>>();
	/**
	 * Holds bonus NPCs and, after make_keys, also keys and gate entities; only the entries present
	 * when make_bonuses loops get shadows.
	 */
	ArrayList<Entity> npcs = new ArrayList<Entity>();
	ArrayList<Entity> npcs_shadows = new ArrayList<Entity>();
	ArrayList<Gate> gates = new ArrayList<Gate>();
	ArrayList<Key> keys = new ArrayList<Key>();
	
	//keys and gate orbs
	ArrayList<Entity> non_shadow_items = new ArrayList<Entity>();
	/**
	 * Filled by make_keys with one wave entity per gate, in gate order, like gate_wave_up.
	 */
	ArrayList<Entity> gate_wave_down = new ArrayList<Entity>();
	ArrayList<Entity> gate_wave_up = new ArrayList<Entity>();
	
	/**
	 * Bonus NPCs only, filled together with npcs_shadows.
	 */
	ArrayList<Entity> shadow_items = new ArrayList<Entity>();
	
	/**
	 * Same object as the slider entry for the input cell, so showing it also shows that slot's
	 * tile.
	 */
	MazeTerrain input_terrain;
	MazeTerrain output_terrain;
	int texture_terrain_atlas;
	
	/**
	 * True when the exit is on the x = 0 or x = size_x - 1 edge, or on no edge.
	 */
	boolean vertical_exit;
	
	/**
	 * Traversability forced onto the input cell at each reorganize; close_input turns it off.
	 */
	boolean traversable_input = true;
	/**
	 * Both yields are handed out once through the extract methods, which reset them to 0.
	 */
	int score_yield;
	float morale_yield = 0.3f;
	
	boolean make_keys;
	boolean make_npcs;
	boolean shuffle_enabled = true;
	/**
	 * Shared across all instances; advanced modulo 28 by modify_distortion in demo mode.
	 */
	public static int cur_distortion = 0;
	boolean demo = false;
	
	/**
	 * Static counter giving each GMaze a distinct id in creation order.
	 */
	private static int base_id = 0;
	private int id;
	
	/**
	 * Four RGB colors from the texture maker, each component scaled from 0..255 to 0..1.
	 */
	private Vector3f[] terrain_gradient = new Vector3f[4];
	
	/**
	 * Light tint for this maze, set in sub_gmaze; each component lies in [0, 2.1).
	 */
	private Vector3f maze_hue;
	
	//constructor for random maze generation
	public GMaze(int[] input, int size_x, int size_y, Vector2i origin, boolean make_npcs, boolean make_keys){
		// Random-generation constructor: the Maze builds its own layout from input, then
		// distortion, terrain and entities follow.
		this.size_x = size_x;
		this.size_y = size_y;
		// Copied before update_game_gmaze_origin, so the shift applied there changes the caller's
		// vector and not this maze's origin.
		this.origin = new Vector2i(origin);
		this.make_npcs = make_npcs;
		this.make_keys = make_keys;
		
		//generate texture for texture pack
		int[] bi_gradient = Config.TEXMAKER.make_bi_gradient();
		// Element 0 is the atlas texture id handed to the fourth terrain texture; elements 1 to 12
		// are four RGB triples.
		texture_terrain_atlas = bi_gradient[0];
		
		// Example: a triple (255, 128, 0) becomes (1.0, 0.502, 0.0).
		terrain_gradient[0] = new Vector3f(bi_gradient[1], bi_gradient[2], bi_gradient[3]).div(255f);
		terrain_gradient[1] = new Vector3f(bi_gradient[4], bi_gradient[5], bi_gradient[6]).div(255f);
		terrain_gradient[2] = new Vector3f(bi_gradient[7], bi_gradient[8], bi_gradient[9]).div(255f);
		terrain_gradient[3] = new Vector3f(bi_gradient[10], bi_gradient[11], bi_gradient[12]).div(255f);
		//base line construction
		maze = new Maze(size_x, size_y, input, make_npcs, make_keys);
		// Must run after the Maze exists because it reads the exit cell.
		update_game_gmaze_origin(origin);
		
		//distortion selection
		modify_distortion();
		//npcs, keys and terrain construction
		sub_gmaze(make_npcs, make_keys);
	}
	
	//constructor for manual configuration
	public GMaze(String configuration, int size_x, int size_y, Vector2i origin, boolean make_npcs,
			boolean make_keys){
		// Constructor building the layout from a configuration string; it yields neither morale
		// nor score.
		this.size_x = size_x;
		this.size_y = size_y;
		this.make_npcs = make_npcs;
		this.make_keys = make_keys;
		// Set before sub_gmaze, which computes score_yield only; that value is cleared again at
		// the end.
		this.morale_yield = 0;
		this.origin = new Vector2i(origin);
		//generate texture for texture pack
		int[] bi_gradient = Config.TEXMAKER.make_bi_gradient();
		texture_terrain_atlas = bi_gradient[0];
		
		terrain_gradient[0] = new Vector3f(bi_gradient[1], bi_gradient[2], bi_gradient[3]).div(255f);
		terrain_gradient[1] = new Vector3f(bi_gradient[4], bi_gradient[5], bi_gradient[6]).div(255f);
		terrain_gradient[2] = new Vector3f(bi_gradient[7], bi_gradient[8], bi_gradient[9]).div(255f);
		terrain_gradient[3] = new Vector3f(bi_gradient[10], bi_gradient[11], bi_gradient[12]).div(255f);
	
		// No distortion is chosen here, so distortion keeps its default 0.
		maze = new Maze(configuration, size_x, size_y);
		update_game_gmaze_origin(origin);			
		//npcs and terrain construction
		sub_gmaze(make_npcs, make_keys);
		// Overrides the value evaluate_score_yield just stored in sub_gmaze.
		score_yield = 0;
	}
	
	/**
	 * Derived from maze_hue rather than the terrain_gradient array: the complement 1 - hue scaled
	 * by 1, 1/2, 1/3 and 1/4; hue (0.2, 0.4, 0.0) gives (0.8, 0.6, 1.0) first, then (0.4, 0.3,
	 * 0.5). Valid only after sub_gmaze has set maze_hue.
	 */
	public Vector3f[] get_terrain_gradient(){
		return new Vector3f[]{new Vector3f(1f).sub(maze_hue), new Vector3f(1f).sub(maze_hue).div(2f),
				new Vector3f(1f).sub(maze_hue).div(3f), new Vector3f(1f).sub(maze_hue).div(4f)};
	}
	
	public void disable_shuffle(){
		shuffle_enabled = false;
	}
	
	/**
	 * Picks a random entry from the row of Config.enabled_distortions chosen by the
	 * special_distortion setting.
	 */
	public void modify_distortion(){
		
		//distortion selection
		int special_distortion = Config.value_of("special_distortion");
		this.distortion = Config.enabled_distortions[special_distortion][Maths.random.nextInt(
				Config.enabled_distortions[special_distortion].length)];
		
		//shoot all distortion in demonstration mode
		if(demo){
			// Demo mode ignores the random pick and steps through distortions 0 to 27 in turn,
			// shared across instances.
			distortion = cur_distortion;
			cur_distortion = (cur_distortion + 1)%28;
		}
		
	}
	
	public ArrayList<Entity> get_non_shadow_items(){
		return non_shadow_items;
	}
	
	public ArrayList<Entity> get_gate_wave_down(){
		return gate_wave_down;
	}
	
	public ArrayList<Entity> get_gate_wave_up(){
		return gate_wave_up;
	}
	
	public int get_distortion(){
		return distortion;
	}
	
	//determine exit axis
	private void update_game_gmaze_origin(Vector2i origin) {
		//setting gmaze origins and axis
		int[] output = maze.get_output();
		// The first matching edge wins, so a corner exit on x = 0 counts as a vertical exit. The
		// shift moves the caller's origin one maze size toward the exit, for example origin.x 20
		// with size_x 10 and exit on x = 0 becomes 10.
		if(output[0] == 0){
			origin.x -= size_x;
			vertical_exit = true;
		}
		else if(output[0] == size_x - 1){
			origin.x += size_x;
			vertical_exit = true;
		}
		else if(output[1] == 0){
			origin.y -= size_y;
			vertical_exit = false;
		}
		else if(output[1] == size_y - 1){
			origin.y += size_y;
			vertical_exit = false;
		}
		else{
			// An exit on no edge leaves the vector unchanged but still reports a vertical exit.
			vertical_exit = true;
		}
		
	}
	
	/**
	 * Returns 0 or 1 for exits on the x edges and 2 or 3 for the y edges; invert swaps 0 with 1
	 * and 2 with 3. An exit on no edge returns 0 either way, and edges are tested in the same
	 * order as update_game_gmaze_origin.
	 */
	public int get_exit_type(boolean invert){
		int direction = 0;
		int[] output = maze.get_output();
		if(output[0] == 0)
			direction = invert ? 0 : 1;
		else if(output[0] == size_x - 1)
			direction = invert ? 1 : 0;
		else if(output[1] == 0)
			direction = invert ? 2 : 3;
		else if(output[1] == size_y - 1)
			direction = invert ? 3 : 2;

		return direction;
	}
	
	//creates NPC's, keys, gmaze id and terrain
	private void sub_gmaze(boolean make_npcs, boolean make_keys){	
		// Ids come from the static counter, so they follow construction order across all mazes.
		id = base_id;
		base_id++;
		//TERRAIN TEXTURE CREATION
		back = new TerrainTexture(TextureMaker.tex_pink, false, 0);
		// Only the fourth texture uses this maze's own atlas, with 4 as its atlas argument; the
		// others are shared textures.
		r = new TerrainTexture(TextureMaker.tex_red, false, 0);
		g = new TerrainTexture(TextureMaker.tex_alpha, false, 0);
		b = new TerrainTexture(this.texture_terrain_atlas, true, 4);
		// Three random weights divided by their sum plus one keep each component below 1 and their
		// total below 1. With strength in [0.1, 2.1), weights 0.5, 0.25, 0.25 give tot 2 and, at
		// strength 1, hue (0.25, 0.125, 0.125).
		float c1 = Maths.random.nextFloat();
		float c2 = Maths.random.nextFloat();
		float c3 = Maths.random.nextFloat();
		float tot = c1 + c2 + c3 + 1f;
		float strength = 0.1f + 2f*Maths.random.nextFloat();
		
		//light color
		c1 /= tot;
		c2 /= tot;
		c3 /= tot;
		maze_hue = new Vector3f(c1*strength, c2*strength, c3*strength);
		
		// The pack must exist before make_terrain_list, since every tile is built with it.
		texpak = new TerrainTexturePack(back, r, g, b);
		// Tiles must exist before reorganize_maze, which indexes the slider lists by column and
		// slot.
		make_terrain_list();
		make_exit_portal();
		reorganize_maze();

		//npcs
		if(make_npcs){
			// Bonuses come before keys because make_bonuses gives a shadow to every entry already
			// in npcs; running it later would shadow keys and gate entities too.
			make_bonuses();
		}
		
		if(make_keys)
			make_keys();
		// Overwritten with 0 by the configuration constructor.
		evaluate_score_yield();
	}
	
	/**
	 * Example settings: morale 2, power 1, npc rate 2, gate rate 1, maze size 20, shuffle 1, keys
	 * 2. Score = 20 + 5 + 10 + 1 + 2 + 10 + 2 = 50 and min_score = 1 + 5 = 6, so 50 is stored.
	 * Each += of a float into score truncates to int.
	 */
	public void evaluate_score_yield(){
		//maze_difficulty controls effect
		float d_mor = Config.value_of("game_difficulty_morale");
		float d_pow = Config.value_of("game_difficulty_power");
		//maze_frequency controls rate value
		float rate_npc = Config.value_of("game_rate_npc");
		float rate_gate = Config.value_of("game_rate_gate");
		float maze_size = Config.value_of("game_maze_size");
		float rate_shuffle = Config.value_of("game_shuffle_rate");
		float key_nb = Config.value_of("game_key_nb");
		
		//maximum of 100 points per maze and minimum of 1
		int min_score = 1;
		int max_score = 100;
		int score = 0;
		
		//bonus score because of difficulty modification
		//morale
		if(d_mor == 0){
			// Zero morale or zero power caps the score at 1.
			max_score = Math.min(max_score, 1);
		}
		else{
			score += d_mor*10;
		}
		//power
		if(d_pow == 0){
			max_score = Math.min(max_score, 1);
		}
		else{
			score += d_pow*5;
		}
		
		//rate modification bonus
		//npc
		score += (4 - rate_npc)*5;
		//gate
		if(rate_gate == 0){//no gates, lower limit
			max_score = Math.min(max_score, 50);
		}
		else{
			// Gates both raise the floor (5 per rate unit) and add their rate to the score.
			min_score += rate_gate*5;
			score += rate_gate;
		}
		//maze size
		score += maze_size/10;
		
		//shuffle rate
		if(rate_shuffle != 0)//shuffled maze upper limit increase
			score += 10;
		//keys
		if(rate_gate != 0 && key_nb != 0)//gates with keys upper limit increase
			score += key_nb;
		
		//clamp
		score_yield = Maths.clamp(score, min_score, max_score);
	}
	
	public Vector3f get_maze_hue(){
		return maze_hue;
	}
	
	public int get_id(){
		return id;
	}
	
	/**
	 * Always returns a new empty list.
	 */
	public ArrayList<Entity> get_beams(){
		return new ArrayList<Entity>();
	}
	
	/**
	 * Converts each flat gate and key index to local (x, y), then centers the entity at world
	 * (origin + x + 0.5, origin + y + 0.5, 0). Gates also keep their local cell for later lookup
	 * by get_gate and break_gate.
	 */
	private void make_keys(){
		//gates
		for(Integer i : maze.get_gates_pos()){
			int y = i%size_y;
			int x = (i-y)/size_y;
			gates.add(new Gate(new Vector3f(x + 0.5f + origin.x, y + 0.5f + origin.y,0),
					maze.get_cell(i).get_gate_type(), new int[] {x,y}));
		}
		//keys
		for(Integer i : maze.get_keys_pos()){
			int y = i%size_y;
			int x = (i-y)/size_y;	
			keys.add(new Key(new Vector3f(x + 0.5f + origin.x, y + 0.5f + origin.y,0),
					maze.get_cell(i).get_key_type()));
		}
		
		// Keys join npcs and non_shadow_items; each gate contributes all its entities to npcs, its
		// orb to non_shadow_items, and one wave to each wave list.
		npcs.addAll(keys);
		non_shadow_items.addAll(keys);
		for(Gate g : gates){
			//gates
			npcs.addAll(g.get_all_entities());
			//orbs
			non_shadow_items.add(g.get_orb());
			//gate waves
			gate_wave_up.add(g.get_wave_up());
			gate_wave_down.add(g.get_wave_down());
		}
	}
	
	/**
	 * Returns up to three untaken keys closest to team_pos, unsorted. The first three found are
	 * taken as they come; after that, each new key replaces the farthest of the three if it is
	 * strictly closer. Fewer than three untaken keys gives a shorter list, and none gives an empty
	 * one.
	 */
	public ArrayList<Key> fetch_close_keys(Vector3f team_pos){
		ArrayList<Key> close_keys = new ArrayList<Key>();
		Vector3f diff = new Vector3f();
		for(int i = 0; i < keys.size(); i++){
			if(!keys.get(i).was_taken()){
				if(close_keys.size() < 3){
					close_keys.add(keys.get(i));
				}
				else{
					// Finds the slot with the largest distance to team_pos; on ties the earliest
					// slot is kept.
					int max_pos = 0;
					team_pos.sub(close_keys.get(0).get_p(), diff);
					float max_val = diff.length();
					for(int j = 1; j < close_keys.size(); j++){
						team_pos.sub(close_keys.get(j).get_p(), diff);
						if(max_val < diff.length()){
							max_val = diff.length();
							max_pos = j;
						}	
					}
					team_pos.sub(keys.get(i).get_p(), diff);
					if(max_val > diff.length()){
						close_keys.set(max_pos, keys.get(i));
					}
				}
			}
		}
		return close_keys;
	}
	
	//replace entities lists with updated ones
	public void update_gmaze_lists(){
		// Rebuilds every entity list from the current maze, in the same bonuses-then-keys order as
		// construction; the tile lists are left untouched.
		npcs.clear();
		npcs_shadows.clear();
		shadow_items.clear();
		non_shadow_items.clear();
		gate_wave_up.clear();
		gate_wave_down.clear();
		keys.clear();
		gates.clear();
		make_bonuses();
		make_keys();
	}
	
	private void make_bonuses(){
		float scale = 0.6f;
		for(Integer i : maze.get_bonuses_pos()){
			// Float division is exact here because i - y is a multiple of size_y.
			float y = i%size_y;
			float x = (i-y)/size_y;
			Vector3f position = new Vector3f(origin.x + x + 0.5f, origin.y + y + scale/2,0);

			// Types above 2 sit higher in the cell: cell y 4 at origin 0 gives y 4.5 instead of
			// 4.3 (scale/2 = 0.3, scale - 0.1 = 0.5).
			if(maze.get_cell(i).get_bonus_type() > 2){
				position.y = origin.y + y + scale - 0.1f;
			}
			npcs.add(make_npc(maze.get_cell(i).get_bonus_type(), position));
		}
		// At this point npcs holds only bonuses after construction or update_gmaze_lists, so only
		// bonuses receive shadows.
		for(Entity npc : npcs){
			npcs_shadows.add(npc.get_shadow());
			shadow_items.add(npc);
		}
	}
	
	public ArrayList<Entity> get_npcs(){
		return npcs;
	}
	
	public ArrayList<Entity> get_shadowed_items(){
		return shadow_items;
	}
	
	public ArrayList<Entity> get_npcs_shadows(){
		return npcs_shadows;
	}
	
	public Vector2i get_origin(){
		return new Vector2i(origin);
	}
	
	/**
	 * Any cell outside the grid counts as traversable.
	 */
	public boolean is_traversable(int x, int y){
		if(x < 0 || y < 0 || x >= size_x || y >= size_y)
			return true;
		return maze.get_cell(x,y).is_traversable();
	}
	
	/**
	 * Break type 0 allows moves when is_vertical is true, 1 when it is false, and 2 in both cases;
	 * an unbroken cell (-1), an unknown type or a cell outside the grid gives false.
	 */
	public boolean can_move_in_breach(boolean is_vertical, int x, int y){
		boolean can = false;
		if(!(x < 0 || y < 0 || x >= size_x || y >= size_y) && maze.get_cell(x,y).get_break_type() != -1){
			switch(maze.get_cell(x,y).get_break_type()){
			case 0:
				if(is_vertical)
					can = true;
				break;
			case 1:
				if(!is_vertical)
					can = true;
				break;
			case 2:
				can = true;
				break;
			default:
				break;
			}
		}
		
		return can;
	}
	
	public boolean input_is_open(){
		return maze.get_input_cell().is_traversable();
	}
	
	/**
	 * Measures the Manhattan distance from the protagonist's cell to the nearest cell of the whole
	 * border line holding the input, and is true when it is strictly below epsilon. Example: input
	 * on row 0 and protagonist at (3, 2) gives distance 2, so epsilon 3 passes and 2 fails.
	 */
	public boolean within_input_border(Protagonist p, int epsilon){
		Vector2i v = get_maze_position(p.get_p());
		int[] input = maze.get_input();
		// size_x*size_y serves as an upper bound before any border cell is measured; an input on
		// no edge keeps it.
		float min_dist = (size_x) * (size_y);
		// The y edges are tested first, so a corner input is measured along its row.
		if(input[1] == 0){
			for(int i = 0; i < size_x; i++){
				min_dist = Math.min(min_dist, Math.abs(i - v.x) + Math.abs(0 - v.y));
			}
		}
		else if(input[1] == size_y - 1){
			for(int i = 0; i < size_x; i++){
				min_dist = Math.min(min_dist, Math.abs(i - v.x) + Math.abs(size_y - 1 - v.y));
			}
		}
		else if(input[0] == 0){
			for(int i = 0; i < size_y; i++){
				min_dist = Math.min(min_dist, Math.abs(0 - v.x) + Math.abs(i - v.y));
			}
		}
		else if(input[0] == size_x - 1){
			for(int i = 0; i < size_y; i++){
				min_dist = Math.min(min_dist, Math.abs(size_x - 1 - v.x) + Math.abs(i - v.y));
			}
		}
		return epsilon > min_dist;
	}
	
	/**
	 * Square test: true when both coordinates are within epsilon of the input cell, bounds
	 * included; epsilon 0 means exactly the input cell.
	 */
	public boolean within_input(Protagonist p, int epsilon){
		Vector2i v = get_maze_position(p.get_p());
		int[] input = maze.get_input();
		if(v.x <= input[0] + epsilon && v.x >= input[0] - epsilon && v.y <= input[1] + epsilon && v.y >= input[1] - epsilon){
			return true;
		}
		return false;
	}
	
	public boolean within_output(Protagonist p, int epsilon){
		Vector2i v = get_maze_position(p.get_p());
		int[] output = maze.get_output();
		if(v.x <= output[0] + epsilon && v.x >= output[0] - epsilon && v.y <= output[1] + epsilon && v.y >= output[1] - epsilon){
			return true;
		}
		return false;
	}
	
	/**
	 * Cell-based bounds test using get_maze_position, so its result follows that method's
	 * negative-coordinate rounding, unlike contains, which compares the float position.
	 */
	public boolean within(Protagonist p){
		Vector2i v = get_maze_position(p.get_p());
		if(v.x >= 0 && v.x < size_x && v.y >= 0 && v.y < size_y)
			return true;
		return false;
	}
	
	public boolean contains(Protagonist p){
		Vector3f v = new Vector3f(p.get_p());
		v.x -= origin.x;
		v.y -= origin.y;
		if(v.x >= 0 && v.x < size_x && v.y >= 0 && v.y < size_y)
			return true;
		return false;
	}
	
	/**
	 * The cast truncates only the world coordinate, and the decrement rounds negative ones down,
	 * so world x -0.5 lands in cell -1 - origin.x rather than -origin.x.
	 */
	public Vector2i get_maze_position(Vector3f pos){
		Vector2i maze_position = new Vector2i();
		maze_position.x = (int) pos.x - origin.x;
		if(pos.x < 0)
			maze_position.x--;
		maze_position.y = (int) pos.y - origin.y;
		if(pos.y < 0)
			maze_position.y--;
		return maze_position;
	}
	
	/**
	 * Read-and-reset, so a maze's score is granted only once; later calls return 0.
	 */
	public int extract_score_yield(){
		int score_yield = this.score_yield;
		this.score_yield = 0;
		return score_yield;
	}
	
	public float extract_morale_yield(){
		float morale_yield = this.morale_yield;
		this.morale_yield = 0;
		return morale_yield;
	}
	
	public int[] get_output_as_input(){
		return maze.get_output_as_input();
	}

	public int[] get_output() {
		return maze.get_output();
	}

	public Cell get_cell(int x, int y){
		return maze.get_cell(x,y);
	}
	
	/**
	 * Returns -1 for cells outside the grid, the same value used for an unbroken cell.
	 */
	public int get_break_type(int x, int y){
		int break_type = -1;
		if(within(x,y))
			break_type = maze.get_cell(x,y).get_break_type();
		return break_type;
	}
	
	public int get_size_x(){
		return size_x;
	}
	
	public int get_size_y(){
		return size_y;
	}
	
	public int[] get_input(){
		return maze.get_input();
	}
	
	/**
	 * Builds the tile pool once: each column gets one tile per row in each half, all created at
	 * the column's edge row and hidden. The input cell's slot reuses the shared input_terrain, and
	 * its cell is marked traversable. Each call appends to the existing lists.
	 */
	public ArrayList<MazeTerrain> make_terrain_list(){
		int[] input = maze.get_input();
		int[] output = maze.get_output();
		// The output tile is kept in its field but never added to the slider lists or terrains.
		this.input_terrain = new MazeTerrain(input[0] + origin.x, input[1] + origin.y, terrain_z, texpak, 0);
		this.output_terrain = new MazeTerrain(output[0] + origin.x, output[1] + origin.y, terrain_z, texpak, 0);
		
		// With size_y 9, half is 4, so the up list holds rows 0 to 3 and the down list rows 4 to
		// 8.
		int half = size_y/2;
		for(int i = 0; i < size_x; i++){
			this.terrains_up_sliders.add(new ArrayList<MazeTerrain>());
			this.terrains_down_sliders.add(new ArrayList<MazeTerrain>());
			for(int j = 0; j < half; j++){
				Cell c = maze.get_cell(i, j);
				if(c.is_input()){
					c.set_as_traversable(true);
					terrains_up_sliders.get(i).add(input_terrain);					
				}
				else{
					terrains_up_sliders.get(i).add(new MazeTerrain(i + origin.x, origin.y, terrain_z, texpak, 0));
				}
			}
			for(int j = half; j < size_y; j++){
				Cell c = maze.get_cell(i, j);
				if(c.is_input()){
					c.set_as_traversable(true);
					terrains_down_sliders.get(i).add(input_terrain);					
				}
				else{
					terrains_down_sliders.get(i).add(new MazeTerrain(i + origin.x, size_y - 1 + origin.y, terrain_z, texpak, 0));
				}
			}
		}
		// Up lists go first, so terrains holds every column's up tiles before any down tile.
		for(ArrayList<MazeTerrain> ter_list : terrains_up_sliders){
			terrains.addAll(ter_list);
		}
		for(ArrayList<MazeTerrain> ter_list : terrains_down_sliders){
			terrains.addAll(ter_list);
		}
		for(MazeTerrain terrain : terrains){
			terrain.set_visible(false);
		}
		
		return terrains;
	}
	
	/**
	 * Initial or in-place placement: tiles jump straight to their cells and the current maze is
	 * kept.
	 */
	public void reorganize_maze(){
		int[] position = new int[]{0,0};
		int half_size = 0;
		reorganize_maze(false, position, half_size);
	}
	
	/**
	 * Shuffle around maze_position: each tile first stores a copy of the cell under it so that
	 * cell's data travels with the tile. A new layout is then built with half size 2 and tiles are
	 * animated toward it.
	 */
	public void reorganize_maze(int[] maze_position){
		
		int half_size = 2;
		for(MazeTerrain terrain : terrains){
			// The copy is taken before the layout changes; maze_shifting_logic writes it back at
			// the tile's arrival position.
			terrain.set_cell(new Cell(maze.get_cell(terrain.getGridX()-origin.x, terrain.getGridY()-origin.y)));
		}	
		reorganize_maze(true, maze_position, half_size);
	}
	
	/**
	 * When shuffling is disabled, the method returns without changing anything, including
	 * next_maze and the tile positions.
	 */
	public void reorganize_maze(boolean change_maze, int[] position, int half_size){
		if(shuffle_enabled){
		int[] input = maze.get_input();
		int[] output = maze.get_output();
		// next_maze keeps the same input and output cells, passed both as coordinates and as
		// cells.
		if(change_maze){
			next_maze = new Maze(maze.get_maze(), position, half_size, half_size, input, output, 
					maze.get_cell(input[0], input[1]), maze.get_cell(output[0], output[1]), size_x, size_y, make_npcs, make_keys);
			maze_shifting = true;
		}
		else{
			next_maze = maze;
		}
		
		// Tiles are dealt out from the middle toward each edge: the upper half is scanned from row
		// half - 1 down to 0, the lower half from half to the last row. Example with size_y 10:
		// walls at rows 1 and 3 take up tiles 0 and 1 at rows 3 and 1, and tiles 2 to 4 are hidden
		// on row 0.
		int half = size_y/2;
		for(int i = 0; i < size_x; i++){
			int up_i = 0;
			int down_i = 0;
			for(int j = half - 1; j >= 0; j--){
				Cell c = next_maze.get_cell(i, j);
				boolean enabled = false;
				// The input cell always takes a tile, shown only while the input is closed;
				// visible walls other than the output take a shown tile.
				if(c.is_input()){
					c.set_as_traversable(traversable_input);
					terrains_up_sliders.get(i).get(up_i).set_visible(!traversable_input);
					enabled = true;
				}
				else if(c.is_wall() && c.is_visible() && !c.is_output()){
					terrains_up_sliders.get(i).get(up_i).set_visible(true);
					enabled = true;	
				}
				if(enabled){
					if(change_maze){
						terrains_up_sliders.get(i).get(up_i).next_position(new Vector3f(i + origin.x, j + origin.y, terrain_z));
					}
					else{
						terrains_up_sliders.get(i).get(up_i).set_position(new Vector3f(i + origin.x, j + origin.y, terrain_z));
					}
					up_i++;
				}
			}
			
			// Unused tiles are hidden and parked on row 0 of the column.
			for(int j = terrains_up_sliders.get(i).size() - 1; j >= up_i; j--){
				terrains_up_sliders.get(i).get(j).set_visible(false);
				Vector3f pos = new Vector3f(i + origin.x, origin.y, terrain_z);
				if(change_maze)
					terrains_up_sliders.get(i).get(j).next_position(pos);
				else
					terrains_up_sliders.get(i).get(j).set_position(pos);
			}
			
			for(int j = half; j < size_y; j++){
				Cell c = next_maze.get_cell(i, j);
				boolean enabled = false;
				if(c.is_input()){
					c.set_as_traversable(traversable_input);
					terrains_down_sliders.get(i).get(down_i).set_visible(!traversable_input);
					enabled = true;
				}
				else if(c.is_wall() && c.is_visible() && !c.is_output()){
					terrains_down_sliders.get(i).get(down_i).set_visible(true);
					enabled = true;	
				}
					
				if(enabled){
					if(change_maze){
						terrains_down_sliders.get(i).get(down_i).next_position(new Vector3f(i + origin.x, j + origin.y, terrain_z));
					}
					else{
						terrains_down_sliders.get(i).get(down_i).set_position(new Vector3f(i + origin.x, j + origin.y, terrain_z));
					}
					down_i++;
				}
			}
			
			// Unused lower tiles are hidden and parked on the last row.
			for(int j = down_i; j < terrains_down_sliders.get(i).size(); j++){
				terrains_down_sliders.get(i).get(j).set_visible(false);
				Vector3f pos = new Vector3f(i + origin.x, size_y - 1 + origin.y, terrain_z);
				if(change_maze)
					terrains_down_sliders.get(i).get(j).next_position(pos);
				else
					terrains_down_sliders.get(i).get(j).set_position(pos);
			}
		}
		}
	}
	
	
	public TerrainTexturePack get_texture_pack(){
		return texpak;
	}
	
	private void make_exit_portal(){
		
	}
	
	public ArrayList<MazeTerrain> get_terrain_list(){
		return terrains;
	}
	
	public ArrayList<Gate> get_gates(){
		return gates;
	}
	
	public boolean is_gate(int[] maze_cell){
		if(maze_cell[0] >= 0 && maze_cell[1] >= 0 && maze_cell[0] < size_x && maze_cell[1] < size_y)
			return maze.get_cell(maze_cell[0], maze_cell[1]).is_gate();
		return false;
	}
	
	public void set_keys(int[] keys){
		maze.set_keys(keys);
	}
	
	public void remove_gate(int[] maze_cell){
		maze.remove_gate(maze_cell);
	}
	
	public void clean_up(){
		
	}
	
	public boolean is_shifting(){
		return maze_shifting;
	}
	
	/**
	 * Advances the shift animation before updating keys and gates.
	 */
	public void update(){
		maze_shifting_logic();
		for(Key k : keys){
			k.update_key();
		}
		for(Gate gate : gates){
			gate.update();
		}
	}
	
	/**
	 * Moves every tile one step each call. Only when none is still moving does next_maze become
	 * maze and each tile write its carried cell back at its current grid position, so cells stay
	 * unchanged until all tiles finish.
	 */
	private void maze_shifting_logic(){
		if(maze_shifting){
			
			boolean still_shifting = false;
			for(MazeTerrain terrain : terrains){
				terrain.shift();
				if(terrain.is_shifting())
					still_shifting = true;
			}
			if(!still_shifting){
				maze_shifting = false;
				maze = next_maze;
				for(MazeTerrain terrain : terrains){
					maze.set_cell(terrain.getGridX()-origin.x, terrain.getGridY()-origin.y, terrain.get_cell());
				}
			}
		}	
	}
	
	/**
	 * Order matters: the flag must be false before reorganize_maze, which applies it to the input
	 * cell and its tile. Distances are recomputed last, once the input is closed.
	 */
	public void close_input(){
		traversable_input = false;
		maze.close_input();
		input_terrain.set_visible(true);
		reorganize_maze();
		maze.evaluate_dist_from_exit();
	}
	
	/**
	 * Takes local cell coordinates; contains below takes world coordinates.
	 */
	public boolean within(int x, int y){
		if(x >= 0 && x < size_x && y >= 0 && y < size_y)
			return true;
		return false;
	}
	
	public boolean contains(int x, int y){
		if(x >= origin.x && x < size_x + origin.x && y >= origin.y && y < size_y + origin.y)
			return true;
		return false;
	}
	
	//add a mark on a wall cell and update terrain texture
	public int mark_wall(int x ,int y){
		//mark the cell and get new wall marks on the x,y wall cluster
		int old_marks = evaluate_number_of_marked_walls();
		// The count is taken before and after marking, so the return value is the net change in
		// marked sides across visible tiles.
		maze.mark_wall(x, y);
		// Only visible tiles are re-textured; each reads its cell at its world position minus
		// origin.
		for(int t = 0; t < terrains.size(); t++){
			//update textures
			if(terrains.get(t).is_visible()){
				int i = terrains.get(t).getGridX();
				int j = terrains.get(t).getGridY();
				Cell cell = maze.get_cell(i - origin.x, j - origin.y);
				int[] marks = cell.get_marks();
				int terrain_blend_map_atlas_index = 0;
				if(cell.get_x() == x && cell.get_y() == y){//this is the maze mark position
					// For the marked cell, atlas slot 4 indices 0 to 3 become 10, indices 4 to 7
					// become 9, and 8 becomes 11; other indices are kept.
					terrain_blend_map_atlas_index = sub_mark_within(terrains.get(t).get_texture_atlas_indexes()[4]);
				}
				else{
					// A breach cell keeps its breach family index and adds marks; an ordinary wall
					// encodes its four side marks.
					if(cell.get_break_type() != -1){
						//this is presently a breach cell
						terrain_blend_map_atlas_index = sub_mark_wall_broken(marks, terrains.get(t).get_texture_atlas_indexes()[4]);
					}
					else{
						//this is a normal wall
						terrain_blend_map_atlas_index = sub_mark_wall_normal(marks);
					}
				}
				//change the atlas index
				terrains.get(t).set_texture_atlas_index(terrain_blend_map_atlas_index, 4);
			}
		}
		// Counted after the re-texturing, over the same visible tiles as the first count.
		int new_marks = evaluate_number_of_marked_walls();
		return new_marks - old_marks;
	}

	//X breach
	private int sub_mark_within(int blend_map_index) {
		//return "cross" corresponding gray push texture
		if(blend_map_index < 4)
			blend_map_index = 10;
		else if(blend_map_index < 8)
			blend_map_index = 9;
		else if(blend_map_index == 8)
			blend_map_index = 11;
		return blend_map_index;
	}
	
	//Breached terrain texture
	private int sub_mark_wall_broken(int[] marks, int blend_map_index){
		
		// Indices 9 and above are returned unchanged. Base 0 gains 1 for marks[3] and 2 for
		// marks[1], and base 4 gains 1 for marks[2] and 2 for marks[0], up to 3 and 7. Example: 4
		// with only marks[2] set gives 5.
		int terrain_blend_map_atlas_index = blend_map_index;
		if(terrain_blend_map_atlas_index < 9){
			switch(blend_map_index){
			// Indices 1, 2, 5 and 6 already carry one mark and only move up to the combined 3 or
			// 7.
			case 0: // |___ and |--- two signs
				if(marks[3] >= 1 && marks[1] >= 1)
					terrain_blend_map_atlas_index = 3;
				else{
					if(marks[3] >= 1){
						terrain_blend_map_atlas_index = 1;
					}
					else{
						if(marks[1] >= 1){
							terrain_blend_map_atlas_index = 2;
						}
					}
				}
				break;
			case 1: //--- and |--- two sign with extra |
				if(marks[1] >= 1)
				{
					terrain_blend_map_atlas_index = 3;
				}
				break;
			case 2: //|___ with "--"
				if(marks[3] >= 1){
					terrain_blend_map_atlas_index = 3;
				}
				break;
			case 4: // two signs _ shape
				if(marks[2] >= 1 && marks[0] >= 1)
					terrain_blend_map_atlas_index = 7;
				else{
					if(marks[2] >= 1){
						terrain_blend_map_atlas_index = 5;
					}
					else{
						if(marks[0] >= 1){
							terrain_blend_map_atlas_index = 6;
						}
					}
				}
				break;
			case 5: //extra _ on two signs _ shape
				if(marks[0] >= 1){
					terrain_blend_map_atlas_index = 7;
				}
				break;
			case 6://two signs _ shape with extra _
				if(marks[2] >= 1)
					terrain_blend_map_atlas_index = 7;
				break;
			}
			// marks[4] overrides the result, but only when the incoming index was exactly 0, 4 or
			// 8, which become 10, 9 and 11.
			if(marks[4] >= 1){
				switch(blend_map_index){
				case 0:
					terrain_blend_map_atlas_index = 10;
					break;
				case 4:
					terrain_blend_map_atlas_index = 9;
					break;
				case 8:
					terrain_blend_map_atlas_index = 11;
					break;
				}
			}	
		}
		return terrain_blend_map_atlas_index;
	}

	//normal terrain texture for walls
	private int sub_mark_wall_normal(int[] marks){		
		// Builds a 4-bit index: marks[3] adds 8, marks[0] adds 4, marks[1] adds 2 and marks[2]
		// adds 1. Marks on sides 0 and 3 give 12; all four give 15; marks[4] does not count here.
		int terrain_blend_map_atlas_index = 0;
		if(marks[0] >= 1)
		{
			if(marks[1] >= 1)
			{
				if(marks[2] >= 1){
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 15;
					else
						terrain_blend_map_atlas_index = 7;
				}
				else{
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 14;
					else
						terrain_blend_map_atlas_index = 6;
				}
			}
			else{
				if(marks[2] >= 1){
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 13;
					else
						terrain_blend_map_atlas_index = 5;
				}
				else{
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 12;
					else
						terrain_blend_map_atlas_index = 4;
				}
			}
		}
		else{
			if(marks[1] >= 1){
				if(marks[2] >= 1){
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 11;
					else
						terrain_blend_map_atlas_index = 3;
				}
				else{
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 10;
					else
						terrain_blend_map_atlas_index = 2;
				}
			}
			else{
				if(marks[2] >= 1){
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 9;
					else
						terrain_blend_map_atlas_index = 1;
				}
				else{
					if(marks[3] >= 1)
						terrain_blend_map_atlas_index = 8;
					else
						terrain_blend_map_atlas_index = 0;
				}
			}
		}
		return terrain_blend_map_atlas_index;
	}

	//count the marked sides of all visible wall cells
	private int evaluate_number_of_marked_walls() {
		// Each of the five mark slots that is above zero on a visible tile's cell counts once.
		int marked_walls = 0;
		for(int t = 0; t < terrains.size(); t++){
			if(terrains.get(t).is_visible()){
				int i = terrains.get(t).getGridX();
				int j = terrains.get(t).getGridY();
				Cell cell = maze.get_cell(i - origin.x, j - origin.y);
				int[] marks = cell.get_marks();
				
				if(marks[0] > 0)
					marked_walls++;
				if(marks[1] > 0)
					marked_walls++;
				if(marks[2] > 0)
					marked_walls++;
				if(marks[3] > 0)
					marked_walls++;
				if(marks[4] > 0)
					marked_walls++;
			}
		}	
		return marked_walls;
	}

	//mark the cells on the opposite border as broken for each breached border cell
	public boolean mitoyen_breach(Vector2i[] border) {
		// For each breached border cell, breaks the cell in the same row or column on the opposite
		// edge of this maze, with type 1 across the x edges and type 0 across the y edges.
		boolean res = false;
		for(Vector2i maze_pos : border){
			// x edges are tested first, so a corner cell breaks across the x edges only.
			if(maze_pos.x == 0){
				maze.get_cell(size_x-1, maze_pos.y).set_as_broken(true, 1);
				res = true;
			}
			else if(maze_pos.x == size_x-1){
				maze.get_cell(0, maze_pos.y).set_as_broken(true, 1);
				res = true;
			}
			else if(maze_pos.y == 0){
				maze.get_cell(maze_pos.x, size_y-1).set_as_broken(true, 0);
				res = true;
			}
			else if(maze_pos.y == size_y - 1){
					maze.get_cell(maze_pos.x, 0).set_as_broken(true, 0);
					res = true;
			}
		}
		// Textures and exit distances are refreshed only when at least one cell was broken.
		if(res){
			update_wall_breach_texture();
			maze.evaluate_dist_from_exit();
		}
		return res;
	}
	
	/**
	 * World center of a local cell: cell (2, 3) at origin (10, 0) gives (12.5, 3.5, 0).
	 */
	public Vector3f get_absolute_center_of_cell(int[] maze_cell){
		return new Vector3f(0.5f+maze_cell[0]+origin.x,0.5f+maze_cell[1]+origin.y,0);
	}

	// go through all rows and columns and return cell on mitoyen (shared border) between g-mazes
	public Vector2i[] mitoyen_breached() {
		return maze.mitoyen_breached();
	}

	/**
	 * Delegates to Maze; the cell array is unpacked as (x, y).
	 */
	public int[] can_break_wall(int side, int[] maze_cell) {
		return maze.can_break_wall(side, maze_cell[0], maze_cell[1]);
	}

	//break the wall at side of the maze cell
	public void break_wall(int side, int[] maze_cell) {
		// Textures are refreshed after every break so every breach tile shows its current break
		// type.
		maze.break_wall(side, maze_cell[0], maze_cell[1]);		
		update_wall_breach_texture();
	}
	
	/**
	 * True when the cell is a wall and the breach would add something new: it is unbroken, or it
	 * was broken on the other axis. A cell of type 2 always gives false. Example: break type 0
	 * with side 1 gives true, the same break type with side 0 gives false.
	 */
	public boolean will_break_current_cell_wall(int side, int[] maze_cell) {
		Cell cell = maze.get_cell(maze_cell[0], maze_cell[1]);
		//get type of breach that we try to perform
		int break_type = (side == 1 || side == 3)? 1 : 0;
		
		//check if the cell has already been broken
		if(cell.is_wall() && cell.get_break_type() != 2 && (
				cell.get_break_type() == -1 || //the cell is not broken
				cell.get_break_type() == 0 && break_type == 1 || //the cell is vertically broken
				cell.get_break_type() == 1 && break_type == 0)){ //the cell is horizontaly broken
			
			return true;
		}
		return false;
	}
	
	/**
	 * Sides 0, 1, 2 and 3 look at the neighbor at y - 1, x - 1, y + 1 and x + 1. The result is
	 * true only when that neighbor lies on a hard edge and has a wall; any other side value gives
	 * false.
	 */
	public boolean will_break_mitoyen(int side, int[] maze_cell) {
		boolean hard_edge = false;
		boolean has_wall = false;
		
		switch(side){
		//up
		case 0 :
			hard_edge = maze.on_hard_edge(maze_cell[0], maze_cell[1]-1);
			has_wall = maze.has_wall(maze_cell[0], maze_cell[1]-1);
			break;
		//left
		case 1 :
			hard_edge = maze.on_hard_edge(maze_cell[0]-1, maze_cell[1]);
			has_wall = maze.has_wall(maze_cell[0]-1, maze_cell[1]);
			break;
		//bottom
		case 2 :
			hard_edge = maze.on_hard_edge(maze_cell[0], maze_cell[1]+1);
			has_wall = maze.has_wall(maze_cell[0], maze_cell[1]+1);
			break;
		//right
		case 3 :
			hard_edge = maze.on_hard_edge(maze_cell[0]+1, maze_cell[1]);
			has_wall = maze.has_wall(maze_cell[0]+1, maze_cell[1]);
			break;
		}
		if(hard_edge && has_wall)
			return true;
		return false;
	}
	
	/**
	 * Same neighbor choice as will_break_mitoyen, without the edge condition.
	 */
	public boolean will_break_next_wall(int side, int[] maze_cell) {
		boolean has_wall = false;
		
		switch(side){
		//up
		case 0 :
			has_wall = maze.has_wall(maze_cell[0], maze_cell[1]-1);
			break;
		//left
		case 1 :
			has_wall = maze.has_wall(maze_cell[0]-1, maze_cell[1]);
			break;
		//bottom
		case 2 :
			has_wall = maze.has_wall(maze_cell[0], maze_cell[1]+1);
			break;
		//right
		case 3 :
			has_wall = maze.has_wall(maze_cell[0]+1, maze_cell[1]);
			break;
		}
		if(has_wall)
			return true;
		return false;
	}
	
	//return the gate with a certain position
	public Gate get_gate(int[] maze_cell) {
		// Linear search by local cell; returns null when no gate stands there.
		Gate gate = null;
		for(Gate g : gates){
			int[] gate_maze_pos = g.get_maze_cell();
			if(gate_maze_pos[0] == maze_cell[0] && gate_maze_pos[1] == maze_cell[1]){
				gate = g;
				break;
			}
		}
		return gate;
	}

	//break the gate next to the maze cell at side
	public Gate break_gate(int side, int[] maze_cell) {
		// Maze reports the cell of the gate it broke; the matching Gate object is returned and
		// left in the gates list, or null if none matches.
		int[] maze_pos = maze.break_gate(side, maze_cell[0], maze_cell[1]);
		Gate broken_gate = null;
		for(Gate gate : gates){
			int[] gate_maze_pos = gate.get_maze_cell();
			if(gate_maze_pos[0] == maze_pos[0] && gate_maze_pos[1] == maze_pos[1]){
				broken_gate = gate;
				break;
			}
		}
		return broken_gate;
	}
	
	//change the blend map of terrain on broken cell depending of its marks
	private void update_wall_breach_texture() {
		// Every tile on a breach cell is processed, visible or not, starting from base index 0, 4
		// or 8 for break types 0, 1 and 2. Any other break type keeps base 0.
		for(int t = 0; t < terrains.size(); t++){
			int i = terrains.get(t).getGridX();
			int j = terrains.get(t).getGridY();
			Cell cell = maze.get_cell(i - origin.x, j - origin.y);
			if(cell.get_break_type() != -1){//it is presently a breach cell 
				int index = 0;
				int break_type = cell.get_break_type();
				if(break_type == 0){//vertical wall breached 
					index = 0;
				}
				else if(break_type == 1){//horizontal wall breached 
					index = 4;
				}
				else if(break_type == 2){//total breach
					index = 8;
				}
				//switch to the breach blend map
				terrains.get(t).change_blend_map_index(1);
				//set the final atlas index for breached wall
				//with respect to its marks
				index = sub_mark_wall_broken(cell.get_marks(), index);
				// Both the blend map switch and the mark-adjusted index are needed; the index
				// alone would be read against the normal-wall map.
				terrains.get(t).set_texture_atlas_index(index, 4);
			}
		}	
	}
	
	//Reset maze walls (all or only the border ones) to normal ones
	public void repair_walls(boolean hard_edge, boolean repair_keys){
		for(int t = 0; t < terrains.size(); t++){
			int i = terrains.get(t).getGridX();
			int j = terrains.get(t).getGridY();
			int real_i = i - origin.x;
			int real_j = j - origin.y;
			// With hard_edge only the border ring of local cells is reset; otherwise every tile's
			// cell is reset.
			if(!hard_edge || (hard_edge && (real_i == 0 || real_i == size_x-1 || real_j == 0 || real_j == size_y-1))){
				Cell cell = maze.get_cell(real_i, real_j);
				//remove marks
				cell.remove_marks();
				//normal wall texture
				terrains.get(t).set_texture_atlas_index(0, 4);
				//reinitialize breaktype
				cell.set_break_type(-1);
				terrains.get(t).change_blend_map_index(0);
			}		
		}
		// Exit distances are recomputed even when only border walls were reset.
		if(repair_keys){
			maze.repair_keys();
		}
		
		//finally recompute the distances back
		maze.evaluate_dist_from_exit();
	}
	
	/**
	 * Passes true to the Maze lookup.
	 */
	public ArrayList<Integer> get_dead_ends(){
		return maze.get_dead_ends(true);
	}
	
	//return contrast between 0 and 10
	public float get_relative_contrast(int[] position){
		// Maps relative distance d to (1000^(1-d) - 1)/999 * 10, so d 0 gives 10, d 1 gives 0, and
		// d 0.25 gives about 1.77. The curve falls steeply near the exit.
		float a = 1000f;
		float exponential = ((float)(Math.pow(a, 1-get_relative_distance(position)) - 1))/(a-1);
		
		return exponential*10f;
	}

	//return a ratio of the distance of position to the exit
	public float get_relative_distance(int[] position){
		// Each term reduces to the distance to the output divided by the maze size, because the
		// (x1 + 1) factor appears in both divisions. Example: size 10x10, output (9, 5), position
		// (4, 5) gives (0.5 + 0)/2 = 0.25.
		int[] input = maze.get_input();
		int[] output = maze.get_output();
		float x1 = Math.abs(input[0]-output[0]);
		float y1 = Math.abs(input[1]-output[1]);
		float x2 = Math.abs(position[0]-output[0]);
		float y2 = Math.abs(position[1]-output[1]);
		
		//ratio dist division with exit+1
		float x3 = x2/(x1+1);
		
		//normalize by the maze size in x
		x3 = x3/((float)size_x/(x1+1));

		//ratio dist division with exit+1
		float y3 = y2/(y1+1);
		
		//normalize by the maze size in y
		y3 = y3/((float)size_y/(y1+1));
		
		float avg = (x3+y3)/2;
	
		return avg;
	}
	
	/**
	 * Delegates to Maze with the same arguments.
	 */
	public int[][] fetch_nearest_bounds(int[][] bounds, int[] maze_cell, boolean with_gates, int[] team_keys){
		return maze.fetch_nearest_bounds(bounds, maze_cell, with_gates, team_keys);
	}
	
	/**
	 * Returns one row per path cell: the flat index x*size_y + y and an atlas tile number. The
	 * last cell always gets 15, which also covers a single-cell path before path.get(i + 1) would
	 * be read.
	 */
	public int[][] generate_path_to_exit(int[] input, Vector3f position){
		ArrayList<Integer> path = maze.generate_path_to_exit(input);
		int[][] atlased_path = new int[path.size()][2];
		// Fractional offset of the position inside the input cell, used to choose the first tile.
		float rel_pos_x = position.x-input[0]-origin.x;
		float rel_pos_y = position.y-input[1]-origin.y;
		for(int i = 0; i < path.size(); i++){
			//path positions
			atlased_path[i][0] = path.get(i);
			//path atlassed position
			if(i == path.size()-1){
				atlased_path[i][1] = 15;
			}
			else if(i == 0){
				int current = path.get(i);
				int next = path.get(i+1);
				// An index difference of 1 means the next cell is one row away, and the first tile
				// depends on rel_pos_y. A difference of size_y means one column away, and it
				// depends on rel_pos_x. A first step matching none of the four cases keeps tile 0.
				if(current == next + 1){
					if(rel_pos_y < 0.2f)
						atlased_path[i][1] = 15;
					else if(rel_pos_y < 0.4f)
						atlased_path[i][1] = 10;
					else if(rel_pos_y < 0.8f)
						atlased_path[i][1] = 6;
					else
						atlased_path[i][1] = 0;
				}
				else if(current == next - 1){
					if(rel_pos_y < 0.2f)
						atlased_path[i][1] = 0;
					else if(rel_pos_y < 0.4f)
						atlased_path[i][1] = 8;
					else if(rel_pos_y < 0.8f)
						atlased_path[i][1] = 12;
					else
						atlased_path[i][1] = 15;
				}
				else if(current == next + size_y){
					if(rel_pos_x < 0.2f)
						atlased_path[i][1] = 15;
					else if(rel_pos_x < 0.3f)
						atlased_path[i][1] = 13;
					else if(rel_pos_x < 0.7f)
						atlased_path[i][1] = 9;
					else
						atlased_path[i][1] = 1;
				}
				else if(current == next - size_y){
					if(rel_pos_x < 0.2f)
						atlased_path[i][1] = 1;
					else if(rel_pos_x < 0.45f)
						atlased_path[i][1] = 7;
					else if(rel_pos_x < 0.85f)
						atlased_path[i][1] = 11;
					else
						atlased_path[i][1] = 15;
				}
			}
			else{
				// Middle cells compare both neighbors: prev and next two columns apart give tile
				// 1, two rows apart give tile 0, and the four turn shapes give tiles 2 to 5.
				int prev = path.get(i-1);
				int cur = path.get(i);
				int next = path.get(i+1);
				
				if(prev == next + 2*size_y || prev == next - 2*size_y)
				{//vertical path
					atlased_path[i][1] = 1;
				}
				else if(prev == next + 2 || prev == next - 2){//horizontal path
					atlased_path[i][1] = 0;
				}
				else if((prev == cur - size_y || next == cur - size_y)
						&& (prev == cur + 1 || next == cur + 1)){//upper right
					// Neighbors at cur - size_y (previous column) and cur + 1 (next row) give 5;
					// the following branches pair cur + size_y with +1 for 2, cur + size_y with -1
					// for 3, and cur - size_y with -1 for 4.
					atlased_path[i][1] = 5;
				}
				else if((prev == cur + size_y || next == cur + size_y)
						&& (prev == cur + 1 || next == cur + 1)){//bottom right
					atlased_path[i][1] = 2;
				}
				else if((prev == cur + size_y || next == cur + size_y)
						&& (prev == cur - 1 || next == cur - 1)){//bottom left
					atlased_path[i][1] = 3;
				}
				else if((prev == cur - size_y || next == cur - size_y)
						&& (prev == cur - 1 || next == cur - 1)){//upper left
					atlased_path[i][1] = 4;
				}
			}
		}	
		return atlased_path;
	}

	/**
	 * Types 0 to 2 get a 0.2 upward model offset, types 1 and 5 use luminosity 0.8 instead of 0.9,
	 * and an unknown type gets an empty name with zero offset. Models are looked up by the same
	 * type number.
	 */
	public Npc make_npc(int type, Vector3f position) {
		String full_name = "";
		Vector3f pos_mod = new Vector3f(0);
		float luminosity_factor = 0.9f;
		switch(type){
		case 0://Prostitute
			pos_mod = new Vector3f(0,0.2f,0);
			full_name = "Prostitute";
			break;
		case 1://Nurse
			pos_mod = new Vector3f(0,0.2f,0);
			full_name = "Nurse";
			luminosity_factor = 0.8f;
			break;
		case 2://Drug Dealer
			pos_mod = new Vector3f(0,0.2f,0);
			full_name = "Drug Dealer";
			break;
		case 3://Light Bringer
			pos_mod = new Vector3f(0,0,0);
			full_name="Light Bringer";
			break;
		case 4://Destructor
			pos_mod = new Vector3f(0,0,0);
			full_name="Destructor";
			break;
		case 5://Glass Cannon
			pos_mod = new Vector3f(0,0,0);
			full_name="Glass Cannon";
			luminosity_factor = 0.8f;
			break;
		case 6://Wall Mover
			pos_mod = new Vector3f(0,0,0);
			full_name="Wall Mover";
			break;
		case 7://Morale Priest
			pos_mod = new Vector3f(0,0,0);
			full_name="Morale Priest";
			break;
		case 8://Bat Fha
			pos_mod = new Vector3f(0,0,0);
			full_name="Bat Fha";
			break;
		}
		return new Npc(Models.get_npc_model(type), Models.get_npc_darkness_model(type), position, 0, 0, 0, 1, true, type, full_name, pos_mod, luminosity_factor);	
	}

	/**
	 * Passes false to the Maze printer.
	 */
	public void print_maze(){
		maze.print_maze(false);
	}
}
