/*
 * Builds and animates an offscreen menu scene: a checkerboard of terrain tiles covered with grids
 * of eyes is drawn into one framebuffer. A second framebuffer holds the selection highlight, made
 * of four cursors and rows of moving beams. update_screen sets the screen's centre, cursor scale
 * and line margins, and each update_selection call moves the cursors to the chosen option and
 * steps the beams once. update_texture and update_beams each render their own list into their own
 * Fbo and return its colour and depth texture ids. On the audio screen,
 * update_sound_beam_sliders_position runs before update_sound_beam_sliders, because the first
 * takes the bars out of all_beams and the second puts them back.
 */
package environement;

import entities.Camera;
import entities.Entity;
import entities.Eye;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import lights.DirectionalLight;
import lights.Light;

import models.TexturedModel;

import org.joml.Vector2f;
import org.joml.Vector3f;

import postprocessing.Fbo;

import render_engine.DisplayManager;

import terrain.Terrain;

import tester.Config;
import tester.Models;

import textures.TerrainTexture;
import textures.TerrainTexturePack;

import toolbox.Maths;

public class Scene {
	
	/**
	 * Screen last passed to update_screen; it is null before that call, and the sound sliders only
	 * react while it is AUDIO.
	 */
	Config.SCREEN open;
	
	/**
	 * Drawn into menu_fbo by update_texture; the selectors are part of it only between
	 * show_selectors and hide_selectors.
	 */
	ArrayList<Entity> entities;
	ArrayList<Entity> selectors;
	
	/**
	 * What update_beams draws: the beams currently inside the cursor gaps, rebuilt on every
	 * selection step, plus any audio slider bars.
	 */
	ArrayList<Entity> all_beams;
	/**
	 * All 800 beam entities, visible or not, so that they can all be stripped from all_beams in
	 * one call.
	 */
	ArrayList<Entity> beams;
	ArrayList<Terrain> terrains;
	ArrayList<Light> lights;
	
	/**
	 * Centres of the free even cells of the inner grid, at height 1.5; provide_random_screen hands
	 * each one out once.
	 */
	ArrayList<Vector3f> available_screens = new ArrayList<Vector3f>();
	
	Camera camera;
	
	Fbo menu_fbo;
	Fbo beam_fbo;

	
	/**
	 * Cursor x positions: [0] outer left, [1] inner left, [2] outer right, [3] inner right. Left
	 * beams walk from [0] toward [1], and right beams walk from [2] back toward [3].
	 */
	float[] cursor_bounds = new float[4];
	Entity cursor_left1;
	Entity cursor_right1;
	
	/**
	 * Trailing cursors that follow the leading beams and lock onto the inner bounds once they get
	 * close enough.
	 */
	Entity cursor_left2;
	Entity cursor_right2;
	
	
	
	/**
	 * Pink rows sit a quarter of the selector height above the beam line and orange rows the same
	 * distance below; index i pairs one pink and one orange beam at the same x.
	 */
	Entity[] left_beam1;
	Entity[] left_beam2;
	
	Entity[] right_beam1;
	Entity[] right_beam2;
	
	boolean both_option_objects=false;
	Vector3f selected_option 		= new Vector3f(0);
	Vector3f selected_option_val 	= new Vector3f(0);
	
	
	float scale_beam = 0.008f;
	Vector3f scale_selector = new Vector3f(0.1f,0.2f,0);
	
	int nb_beams = 200;
	/**
	 * Beam on each side that is sent back behind its outer cursor on the next step; it advances by
	 * one per update_selection and wraps at nb_beams.
	 */
	int indice = 0;
	
	/**
	 * x is the margin between the inner left cursor and the option's x; y is the margin on the
	 * right side.
	 */
	Vector2f line_bounds = new Vector2f(0);
	
	/**
	 * Audio volume bars shared by both slider methods; the array stays empty until the first
	 * position call on the audio screen.
	 */
	Entity[] sliders = new Entity[0];
	float slider_x;
	float slider_length = 0.6f;
	
	
	public Scene(){
		init();
	}
	
	/**
	 * make_terrain must run before make_eyes, which walks the terrains list. Both framebuffers
	 * take the display size at this moment.
	 */
	private void init(){
		entities			= new ArrayList<Entity>();

		selectors			= new ArrayList<Entity>();
		
		all_beams 			= new ArrayList<Entity>();

		beams				= new ArrayList<Entity>();
		terrains			= new ArrayList<Terrain>();
		lights				= new ArrayList<Light>();
		
		camera				= new Camera(new Vector3f(0));
		
		menu_fbo			= new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		beam_fbo			= new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		
		lights.add(new DirectionalLight(new Vector3f(1,1,1), new Vector3f(0,0,1)));
		
		make_terrain();
		make_eyes();
		make_selection();
		
	}
	
	
	public void hide_selectors(){
		// removeAll drops every copy, so one hide undoes repeated show_selectors calls.
		entities.removeAll(selectors);
	}
	public void show_selectors(){
		entities.addAll(selectors);
	}
	
	public void update_line_bounds(float line_bound_left, float line_bound_right){
		line_bounds.x = line_bound_left;
		line_bounds.y = line_bound_right;
		update_selection();
	}
	
	
	/**
	 * scale_selector is the cursor height; cursors get half of it as their width and beams a tenth
	 * of it. Example: x 0 and scale 0.1 give a width of 0.05 and outer bounds at -0.475 and 0.475.
	 */
	public void update_screen(Config.SCREEN screen, float x, float line_bound_left, float line_bound_right, float scale_selector){
		
		this.open = screen;
		all_beams.removeAll(Arrays.asList(sliders));
		slider_x = x;
		
		this.scale_selector = new Vector3f(scale_selector/2.0f,scale_selector,0);
		
		this.scale_beam = scale_selector/10.0f;
		
		
		cursor_bounds[0] = x - (0.5f - this.scale_selector.x/2.0f);
		cursor_bounds[1] = 0;
		cursor_bounds[2] = x + (0.5f - this.scale_selector.x/2.0f);
		cursor_bounds[3] = 0;
		
		
		for (Entity e:selectors) {
			e.setScale(this.scale_selector);
		}
		for (Entity e:beams) {
			e.setScale(this.scale_beam);
		}
		
		update_line_bounds(line_bound_left,line_bound_right);
		
		// Parks beam i at 0.51 + 0.01*i from the centre, e.g. from -0.51 down to -2.5 on the left.
		// Every beam therefore starts outside the outer cursors and stays hidden until it walks
		// in.
		for (int i=0;i<left_beam1.length;i++){
			left_beam1	[i].get_p().x = x-0.51f-i*0.01f;
			right_beam1	[i].get_p().x = x+0.51f+i*0.01f;
			left_beam2	[i].get_p().x = x-0.51f-i*0.01f;
			right_beam2	[i].get_p().x = x+0.51f+i*0.01f;
		}
		// The line-bound update above already ran a step and advanced indice, so indice is reset
		// here before the real step.
		indice = 0;
		
		cursor_left2.set_p(new Vector3f(0,0, 0.001f)); 
		cursor_right2.set_p(new Vector3f(1000,0, 0.001f));
		
		update_selection(); 
		
	}
	// one bar per option line, given from the top line down; proportions come in option order (bottom line first)
	// the bars are the sound volumes': they stand on the audio screen alone
	public void update_sound_beam_sliders(int[] proportions){
		if (open != Config.SCREEN.AUDIO) return;
		// Starting at 100 makes values up to 100 read as percentages; any larger value becomes the
		// full length for every bar.
		float max = 100;
		for (int p:proportions){
			max = Math.max(max, p);
		}
		for (int i=0;i<sliders.length;i++){
			// Example: a slider_length of 0.6 and a proportion of 50 out of 100 give a 0.3 bar
			// centred at slider_x - 0.15, so the left edge stays at slider_x - 0.3 whatever the
			// length. proportions needs at least as many entries as there are bars.
			float length = slider_length*proportions[sliders.length-1-i]/max;
			sliders[i].setScale(new Vector3f(length, scale_beam, 0));
			sliders[i].get_p().x = slider_x - slider_length/2.0f + length/2.0f;
		}
		all_beams.addAll(Arrays.asList(sliders));
	}
	public void update_sound_beam_sliders_position(float[] y){
		if (open != Config.SCREEN.AUDIO) return;
		all_beams.removeAll(Arrays.asList(sliders));
		// Bars are rebuilt only when the count changes; new bars start at the origin with the
		// current beam scale.
		if (sliders.length != y.length){
			sliders = new Entity[y.length];
			for (int i=0;i<y.length;i++){
				sliders[i] = new Entity(Models.get_beam_model_orange(), new Vector3f(0,0,0), 0,0,0,scale_beam);
			}
		}
		for (int i=0;i<y.length;i++){
			sliders[i].get_p().y = y[i];
		}
	}
	
	
	private void make_selection(){
	
		left_beam1	= new Entity[nb_beams];
		left_beam2	= new Entity[nb_beams];

		right_beam1	= new Entity[nb_beams];
		right_beam2	= new Entity[nb_beams];

		
		
		for (int i=0;i<left_beam1.length;i++){
			left_beam1[i]	= new Entity(Models.get_beam_model_pink(),	new Vector3f(0,0,0), 0,0,0,scale_beam);
			right_beam1[i]	= new Entity(Models.get_beam_model_pink(),	new Vector3f(0,0,0), 0,0,0,scale_beam);
			left_beam2[i]	= new Entity(Models.get_beam_model_orange(),	new Vector3f(0,0,0), 0,0,0,scale_beam);
			right_beam2[i]	= new Entity(Models.get_beam_model_orange(),	new Vector3f(0,0,0), 0,0,0,scale_beam);

			beams.add(left_beam1[i]);
			beams.add(right_beam1[i]);
			beams.add(left_beam2[i]);
			beams.add(right_beam2[i]);

		}
		
		all_beams.addAll(beams);
		
		
		cursor_left1	= new Entity(Models.get_cursor_model(),	new Vector3f(0,0, 0.001f), 0,0,0,scale_selector);
		cursor_right1 	= new Entity(Models.get_cursor_model(),	new Vector3f(0,0, 0.001f), 0,0,0,scale_selector);
		
		cursor_left2	= new Entity(Models.get_cursor_model(),	new Vector3f(0,0, 0.001f), 0,0,0,scale_selector);
		cursor_right2 	= new Entity(Models.get_cursor_model(),	new Vector3f(0,0, 0.001f), 0,0,0,scale_selector);

		
		
		selectors.add(cursor_left1);
		selectors.add(cursor_right1);
		
		selectors.add(cursor_left2);
		selectors.add(cursor_right2);
		
		
		
	}
	

	
	private void make_eyes(){
		for (int t=0;t<terrains.size();t++){
			Vector3f t_pos = new Vector3f(terrains.get(t).getX(),terrains.get(t).getY(),0.001f);
			
			// Each tile gets an n by n grid of eyes, with n from 1 to 5, each scaled 1/n and
			// centred in its sub-cell. With n = 2 the centres sit at 0.25 and 0.75, just in front
			// of the tile at z 0.001.
			int rand = Maths.random.nextInt(5)+1;
			
			TexturedModel model = Models.get_eye_model(Maths.random.nextInt(6));			
			float scale = 1/(float)rand;
			
			for (int i=0; i<rand;i++){
				for (int j=0; j<rand;j++){
					float base = 0.5f/rand;
					Vector2f delta = new Vector2f(base+i/(float)rand, base+j/(float)rand);
					entities.add(new Eye(model, new Vector3f(t_pos.x+delta.x, t_pos.y+delta.y, t_pos.z), 0,0,0,scale, false, 0	));
				}
			}
		}
	}
	
	private void make_terrain(){
		
		TerrainTexture back	= new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/tile_yellow",10,false),false,0);
		TerrainTexture r	= new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/tile_red",10,false),false,0);
		TerrainTexture g	= new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/tile_green",10,false),false,0);
		TerrainTexture b	= new TerrainTexture(Config.TEXMAKER.make_bi_gradient()[0],true,4);

		TerrainTexture blend_map =  new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/small_blend_atlas",10,false),true,4);

		
		TerrainTexturePack texpak = new TerrainTexturePack(back,r,g,b);
		
		int size = 10;
		int nb_cells=0,nb_terrains=0,nb_screens=0;

			
			for (int i=0; i<size;i++){
				for (int j=0; j<size;j++){
					// Odd cells of the 10 by 10 checkerboard get a tile. Even cells with both
					// indices from 2 to 7 become screen slots, 18 in all.
					if ((i+j)%2==1){
						terrains.add(new Terrain(i,j,0,texpak,blend_map));	
						nb_terrains+=1;
					} else if (i>1 && j>1 && i<size-2 && j<size-2){
						available_screens.add(new Vector3f(i+0.5f,j+0.5f,1.5f));	
						nb_screens+=1;
					}
					nb_cells+=1;
				}
			}

		
		for (Terrain t:terrains){
			t.set_normal_tex(Models.get_grid());
		}
		
	}

	
	/**
	 * Removes the chosen slot so no two screens share a position; once all 18 are used, nextInt(0)
	 * throws IllegalArgumentException.
	 */
	public Vector3f provide_random_screen(){
		Random random = new Random();
		int rand = random.nextInt(available_screens.size());
		
		Vector3f rand_screen = new Vector3f(available_screens.get(rand));
		
		available_screens.remove(rand);
		
		return rand_screen;		
	}
	
	public int[] update_texture(){
			
		// Eyes blink and react to the selected option before the frame is drawn.
		for (Entity e:entities){
			if (e instanceof Eye){
				((Eye)e).blink();
				((Eye)e).update(selected_option);
			}
		}
		
		menu_fbo.bindFrameBuffer(); 
		Config.MASTER_RENDERER.render_scene(entities, terrains, lights, camera, new Vector3f(camera.getPosition())); 
		menu_fbo.unbindFrameBuffer();
		return new int[]{menu_fbo.getColorTexture(),menu_fbo.getDepthTexture()};
	}
	
	public int[] update_beams(){
		beam_fbo.bindFrameBuffer(); 
		// Beams and sliders are drawn with no terrain, into their own target.
		Config.MASTER_RENDERER.render_scene(all_beams, null, lights, camera, new Vector3f(camera.getPosition())); 
		beam_fbo.unbindFrameBuffer();
		return new int[]{beam_fbo.getColorTexture(),beam_fbo.getDepthTexture()};
		
	}
	
	public Camera get_camera(){
		return camera;
	}
	
	public void clean_up(){
		menu_fbo.cleanUp();
		beam_fbo.cleanUp();
	}
	
	/**
	 * Repeats the last selection with the stored values. They are the caller's own vector objects,
	 * so any change made to them since shows up here.
	 */
	public void update_selection(){
		update_selection(both_option_objects,selected_option,selected_option_val);
	}
	
	
	

	
	
	public void update_selection(boolean both, Vector3f selected_option, Vector3f selected_option_val){
		this.both_option_objects=both;
		this.selected_option=selected_option;
		this.selected_option_val=selected_option_val;
		
		
		// Cursors and beams are centred half a cursor height below the option's y.
		float y = selected_option.y-scale_selector.y/2.0f;
		
		
		// Example: option x 0.2, left margin 0.1 and cursor width 0.05 put the inner left cursor
		// at 0.075. When both is set, the right inner cursor follows the value's x instead of the
		// option's.
		cursor_bounds[1] = selected_option.x - (line_bounds.x + scale_selector.x/2.0f);
		if (both){
			cursor_bounds[3] = selected_option_val.x + (line_bounds.y + scale_selector.x/2.0f);
		} else {
			cursor_bounds[3] = selected_option.x 	+ (line_bounds.y + scale_selector.x/2.0f);
		}
		cursor_left1.set_p(new Vector3f(cursor_bounds[0], y, 0.001f));
		cursor_right1.set_p(new Vector3f(cursor_bounds[2], y, 0.001f));
		
		
		beam_behavior2(y);	
		
		indice = (indice+1)%nb_beams;
		
	}
	
	
	
	/**
	 * Sine-wave stepping: each left beam moves 0.012 right and jumps behind its neighbour once
	 * past the inner bound. It is clamped to the outer bound and to its neighbour's x, and it
	 * rises by up to 0.05 along one sine period across the gap. The orange row mirrors it below y,
	 * and the right side mirrors the whole pattern.
	 */
	private void beam_behavior(float y){
		
		float epsilon_pos_beams=0.012f;
		float alea_pos_beams=0.002f;

		
		float tot_length_left = cursor_bounds[1]-cursor_bounds[0]-scale_beam;
		
		
		for (int i=0;i<left_beam1.length;i++){
			
			float px = left_beam1	[i].get_p().x;
			float py = y;
			
			if (px-scale_beam/2.0f >cursor_bounds[1]){
				px = left_beam1[(i+left_beam1.length-1)%left_beam1.length].get_p().x-(epsilon_pos_beams+alea_pos_beams);
			} else {
				px +=epsilon_pos_beams;
			}
			
			if (px<cursor_bounds[0]){
				px = cursor_bounds[0];
			}
			
			float last_x = left_beam1	[(i-1+left_beam1.length	)%left_beam1.length].get_p().x;
			
			if (px<last_x){
				px=last_x-epsilon_pos_beams;
			}
			
			
			// prop runs from about 1 at the outer end to 0 at the inner end, so one wave spans the
			// gap; the 0.01 floor keeps a near-empty gap out of the division.
			if (px-scale_beam/2.0f>cursor_bounds[0] && px+scale_beam/2.0f<cursor_bounds[1] && tot_length_left>0.01f) {
				float prop = (cursor_bounds[1] - px-scale_beam)/tot_length_left;
				py += (float)org.joml.Math.sin(2*Math.PI*prop)/20.0f;
			} 
		
			float py2 = 2*y - py;
			
			left_beam1	[i].set_p(new Vector3f(px,py,0));
			left_beam2	[i].set_p(new Vector3f(px,py2,0));
		}	
		
		float tot_length_right = cursor_bounds[2]-cursor_bounds[3]-scale_beam+scale_selector.x;
				
		for (int i=0;i<right_beam1.length;i++){
			float px = right_beam1	[i].get_p().x;
			float py = y;
			
			if (px+scale_beam/2.0f <cursor_bounds[3]){
				px = right_beam1[(i+right_beam1.length-1)%right_beam1.length].get_p().x+(epsilon_pos_beams+alea_pos_beams);
			} else {
				px -=epsilon_pos_beams;
			}
			
			if (px>cursor_bounds[2]-scale_selector.x*0.6f){
				px = cursor_bounds[2]-scale_selector.x*0.6f;
			}
				
			float last_x = right_beam1	[(i-1+right_beam1.length+	0)%right_beam1.length].get_p().x;
			
			if (px>last_x){
				px=last_x+epsilon_pos_beams;
			}
			
			if (px-scale_beam/2.0f>cursor_bounds[3] && px+scale_beam/2.0f<cursor_bounds[2] && tot_length_right>0.01f) {
				float prop = (cursor_bounds[2] - px-scale_beam+scale_selector.x*0.5f)/tot_length_right;
				py += (float)org.joml.Math.sin(2*Math.PI*prop)/20.0f;
			} 
			
			float py2 = 2*y - py;
		
			right_beam1	[i].set_p(new Vector3f(px,py,0));
			right_beam2	[i].set_p(new Vector3f(px,py2,0));
		}
	}
	
	/**
	 * Jittered stepping: each beam drifts 0.003 to 0.007 toward its inner cursor, with a y jitter
	 * of up to 0.01 either side. Once past the inner bound it restarts 0.025 behind the beam
	 * before it, so each row cycles. The trailing cursors and the visible list are then derived
	 * from the new positions.
	 */
	private void beam_behavior2(float y){
		
		float dep = 0.025f;
		float start = 0.003f;

		float dep2a = y - 0.01f;
		float dep2b = 0.02f;
		
		float max_left = cursor_bounds[0];
		float min_right = cursor_bounds[2];
		

		
		for (int i=0;i<left_beam1.length;i++){
			
			float px = left_beam1	[i].get_p().x;
			float py = dep2a + dep2b*Maths.random.nextFloat();
			
			if (px > cursor_bounds[1]){
				px = left_beam1[(left_beam1.length+i-1)%left_beam1.length].get_p().x - dep;
			} else {
				px += start + 0.004f * Maths.random.nextFloat();
			}
			
			// max_left jumps to 0.02 past any beam that gets ahead of it, so cursor_left2 ends
			// just in front of the leading beams.
			if (px > max_left){
				max_left = px + 0.02f;
			}
			
			
			left_beam1	[i].set_p(new Vector3f(px,py+scale_selector.y/4.0f,0));
			left_beam2	[i].set_p(new Vector3f(px,py-scale_selector.y/4.0f,0));
		}	
		
		
				
		for (int i=0;i<right_beam1.length;i++){
			float px = right_beam1	[i].get_p().x;
			float py = dep2a + dep2b*Maths.random.nextFloat();
			
			if (px <cursor_bounds[3]){
				px = right_beam1[(right_beam1.length+i-1)%right_beam1.length].get_p().x + dep;
			} else {
				px -= start + 0.004f * Maths.random.nextFloat();
			}
			
			if (px < min_right){
				min_right = px - 0.02f;
			}
		
			right_beam1	[i].set_p(new Vector3f(px,py+scale_selector.y/4.0f,0));
			right_beam2	[i].set_p(new Vector3f(px,py-scale_selector.y/4.0f,0));
		}
		
		
		// send one beam per side back behind the outer cursors each frame
		left_beam1	[indice].get_p().x = cursor_bounds[0]-0.1f;
		left_beam2	[indice].get_p().x = cursor_bounds[0]-0.1f;
		
		right_beam1	[indice].get_p().x = cursor_bounds[2]+0.1f;
		right_beam2	[indice].get_p().x = cursor_bounds[2]+0.1f;
		
		float d = scale_selector.x;
		
		
		// A trailing cursor within one cursor width of its inner bound snaps onto it, and it stays
		// there because the next step finds it at that spot.
		if (cursor_left2.get_p().x + d > cursor_bounds[1] && cursor_left2.get_p().x - d < cursor_bounds[1]){
			max_left = cursor_bounds[1];
		}
		
		if (cursor_right2.get_p().x - d < cursor_bounds[3] && cursor_right2.get_p().x + d > cursor_bounds[3]){
			min_right = cursor_bounds[3]; 
		}
		
		
		
		
		cursor_left2.set_p(new Vector3f(max_left, y, 0.001f));
		cursor_right2.set_p(new Vector3f(min_right, y, 0.001f));
		
		
		// Only beams strictly inside a gap and a third of a cursor width clear of both cursors are
		// drawn; with a width of 0.05 that margin is about 0.017.
		float epsilon = scale_selector.x/3.0f;
		
		// Removing the whole set first lists each beam at most once and leaves any slider bars in
		// all_beams.
		all_beams.removeAll(beams);

		for (int i=0;i<left_beam1.length;i++){

			if (left_beam1	[i].get_p().x > cursor_bounds[0] + epsilon && left_beam1	[i].get_p().x < cursor_bounds[1] - epsilon){
				all_beams.add(left_beam1[i]);
			} 
			if (left_beam2	[i].get_p().x > cursor_bounds[0] + epsilon && left_beam2	[i].get_p().x < cursor_bounds[1] - epsilon){
				all_beams.add(left_beam2[i]);

			}
			if (right_beam1	[i].get_p().x > cursor_bounds[3] + epsilon && right_beam1	[i].get_p().x < cursor_bounds[2] - epsilon){
				all_beams.add(right_beam1[i]);

			}
			if (right_beam2	[i].get_p().x > cursor_bounds[3] + epsilon && right_beam2	[i].get_p().x < cursor_bounds[2] - epsilon){
				all_beams.add(right_beam2[i]);
			}
		}
		
		
	}
	
}
