/*
 * Owns the window and the main loop. init creates the display, fills Config's singletons and
 * builds every screen; run then calls frame until the window is asked to close or the screen
 * becomes EXIT, and clean_up frees everything. Each frame draws the skybox, lets the current
 * screen draw and name the next one, and on a change calls leave so that settings edited on one
 * screen reach the others. A game runs through start_game, update_game and maze_logic, which
 * chains a new GMaze each time the team leaves an exit, and ends in end_game, which records the
 * totals.
 */
package tester;

import static org.lwjgl.glfw.GLFW.*;

import java.util.ArrayList;

import org.joml.Matrix4f;
import org.joml.Vector2i;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL;

import dortara.GMaze;
import dortara.PaddingMaze;
import entities.Camera;
import entities.Entity;
import entities.Protagonist;
import entities.Team;
import environement.Scene;
import environement.Tutorial;
import font_mesh_creator.FontType;
import font_mesh_creator.TextMaster;
import game_screen.Audio;
import game_screen.GameInterface;
import game_screen.GameParameter;
import game_screen.GameScreen;
import game_screen.Graphics;
import game_screen.KeyBinding;
import game_screen.Leaderboard;
import game_screen.Menu;
import game_screen.Options;
import game_screen.ScoreCategory;
import game_screen.SpecialEffects;
import game_screen.TutorialInterface;
import gui.GuiRenderer;
import lights.DirectionalLight;
import lights.Light;
import loader.Loader;
import particle.Particle;
import postprocessing.Fbo;
import postprocessing.PostProcessing;
import render_engine.AudioMaster;
import render_engine.DisplayManager;
import render_engine.MasterRenderer;
import terrain.Terrain;
import toolbox.Maths;
import toolbox.MousePicker;
import toolbox.TextureMaker;

/**
 * Starts the program: opens the window, fills Config's singletons, builds every screen and runs the loop
 */
public class Game {
	
	DisplayManager display_manager;
	GuiRenderer gui_renderer;
	Scene scene;
	
	Menu menu;
	Options options;
	GameParameter game_parameter;
	Graphics graphics;
	Audio audio;
	SpecialEffects special_effects;
	KeyBinding key_binding;
	Leaderboard leaderboard;
	ScoreCategory score_category;
	TutorialInterface tutorial_interface;
	
	// the game: one team, kept by its interface
	Team team;
	GameInterface game_interface;
	Camera game_camera;
	ArrayList<Light> game_lights = new ArrayList<Light>();
	// the maze played, and where the next one starts (each new GMaze moves this vector beside its exit)
	GMaze maze;
	Vector2i maze_origin;
	/**
	 * Eight padding mazes, numbered 0 to 7, rebuilt for each game and moved to each new maze's
	 * origin in setup_maze.
	 */
	PaddingMaze[] paddings;
	ArrayList<Terrain> game_terrains;
	ArrayList<Entity> npcs;
	ArrayList<Entity> paths;
	ArrayList<Entity> entities;
	ArrayList<Entity> beams;
	ArrayList<Entity> gates;
	ArrayList<Entity> back_gates;
	/**
	 * Particle groups: 0 to 5 for the protagonists, then gates, bonuses, keys, walls and the exit
	 * at 6 to 10. They are filled by start_game and stay null until the first game.
	 */
	Particle[][] particles = new Particle[11][];
	/**
	 * Seven window-sized buffers with depth textures, all handed to Tutorial.render.
	 */
	ArrayList<Fbo> fbos = new ArrayList<Fbo>();
	/**
	 * Set once the current maze's entrance is closed; cleared for each new maze.
	 */
	boolean input_closed;
	/**
	 * True from a reorganize_maze call until the maze stops shifting, when the entity lists are
	 * reloaded.
	 */
	boolean shuffling;
	/**
	 * Seconds counted toward the next shuffle.
	 */
	float shuffle_timer;
	// the running totals
	double start_time;
	/**
	 * start_time is GLFW time in seconds; the others are the totals shown by the interface.
	 */
	int score, time, bonuses, marks, breaches, distance, shuffles;
	
	Config.SCREEN current = Config.SCREEN.MENU;
	
	// settings of the next game
	int maze_size;
	/**
	 * Seconds between shuffles; maze_logic only counts when this is above 0.
	 */
	float maze_shuffle;
	
	/**
	 * Snapshot of the four volumes, compared against Config's values each frame on the audio
	 * screen.
	 */
	int[] volumes = new int[4];
	
	public void run() {
		init();
		// The loop checks EXIT before each frame, so frame never runs with current set to EXIT.
		while(!glfwWindowShouldClose(Config.display) && current != Config.SCREEN.EXIT) {
			frame();
		}
		clean_up();
	}
	
	public void init() {
		display_manager = new DisplayManager();
		display_manager.create_display();
		// LWJGL needs this on a thread with a current OpenGL context before any GL function is
		// used, so it comes after create_display.
		GL.createCapabilities();
		
		Config.LOADER = new Loader();
		Config.TEXMAKER = new TextureMaker();
		Config.TEXMAKER.init();
		Config.INPUT = new Input();
		Config.AUDIO_MASTER = new AudioMaster();
		// Uses a 70° field of view, the window's aspect ratio, and near and far planes at 0.01 and
		// 1000. The skybox corners, √3 × 500 ≈ 866 from the centre, stay inside the far plane.
		Config.PROJECTION_MATRIX = new Matrix4f().perspective((float) Math.toRadians(70),
				(float) DisplayManager.get_width() / DisplayManager.get_height(), 0.01f, 1000f);
		Config.MOUSE_PICKER = new MousePicker();
		Config.TEXT_MASTER = new TextMaster();
		Config.FONT = new FontType();
		Config.MASTER_RENDERER = new MasterRenderer(Config.LOADER, Config.PROJECTION_MATRIX, new Camera());
		Config.POSTPROCESSOR = new PostProcessing();
		Config.POSTPROCESSOR.init();
		Models.init();
		gui_renderer = new GuiRenderer(Config.LOADER);
		
		scene = new Scene();
		menu = new Menu(scene, true);
		options = new Options(scene, false);
		game_parameter = new GameParameter(scene, false);
		graphics = new Graphics(scene, false);
		audio = new Audio(scene, false);
		special_effects = new SpecialEffects(scene, false);
		// the tutorial's tips read the key binding screen's values
		key_binding = new KeyBinding(scene, false);
		leaderboard = new Leaderboard(scene, false);
		score_category = new ScoreCategory(scene, false);
		tutorial_interface = new TutorialInterface();
		team = new Team();
		game_interface = new GameInterface(team);
		game_camera = new Camera(new Vector3f(0));
		game_lights.add(new DirectionalLight(new Vector3f(1, 1, 1), new Vector3f(0, 0, 1)));
		for(int i = 0; i < 7; i++) {
			fbos.add(new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE));
		}
		
		// The maze settings are read here, and again only when a change is made on GAME_PARAMETER.
		maze_size = game_parameter.selected_maze_size();
		maze_shuffle = game_parameter.selected_maze_shuffle();
		apply_distortion();
		// Takes the first snapshot so the first audio frame does not detect a change that never
		// happened.
		store_volumes();
		Config.AUDIO_MASTER.init_music();
	}
	
	/**
	 * One frame: input, the current screen drawn to the window with its gui and texts, then the next screen
	 */
	public void frame() {
		glfwPollEvents();
		Config.INPUT.update();
		
		// During a game the sky follows the game camera; otherwise it follows the scene's camera.
		// Its post-processed texture is passed to whichever screen draws.
		Camera sky_camera = current == Config.SCREEN.GAME ? game_camera : scene.get_camera();
		int sky_tex = Config.POSTPROCESSOR.do_post_processing(Config.MASTER_RENDERER.render_skybox(sky_camera));
		Config.SCREEN next;
		if(current == Config.SCREEN.GAME) {
			if(game_interface.open()) {
				// The game is rebuilt before this frame's update whenever the interface's open
				// reports true.
				start_game();
			}
			draw(update_game(sky_tex));
			gui_renderer.render(game_interface.gui(), 0);
			Config.TEXT_MASTER.render(game_interface.text());
			next = game_interface.get_opened_screen();
			// A dead team or a request for another screen ends the game, and end_game always leads
			// back to MENU.
			if(team.all_dead() || next != Config.SCREEN.GAME) {
				next = end_game();
			}
		} else if(current == Config.SCREEN.TUTORIAL) {
			tutorial_interface.open();
			draw(tutorial_interface.update(sky_tex));
			gui_renderer.render(tutorial_interface.gui(), 0);
			Config.TEXT_MASTER.render(tutorial_interface.text());
			next = tutorial_interface.get_opened_screen();
		} else {
			GameScreen screen = screen(current);
			screen.open();
			draw(screen.update_texture_with_processed_beams(sky_tex));
			gui_renderer.render(screen.gui(), 0);
			Config.TEXT_MASTER.render(screen.text());
			next = screen.get_opened_screen();
		}
		// Only on the audio screen, and only when some volume differs from the snapshot, are the
		// playing volumes updated.
		if(current == Config.SCREEN.AUDIO && volumes_changed()) {
			Config.AUDIO_MASTER.update_all_volume();
		}
		
		glfwSwapBuffers(Config.display);
		display_manager.sync();
		
		if(next != current) {
			// leave sees the screen being left before current changes; CATEGORY gets the
			// leaderboard's selected index before its first frame.
			leave(current);
			if(next == Config.SCREEN.CATEGORY) {
				score_category.set_index(leaderboard.get_selected_index());
			}
			current = next;
		}
	}
	
	private void draw(int texture) {
		Config.POSTPROCESSOR.render_scene(texture);
	}
	
	/**
	 * Carry the changes a screen made over to the others once it is left
	 */
	private void leave(Config.SCREEN screen) {
		if(screen == Config.SCREEN.GAME_PARAMETER) {
			// A language change relabels every menu screen, the tutorial and the game interface.
			if(game_parameter.extract_language_modification()) {
				for(GameScreen s : new GameScreen[] {menu, options, game_parameter, graphics, audio, special_effects, key_binding, leaderboard, score_category}) {
					s.set_localisation();
				}
				tutorial_interface.set_localisation();
				game_interface.set_localisation();
			}
			game_parameter.extract_key_nb_modification();
			// The new size and shuffle rate take effect at the next maze created.
			if(game_parameter.extract_game_option_modification()) {
				maze_size = game_parameter.selected_maze_size();
				maze_shuffle = game_parameter.selected_maze_shuffle();
			}
		} else if(screen == Config.SCREEN.SPECIAL) {
			if(special_effects.extract_distortion_modification()) {
				apply_distortion();
			}
		} else if(screen == Config.SCREEN.KEY_BINDING) {
			// New key bindings relabel the tutorial, whose tips show them.
			if(key_binding.extract_key_modification()) {
				tutorial_interface.set_localisation();
			}
		}
	}
	
	//──── Play ────//
	
	/**
	 * A new game: the team reset, a first maze of the chosen size, the totals and the interface reset
	 */
	void start_game() {
		// Set for the first maze; setup_maze then overwrites both with the maze's own sizes.
		Config.size_x = maze_size;
		Config.size_y = maze_size;
		team.reset();
		team.enable_movement();
		// what the last game had not reported yet
		team.get_new_marks();
		team.get_new_breaches();
		maze_origin = new Vector2i(0);
		// the team falls towards y = 0: it comes in from the top border
		maze = new GMaze(new int[] {1 + Maths.random.nextInt(maze_size - 2), maze_size - 1}, maze_size, maze_size, maze_origin, true, true);
		team.enter_a_maze(true, maze);
		game_camera.set_team(team);
		game_camera.focus_on_team();
		Config.MASTER_RENDERER.set_team(team);
		paddings = new PaddingMaze[8];
		for(int i = 0; i < paddings.length; i++) {
			paddings[i] = new PaddingMaze(i);
		}
		for(int i = 0; i < 6; i++) {
			particles[i] = team.get_protagonist_particles(i);
		}
		particles[6] = team.get_gate_particles();
		particles[7] = team.get_bonus_particles();
		particles[8] = team.get_key_particles();
		particles[9] = team.get_wall_particles();
		particles[10] = team.get_exit_particles();
		start_time = glfwGetTime();
		score = time = bonuses = marks = breaches = distance = shuffles = 0;
		// setup_maze runs before the interface reset, because it fills the lists that update_game
		// reads.
		setup_maze();
		game_interface.reset();
		game_interface.set_max_detail_gui();
	}
	
	/**
	 * What each new maze sets: renderer colours, Config's maze values, the padding around it, the lists drawn
	 */
	private void setup_maze() {
		Config.MASTER_RENDERER.update_target_hue(maze.get_maze_hue());
		Config.MASTER_RENDERER.update_distortion(maze.get_distortion());
		Config.size_x = maze.get_size_x();
		Config.size_y = maze.get_size_y();
		Config.maze_exit_pos = new Vector3f(maze.get_output()[0], maze.get_output()[1], 0);
		for(PaddingMaze padding : paddings) {
			padding.update_location(maze.get_origin(), maze.get_texture_pack());
		}
		paths = Tutorial.make_paths(maze.get_size_x(), maze.get_size_y(), maze.get_origin());
		load_maze_entities();
		// Each new maze starts with its entrance open, no shuffle pending and the timer at 0.
		input_closed = false;
		shuffling = false;
		shuffle_timer = 0;
	}
	
	private void load_maze_entities() {
		// A new list, so adding the padding terrains leaves the maze's own list unchanged.
		game_terrains = new ArrayList<Terrain>(maze.get_terrain_list());
		for(PaddingMaze padding : paddings) {
			game_terrains.addAll(padding.get_terrain_list());
		}
		entities = new ArrayList<Entity>();
		// Protagonists come first, then the items that cast shadows; each entry gets update()
		// every frame.
		for(Protagonist p : team.get_members()) {
			entities.add(p);
		}
		entities.addAll(maze.get_shadowed_items());
		npcs = new ArrayList<Entity>(maze.get_npcs());
		// The non-shadow items and the beams share one list.
		beams = new ArrayList<Entity>(maze.get_non_shadow_items());
		beams.addAll(maze.get_beams());
		gates = new ArrayList<Entity>(maze.get_gate_wave_up());
		back_gates = new ArrayList<Entity>(maze.get_gate_wave_down());
	}
	
	/**
	 * Every frame of a game, as Tutorial.update, with the exits, the shuffles and the totals
	 * @return the texture to put on the window
	 */
	int update_game(int sky_tex) {
		maze.update();
		team.update();
		game_camera.update();
		// npc_logic's return value is added to the bonus total.
		bonuses += Tutorial.npc_logic(npcs, maze, team, entities, beams, gates, back_gates);
		for(Entity entity : entities) {
			entity.update();
		}
		// Whole seconds since start_time, truncated: 12.9 s counts as 12.
		time = (int) (glfwGetTime() - start_time);
		// Distance counts one for each change of maze cell.
		if(team.has_changed_maze_cell()) {
			distance++;
		}
		if(team.has_marked_more_walls()) {
			marks += team.get_new_marks();
		}
		if(team.has_breached_more_walls()) {
			breaches += team.get_new_breaches();
		}
		team.has_broken_more_gates();
		maze_logic();
		
		// The path to the exit is shown, and the shadow sound played, only while the glass
		// cannon's boost is active.
		boolean inverted = team.glass_cannon().is_boost_active();
		// the path is asked for from inside the maze only: generate_path_to_exit indexes its tables with the cell
		int[] cell = team.get_maze_cell();
		Tutorial.show_path(paths, maze, team, inverted && maze.within(cell[0], cell[1]));
		Config.AUDIO_MASTER.shadow_behavior(inverted);
		
		game_interface.update();
		game_interface.update_score(score);
		game_interface.update_time_elapsed_in_game(time);
		game_interface.update_distance_travelled(distance);
		game_interface.update_bonuses_taken(bonuses);
		game_interface.update_walls_marked(marks);
		game_interface.update_walls_breached(breaches);
		game_interface.update_maze_shufflings(shuffles);
		
		return Tutorial.render(fbos, entities, game_terrains, paths, beams, particles, gates, back_gates, game_lights,
				game_camera, team, true, sky_tex);
	}
	
	/**
	 * The input's closing, the way out to the next maze, and the shuffles
	 */
	private void maze_logic() {
		Protagonist focused = team.get_focused_protagonist();
		// a shuffle's new layout is in place: its bonuses, keys and gates replace the old ones
		if(shuffling && !maze.is_shifting()) {
			shuffling = false;
			maze.update_gmaze_lists();
			load_maze_entities();
		}
		// The entrance closes once per maze: when no shift is running and the focused protagonist
		// is inside, more than 2 away from the input border.
		if(!input_closed && !maze.is_shifting() && maze.within(focused) && !maze.within_input_border(focused, 2)) {
			maze.close_input();
			input_closed = true;
		}
		// Leaving the maze near its output pays the maze's score and morale, then builds the next
		// maze from the old output. The shuffle timer does not advance on that frame.
		if(!maze.within(focused) && maze.within_output(focused, 1)) {
			score += maze.extract_score_yield();
			team.increase_morale(maze.extract_morale_yield());
			team.enter_exit(game_camera, false);
			Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.NEW_MAZE.ordinal());
			maze = new GMaze(maze.get_output_as_input(), maze_size, maze_size, maze_origin, true, true);
			team.enter_a_maze(false, maze);
			setup_maze();
		} else if(maze_shuffle > 0 && !maze.is_shifting()) {
			shuffle_timer += Config.INPUT.ft();
			if(shuffle_timer >= maze_shuffle && maze.within(focused)) {
				shuffle_timer = 0;
				maze.reorganize_maze(team.get_maze_cell());
				Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.SHUFFLE.ordinal());
				shuffles++;
				shuffling = true;
			}
		}
	}
	
	/**
	 * The end of a game: its results go into the leaderboard, and the screen returns to the menu
	 */
	Config.SCREEN end_game() {
		// The order matches the leaderboard's categories: Score, Time, Bonus, Mark, Breach,
		// Distance. Shuffles are not recorded.
		Config.stock_user_leaderboard(new int[] {score, time, bonuses, marks, breaches, distance});
		Config.AUDIO_MASTER.shadow_behavior(false);
		Config.MASTER_RENDERER.set_team(null);
		// Menus get a fresh random distortion in place of the one set by the last maze.
		apply_distortion();
		game_interface.set_opened_screen(Config.SCREEN.MENU);
		return Config.SCREEN.MENU;
	}
	
	private void apply_distortion() {
		// The row comes from the special_distortion setting, and the entry is picked at random. In
		// the normal row, 6 of the 18 entries are 0, so a third of the picks have no distortion.
		int[] distortions = Config.enabled_distortions[Config.value_of("special_distortion")];
		Config.MASTER_RENDERER.update_distortion(distortions[Maths.random.nextInt(distortions.length)]);
	}
	
	private boolean volumes_changed() {
		boolean changed = volumes[0] != Config.volume_master || volumes[1] != Config.volume_voice
				|| volumes[2] != Config.volume_music || volumes[3] != Config.volume_effect;
		// The snapshot is refreshed on every call, so each change is reported once.
		store_volumes();
		return changed;
	}
	
	private void store_volumes() {
		volumes = new int[] {Config.volume_master, Config.volume_voice, Config.volume_music, Config.volume_effect};
	}
	
	private GameScreen screen(Config.SCREEN screen) {
		switch(screen) {
		case OPTIONS: return options;
		case GAME_PARAMETER: return game_parameter;
		case GRAPHIC: return graphics;
		case AUDIO: return audio;
		case SPECIAL: return special_effects;
		case KEY_BINDING: return key_binding;
		case LEADERBOARD: return leaderboard;
		case CATEGORY: return score_category;
		// MENU, and any screen not listed above, falls back to the menu.
		default: return menu;
		}
	}
	
	public void clean_up() {
		for(Fbo fbo : fbos) {
			fbo.cleanUp();
		}
		tutorial_interface.clean_up();
		scene.clean_up();
		gui_renderer.cleanUp();
		Config.TEXT_MASTER.clean_up();
		Config.POSTPROCESSOR.cleanUp();
		Config.MASTER_RENDERER.clean_up();
		Config.AUDIO_MASTER.clean_up();
		Config.LOADER.clean_up();
		// The display is destroyed last, after the buffers, renderers and loader have released
		// their resources.
		display_manager.destroy_display();
	}
}
