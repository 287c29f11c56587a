/*
 * Builds and queries a rectangular maze of Cell objects indexed [x][y], where a flat position
 * stands for cell (x, y) as x*size_y+y. A maze is made in one of three ways: grown at random from
 * a border input by opening walls from a shuffled frontier, read from a character string, or grown
 * around the largest connected part of a fixed fragment. Generated mazes then get a border output,
 * a breadth-first distance-from-exit table and, if asked, gate/key pairs and bonuses in dead ends.
 * Much of the class reads the distance table: the greedy exit walk used to place gates depends on
 * it, and break_wall and break_gate rebuild it after changing cells. Movement rules let a broken
 * wall be crossed along one axis or both, depending on its break type. The other public methods
 * test edges and borders, apply wall breaks and marks, and encode the 3x3 block around a cursor as
 * integer codes.
 */
package miletro;

import java.util.ArrayList;
import java.util.Random;

import org.joml.Vector2i;

import tester.Config;

import toolbox.Maths;

public class Maze {
	/**
	 * Cell grid indexed [x][y]. Flat positions decode as y = pos % size_y and x = (pos - y) /
	 * size_y, so with size_y = 7, pos 23 is cell (3,2).
	 */
	private Cell[][] maze;
	/**
	 * Number of steps from the output's border line, filled by evaluate_dist_from_exit. Cells on
	 * that line hold 0 and cells the fill never reached hold -1.
	 */
	private int[][] distance_from_exit;
	/**
	 * Flat positions of gates, keys and bonuses, in the order they were placed. The getters return
	 * these same lists, so changes made by callers show up here.
	 */
	private ArrayList<Integer> gates_pos = new ArrayList<Integer>();
	private ArrayList<Integer> keys_pos = new ArrayList<Integer>();
	private ArrayList<Integer> bonuses_pos = new ArrayList<Integer>();
	private int size_x, size_y;
	
	//input is hard coded into the maze (Cell.is_input)(-> maze array)
	//output is hard coded into the maze (Cell.is_output)
	private int[] input = new int[2];
	/**
	 * [x, y] of the exit. construct_maze_output or the text constructor sets it; the graft
	 * constructor copies it from its argument.
	 */
	private int[] output = new int[2];
	
	/**
	 * Unseeded Random for carving, input choice and the old path pick. Output choice, gates and
	 * bonuses draw from Maths.random instead.
	 */
	private Random rand = new Random();
	/**
	 * make_gates draws gate types in [0, nb_of_keys) and places no gates at all when this is 0.
	 */
	int nb_of_keys;
	/**
	 * Six per-type counts, replaced as a whole by set_keys.
	 */
	int keys[] = {0, 0, 0, 0, 0, 0};
	
	/**
	 * The order of steps matters: carving needs the input, the output search needs carved
	 * passages, distances need the output, and gates need distances for the exit walk. Bonuses
	 * come last so they can skip dead ends that already hold a key.
	 */
	public Maze(int size_x, int size_y, int[] input, boolean make_bonuses, boolean make_keys) {
		this.size_x = size_x;
		this.size_y = size_y;
		// Values are copied, so later changes to the caller's array do not move the input.
		this.input[0] = input[0];
		this.input[1] = input[1];
		nb_of_keys = Config.nb_of_key;
		construct_maze();
		construct_maze_output();
		evaluate_dist_from_exit();
		if(make_keys)make_gates();
		if(make_bonuses)make_bonuses();
	}
	
	/**
	 * Same steps as the constructor above, but the input is a random border cell, never a corner.
	 */
	public Maze(int size_x, int size_y, boolean make_bonuses, boolean make_keys) {
		this.size_x = size_x;
		this.size_y = size_y;
		this.input = random_maze_input();
		nb_of_keys = Config.nb_of_key;
		construct_maze();
		construct_maze_output();
		evaluate_dist_from_exit();
		if(make_keys)make_gates();
		if(make_bonuses)make_bonuses();
	}
	
	/**
	 * Character i*size_y+j describes cell (i,j), so the string must hold at least size_x*size_y
	 * characters or charAt throws. A character not in the switch leaves the fresh cell as created.
	 * No carving, gates or bonuses happen here; only distances are computed at the end.
	 */
	public Maze(String configuration, int size_x, int size_y) {
		//construct maze from text
		this.size_x = size_x;
		this.size_y = size_y;
		maze = new Cell[size_x][size_y];
		nb_of_keys = Config.nb_of_key;
		for(int i = 0; i < size_x; i++) {
			for(int j = 0; j < size_y; j++) {
				maze[i][j] = new Cell(i,j);
				switch(configuration.charAt(i*size_y+j)) {
				case ' ':
				case '1':
					maze[i][j].set_as_traversable(false);
					maze[i][j].set_as_wall(true);
					break;
				case '*':
				case '0':
					maze[i][j].set_as_traversable(true);
					maze[i][j].set_as_wall(false);
					break;
				case '2':
				case 'I': 
					// If several input characters appear, the last one scanned sets the
					// coordinates; the same holds for the output.
					input[0] = i; input[1] = j;
					maze[i][j].set_as_visible(false);
					maze[i][j].set_as_traversable(true);
					maze[i][j].set_as_wall(false);
					maze[i][j].set_as_input(true);
					break;
				case '3':
				case 'O':
					output[0] = i; output[1] = j;
					maze[i][j].set_as_visible(false);
					maze[i][j].set_as_traversable(true);
					maze[i][j].set_as_wall(false);
					maze[i][j].set_as_output(true);
					break;
				case 'G':
				case 'g':
					maze[i][j].set_as_traversable(true);
					maze[i][j].set_as_wall(false);
					// Gates and keys read from text all get type 0. The type is set before the
					// flag, which matches the way repair_keys derives flags from types.
					maze[i][j].set_gate_type(0);
					maze[i][j].set_as_gate(true);
					gates_pos.add(i*size_y+j);
					break;
				case 'K':
				case 'k':
					maze[i][j].set_as_traversable(true);
					maze[i][j].set_as_wall(false);
					maze[i][j].set_key_type(0);
					maze[i][j].set_as_key(true);
					keys_pos.add(i*size_y+j);
					break;
				}
			}
		}
		evaluate_dist_from_exit();
	}
	
	//Static Maze placed in randomized new maze
	public Maze(Cell[][] static_maze, int[] position, int half_static_maze_size_x, int half_static_maze_size_y, int[] input, int[] output, Cell input_cell, Cell output_cell, int size_x, int size_y, boolean make_bonuses, boolean make_keys) {
		// Sizes, input and output are set before any carving, because fetch_flood_root,
		// select_passage, bridge_gap and evaluate_dist_from_exit all read them.
		this.size_x = size_x;
		this.size_y = size_y;
		nb_of_keys = Config.nb_of_key;
		this.input[0] = input[0];
		this.input[1] = input[1];
		this.output[0] = output[0];
		this.output[1] = output[1];
		maze = new Cell[size_x][size_y];
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				maze[i][j] = new Cell(i,j);	
			}
		}
		//Surgery on a random empty paper maze centered at position
		for(int i = position[0] - half_static_maze_size_x; i < position[0] + half_static_maze_size_x; i++) {
			for(int j = position[1] - half_static_maze_size_y; j < position[1] + half_static_maze_size_y; j++) {
				// Copies the window [position - half, position + half) on each axis from
				// static_maze at the same coordinates, clipped to the grid. For example,
				// half_static_maze_size_x = 3 at position[0] = 10 covers x = 7..12, so static_maze
				// must be indexable there.
				if(i >= 0 && i < size_x && j >= 0 && j < size_y)maze[i][j] = new Cell(static_maze[i][j]);
			}
		}
		//Extract the maze root and then copying it into the newly created maze
		//this is done because encased parts of the fetched sub_maze don't fetch the output
		ArrayList<ArrayList<Integer>> fills = new ArrayList<ArrayList<Integer>>();
		ArrayList<Integer> nb_fills = new ArrayList<Integer>();
		for(int i = position[0] - half_static_maze_size_x; i < position[0] + half_static_maze_size_x; i++) {
			for(int j = position[1] - half_static_maze_size_y; j < position[1] + half_static_maze_size_y; j++) {
				if(i >= 0 && i < size_x && j >= 0 && j < size_y) {
					//find all sub-parts of the maze portion
					int fill = fetch_flood_root(i, j);
					if(fill != -1) {
						int pos = i*size_y+j;
						boolean found = false;
						for(int k = 0; k < nb_fills.size(); k++) {
							if(nb_fills.get(k) == fill) {
								found = true;
								fills.get(k).add(pos);
							}
						}
						if(!found) {
							nb_fills.add(fill);
							ArrayList<Integer> newlist = new ArrayList<Integer>();
							newlist.add(pos);
							fills.add(newlist);
						}
					}
				}
			}
		}
		// The grid is reset so that only the chosen region survives; the labelling above needed
		// the whole window in place.
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				maze[i][j] = new Cell(i,j);	
			}
		}
		//Hard integrate and connect the sub-maze
		int best_fill = 0;
		int best_fill_pos = -1;
		// Keeps the region with the most window cells. The strict comparison makes the first
		// region found win a tie, and best_fill_pos stays -1 when the window has no traversable
		// cell.
		for(int i = 0; i < fills.size(); i++) {
			if(best_fill < fills.get(i).size()) {
				best_fill = fills.get(i).size();
				best_fill_pos = i;
			}
		}
		if(best_fill_pos != -1) {
			for(int i = 0; i < fills.get(best_fill_pos).size(); i++) {
				int y = fills.get(best_fill_pos).get(i) % size_y;
				int x = (fills.get(best_fill_pos).get(i)-y)/size_y;
				maze[x][y] = new Cell(static_maze[x][y]);
			}
		}
		
		// Prints the grid to standard output on every construction through this constructor.
		print_maze();
		ArrayList<Integer> walls = new ArrayList<Integer>();
		int c = 0;
		for(int i = position[0] - half_static_maze_size_x; i < position[0] + half_static_maze_size_x; i++) {
			for(int j = position[1] - half_static_maze_size_y; j < position[1] + half_static_maze_size_y; j++) {
				if(i >= 0 && i < size_x && j >= 0 && j < size_y) {
					if(!maze[i][j].is_wall()) {
						// Every passage of the kept region seeds the shared wall frontier, so
						// growth starts from the whole fragment at once; c counts those seeds.
						select_passage(i, j, walls);
						c++;
					}
				}
			}
		}
		
		if(c == 0) {
			// With no passage in the window, growth starts from the input instead, as in
			// construct_maze.
			select_passage(input[0], input[1], walls);
		}
		
		while(walls.size() > 0) {
			//select a random wall
			int r = rand.nextInt(walls.size());
			//open it if it isn't attached to two or more open passages
			int y = walls.get(r) % size_y;
			int x = (walls.get(r)-y)/size_y;
			if(x == 0 || x == size_x-1 || y == 0 || y == size_y-1) {
				//do nothing
			}
			else if(passage_neighbors(x,y) == 1) select_passage(x, y, walls);
			// Removal comes after select_passage because its appends go to the end of the list,
			// which leaves index r still pointing at the chosen wall.
			walls.remove(r);
		}

		// Input and output cells are written after carving so the frontier loop cannot change
		// them. bridge_gap then cuts a straight corridor from each one that has no open neighbor.
		maze[input[0]][input[1]] = new Cell(input_cell);
		maze[output[0]][output[1]] = new Cell(output_cell);
		//connect input and output to the maze
		bridge_gap(input[0], input[1]);
		bridge_gap(output[0], output[1]);
		evaluate_dist_from_exit();
		if(make_keys)make_gates();
		if(make_bonuses)make_bonuses();
	}
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<Integer> get_gates_pos(){
		return gates_pos;
	}
	
	public ArrayList<Integer> get_keys_pos(){
		return keys_pos;
	}
	
	public ArrayList<Integer> get_bonuses_pos(){
		return bonuses_pos;
	}
	
	/**
	 * Works on dead ends that have a wall at y-1 and hold no key. Half of them go to the first
	 * branch, which sets a bonus of type 0..2 with probability npc_rate; the rest get a bonus with
	 * probability npc_rate/10, because nextFloat()*10 < rate. With npc_rate 0.5, a dead end gets a
	 * first-branch bonus with chance 0.25 and a second-branch bonus with chance 0.025.
	 */
	private void make_bonuses() {
		float npc_rate = Config.rate_npc[Config.value_of("game_rate_npc")];
		//fetch the dead ends 
		ArrayList<Integer> dead_ends = get_dead_ends(false);
		for(Integer i : dead_ends) {
			int y = i % size_y;
			int x = (i-y)/size_y;
			if(maze[x][y].get_key_type() == -1) {
				if(Maths.random.nextFloat() < 0.5f) {
					//put a wall break
					if(Maths.random.nextFloat() < npc_rate) {
						maze[x][y].set_as_bonus(true);
						maze[x][y].set_bonus_type(Maths.random.nextInt(3));
						bonuses_pos.add(i);
					}
				}
				else {
					//put another bonus
					if(Maths.random.nextFloat()*10 < npc_rate) {
						maze[x][y].set_as_bonus(true);
						int type = Maths.random.nextInt(6)+2;
						// nextInt(6)+2 gives 2..7, and 6 is remapped to 8, so the possible types
						// are 2, 3, 4, 5, 7 and 8.
						if(type == 6)type = 8;
						maze[x][y].set_bonus_type(type);
						bonuses_pos.add(i);
					}
				}
			}
		}
	}
	
	/**
	 * Candidate gate cells are corridor cells on the greedy exit walk, each tried with probability
	 * gate_rate. A gate is kept only if place_the_key finds a free dead end reachable from the
	 * input without passing through that gate cell; the gate and its key then share a random type.
	 */
	private void make_gates() {
		if(nb_of_keys != 0) {
			float gate_rate = Config.rate_gate[Config.value_of("game_rate_gate")];
			//generate a path to the exit
			ArrayList<Integer> exit_path = generate_full_path_to_exit_key_logic();
			
			// Dead ends are listed once, before any key is placed; place_the_key later rejects
			// those that already hold a key or gate.
			ArrayList<Integer> dead_ends = get_dead_ends(true);
			//randomly place the gates on the exit path
			for(Integer i : exit_path) {
				if(Maths.random.nextFloat() <= gate_rate) {
					int yg = i % size_y;
					int xg = (i-yg)/size_y;
					// Earlier gates do not block the reachability fill, because its neighbor
					// search ignores gate flags, so a key may lie beyond an earlier gate on the
					// walk.
					int key_pos = place_the_key(dead_ends, new int[] {xg,yg});
					// A gate cell that gets no key is left unchanged.
					if(key_pos != -1) {
						//place a key at a dead end before the gate (create logical path without this pathway)
						int type = Maths.random.nextInt(nb_of_keys);
						maze[xg][yg].set_gate_type(type);
						maze[xg][yg].set_as_gate(true);
						gates_pos.add(i);
						//place the key
						int yk = key_pos % size_y;
						int xk = (key_pos-yk)/size_y;
						maze[xk][yk].set_key_type(type);
						maze[xk][yk].set_as_key(true);
						keys_pos.add(key_pos);
					}
				}
			}
		}
	}
	
	//rule 1: place the keys on dead ends
	//rule 2: place the keys on the side of the exit_path
	//fill the total area 
	public int place_the_key(ArrayList<Integer> dead_ends, int[] choke_point) {
		// Region reachable from the input with choke_point acting as a barrier, so a key found
		// here can be reached without crossing that gate.
		ArrayList<Integer> all_cases_between = fill_between_choke_points(input, choke_point);
		ArrayList<Integer> admissible = new ArrayList<Integer>();
		for(Integer de : dead_ends) {
			for(Integer acb : all_cases_between) {
				int i = de;
				int j = acb;
				int y = i % size_y;
				int x = (i-y)/size_y;
				// Only positions present in both lists qualify. The nested scan costs dead_ends
				// size times region size.
				if(i == j) {//we are at the intersection of the points
					//we check if it is not a gate 
					if(maze[x][y].get_gate_type() == -1 && maze[x][y].get_key_type() == -1) {
						admissible.add(i);
					}
				}
			}
		}
		// -1 tells make_gates to skip this gate.
		if(admissible.size() == 0)return -1;
		return admissible.get(Maths.random.nextInt(admissible.size()));
	}
	//generate the area between two points sheltered by it's walls
	public ArrayList<Integer> fill_between_choke_points(int[] p1, int[] p2){
		// Breadth-first fill from p1 with p2 pre-marked as explored, so p2 acts as a barrier. The
		// result is every other cell reachable from p1 under the break-type movement rule, in
		// discovery order, and it never contains p1 or p2.
		ArrayList<Integer> fill = new ArrayList<Integer>();
		boolean[][] explored = new boolean[size_x][size_y];
			for(int i = 0; i < size_x; i++) {
				for(int j = 0; j < size_y; j++) {
					explored[i][j] = false;
				}
			}
		explored[p1[0]][p1[1]] = true; explored[p2[0]][p2[1]] = true;
		
		ArrayList<Integer> neighbors = new ArrayList<Integer>();
		neighbors.add(p1[0]*size_y+p1[1]);
		while(neighbors.size() > 0) {
			ArrayList<Integer> new_neighbors = new ArrayList<Integer>();
			for(Integer i : neighbors) {
				ArrayList<Integer> n = fetch_all_traversable_neighbors(i);
				for(Integer j : n) {
					int y = j % size_y;
					int x = (j-y)/size_y;
					if(!explored[x][y]) {
						new_neighbors.add(j);
						explored[x][y] = true;
						fill.add(j);
					}
				}
			}
			neighbors = new_neighbors;
		}
		// Prints the explored table to standard output on every call.
		print_exploration_table(explored);
		return fill;
	}

	public Cell[][] get_maze(){
		return maze;
	}
	
	public void set_cell(int x, int y, Cell cell) {
		// Stores a new Cell built from the argument, not the argument itself.
		maze[x][y] = new Cell(cell);
	}
	
	public Cell get_cell(int x, int y) {
		return maze[x][y];
	}
	
	public Cell get_cell(int i) {
		// Decodes a flat position, as in the other position-based overloads.
		int y = i % size_y;
		int x = (i-y)/size_y;
		return get_cell(x, y);
	}
	
	public ArrayList<Integer> get_dead_ends(boolean allow_upper){
		ArrayList<Integer> dead_ends = new ArrayList<Integer>();
		for(int i = 0; i < size_x; i++) {
			for(int j = 0; j < size_y; j++) {
				//a passage with a single open neighbor, excluding input and output
				if(!maze[i][j].is_wall() && passage_neighbors(i, j) == 1 && !maze[i][j].is_input() && !maze[i][j].is_output() 
						&& (allow_upper || (!allow_upper && maze[i][j-1].is_wall()))) {
					dead_ends.add(i*size_y+j);
				}
			}
		}
		return dead_ends;
	}
	
	//returns a value between 0 and 3
	private int get_quadrant(int[] pos) {
		// Splits at size/2 with integer division, so for size_x = 9 rows 0..3 are the low half and
		// 4..8 the high half. The quadrant is 2 times (x high) plus (y high).
		int quadrant = -1;
		if(pos[0] < size_x / 2) {
			if(pos[1] < size_y / 2) {
				quadrant = 0;
			}
			else {
				quadrant = 1;
			}
		}
		else {
			if(pos[1] < size_y / 2) {
				quadrant = 2;
			}
			else {
				quadrant = 3;
			}
		}
		return quadrant;
	}
	
	private int[] random_maze_input() {
		int[] input = new int[2];
		// Picks one of four borders, then an offset in 1..size-2 along it, so corners are never
		// chosen. nextInt(size-2) throws IllegalArgumentException unless both sizes are at least
		// 3. Cases 0 and 1 use the y borders; cases 2 and 3 use the x borders.
		int border = rand.nextInt(4);
		int r_x = rand.nextInt(size_x-2);
		int r_y = rand.nextInt(size_y-2);
		switch(border) {
			case 0: input[0] = r_x+1; input[1] = 0; break;
			case 1: input[0] = r_x+1; input[1] = size_y-1; break;
			case 2: input[0] = 0; input[1] = r_y+1; break;
			case 3: input[0] = size_x-1; input[1] = r_y+1; break;
		}
		return input;
	}
	
	private void construct_maze() {
		// Walls next to opened cells join the list, and a random listed wall is opened when
		// exactly one of its orthogonal neighbors is open. Apart from the input, border cells are
		// never opened here, because select_passage only queues walls strictly inside the outer
		// ring.
		maze = new Cell[size_x][size_y];
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				maze[i][j] = new Cell(i,j);	
			}
		}
		
		ArrayList<Integer> walls = new ArrayList<Integer>();
		//open input
		maze[input[0]][input[1]].set_as_input(true);
		
		select_passage(input[0], input[1], walls);
		
		while(walls.size() > 0) {
			//select a random wall
			int r = rand.nextInt(walls.size());
			//open it if it isn't attached to two or more open passages
			int y = walls.get(r) % size_y;
			int x = (walls.get(r)-y)/size_y;
			if(x == 0 || x == size_x-1 || y == 0 || y == size_y-1) {
				//eliminate the wall
			}
			else {
				// Counts open neighbors inline, giving the same count as passage_neighbors.
				int adjacents = 0;
				for(int k = 0; k < 2; k++) {
					int i = x + (2*k - 1);
					int j = y + (2*k - 1);
					if(i >= 0 && i < size_x) {
						if(!maze[i][y].is_wall()) {
							adjacents++;
						}
					}
					if(j >= 0 && j < size_y) {
						if(!maze[x][j].is_wall()) {
							adjacents++;
						}
					}	
				}
				if(adjacents == 1)select_passage(x, y, walls);
			}
			// Appends made by select_passage land at the end of the list, so index r still names
			// the chosen wall here.
			walls.remove(r);
		}
	}
	
	private void construct_maze_output() {
		//find a good output
		int pos = generate_long_path((int)(0.4*size_x));
		int pos_y = pos % size_y;
		int pos_x = (pos-pos_y)/size_y;
		output[0] = pos_x;
		output[1] = pos_y;
		//move the output from the soft edge onto the hard edge
		if(output[0] == 1) {
			output[0] = 0;
		}
		else if(output[0] == size_x-2) {
			output[0] = size_x-1;
		}
		else if(output[1] == 1) {
			output[1] = 0;
		}
		else if(output[1] == size_y-2){
			output[1] = size_y-1;
		}
		// The moved output is a fresh border cell, so it is opened here and then joined to the
		// passages by bridge_gap.
		maze[output[0]][output[1]].set_as_output(true);
		maze[output[0]][output[1]].set_as_traversable(true);
		maze[output[0]][output[1]].set_as_wall(false);
		//find a path to the closest wall.
		bridge_gap(output[0], output[1]);
	}
	
	private void bridge_gap(int i, int j) {
		//if there is already a path attached, don't generate a path
		if(passage_neighbors(i,j) == 0) {
			ArrayList<Integer> walls = new ArrayList<Integer>();
			select_passage(i, j, walls);
			//find the closest wall
			int min_pos = -1;
			int min = size_x + size_y; // it is the distance
			for(int w = 0; w < walls.size(); w++) {
				int y = walls.get(w) % size_y;
				int x = (walls.get(w)-y)/size_y;
				int dx = x - i;
				int dy = y - j;
				// Counts the wall cells walked before a traversable one. For example, from output
				// (0,5) through wall (1,5), with a passage at (3,5), c ends at 2.
				int c = 0;
				boolean active = true;
				while(active && !maze[x][y].is_traversable()) {
					c++;
					x += dx;
					y += dy;
					// Stops a direction once it steps onto row or column 0 or past the far edge;
					// such a direction is not a candidate.
					if(x < 1 || x > size_x-1 || y < 1 || y > size_y-1) {
						active = false;
					}
				}
				if(c < min && active) {
					min_pos = w;
					min = c;
				}
			}
			int y = walls.get(min_pos) % size_y;
			int x = (walls.get(min_pos)-y)/size_y;
			int dx = x - i;
			int dy = y - j;
			//clear the path until another pathway is broken
			//if another pathway is broken then finish immediately
			while(!maze[x][y].is_traversable()){
				maze[x][y].set_as_traversable(true);
				maze[x][y].set_as_wall(false);
				if(passage_neighbors(x, y) > 1) {
					return;
				}
				x += dx;
				y += dy;
			}
		}
	}
	
	private void clear_range(int range) {
		// Turns the square [output - range, output + range) on both axes into walls, clipped to
		// the grid. Range 2 around (5,5) covers 3..6.
		for(int i = output[0]-range; i < output[0]+range; i++) {
			for(int j = output[1]-range; j < output[1]+range; j++) {
				if(i >= 0 && i < size_x && j >= 0 && j < size_y) {
					maze[i][j].set_as_traversable(false);
					maze[i][j].set_as_wall(true);
				}
			}
		}
	}
	
	private int passage_neighbors(int x, int y) {
		int connections = 0;
		// k = 0 looks at x-1 and y-1, and k = 1 at x+1 and y+1. Out-of-grid cells and walls,
		// broken or not, are not counted, so the result is 0..4.
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < size_x) if(!maze[i][y].is_wall())connections++;
			if(j >= 0 && j < size_y) if(!maze[x][j].is_wall())connections++;
		}
		return connections;
	}
	
	public boolean is_blocking_input(int x, int y) {
		// True when the cell is on the grid border (fewer than four in-grid neighbors) and one of
		// its orthogonal neighbors is the input; neighbor walls play no part.
		int neighbor = 0;
		boolean found_exit = false;
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < size_x) {
				if(maze[i][y].is_input())found_exit = true;
				neighbor++;
			}
			if(j >= 0 && j < size_y) {
				if(maze[x][j].is_input())found_exit = true;
				neighbor++;
			}
		}
		if(neighbor < 4 && found_exit) {
			return true;
		}
		return false;
	}
	
	public boolean is_blocking_output(int x, int y) {
		// Same test as is_blocking_input, using the output flag.
		int neighbor = 0;
		boolean found_exit = false;
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < size_x) {
				if(maze[i][y].is_output())found_exit = true;
				neighbor++;
			}
			if(j >= 0 && j < size_y) {
				if(maze[x][j].is_output())found_exit = true;
				neighbor++;
			}
		}
		if(neighbor < 4 && found_exit) {
			return true;
		}
		return false;
	}
	
	private int cell_available_neighbors_nb(int x, int y) {
		// Counts in-grid orthogonal neighbors only: 4 inside, 3 on a side, 2 in a corner. Cell
		// states are not read.
		int neighbors = 0;
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < size_x) {
				neighbors++;
			}
			if(j >= 0 && j < size_y) {
				neighbors++;
			}
		}
		return neighbors;
	}
	
	private void select_passage(int x, int y, ArrayList<Integer> walls) {
		//mark it as "in the maze"
		maze[x][y].set_as_traversable(true);
		maze[x][y].set_as_wall(false);
		
		//add the surrounding walls if they haven't been added 
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i > 0 && i < size_x-1 && maze[i][y].is_wall()) {
				int wall = i*size_y+y;
				boolean b = true;
				for(Integer w : walls) {
					if(wall == w) {
						b = false;
						break;
					}
				}
				if(b) walls.add(wall);
			}
			if(j > 0 && j < size_y-1 && maze[x][j].is_wall()) {
				int wall = x*size_y+j;
				boolean b = true;
				for(Integer w : walls) {
					if(wall == w) {
						b = false;
						break;
					}
				}
				if(b) walls.add(wall);
			}
		}
	}
	
	public int[] get_marks(int x, int y) {
		return maze[x][y].get_marks();
	}
	
	public void mark_wall(int x, int y) {
		// Adds one to the cell's within mark if it is a wall. Then, for each neighbor that is a
		// wall or not traversable, it adds one to a side mark: the x-1 neighbor gets up, x+1 down,
		// y-1 left and y+1 right.
		if(maze[x][y].is_wall())maze[x][y].inc_mark_within(1);
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < maze.length) {
				if(maze[i][y].is_wall() || !maze[i][y].is_traversable()) {
					if(k == 0) maze[i][y].inc_mark_up(1);
					else maze[i][y].inc_mark_down(1);
				}
			}
			if(j >= 0 && j < maze[0].length) {
				if(maze[x][j].is_wall() || !maze[x][j].is_traversable()) {
					if(k == 0) maze[x][j].inc_mark_left(1);
					else maze[x][j].inc_mark_right(1);
				}
			}
		}
	}
	
	public Vector2i[] mitoyen_breached() {
		// When the output lies on an x border but not on a y border, the result has one entry per
		// column j with the broken wall at (0,j), or else at (size_x-1,j). When output[1] is on a
		// y border, it has one entry per row i, checking (i,0) and then (i,size_y-1). Entries with
		// no broken wall keep (-1,-1) from the single-value Vector2i constructor. If the output is
		// on neither border, null is returned.
		Vector2i[] res = null;
		if(output[1] != 0 && output[1] != size_y -1) {
		if(output[0] == 0 || output[0] == size_x-1) {
			res = new Vector2i[size_y];
			for(int j = 0; j < size_y; j++) {
				res[j] = new Vector2i(-1);
				if(maze[0][j].is_wall() && maze[0][j].get_break_type() != -1) {
					res[j].x = 0; res[j].y = j;
				}
				else if(maze[size_x-1][j].is_wall() && maze[size_x-1][j].get_break_type() != -1) {
					res[j].x = size_x-1; res[j].y = j;
				}
			}
		}
	}
	else {
		res = new Vector2i[size_x];
		for(int i = 0; i < size_x; i++) {
			res[i] = new Vector2i(-1);
			if(maze[i][0].is_wall() && maze[i][0].get_break_type() != -1) {
				res[i].x = i; res[i].y = 0;
			}
			else if(maze[i][size_y-1].is_wall() && maze[i][size_y-1].get_break_type() != -1) {
				res[i].x = i; res[i].y = size_y-1;
			}
		}
	}
		return res;
	}
	
	public int[] can_break_wall(int side, int x, int y) {
		// Counts without changing anything. success[0] counts breakable walls: the cursor, if it
		// is an interior wall, plus the one neighbor chosen by side. success[1] counts a gate at
		// that neighbor. Side 0 is y-1, 1 is x-1, 2 is y+1 and 3 is x+1, so success[0] is 0..2 and
		// success[1] is 0..1.
		int[] success = new int[] {0,0};
		// Sides 1 and 3, which step along x, use break type 1; sides 0 and 2 use break type 0.
		// This matches the movement rule, where type 1 opens a wall along x and type 0 along y.
		int break_type = (side == 1 || side == 3) ? 1 : 0;
		if(within_hard_maze(x, y)) {
		if(x >= 1 && x < size_x-1 && y >= 1 && y < size_y-1 && maze[x][y].is_wall()) {
			if(maze[x][y].can_be_broken(break_type))
				success[0]++;
		}
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i <= size_x-1) {
				if(maze[i][y].is_wall() || maze[i][y].is_gate()) {
					// A neighbor on the outer ring counts only when it is on the output's border
					// line (but is not the output) and the cursor is off the ring. With the output
					// at (0,5) and the cursor at (1,3), side 1 reaches (0,3).
					if(!on_hard_edge(i, y) || (same_border_as_output(i, y) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 1) || (k == 1 && side == 3)) {
							if(maze[i][y].is_wall() && maze[i][y].can_be_broken(break_type))
								success[0]++;
							if(maze[i][y].is_gate())
								success[1]++;
						}
					}
				}
			}
			if(j >= 0 && j <= size_y-1) {
				if(maze[x][j].is_wall() || maze[x][j].is_gate()) {
					if(!on_hard_edge(x, j) || (same_border_as_output(x, j) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 0) || (k == 1 && side == 2)) {
							if(maze[x][j].is_wall() && maze[x][j].can_be_broken(break_type))
								success[0]++;
							if(maze[x][j].is_gate())
								success[1]++;
						}
					}
				}
			}
		}
		}
		return success;
	}
	
	
	public int break_wall(int side, int x, int y) {
		// Breaks the same cells that can_break_wall counts and returns how many of them had their
		// break type actually change.
		int success = 0;
		int break_type = (side == 1 || side == 3) ? 1 : 0;
		if(within_hard_maze(x, y)) {
			//break wall at the cursor
			int before, after;
			if(x >= 1 && x < size_x-1 && y >= 1 && y < size_y-1 && maze[x][y].is_wall()) {
				before = maze[x][y].get_break_type();
				maze[x][y].set_as_broken(true, break_type);
				after = maze[x][y].get_break_type();
				if(before != after)
					success++;
			}
			//break touching walls to the cursor if on the edge
			for(int k = 0; k < 2; k++) {
				int i = x + (2*k - 1);
				int j = y + (2*k - 1);
				if(i >= 0 && i <= size_x-1 && maze[i][y].is_wall()) {
					if(!on_hard_edge(i, y) || (same_border_as_output(i, y) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 1) || (k == 1 && side == 3)) {
							if(maze[i][y].is_wall()) {
								before = maze[i][y].get_break_type();
								maze[i][y].set_as_broken(true, break_type);
								after = maze[i][y].get_break_type();
								if(before != after)
									success++;
							}
						}
					}
				}
				if(j >= 0 && j <= size_y-1 && maze[x][j].is_wall()) {
					if(!on_hard_edge(x, j) || (same_border_as_output(x, j) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 0) || (k == 1 && side == 2)) {
							if(maze[x][j].is_wall()) {
								before = maze[x][j].get_break_type();
								maze[x][j].set_as_broken(true, break_type);
								after = maze[x][j].get_break_type();
								if(before != after)
									success++;
							}
						}
					}
				}
			}
		}
		// Distances are rebuilt even when nothing changed or the cursor is off the grid, because
		// broken walls change which moves the distance fill allows.
		evaluate_dist_from_exit();
		return success;
	}
	
	public int[] break_gate(int side, int x, int y) {
		//break gates around inner walls
		int[] maze_cell = new int[] {0,0};
		int break_type = (side == 1 || side == 3) ? 1 : 0;
		if(within_hard_maze(x, y)) {
			//break touching gates to the cursor if on the edge
			for(int k = 0; k < 2; k++) {
				int i = x + (2*k - 1);
				int j = y + (2*k - 1);
				if(i >= 0 && i <= size_x-1 && maze[i][y].is_gate()) {
					if(!on_hard_edge(i, y) || (same_border_as_output(i, y) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 1) || (k == 1 && side == 3)) {
							if(maze[i][y].is_gate()) {
								maze[i][y].set_as_gate(false);
								maze_cell[0] = i;
								maze_cell[1] = y;
							}
						}
					}
				}
				if(j >= 0 && j <= size_y-1 && maze[x][j].is_gate()) {
					if(!on_hard_edge(x, j) || (same_border_as_output(x, j) && !on_hard_edge(x, y))) {
						if((k == 0 && side == 0) || (k == 1 && side == 2)) {
							if(maze[x][j].is_gate()) {
								maze[x][j].set_as_gate(false);
								maze_cell[0] = x;
								maze_cell[1] = j;
							}
						}
					}
				}
			}
		}
		evaluate_dist_from_exit();
		return maze_cell;
	}
	
	private boolean next_to_mitoyen_output(int x, int y, int[] output) {
		// True when an orthogonal neighbor lies on the output's border line and is either the
		// output or a wall broken so it can be crossed along that axis: type 1 or 2 for x
		// neighbors, type 0 or 2 for y neighbors.
		boolean res = false;
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(output[0] == i && (i == 0 || i == maze.length-1)) {
				if(maze[i][y].is_output() || maze[i][y].get_break_type() == 1 || maze[i][y].get_break_type() == 2) {
					res = true; break;
				}
			}
			if(output[1] == j && (j == 0 || j == maze[0].length-1)) {
				if(maze[x][j].is_output() || maze[x][j].get_break_type() == 0 || maze[x][j].get_break_type() == 2) {
					res = true; break;
				}
			}
		}
		return res;
	}
	
	//returns true if the cell is on the same border as the output
	private boolean same_border_as_output(int x, int y) {
		// With the output at (0,5), cell (0,3) gives true, while (0,5) and (2,5) give false.
		boolean res = false;
		if(x == output[0] && (output[0] == 0 || output[0] == size_x-1)) {
			if(y != output[1])res = true;
		}
		else if(y == output[1] && (output[1] == 0 || output[1] == size_y-1)) {
			if(x != output[0])res = true;
		}
		return res;
	}
	
	private ArrayList<Integer> fetch_all_traversable_neighbors(int pos) {
		// Movement rule shared with select_neighbors and the distance fill. A step along x is
		// allowed when the current cell is not a wall or is broken with type 1 or 2, and the
		// target is not a wall or is broken with type 1 or 2. Along y the types are 0 or 2. Gate
		// flags and the traversable flag are not consulted.
		ArrayList<Integer> neighbors = new ArrayList<Integer>();
			int y = pos % size_y;
			int x = (pos-y)/size_y;
			for(int k = 0; k < 2; k++) {
				int i = x + (2*k - 1);
				int j = y + (2*k - 1);
				if(i >= 0 && i < size_x) {
					if(maze[x][y].is_wall() && maze[x][y].get_break_type() != 1 && maze[x][y].get_break_type() != 2);
					else if(maze[i][y].get_break_type() == 1 || maze[i][y].get_break_type() == 2 || !maze[i][y].is_wall()) {
						int neighbor = i*size_y+y;
						neighbors.add(neighbor);
					}
				}
				if(j >= 0 && j < size_y) {
					if(maze[x][y].is_wall() && maze[x][y].get_break_type() != 0 && maze[x][y].get_break_type() != 2);
					else if(maze[x][j].get_break_type() == 0 || maze[x][j].get_break_type() == 2 || !maze[x][j].is_wall()) {
						int neighbor = x*size_y+j;
						neighbors.add(neighbor);
					}
				}
			}
		return neighbors;
	}
	
	private ArrayList<Integer> select_neighbors(int x, int y, int[][] explored, int path_id) {
		//select all traversable neighbors
		//do not select coordinates on explored cases
		ArrayList<Integer> neighbors = new ArrayList<Integer>();
			for(int k = 0; k < 2; k++) {
				int i = x + (2*k - 1);
				int j = y + (2*k - 1);
				if(i >= 0 && i < size_x && explored[i][y] == 0) {
					if(maze[x][y].is_wall() && maze[x][y].get_break_type() != 1 && maze[x][y].get_break_type() != 2);
					else if(maze[i][y].get_break_type() == 1 || maze[i][y].get_break_type() == 2 || !maze[i][y].is_wall()) {
						int neighbor = i*size_y+y;
						neighbors.add(neighbor);
						explored[i][y] = path_id;
					}
				}
				if(j >= 0 && j < size_y && explored[x][j] == 0) {
					if(maze[x][y].is_wall() && maze[x][y].get_break_type() != 0 && maze[x][y].get_break_type() != 2);
					else if(maze[x][j].get_break_type() == 0 || maze[x][j].get_break_type() == 2 || !maze[x][j].is_wall()) {
						int neighbor = x*size_y+j;
						neighbors.add(neighbor);
						explored[x][j] = path_id;
					}
				}
			}
		
		return neighbors;
	}
	
	private boolean bottleneck(int pos, int[][] explored, int path_id) {
		//true if the position is next to an open case explored by another path
		int y = pos % size_y;
		int x = (pos-y)/size_y;
			for(int k = 0; k < 2; k++) {
				int i = x + (2*k - 1);
				int j = y + (2*k - 1);
				if(i >= 0 && i < size_x) {
					if(!maze[i][y].is_wall() && explored[i][y] != 0 && explored[i][y] != path_id) {
						return true;
					}
				}
				if(j >= 0 && j < size_y) {
					if(!maze[x][j].is_wall() && explored[x][j] != 0 && explored[x][j] != path_id) {
						return true;
					}
				}
			}
		return false;
	}
	
	private ArrayList<ArrayList<Integer>> walk_on_path(ArrayList<ArrayList<Integer>> paths, int[][] explored, int path_id) {
		// Extends every path by each unclaimed neighbor of its tip and drops paths that gain
		// nothing. When a tip touches cells of another id, all other work is discarded and a
		// one-element list holding a copy of that path is returned. Neighbors of that tip were
		// already claimed before the check.
		ArrayList<ArrayList<Integer>> new_paths = new ArrayList<ArrayList<Integer>>();
		for(int i = 0; i < paths.size(); i++) {
			ArrayList<Integer> curr_path = paths.get(i);
			int r = curr_path.get(curr_path.size()-1);
			int y = r % size_y;
			int x = (r-y)/size_y;
			ArrayList<Integer> neighbors = select_neighbors(x, y, explored, path_id);
			boolean collided = bottleneck(r, explored, path_id);
			if(collided) {
				new_paths = new ArrayList<ArrayList<Integer>>();
				ArrayList<Integer> new_path = new ArrayList<Integer>();
				//add steps to old path
				for(Integer step: curr_path) {
					new_path.add(step);
				}
				new_paths.add(new_path);
				return new_paths;
			}
			else {
				//deplete the explorations
				if(neighbors.size() > 0) {
					for(Integer next: neighbors) {
						ArrayList<Integer> new_path = new ArrayList<Integer>();
						//add steps to old path
						for(Integer step: curr_path) {
							new_path.add(step);
						}
						//apply the next step
						new_path.add(next);
						//add the new path into the array
						new_paths.add(new_path);
					}
				}
			}
		}
		return new_paths;
	}
	
	public boolean within_soft_maze(int i, int j) {
		return within_soft_maze(i*size_y+j);
	}
	
	public boolean within_soft_maze(int pos) {
		int y = pos%size_y;
		int x = (pos-y)/size_y;
		// Excludes the outer ring: x must be in 1..size_x-2 and y in 1..size_y-2.
		if(x >= 1 && x <= size_x-2 && y >= 1 && y <= size_y-2)return true;
		return false;
	}
	
	public boolean within_hard_maze(int i, int j) {
		return i >= 0 && i < size_x && j >= 0 && j < size_y;
	}
	
	public boolean within_hard_maze(int pos) {
		// A negative or too large pos gives an out-of-range x or y after decoding, so it is
		// rejected.
		int y = pos%size_y;
		int x = (pos-y)/size_y;
		if(x >= 0 && x <= size_x-1 && y >= 0 && y <= size_y-1)return true;
		return false;
	}

	public boolean on_soft_edge(int i, int j) {
		return on_soft_edge(i*size_y+j);
	}
	
	public boolean on_soft_edge(int pos) {
		// Matches the second ring in, but the tests are not limited to the interior, so outer-ring
		// cells such as (0,1) also return true because y == 1.
		int y = pos % size_y;
		int x = (pos-y)/size_y;
		if(x == 1 || x == size_x-2) {
			return true;
		}
		else if(y == 1 || y == size_y-2) {
			return true;
		}
		return false;
	}
	
	public boolean on_hard_edge(int i, int j) {
		return on_hard_edge(i*size_y+j);
	}
	
	public boolean on_hard_edge(int pos) {
		int y = pos % size_y;
		// Matches only the outer ring of the grid.
		int x = (pos-y)/size_y;
		if(x == 0 || x == size_x-1) {
			return true;
		}
		else if(y == 0 || y == size_y-1) {
			return true;
		}
		return false;
	}
	
	public boolean has_wall(int i, int j) {
		return has_wall(i*size_y+j);
	}
	
	public boolean has_wall(int pos) {
		int y = pos % size_y;
		int x = (pos-y)/size_y;
		if(within_hard_maze(pos) && maze[x][y].is_wall()) {
			return true;
		}
		return false;
	}
	
	public boolean on_same_edge(int i, int j, int[] target_cell) {
		return on_same_edge(i*size_y+j, target_cell);
	}
	
	public boolean on_same_edge(int pos, int[] target_cell) {
		int y = pos % size_y;
		int x = (pos-y)/size_y;
		// True when pos and target_cell share a border line (x = 0, x = size_x-1, y = 0 or y =
		// size_y-1) or are the same cell; && binds before ||. With target (0,5), cell (0,2) gives
		// true and (3,5) gives false.
		if(x == 0 && target_cell[0] == 0 || x == size_x-1 && target_cell[0] == size_x-1) {
			return true;
		}
		else if(y == 0 && target_cell[1] == 0 || y == size_y-1 && target_cell[1] == size_y-1) {
			return true;
		}
		else if(x == target_cell[0] && y == target_cell[1]) {
			return true;
		}
		return false;
	}
	
	private ArrayList<ArrayList<Integer>> old_flood(ArrayList<ArrayList<Integer>> paths, int[][] explored, int num){
		// One round of path extension, with every claim made under id 1. Paths whose tip gains no
		// neighbor are carried over unchanged.
		ArrayList<ArrayList<Integer>> new_paths = new ArrayList<ArrayList<Integer>>();
		boolean active = false;
		for(int i = 0; i < paths.size(); i++) {
			ArrayList<Integer> curr_path = paths.get(i);
			int r = curr_path.get(curr_path.size()-1);
			int y = r % size_y;
			int x = (r-y)/size_y;
			ArrayList<Integer> neighbors = select_neighbors(x, y, explored, 1);
			if(neighbors.size() > 0) {
				active = true;
				for(Integer next: neighbors) {
					ArrayList<Integer> new_path = new ArrayList<Integer>();
					//add steps to old path
					for(Integer step: curr_path) {
						new_path.add(step);
					}
					//apply the next step
					new_path.add(next);
					//add the new path into the array
					new_paths.add(new_path);
				}		
			}
			else{
				new_paths.add(curr_path);
			}
		}
		if(!active) {
			//if all travel paths have been exhausted
			int[] max = new int[num];
			int[] pos = new int[num];
			for(int i = 0; i < num; i++) {
				max[i] = 0; pos[i] = -1;
			}
			for(int i = 0; i < new_paths.size(); i++) {
				if(on_soft_edge(new_paths.get(i).get(new_paths.get(i).size()-1)))
					{
					int min = size_x*size_y;
					int pos_min = -1;
					for(int j = 0; j < num; j++) {
						if(min > max[j]) {
							min = max[j];
							pos_min = j;
						}
					}
					if(max[pos_min] < new_paths.get(i).size()) {
						max[pos_min] = new_paths.get(i).size();
						pos[pos_min] = i;
					}
				}
			}
			ArrayList<ArrayList<Integer>> best_path = new ArrayList<ArrayList<Integer>>();
			for(int i = 0; i < num; i++) {
				if(pos[i] != -1)
					best_path.add(new_paths.get(pos[i]));
			}
			return best_path;
		}
		return new_paths;
	}

	private int[] are_neighbors(ArrayList<Integer> p1, ArrayList<Integer> p2) {
		// Returns the first index pair {i, j}, scanning p1 and then p2, whose cells are
		// orthogonally adjacent. Identical cells do not count, and {-1,-1} means no pair was
		// found.
		for(int i = 0; i < p1.size(); i++) {
			for(int j = 0; j < p2.size(); j++) {
				int y1 = p1.get(i) % size_y;
				int x1 = (p1.get(i)-y1)/size_y;
				int y2 = p2.get(j) % size_y;
				int x2 = (p2.get(j)-y2)/size_y;
				int d1 = x1 - x2;
				int d2 = y1 - y2;
				if(d1 == 0 && d2 == 0);
				else {
					if(d1 == 0 && (d2 == 1 || d2 == -1))return new int[] {i,j};
					if(d2 == 0 && (d1 == 1 || d1 == -1))return new int[] {i,j};
				}
			}
		}
		return new int[] {-1,-1};
	}
	
	private boolean explorable(boolean[][] explored) {
		// True as soon as any cell is still unexplored.
		for(int i = 0; i < size_x; i++) {
			for(int j = 0; j < size_y; j++) {
				if(!explored[i][j])
					return true;
			}
		}
		return false;
	}
	private ArrayList<Integer> create_new_path(ArrayList<Integer> path, int[] next) {
		// Builds a new list, so the path it extends is left unchanged.
		ArrayList<Integer> new_path = new ArrayList<Integer>();
		new_path.addAll(path);
		for(int i = 0; i < next.length; i++)
			new_path.add(next[i]);
		return new_path;
	}
	
	private int fetch_flood_root(int x, int y) {
		// Labels the connected traversable region around (x,y) by the smallest flat position the
		// flood visits, or -1 for a non-traversable cell. Any two cells of one region get the same
		// label because their floods visit the same cells.
		if(!maze[x][y].is_traversable())return -1;
		int root = size_x*size_y;
		ArrayList<ArrayList<Integer>> flood = flood(new int[] {x,y});
		for(int i = 0; i < flood.size(); i++) {
			for(int j = 0; j < flood.get(i).size(); j++) {
				if(flood.get(i).get(j) < root)
					root = flood.get(i).get(j);
			}
		}
		return root;
	}
	
	private ArrayList<ArrayList<Integer>> flood(int[] input){
		ArrayList<ArrayList<Integer>> paths = new ArrayList<ArrayList<Integer>>();
		// Breadth-first search over traversable cells only: non-traversable cells start as
		// explored, and break types are ignored. Each cell is claimed once and becomes the tip of
		// a new path from the start, so the union of all returned paths is the start's region.
		boolean[][] explored = new boolean[size_x][size_y];
			for(int i = 0; i < size_x; i++) {
				for(int j = 0; j < size_y; j++) {
					if(maze[i][j].is_traversable())explored[i][j] = false;
					else explored[i][j] = true;
				}
			}
		ArrayList<Integer> in = new ArrayList<Integer>();
		in.add(input[0]*size_y+input[1]);
		// The start is marked explored even if it is not traversable.
		explored[input[0]][input[1]] = true;
		paths.add(in);
		boolean maze_flood_active = true;
		while(maze_flood_active) {
			maze_flood_active = false;
			ArrayList<ArrayList<Integer>> new_paths = new ArrayList<ArrayList<Integer>>();
			for(int p = 0; p < paths.size(); p++) {
				int size = paths.get(p).size();
				int pos = paths.get(p).get(size-1);
				int y = pos % size_y;
				int x = (pos-y)/size_y;
				boolean path_expanded = false;
				for(int k = 0; k < 2; k++) {
					int i = x + (2*k - 1);
					int j = y + (2*k - 1);
					if(i >= 0 && i < size_x) {
						if(!explored[i][y]) {
							maze_flood_active = true;
							path_expanded = true;
							explored[i][y] = true;
							new_paths.add(create_new_path(paths.get(p), new int[] {i*size_y+y}));
						}
					}
					if(j >= 0 && j < size_y && !explored[x][j]) {
						maze_flood_active = true;
						path_expanded = true;
						explored[x][j] = true;
						new_paths.add(create_new_path(paths.get(p), new int[] {x*size_y+j}));
					}
				}
				// A path is carried unchanged when its tip gained nothing, or when it has more
				// than 6 cells and its tip is on the soft edge; in the latter case it can exist
				// both unchanged and extended. The outer loop ends in the first round that claims
				// no cell.
				if(!path_expanded || (size > 6 && on_soft_edge(paths.get(p).get(size-1)))) {
					new_paths.add(create_new_path(paths.get(p), new int[] {}));
				}
			}
			paths = new_paths;
		}
		return paths;
	}

	
	private int generate_long_path(int within_best_n_paths) {
		//find a random point on the soft edge of the maze
		//where to set the output
		int[] max = new int[within_best_n_paths];
		int[] pos = new int[within_best_n_paths];
		for(int i = 0; i < pos.length; i++) {
			max[i] = -1;
			pos[i] = -1;
		}
		int soft_edges = 0;
		int swaps = 0;
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				if(!maze[i][j].is_wall() && on_soft_edge(i, j) && i != input[0] && j != input[1]) {
					soft_edges++;
					int distance_from_input = (Math.abs(i - input[0])+1)*(Math.abs(j - input[1])+1);
					int min_pos = -1;
					int min = distance_from_input;
					for(int k = 0; k < max.length; k++) {
						// Chooses the slot holding the smallest score below the candidate's, so
						// the slots always keep the highest scores seen so far.
						if(max[k] < min && distance_from_input > max[k]) {
							min = max[k];
							min_pos = k;
						}
					}
					if(min_pos != -1) {
						swaps++;
						max[min_pos] = distance_from_input;
						pos[min_pos] = i*size_y+j;
					}
				}
			}
		}
		if(max[0] == -1)throw new IllegalStateException("output creation problem");
		//fill the unused slots with earlier values
		int last_id = 0;
		for(int i = 1; i < max.length; i++) {
			if(max[i] == -1) {
				max[i] = max[last_id];
				pos[i] = pos[last_id];
				last_id = (last_id+1)%max.length;
			}
		}
		int p = Maths.random.nextInt(within_best_n_paths);
		return pos[p];
	}
	
	private ArrayList<Integer> oldgenerate_long_path(int within_best_n_paths) {
		//choose cells that allow to connect input edge to output edge
		//connect the input to a random output cell
		ArrayList<ArrayList<Integer>> paths = flood(input);
		int[] max = new int[within_best_n_paths];
		ArrayList<ArrayList<Integer>> trim_paths = new ArrayList<ArrayList<Integer>>();
		for(int i = 0; i < within_best_n_paths; i++) {
			max[i] = 0;
			trim_paths.add(paths.get(0));
		}
		for(int p = 0; p < paths.size(); p++) {
			if(on_hard_edge(paths.get(p).get(0)) && on_soft_edge(paths.get(p).get(paths.get(p).size()-1))) {
				int length = paths.get(p).size();
				int pos_min = -1;
				int min = length;
				for(int i = 0; i < within_best_n_paths; i++) {
					if(max[i] < min) {
						min = max[i];
						pos_min = i;
					}
				}
				if(pos_min != -1) {
					max[pos_min] = length;
					trim_paths.set(pos_min, paths.get(p));
				}
			}
		}
		ArrayList<ArrayList<Integer>> final_paths = new ArrayList<ArrayList<Integer>>();
		for(int i = 0; i < within_best_n_paths; i++) {
			if(max[i] != 0) {
				final_paths.add(trim_paths.get(i));
			}
		}
		if(final_paths.size() == 0)throw new IllegalStateException("path problem");
		return final_paths.get(rand.nextInt(final_paths.size()));
	}
	public ArrayList<Integer> generate_path_to_exit(int[] input){
		// Greedy walk down distance_from_exit, which must be current. It steps to the first
		// reachable neighbor with a smaller non-negative distance until the position shares a
		// border line with the output. An input already on that line gives just [input].
		ArrayList<Integer> path = new ArrayList<Integer>();
		int pos = input[0]*size_y+input[1];
		path.add(pos);
		int p_x = input[0];
		int p_y = input[1];
		while(!on_same_edge(pos, output)) {
			ArrayList<Integer> neighbors = fetch_all_traversable_neighbors(pos);
			int y, x;
			// The output is the default next position. If no neighbor is closer, the loop ends
			// without adding the output, so a start with distance -1 yields just [start].
			pos = output[0]*size_y+output[1];
			for(Integer i: neighbors) {
				y = i % size_y;
				x = (i-y)/size_y;
				if((distance_from_exit[p_x][p_y] > distance_from_exit[x][y]) && distance_from_exit[x][y] != -1) {
					pos = i;
					p_x = x;
					p_y = y;
					path.add(i);
					break;
				}
			}
		}
		return path;
	}
	
	public ArrayList<Integer> generate_full_path_to_exit_key_logic(){
		ArrayList<Integer> path = new ArrayList<Integer>();
		ArrayList<Integer> path_to_exit = generate_path_to_exit(input);
		
		for(Integer i : path_to_exit) {
			int y = i % size_y;
			int x = (i-y)/size_y;
			// Keeps only walk cells that are passages with exactly two open neighbors, so
			// junctions, dead ends and usually the border input drop out. Walk order from the
			// input is kept.
			if(!maze[x][y].is_wall() && passage_neighbors(x, y) == 2) {
				path.add(i);
			}
		}
		return path;
	}
	
	private ArrayList<Integer> neighbors_dist_from_exit(int pos, int dist){
		// A neighbor is set to dist and returned when it is unreached or currently farther, and
		// the move is allowed by the break-type rule. Within one layer a cell is returned at most
		// once, since after the first set its value equals dist and fails both tests.
		ArrayList<Integer> neighbors = new ArrayList<Integer>();
		int y = pos % size_y;
		int x = (pos-y)/size_y;
		for(int k = 0; k < 2; k++) {
			int i = x + (2*k - 1);
			int j = y + (2*k - 1);
			if(i >= 0 && i < size_x) if((distance_from_exit[i][y] == -1 || distance_from_exit[i][y] > dist) && (!maze[x][y].is_wall() || maze[x][y].get_break_type() == 1 || maze[x][y].get_break_type() == 2) && (maze[i][y].get_break_type() == 1 || maze[i][y].get_break_type() == 2 || !maze[i][y].is_wall())){
				int neighbor = i*size_y+y;
				neighbors.add(neighbor);
				distance_from_exit[i][y] = dist;
			}
			if(j >= 0 && j < size_y) if((distance_from_exit[x][j] == -1 || distance_from_exit[x][j] > dist) && (!maze[x][y].is_wall() || maze[x][y].get_break_type() == 0 || maze[x][y].get_break_type() == 2) && (maze[x][j].get_break_type() == 0 || maze[x][j].get_break_type() == 2 || !maze[x][j].is_wall())){
				int neighbor = x*size_y+j;
				neighbors.add(neighbor);
				distance_from_exit[x][j] = dist;
			}
		}
		return neighbors;
	}
	
	private ArrayList<Integer> fill_dist_from_exit(ArrayList<Integer> out, int dist){
		ArrayList<Integer> fill = new ArrayList<Integer>();
		for(Integer i: out) {
			fill.addAll(neighbors_dist_from_exit(i, dist));
		}
		return fill;
	}
	
	private ArrayList<Integer> fetch_same_edge(int[] cell){
		ArrayList<Integer> edge = new ArrayList<Integer>();
		// Returns the whole border line containing the cell: row cell[0] if x is on a border, else
		// column cell[1] if y is, else just the cell. For a corner the x row is chosen.
		if(cell[0] == 0 || cell[0] == size_x-1) {
			for(int i = 0; i < size_y; i++) {
				edge.add(cell[0]*size_y+i);
			}
		}
		else if(cell[1] == 0 || cell[1] == size_y-1) {
			for(int i = 0; i < size_x; i++) {
				edge.add(i*size_y+cell[1]);
			}
		}
		if(edge.size() == 0)edge.add(cell[0]*size_y+cell[1]);
		return edge;
	}
	
	//evaluate distance from exit to every traversable case
	public void evaluate_dist_from_exit() {
		// Breadth-first fill from many starting cells, where layer c writes c on newly reached
		// cells. It stops once every non-wall cell has a distance. An unreachable passage keeps -1
		// and makes the loop run all max_c layers on an empty frontier; max_c is 120 for a 10x10
		// grid.
		distance_from_exit = new int[size_x][size_y];
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				distance_from_exit[i][j] = -1;
			}
		}
		ArrayList<Integer> out = new ArrayList<Integer>();
		ArrayList<Integer> edge = fetch_same_edge(output);
			for(Integer e: edge) {
				int y = e % size_y;
				int x = (e-y)/size_y;
				// Every open cell on the output's line starts at 0, and so does a broken wall of
				// any type.
				if(!maze[x][y].is_wall() || maze[x][y].get_break_type() != -1) {
					out.add(e);
					distance_from_exit[x][y] = 0;
				}
			}
		int max_c = size_x+size_y+(size_x*size_y);
		for(int c = 1; c < max_c; c++) {
			out = fill_dist_from_exit(out, c);
			boolean found = false;
			for(int i = 0; i < size_x; i++) {
				for(int j = 0; j < size_y; j++) {
					if(distance_from_exit[i][j] == -1 && !maze[i][j].is_wall()) {
						found = true;
						break;
					}
				}
				if(found) break;
			}
			if(!found) return;
		}
	}
	
	public void close_input() {
		// Distances are not rebuilt after the input is closed.
		maze[input[0]][input[1]].set_as_traversable(false);
		maze[input[0]][input[1]].set_as_wall(true);
	}
	
	//fetch up to 9 elements
	//the initial boundary is the cursor
	public int[][] fetch_nearest_bounds(int[][] bounds, int[] maze_cell, boolean with_gates, int[] team_keys) {
		// bounds needs 9 rows of at least 3 ints. Row i*3+j describes cell (x+i-1, y+j-1): row 4
		// is the cursor, 1 and 7 are its x-1 and x+1 cells, and 3 and 5 its y-1 and y+1 cells.
		// Column 0 gets a code and columns 1 and 2 the coordinates, even off the grid. First codes
		// are 0 open, 1 wall or gate, and 11+type for a broken wall; off the grid, corners read as
		// wall and sides as open.
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 3; j++) {
				//analyse the 9 quadrants around the cursor
				int pos = i*3+j;
				int r_i = maze_cell[0]+i-1;
				int r_j = maze_cell[1]+j-1;
				if(r_i < 0 || r_j < 0 || r_i > size_x-1 || r_j > size_y-1) {
					if(pos == 0 || pos == 2 || pos == 6 || pos == 8) {
						bounds[pos][0] = 1;
					}
					else bounds[pos][0] = 0;
				}
				else if(maze[r_i][r_j].is_wall() && maze[r_i][r_j].get_break_type() != -1) {
					bounds[pos][0] = 11+maze[r_i][r_j].get_break_type();
				}
				else if(maze[r_i][r_j].is_wall() || maze[r_i][r_j].is_gate())bounds[pos][0] = 1;
				else bounds[pos][0] = 0;
				bounds[pos][1] = r_i;
				bounds[pos][2] = r_j;
			}
		}
		//first pass to eliminate breached walls
		sub_fetch_nearest_bounds(bounds);
		//fill this one missing piece in the puzzle (if two sides are formed it must be a wall in the corner)
		if(bounds[1][0] == 1 && bounds[3][0] == 1)bounds[0][0] = 1;
		if(bounds[1][0] == 1 && bounds[5][0] == 1)bounds[2][0] = 1;
		if(bounds[3][0] == 1 && bounds[7][0] == 1)bounds[6][0] = 1;
		if(bounds[5][0] == 1 && bounds[7][0] == 1)bounds[8][0] = 1;
		//corners are marked yet to be tested if walls or passage
		//deduis la portion de mur vers le passage vers l'ouest
		if(bounds[1][0] == 1) {
			if(bounds[0][0] == 0 && bounds[2][0] == 0) {
				bounds[1][0] = 2;
			}
			else if(bounds[0][0] == 1 && bounds[2][0] == 0 && bounds[5][0] == 0) {
				bounds[1][0] = 3;
			}
			else if(bounds[0][0] == 0 && bounds[2][0] == 1 && bounds[3][0] == 0) {
				bounds[1][0] = 4;
			}
		}
		//deduis la portion de mur vers le passage vers l'est
		if(bounds[3][0] == 1) {
			if(bounds[0][0] == 0 && bounds[6][0] == 0) {
				bounds[3][0] = 2;
			}
			else if(bounds[0][0] == 1 && bounds[6][0] == 0 && bounds[7][0] == 0) {
				bounds[3][0] = 5;
			}
			else if(bounds[0][0] == 0 && bounds[6][0] == 1 && bounds[1][0] == 0) {
				bounds[3][0] = 6;
			}
		}
		//deduis la portion de mur vers le passage vers l'est
		if(bounds[5][0] == 1) {
			if(bounds[2][0] == 0 && bounds[8][0] == 0) {
				bounds[5][0] = 2;
			}
			else if(bounds[2][0] == 1 && bounds[8][0] == 0 && bounds[7][0] == 0) {
				bounds[5][0] = 7;
			}
			else if(bounds[2][0] == 0 && bounds[8][0] == 1 && bounds[1][0] == 0) {
				bounds[5][0] = 8;
			}
		}
		//deduis la portion de mur vers le passage vers le sud
		if(bounds[7][0] == 1) {
			if(bounds[6][0] == 0 && bounds[8][0] == 0) {
				bounds[7][0] = 2;
			}
			else if(bounds[6][0] == 1 && bounds[8][0] == 0 && bounds[5][0] == 0) {
				bounds[7][0] = 9;
			}
			else if(bounds[6][0] == 0 && bounds[8][0] == 1 && bounds[3][0] == 0) {
				bounds[7][0] = 10;
			}
		}
		// A wall corner whose two touching sides are both open becomes 2.
		if(bounds[0][0] == 1 && bounds[1][0] == 0 && bounds[3][0] == 0) {
			bounds[0][0] = 2;
		}
		if(bounds[2][0] == 1 && bounds[1][0] == 0 && bounds[5][0] == 0) {
			bounds[2][0] = 2;
		}
		if(bounds[6][0] == 1 && bounds[7][0] == 0 && bounds[3][0] == 0) {
			bounds[6][0] = 2;
		}
		if(bounds[8][0] == 1 && bounds[7][0] == 0 && bounds[5][0] == 0) {
			bounds[8][0] = 2;
		}
		//last pass to eliminate gates if the team has the key or not
		for(int i = 0; i < 3; i++) {
			for(int j = 0; j < 3; j++) {
				//analyse the 9 quadrants around the cursor
				int pos = i*3+j;
				int r_i = maze_cell[0]+i-1;
				int r_j = maze_cell[1]+j-1;
				if(r_i < 0 || r_j < 0 || r_i > size_x-1 || r_j > size_y-1);
				else if(maze[r_i][r_j].is_gate() && (!with_gates || team_keys[maze[r_i][r_j].get_gate_type()] > 0)) {
					bounds[pos][0] = 0;
				}
				else if(maze[r_i][r_j].is_wall() && maze[r_i][r_j].get_break_type() != -1) {
					bounds[pos][0] = 11+maze[r_i][r_j].get_break_type();
				}
			}
		}
		//another pass is performed to add destroyed walls
		sub_fetch_nearest_bounds(bounds);
		return bounds;
	}
	
	//eliminate the walls
	//softwalls become broken walls
	//destroyed walls become hardbroken walls
	private void sub_fetch_nearest_bounds(int[][] bounds) {
		// Rewrites codes above 10 in index order, so a later row can overwrite an earlier result.
		// Type 0 at row 4, 3 or 5 opens that cell and walls its x-1 and x+1 cells in the block;
		// for a cursor of type 0, rows 1 and 7 become 1 and row 4 becomes 0. Type 1 at row 4, 1 or
		// 7 does the same along y. Elsewhere these types become 1, type 2 becomes 0, and other
		// types stay unchanged.
		for(int i = 0; i < 9; i++) {
			if(bounds[i][0] > 10) {
				switch(bounds[i][0]-11) {
				case 0: //destroyed anytype
					if(i == 4) {
						bounds[1][0] = 1; bounds[4][0] = 0; bounds[7][0] = 1;
					}
					else if(i == 3) {
						bounds[0][0] = 1; bounds[3][0] = 0; bounds[6][0] = 1;
					}
					else if(i == 5) {
						bounds[2][0] = 1; bounds[5][0] = 0; bounds[8][0] = 1;
					}
					else bounds[i][0] = 1;
					break;
				case 1: //softbroken
					if(i == 4) {
						bounds[3][0] = 1; bounds[4][0] = 0; bounds[5][0] = 1;
					}
					else if(i == 1) {
						bounds[0][0] = 1; bounds[1][0] = 0; bounds[2][0] = 1;
					}
					else if(i == 7) {
						bounds[6][0] = 1; bounds[7][0] = 0; bounds[8][0] = 1;
					}
					else bounds[i][0] = 1;
					break;
				case 2: //hardbroken
					bounds[i][0] = 0;
					break;
				}
			}
		}
	}
	
	public void set_keys(int[] keys) {
		// Stores the caller's array itself.
		this.keys = keys;
	}
	
	//correct the keys after a save load
	public void repair_keys() {
		// Rebuilds the gate and key flags from the stored types: a type other than -1 sets the
		// flag, and -1 clears it.
		for(int i = 0; i < size_x; i++) {
			for(int j = 0; j < size_y; j++) {
				if(maze[i][j].get_gate_type() != -1) {
					maze[i][j].set_as_gate(true);
				}
				else maze[i][j].set_as_gate(false);
				if(maze[i][j].get_key_type() != -1) {
					maze[i][j].set_as_key(true);
				}
				else maze[i][j].set_as_key(false);
			}
		}
	}
	
	public void remove_gate(int[] maze_cell) {
		// Only the flag is cleared; the gate type stays and distances are not rebuilt.
		maze[maze_cell[0]][maze_cell[1]].set_as_gate(false);
	}
	
	public void print_distance_from_exit() {
		// Writes two characters per cell, ** for unreached and a leading zero below 10. A value of
		// 100 or more takes three characters and shifts the rest of the row.
		String s = "";
		for(int i = 0; i < size_x; i++) {
			for(int j = 0; j < size_y; j++) {
				if(distance_from_exit[i][j] == -1) {
					s += "**";
				}
				else if(distance_from_exit[i][j] > 9)s += "" + distance_from_exit[i][j];
				else s += "0" + distance_from_exit[i][j];
			}
			s+="\n";
		}
		System.out.println(s);
	}
	
	public void print_exploration_table(boolean[][] explored) {
		// Prints o for explored cells and * for the rest.
		String s = "";
		for(int i = 0; i < explored.length; i++) {
			for(int j = 0; j < explored[0].length; j++) {
				if(explored[i][j])s+="o";
				else s+="*";
			}
			s+="\n";
		}
		System.out.println(s);
	}
	
	private void print_path(ArrayList<Integer> path) {
		// Marks path cells with $. Each cell scans the whole path, so the cost is cells times path
		// length.
		String s = "";
		for(int i = 0; i < maze.length; i++) {
			for(int j = 0; j < maze[0].length; j++) {
				boolean inside_path = false;
				for(Integer p: path) {
					if(p == i*size_y+j) {
						inside_path = true;
						break;
					}
				}
				if(inside_path)s+="$";
				else s+=" ";
			}
			s+="\n";
		}
		System.out.println(s);
	}
	
	public void print_paths(ArrayList<ArrayList<Integer>> paths) {
		// Prints each path as flat positions separated by commas, one path per line.
		for(ArrayList<Integer> path: paths) {
			for(int i = 0; i < path.size(); i++) {
				System.out.print(path.get(i)+",");
			}
			System.out.print("\n");
		}
	}
	
	public void print_maze() {
		print_maze(true);
	}
	
	public void print_maze(boolean raw) {
		// raw true shows only input I, output O, walls as spaces and other cells as *. raw false
		// also shows break types (+ for 2, - for 1, | for 0) and ~ for any side mark, in that
		// order of priority. Column headers are the y indices run together, so they line up only
		// below 10.
		String s = " ";
		for(int j = 0; j < maze[0].length; j++) {
			s += "" + j;
		}
		s += "y\n";
			for(int i = 0; i < maze.length; i++) {
				s += "" + i;
				for(int j = 0; j < maze[0].length; j++) {
					if(maze[i][j].is_input())s+="I"; 
					else if(maze[i][j].is_output())s+="O";
					else if(!raw && maze[i][j].get_break_type() == 2)s+="+";
					else if(!raw && maze[i][j].get_break_type() == 1)s+="-";
					else if(!raw && maze[i][j].get_break_type() == 0)s+="|";
					else if(!raw && maze[i][j].get_mark_up() > 0)s+="~";
					else if(!raw && maze[i][j].get_mark_down() > 0)s+="~";
					else if(!raw && maze[i][j].get_mark_left() > 0)s+="~";
					else if(!raw && maze[i][j].get_mark_right() > 0)s+="~";
					else if(maze[i][j].is_wall())s+=" ";
					else s+="*";
				}
				s += "\n";
			}
			s+="x";
		System.out.println(s);
	}
	
	public int get_size_x() {
		return size_x;
	}

	public void set_size_x(int size_x) {
		// Only the field changes; the grid and distance table keep their sizes while every
		// position decode uses the new value.
		this.size_x = size_x;
	}

	public int get_size_y() {
		return size_y;
	}

	public void set_size_y(int size_y) {
		this.size_y = size_y;
	}

	public int[] get_input() {
		// Returns the live array, so writes by the caller move the input.
		return input;
	}
	
	public Cell get_input_cell() {
		// Returns the cell object held in the grid, not a copy.
		return maze[input[0]][input[1]];
	}

	public void set_input(int[] input) {
		// Stores the caller's array as is; no cell flags change, so is_input can disagree with
		// these coordinates.
		this.input = input;
	}

	public int[] get_output() {
		return output;
	}
	
	public int[] get_output_as_input() {
		// Mirrors the output onto the opposite border: with size_x = 10, (9,4) gives (0,4) and
		// (0,4) gives (9,4). x borders are tested before y borders, and an output on no border
		// comes back unchanged in a new array.
		int[] input = new int[] {output[0],output[1]};
		if(output[0] == 0) {
			input[0] = size_x-1;
		}
		else if(output[0] == size_x-1) {
			input[0] = 0;
		}
		else if(output[1] == 0) {
			input[1] = size_y-1;
		}
		else if(output[1] == size_y-1)input[1] = 0;
		return new int[] {input[0],input[1]};
	}
	
	public void set_output(int[] output) {
		// Stores the caller's array. Distances are not rebuilt, though same_border_as_output and
		// evaluate_dist_from_exit read this value.
		this.output = output;
	}
	

}
