package tester;

import static org.lwjgl.glfw.GLFW.*;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL;

import entities.Camera;
import environement.Scene;
import font_mesh_creator.FontType;
import font_mesh_creator.TextMaster;
import game_screen.Audio;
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
import loader.Loader;
import postprocessing.PostProcessing;
import render_engine.AudioMaster;
import render_engine.DisplayManager;
import render_engine.MasterRenderer;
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
	
	Config.SCREEN current = Config.SCREEN.MENU;
	
	// settings of the next game
	int maze_size;
	float maze_shuffle;
	
	int[] volumes = new int[4];
	
	public void run() {
		init();
		while(!glfwWindowShouldClose(Config.display) && current != Config.SCREEN.EXIT) {
			frame();
		}
		clean_up();
	}
	
	public void init() {
		display_manager = new DisplayManager();
		display_manager.create_display();
		GL.createCapabilities();
		
		Config.LOADER = new Loader();
		Config.TEXMAKER = new TextureMaker();
		Config.TEXMAKER.init();
		Config.INPUT = new Input();
		Config.AUDIO_MASTER = new AudioMaster();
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
		
		maze_size = game_parameter.selected_maze_size();
		maze_shuffle = game_parameter.selected_maze_shuffle();
		apply_distortion();
		store_volumes();
		Config.AUDIO_MASTER.init_music();
	}
	
	/**
	 * One frame: input, the current screen drawn to the window with its gui and texts, then the next screen
	 */
	public void frame() {
		glfwPollEvents();
		Config.INPUT.update();
		
		int sky_tex = Config.POSTPROCESSOR.do_post_processing(Config.MASTER_RENDERER.render_skybox(scene.get_camera()));
		Config.SCREEN next;
		if(current == Config.SCREEN.TUTORIAL) {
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
		if(current == Config.SCREEN.AUDIO && volumes_changed()) {
			Config.AUDIO_MASTER.update_all_volume();
		}
		
		glfwSwapBuffers(Config.display);
		display_manager.sync();
		
		if(next != current) {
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
			if(game_parameter.extract_language_modification()) {
				for(GameScreen s : new GameScreen[] {menu, options, game_parameter, graphics, audio, special_effects, key_binding, leaderboard, score_category}) {
					s.set_localisation();
				}
				tutorial_interface.set_localisation();
			}
			game_parameter.extract_key_nb_modification();
			if(game_parameter.extract_game_option_modification()) {
				maze_size = game_parameter.selected_maze_size();
				maze_shuffle = game_parameter.selected_maze_shuffle();
			}
		} else if(screen == Config.SCREEN.SPECIAL) {
			if(special_effects.extract_distortion_modification()) {
				apply_distortion();
			}
		} else if(screen == Config.SCREEN.KEY_BINDING) {
			if(key_binding.extract_key_modification()) {
				tutorial_interface.set_localisation();
			}
		}
	}
	
	private void apply_distortion() {
		int[] distortions = Config.enabled_distortions[Config.value_of("special_distortion")];
		Config.MASTER_RENDERER.update_distortion(distortions[Maths.random.nextInt(distortions.length)]);
	}
	
	private boolean volumes_changed() {
		boolean changed = volumes[0] != Config.volume_master || volumes[1] != Config.volume_voice
				|| volumes[2] != Config.volume_music || volumes[3] != Config.volume_effect;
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
		default: return menu;
		}
	}
	
	public void clean_up() {
		tutorial_interface.clean_up();
		scene.clean_up();
		gui_renderer.cleanUp();
		Config.TEXT_MASTER.clean_up();
		Config.POSTPROCESSOR.cleanUp();
		Config.MASTER_RENDERER.clean_up();
		Config.AUDIO_MASTER.clean_up();
		Config.LOADER.clean_up();
		display_manager.destroy_display();
	}
}
