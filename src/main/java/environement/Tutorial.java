/*
 * Runs a fixed 40 by 40 tutorial maze. The constructor builds the maze, a grid of path tiles, a
 * light, a camera and seven screen-sized fbos, and init must then fill the per-run lists
 * (terrains, team, npcs, items, beams, gates) before update is called. Each update advances the
 * maze, team and camera, applies npc pickups, sets finished once the team reaches the exit cell,
 * refreshes the path overlay and renders. The static render, npc_logic, make_paths and show_path
 * take all their state as arguments, so other code can reuse them with its own lists.
 */
package environement;

import entities.Camera;
import entities.Entity;
import entities.Key;
import entities.Npc;
import entities.Orb;
import entities.Path;
import entities.Protagonist;
import entities.Team;

import java.util.ArrayList;

import lights.DirectionalLight;
import lights.Light;

import dortara.GMaze;

import models.StancedModel;

import org.joml.Vector2i;
import org.joml.Vector3f;

import particle.Particle;

import postprocessing.Fbo;

import render_engine.AudioMaster;
import render_engine.DisplayManager;

import terrain.Terrain;

import tester.Config;
import tester.Models;

import toolbox.TextureMaker;

public class Tutorial {
	
	ArrayList<Terrain> terrains;
	ArrayList<Entity> npcs;
	ArrayList<Entity> paths;
	ArrayList<Entity> entities;
	ArrayList<Entity> beams;
	ArrayList<Entity> gates;
	ArrayList<Entity> back_gates;
	ArrayList<Light> lights;
	GMaze maze;
	Team team;
	/**
	 * Exit cell read once from the maze in the constructor; update compares its first two entries
	 * with the team's cell.
	 */
	int[] maze_output;
	Camera camera;
	Fbo tutorial_entities_fbo;
	Fbo tutorial_terrains_fbo;
	Fbo path_fbo;
	Fbo beam_fbo;
	Fbo particle_fbo;
	Fbo gate_fbo;
	Fbo back_gate_fbo;
	/**
	 * Holds the seven fbos in the order they are added in the constructor, which render reads by
	 * index: 0 entities, 1 terrains, 2 paths, 3 beams, 4 particles, 5 gates, 6 back gates.
	 */
	ArrayList<Fbo> fbos;
	Particle[][] particles;
	boolean finished;
	
	public Tutorial(){
		
		terrains = new ArrayList<Terrain>();
		npcs = new ArrayList<Entity>();
		paths = new ArrayList<Entity>();
		entities = new ArrayList<Entity>();
		beams = new ArrayList<Entity>();
		gates = new ArrayList<Entity>();
		back_gates = new ArrayList<Entity>();
		lights = new ArrayList<Light>();
		fbos = new ArrayList<Fbo>();
		// Eight slots, matching the indices 0 to 7 that init fills from the team; render receives
		// the whole array.
		particles = new Particle[8][];
		

		// The layout string is read by GMaze together with size_x and size_y, so the three must be
		// kept in step.
		String s = "11111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111112011111000000000001111111111101111111111001111100101010100111111111110111111111100111110011111110011111111111011111111110011111111111100001111111111101111111111001111100111110000111111111110111111111100111110011111000011111111111011111111110011111001111100001111111111101111111111001111100111110000111111111110111111111100111110011111000011111111111011111111111011111100011111111111111111101111111111001111100001111101111111111110111111111110111111000111111111111111111311111111110011111001111100001111111111101111111111001111100111110000111111111110111111111100111110011111000011111111111011111111110011111001111100001111111111101111111111001111100111110000111111111110111111111100111110011111000011111111111011111111110011111001111100001111111111101111111111000000000111110000111111111110111111111111111111111110000111111111111011111111111111111111110000111111111111101111111111110g00000000000111111111111110111111111110011k1111111111111111111111101111111111001111111111111111111111111110111111111100000000000000000000000000011011111111110000000000000000000000000001101111111111000000000000000000000000000000111111111100000000000000000000000000011111111111110000000000000000000000000001111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111111";
		int size_x = 40;
		int size_y = 40;
		

		// Uses origin (0,0), the same origin passed to make_paths below, so each path tile lines
		// up with its maze cell.
		maze = new GMaze(s, size_x, size_y, new Vector2i(0), false, true);
		maze_output = maze.get_output();
		
		// Builds one tile per cell, 40 * 40 = 1600 tiles, which show_path later indexes with the
		// numbers the maze's path search returns.
		paths = make_paths(size_x, size_y, new Vector2i(0));

		//------LIGHTS------
		lights.add(new DirectionalLight(new Vector3f(1, 1, 1), new Vector3f(0, 0, 1)));
		
		//------CAMERA------
		camera = new Camera(new Vector3f(0));
		
		//------FBOs------
		tutorial_entities_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		tutorial_terrains_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		path_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		beam_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		particle_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		gate_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		back_gate_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		// The order of these adds fixes the indices render uses, so reordering them swaps layers
		// in the post-processing.
		fbos.add(tutorial_entities_fbo);
		fbos.add(tutorial_terrains_fbo);
		fbos.add(path_fbo);
		fbos.add(beam_fbo);
		fbos.add(particle_fbo);
		fbos.add(gate_fbo);
		fbos.add(back_gate_fbo);
	}
	
	/**
	 * Rebuilds every per-run list and a new team, so it can be called again for a fresh run; the
	 * maze, path tiles, camera and fbos from the constructor are reused.
	 */
	public void init(){
		
		System.out.println("tutorial init");
		finished = false;
		terrains = new ArrayList<Terrain>();
		npcs = new ArrayList<Entity>();
		entities = new ArrayList<Entity>();
		beams = new ArrayList<Entity>();
		gates = new ArrayList<Entity>();
		back_gates = new ArrayList<Entity>();
		// The reused maze has its walls repaired before its terrain and item lists are read below.
		maze.repair_walls(false, true);
		
		Config.MASTER_RENDERER.update_target_hue(maze.get_maze_hue());
		
		terrains.addAll(maze.get_terrain_list());

		//------TEAM------
		team = new Team();
		// The team is reset and then made eternal before its particle arrays are taken, so the
		// slots point at the arrays of this new team.
		team.reset();
		team.make_eternal();
		particles[0] = team.clawer().get_particles();
		particles[1] = team.destructor().get_particles();
		particles[2] = team.glass_cannon().get_particles();
		particles[3] = team.get_gate_particles();
		particles[4] = team.get_bonus_particles();
		particles[5] = team.get_key_particles();
		particles[6] = team.get_wall_particles();
		particles[7] = team.get_exit_particles();
		// The team enters the maze before the camera is given the team and focused on it.
		team.enter_a_maze(true, maze);
		camera.set_team(team);
		camera.focus_on_team();
		
		//------ENTITIES------
		this.npcs.add(maze.make_npc(4, new Vector3f(15.5f, 14.5f, 0)));
		this.npcs.add(maze.make_npc(5, new Vector3f(15.5f, 21.5f, 0)));
		this.npcs.add(maze.make_npc(0, new Vector3f(30.5f, 34.3f, 0)));
		this.npcs.add(maze.make_npc(1, new Vector3f(25.5f, 34.3f, 0)));
		this.npcs.add(maze.make_npc(2, new Vector3f(20.5f, 34.3f, 0)));
		this.entities.addAll(this.npcs);
		// Npcs supplied by the maze join only the npcs list here, so npc_logic checks them even
		// though they are not added to entities at this point.
		this.npcs.addAll(maze.get_npcs());

		for(Protagonist p : team.get_members()){this.entities.add(p);}
		this.entities.addAll(maze.get_shadowed_items());
		this.beams.addAll(maze.get_non_shadow_items());
		this.beams.addAll(maze.get_beams());
		this.gates.addAll(maze.get_gate_wave_up());
		this.back_gates.addAll(maze.get_gate_wave_down());
	
	}
	
	public int[] maze_cell(){
		
		return team.get_maze_cell();
	}
	
	/**
	 * npc_logic runs before the entity updates, so anything picked up this frame is already out of
	 * entities and is not updated.
	 */
	public int update(int sky_tex){
		
		maze.update();
		team.update();	
		camera.update();
		this.npc_logic();
		int[] team_maze_cell = team.get_maze_cell();
		// With an exit at (38,20) and the team in cell (38,20), finished becomes true; nothing in
		// update sets it back, only init does.
		if(maze_output[0] == team_maze_cell[0] && maze_output[1] == team_maze_cell[1]){this.finished = true;}
		for(Entity entity : this.entities){entity.update();}
		update_paths(team.glass_cannon().is_boost_active());
		
		// New marks and breaches are fetched only when the team reports that there are more of
		// them.
		if(team.has_marked_more_walls()){team.get_new_marks();}
		if(team.has_breached_more_walls()){team.get_new_breaches();}
		team.has_broken_more_gates();
		// Returns the texture produced by post-processing; darkness stays off in the tutorial.
		return render(fbos, entities, terrains, paths, beams, particles, gates, back_gates, lights, camera, team, false, sky_tex);
	}

	/**
	 * Draws a maze's layers into the fbos (entities, terrains, paths, beams, particles, gates, back gates) and
	 * combines them; the glass cannon's boost inverts the darkness
	 */
	public static int render(ArrayList<Fbo> fbos, ArrayList<Entity> entities, ArrayList<Terrain> terrains,
			ArrayList<Entity> paths, ArrayList<Entity> beams, Particle[][] particles, ArrayList<Entity> gates,
			ArrayList<Entity> back_gates, ArrayList<Light> lights, Camera camera, Team team, boolean enable_darkside,
			int sky_tex){
		
		// Each layer is drawn into its own fbo, and most passes take the focused protagonist's
		// position from get_p.
		fbos.get(0).bindFrameBuffer();
		Config.MASTER_RENDERER.render_entities(entities,
				lights, camera, team.get_focused_protagonist().get_p());
		fbos.get(0).unbindFrameBuffer();
		
		fbos.get(1).bindFrameBuffer();
		Config.MASTER_RENDERER.render_terrains(terrains, camera, team.get_focused_protagonist().get_p());
		fbos.get(1).unbindFrameBuffer();
		
		fbos.get(2).bindFrameBuffer();
		Config.MASTER_RENDERER.render_entities(paths, lights, camera, team.get_focused_protagonist().get_p());
		fbos.get(2).unbindFrameBuffer();
		
		fbos.get(3).bindFrameBuffer();
		// Beams go through render_scene with no terrain list, unlike the other entity layers.
		Config.MASTER_RENDERER.render_scene(beams, null, lights, camera, team.get_focused_protagonist().get_p());
		fbos.get(3).unbindFrameBuffer();
		
		fbos.get(4).bindFrameBuffer();
		Config.MASTER_RENDERER.render_particles(particles, lights, camera);
		fbos.get(4).unbindFrameBuffer();
		
		fbos.get(5).bindFrameBuffer();
		Config.MASTER_RENDERER.render_entities(gates, lights, camera, team.get_focused_protagonist().get_p());
		fbos.get(5).unbindFrameBuffer();
		
		fbos.get(6).bindFrameBuffer();
		Config.MASTER_RENDERER.render_entities(back_gates, lights, camera, team.get_focused_protagonist().get_p());
		fbos.get(6).unbindFrameBuffer();
		
		// The colour textures are passed in a different order than the fbo indices: beams (3) come
		// before paths (2), then particles, gates and back gates.
		return Config.POSTPROCESSOR.do_post_processing(true,
				enable_darkside,
				team.glass_cannon().is_boost_active(),
				true,
				true,
				true,
				false,
				true,
				true,
				fbos.get(0).getColorTexture(),
				fbos.get(1).getColorTexture(),
				TextureMaker.tex_alpha,
				sky_tex,
				fbos.get(3).getColorTexture(),
				fbos.get(2).getColorTexture(),
				fbos.get(4).getColorTexture(),
				fbos.get(5).getColorTexture(),
				fbos.get(6).getColorTexture());
	}
	
	/**
	 * Instance form that applies the static logic to this tutorial's own lists and discards the
	 * bonus count.
	 */
	public void npc_logic(){
		
		npc_logic(npcs, maze, team, entities, beams, gates, back_gates);
	}
	
	/**
	 * The npcs the team touches give their bonus and leave every list; an orb leaves with its gate
	 * @return the number of npc bonuses taken
	 */
	public static int npc_logic(ArrayList<Entity> npcs, GMaze maze, Team team, ArrayList<Entity> entities,
			ArrayList<Entity> beams, ArrayList<Entity> gates, ArrayList<Entity> back_gates){
		
		// Removals are gathered here and applied after the loop, because removing from npcs inside
		// the for-each would break the iteration.
		int bonuses = 0;
		ArrayList<Entity> destroyed_npcs = new ArrayList<Entity>();
		for(Entity npc : npcs){
			
			// An orb leaves when the team touches it or when its cell is no longer a gate; either
			// way its waves go with it and the gate sound plays.
			if(npc instanceof Orb){
				
				if(npc.is_colliding(team)){
					
					Config.AUDIO_MASTER.play_sound(2,
							AudioMaster.SOUND_EFFECT.GATE.ordinal());
					destroyed_npcs.addAll(((Orb)npc).get_orb_waves());
					destroyed_npcs.add(npc);
				}
				else if(!maze.is_gate(((Orb)npc).get_maze_cell())){
					
					Config.AUDIO_MASTER.play_sound(2,
							AudioMaster.SOUND_EFFECT.GATE.ordinal());
					destroyed_npcs.addAll(((Orb)npc).get_orb_waves());
					destroyed_npcs.add(npc);
				}
			}
			else if(npc.is_colliding(team)){
				
				// A Key plays the key sound and is not counted; only Npc instances add to bonuses,
				// but every touched npc gives its bonus and leaves with its shadow.
				if(npc instanceof Key){
					
					Config.AUDIO_MASTER.play_sound(2,
							AudioMaster.SOUND_EFFECT.KEY.ordinal());
				}
				else if(npc instanceof Npc){bonuses++;}
				destroyed_npcs.add(npc);
				destroyed_npcs.add(npc.get_shadow());
				npc.give_bonus(team);
			}
		}
		
		// Each removed object is taken out of all five lists, since the same object can sit in
		// several of them.
		npcs.removeAll(destroyed_npcs);
		entities.removeAll(destroyed_npcs);
		beams.removeAll(destroyed_npcs);
		gates.removeAll(destroyed_npcs);
		back_gates.removeAll(destroyed_npcs);
		return bonuses;
	}
	
	public boolean finished(){
		
		return this.finished;
	}
	
	/**
	 * Frees only the seven fbos; the maze, team and entities are left alone.
	 */
	public void clean_up(){

		for(Fbo fbo : fbos){fbo.cleanUp();}
	}
	
	/**
	 * i runs over x and j over y, so the tile for cell (i,j) sits at index i * size_y + j: in a 40
	 * by 40 maze, cell (3,5) is index 125 at position (3.5, 5.5, 0) with origin (0,0). Every tile
	 * is built with the same model object.
	 */
	public static ArrayList<Entity> make_paths(int size_x, int size_y, Vector2i maze_origin){
		
		ArrayList<Entity> paths = new ArrayList<Entity>();
		StancedModel model = Models.get_path_model();
		for(int i = 0; i < size_x; i++){
			for(int j = 0; j < size_y; j++){
				Vector3f pos = new Vector3f(maze_origin.x + i + 0.5f, maze_origin.y + j + 0.5f, 0);
				paths.add(new Path(model, pos, 0, 0, 0, 1, false, 0, maze_origin));
			}
		}
		return paths;
	}
	
	/**
	 * Publishes the exit position and maze size into Config on every call, before the path overlay
	 * is recomputed.
	 */
	public void update_paths(boolean show){
		
		Config.maze_exit_pos = new Vector3f(maze.get_output()[0], maze.get_output()[1], 0);
		Config.size_x = maze.get_size_x();
		Config.size_y = maze.get_size_y();
		show_path(paths, maze, team, show);
	}
	
	/**
	 * The paths show the way from the team's cell to the exit while show holds, and nothing otherwise
	 */
	public static void show_path(ArrayList<Entity> paths, GMaze maze, Team team, boolean show){
		
		// Every tile is first set to type 15, which clears the previous frame's path before the
		// current one is written.
		for(int i = 0; i < paths.size(); i++){
			
			((Path)paths.get(i)).set_path_type(15);
		}
		
		if(show){
			
			// Each row holds a tile index into paths at [0] and the type to give that tile at [1].
			int[][] atlased_path = maze.generate_path_to_exit(team.get_maze_cell(), team.get_focused_protagonist().get_p());
			// The glass cannon's stance is read once and set on the model of every tile on the
			// path.
			int path_stance = team.glass_cannon().get_path_stance();
			for(int i = 0; i < atlased_path.length; i++){
				
				((Path)paths.get(atlased_path[i][0])).set_path_type(atlased_path[i][1]);
				((StancedModel)paths.get(atlased_path[i][0]).getModel()).set_stance(path_stance);
			}
		}	
	}
}
