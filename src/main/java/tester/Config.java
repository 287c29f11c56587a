/*
 * Global state for the program: renderer and input singletons that other classes set and read,
 * fixed colours, and rule tables indexed by a setting's level. It also keeps the user's settings
 * and leaderboard in two text files. init_user_config fills user_config from SCREEN_KEYS and
 * SCREEN_DEFAULTS, then overlays the file's key=value lines; each stock_user_config call rewrites
 * the whole file. init_user_leaderboard must run before the leaderboard getters or
 * stock_user_leaderboard, which keeps each category sorted and rewrites its file. value_of needs
 * init_user_config first, because user_config starts empty.
 */
package tester;

import static org.lwjgl.glfw.GLFW.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import font_mesh_creator.FontType;
import font_mesh_creator.TextMaster;
import loader.Loader;
import postprocessing.PostProcessing;
import render_engine.AudioMaster;
import render_engine.MasterRenderer;
import toolbox.MousePicker;
import toolbox.TextureMaker;

public class Config {
	
	/**
	 * EXIT ends Game's loop, and only five of these screens have stored settings (see
	 * screen_index).
	 */
	public enum SCREEN { MENU, GAME, TUTORIAL, OPTIONS, GAME_PARAMETER, GRAPHIC, AUDIO, SPECIAL, KEY_BINDING, LEADERBOARD, CATEGORY, EXIT };
	
	// singletons, filled by Game
	public static Input INPUT;
	public static Loader LOADER;
	public static TextureMaker TEXMAKER;
	public static AudioMaster AUDIO_MASTER;
	public static TextMaster TEXT_MASTER;
	public static FontType FONT;
	public static MousePicker MOUSE_PICKER;
	public static MasterRenderer MASTER_RENDERER;
	public static PostProcessing POSTPROCESSOR;
	public static Matrix4f PROJECTION_MATRIX;
	
	// colors
	public static Vector3f TEXT_INLINE_COLOR = new Vector3f(0.9f, 0.9f, 0.9f);
	public static Vector3f TEXT_OUTLINE_COLOR = new Vector3f(0.1f, 0.1f, 0.1f);
	public static Vector3f INTERFACE_INLINE_COLOR = new Vector3f(0.4f, 0.8f, 1.0f);
	public static Vector3f INTERFACE_OUTLINE_COLOR = new Vector3f(0.0f, 0.1f, 0.2f);
	public static Vector3f TITLE_INLINE_COLOR = new Vector3f(1.0f, 0.8f, 0.3f);
	public static Vector3f TITLE_OUTLINE_COLOR = new Vector3f(0.2f, 0.1f, 0.0f);
	// three shades for each of the six key types
	public static Vector3f[][] KEY_COLOR = {
		{new Vector3f(1.0f, 0.2f, 0.2f), new Vector3f(0.8f, 0.1f, 0.1f), new Vector3f(1.0f, 0.5f, 0.5f)},
		{new Vector3f(0.2f, 1.0f, 0.2f), new Vector3f(0.1f, 0.8f, 0.1f), new Vector3f(0.5f, 1.0f, 0.5f)},
		{new Vector3f(0.2f, 0.3f, 1.0f), new Vector3f(0.1f, 0.2f, 0.8f), new Vector3f(0.5f, 0.6f, 1.0f)},
		{new Vector3f(1.0f, 1.0f, 0.2f), new Vector3f(0.8f, 0.8f, 0.1f), new Vector3f(1.0f, 1.0f, 0.6f)},
		{new Vector3f(0.2f, 1.0f, 1.0f), new Vector3f(0.1f, 0.8f, 0.8f), new Vector3f(0.6f, 1.0f, 1.0f)},
		{new Vector3f(1.0f, 0.3f, 0.9f), new Vector3f(0.8f, 0.1f, 0.7f), new Vector3f(1.0f, 0.6f, 1.0f)}};
	
	// text
	public static float DEFAULT_FONT_SIZE = 1.0f;
	
	// rendering constants
	public static float[] SKYBOX_VERTICES = make_skybox_vertices(500f);
	public static float[] pp_scene_darkness = {0.5f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f};
	public static float pp_scene_contrast = 0.3f;
	public static int pp_beam_blur_radius = 4;
	public static int terrain_height_random_seed = 1337;
	// distortion ids (0 none, 1 to 27) a maze may take, for each special_distortion setting
	public static int[][] enabled_distortions = {
		{0, 0, 0, 0, 0, 0, 1, 3, 7, 11, 13, 15, 17, 19, 21, 23, 25, 27},	// normal
		{0},																// never
		{1, 2, 3, 4, 5, 6},													// curves
		{7, 8, 9, 10},														// expansion
		{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27}, // always
		{11, 12},															// hamster wheel
		{13, 14},															// square
		{15, 16},															// elastic
		{17, 18},															// sphere
		{19, 20},															// contraction
		{21, 22},															// 2-wave
		{23, 24},															// 3-wave
		{25, 26},															// bi-wave
		{27}};																// egg
	
	// game rules, indexed by the level (0 to 4) of the matching game parameter
	public static float[] rate_npc = {0.0f, 0.25f, 0.5f, 0.75f, 1.0f};
	public static float[] rate_gate = {0.0f, 0.05f, 0.1f, 0.2f, 0.3f};
	public static float[] power_cost = {0.0f, 0.5f, 1.0f, 1.5f, 2.0f};
	/**
	 * Costs are stored as negative numbers, and both tables are indexed by the level of the
	 * matching game parameter, so at level 0 there is no morale cost and the gain is the highest,
	 * 0.02 per second.
	 */
	public static float[] morale_cost_per_second = {0.0f, -0.01f, -0.02f, -0.04f, -0.06f};
	public static float[] morale_gain_per_second = {0.02f, 0.015f, 0.01f, 0.005f, 0.0025f};
	// seconds between two shuffles of the maze, 0 for never
	public static float[] maze_shuffles = {0.0f, 60.0f, 30.0f, 15.0f, 5.0f};
	
	// settings
	public static long display;
	public static String glsl_version = "#version 330 core";
	public static int shader_location;
	public static int nb_of_key;
	public static int maze_size;
	public static int size_x;
	public static int size_y;
	public static int volume_master;
	public static int volume_voice;
	public static int volume_music;
	public static int volume_effect;
	public static boolean particles_enabled;
	public static boolean skybox_enabled;
	public static boolean blur_enabled;
	public static boolean contrast_enabled;
	public static int shader_destroyer_destruction_direction;
	/**
	 * Game.setup_maze replaces this for each maze with the output cell's x and y, and a z of 0.
	 */
	public static Vector3f maze_exit_pos = new Vector3f();
	
	// user files
	public static String user_config_file = "user_config.txt";
	/**
	 * Both names are relative paths, so Paths.get resolves them against the process's working
	 * directory.
	 */
	public static String user_leaderboard_file = "user_leaderboard.txt";
	
	// keys of each screen in the order the screen reads them, then the default values
	private static final String[][] SCREEN_KEYS = {
		{"binding_up", "binding_left", "binding_right", "binding_down", "binding_boost", "binding_mark", "binding_swap_left", "binding_swap_right"},
		{"graphic_res_y", "graphic_res_x", "graphic_size_y", "graphic_size_x", "graphic_fullscreen"},
		{"sound_effects", "sound_music", "sound_voice", "sound_master"},
		{"game_language", "game_key_nb", "game_shuffle_rate", "game_maze_size", "game_rate_gate", "game_rate_npc", "game_difficulty_power", "game_difficulty_morale"},
		{"special_blur", "special_particle", "special_distortion", "special_skybox", "special_contrast"}};
	/**
	 * Row s and column i here give the default for SCREEN_KEYS[s][i], and the row order matches
	 * screen_index. A row shorter than its key row makes init_user_config throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[][] SCREEN_DEFAULTS = {
		{GLFW_KEY_W, GLFW_KEY_A, GLFW_KEY_D, GLFW_KEY_S, GLFW_KEY_SPACE, GLFW_KEY_F, GLFW_KEY_Q, GLFW_KEY_E},
		// 10000 is clamped to the monitor's size when the display is made
		{10000, 10000, 10000, 10000, 1},
		{10, 10, 10, 10},
		{0, 2, 2, 30, 2, 2, 2, 2},
		{1, 1, 0, 1, 1}};
	
	/**
	 * A LinkedHashMap keeps insertion order, so the saved file lists keys screen by screen in
	 * SCREEN_KEYS order, and a key first added by stock_user_config is written last.
	 */
	private static Map<String, Integer> user_config = new LinkedHashMap<>();
	
	public static final int LEADERBOARD_CATEGORIES = 6;
	public static final int LEADERBOARD_SIZE = 10;
	/**
	 * Both tables are indexed [category][rank], with rank 0 the best; a date of 0 marks an empty
	 * slot.
	 */
	private static int[][] leaderboard_vals;
	private static long[][] leaderboard_dates;
	
	/**
	 * Load the user's settings file over the defaults, and write it when it is missing
	 */
	public static void init_user_config() {
		// Clearing first lets a repeat call start over from the defaults rather than from earlier
		// values.
		user_config.clear();
		for(int s = 0; s < SCREEN_KEYS.length; s++)
			for(int i = 0; i < SCREEN_KEYS[s].length; i++)
				user_config.put(SCREEN_KEYS[s][i], SCREEN_DEFAULTS[s][i]);
		Path path = Paths.get(user_config_file);
		if(Files.exists(path)) {
			for(String line : read_lines(path)) {
				// Only lines with exactly one "=" and a known key count. Blank lines, "a=1=2" and
				// unknown keys are skipped, so the file cannot add keys. A value that is not an
				// integer makes parseInt throw NumberFormatException. For example, "sound_music =
				// 7" trims to the key sound_music and the value 7.
				String[] kv = line.split("=");
				if(kv.length == 2 && user_config.containsKey(kv[0].trim()))
					user_config.put(kv[0].trim(), Integer.parseInt(kv[1].trim()));
			}
		} else {
			// A missing file is created at once, holding every default.
			save_user_config();
		}
	}
	
	private static void save_user_config() {
		List<String> lines = new ArrayList<>();
		for(Map.Entry<String, Integer> e : user_config.entrySet())
			lines.add(e.getKey() + "=" + e.getValue());
		write_lines(Paths.get(user_config_file), lines);
	}
	
	public static int value_of(String key) {
		// An unknown key makes get return null, and unboxing that null throws
		// NullPointerException.
		return user_config.get(key);
	}
	
	public static boolean enabled(String key) {
		// Only the value 1 counts as on; 0 and any other value count as off.
		return value_of(key) == 1;
	}
	
	private static int screen_index(SCREEN screen) {
		switch(screen) {
		case KEY_BINDING: return 0;
		case GRAPHIC: return 1;
		case AUDIO: return 2;
		case GAME_PARAMETER: return 3;
		case SPECIAL: return 4;
		// Only these five screens have a row in SCREEN_KEYS and SCREEN_DEFAULTS.
		default: throw new IllegalArgumentException("no settings for " + screen);
		}
	}
	
	/**
	 * The values of a screen's settings, in the order that screen reads them
	 */
	public static int[] load_user_config(SCREEN screen) {
		String[] keys = SCREEN_KEYS[screen_index(screen)];
		int[] values = new int[keys.length];
		for(int i = 0; i < keys.length; i++)
			values[i] = value_of(keys[i]);
		return values;
	}
	
	/**
	 * names and values are parallel arrays: extra values are ignored, and extra names throw
	 * ArrayIndexOutOfBoundsException. A name that is not in SCREEN_KEYS is still saved, but
	 * init_user_config will not read it back.
	 */
	public static void stock_user_config(String[] names, int[] values) {
		for(int i = 0; i < names.length; i++)
			user_config.put(names[i], values[i]);
		save_user_config();
	}
	
	//──── Leaderboard: Score, Time, Bonus, Mark, Breach, Distance, the ten best of each ────//
	
	public static void init_user_leaderboard() {
		// Fresh zeroed tables on every call, so if the file is absent, every slot stays empty
		// (date 0).
		leaderboard_vals = new int[LEADERBOARD_CATEGORIES][LEADERBOARD_SIZE];
		leaderboard_dates = new long[LEADERBOARD_CATEGORIES][LEADERBOARD_SIZE];
		Path path = Paths.get(user_leaderboard_file);
		if(!Files.exists(path))
			return;
		// filled[c] counts the entries read so far for category c. Lines are taken in file order,
		// which stock_user_leaderboard writes already sorted, and entries past the tenth are
		// dropped.
		int[] filled = new int[LEADERBOARD_CATEGORIES];
		for(String line : read_lines(path)) {
			String[] p = line.split(";");
			// The category is parsed before the length check, so a malformed line or a category
			// outside 0 to 5 throws.
			int c = Integer.parseInt(p[0]);
			if(p.length == 3 && filled[c] < LEADERBOARD_SIZE) {
				leaderboard_vals[c][filled[c]] = Integer.parseInt(p[1]);
				leaderboard_dates[c][filled[c]] = Long.parseLong(p[2]);
				filled[c]++;
			}
		}
	}
	
	public static int[] get_leaderboard_vals(int category) {
		// Returns a copy, so callers cannot change the stored ranking.
		return leaderboard_vals[category].clone();
	}
	
	public static Date[] get_leaderboard_dates(int category) {
		Date[] dates = new Date[LEADERBOARD_SIZE];
		for(int i = 0; i < LEADERBOARD_SIZE; i++)
			dates[i] = new Date(leaderboard_dates[category][i]);
		return dates;
	}
	
	/**
	 * Record a finished game's six results (in the categories' order) with the current date
	 */
	public static void stock_user_leaderboard(int[] results) {
		// One timestamp is shared by all six categories of the game.
		long now = System.currentTimeMillis();
		List<String> lines = new ArrayList<>();
		for(int c = 0; c < LEADERBOARD_CATEGORIES; c++) {
			// Walk up from the bottom while the slot above is lower than the result or empty. With
			// values 50, 40, 30 and the rest empty, a result of 35 passes slots 9 to 3 because
			// they are empty, passes 30, and stops under 40, so i = 2. A tie stops the walk, so an
			// older equal result keeps the higher rank. A full table whose last value is not
			// beaten leaves i at 10 and nothing changes.
			int i = LEADERBOARD_SIZE;
			// an empty entry has no date
			while(i > 0 && (leaderboard_vals[c][i-1] < results[c] || leaderboard_dates[c][i-1] == 0))
				i--;
			if(i < LEADERBOARD_SIZE) {
				// Shifts slots i to 8 down by one, dropping slot 9, to free slot i.
				System.arraycopy(leaderboard_vals[c], i, leaderboard_vals[c], i+1, LEADERBOARD_SIZE-1-i);
				System.arraycopy(leaderboard_dates[c], i, leaderboard_dates[c], i+1, LEADERBOARD_SIZE-1-i);
				leaderboard_vals[c][i] = results[c];
				leaderboard_dates[c][i] = now;
			}
			// All ten slots of every category are written, empty ones too, giving 60 lines. Read
			// back, the empty ones still carry date 0 and stay empty.
			for(int j = 0; j < LEADERBOARD_SIZE; j++)
				lines.add(c + ";" + leaderboard_vals[c][j] + ";" + leaderboard_dates[c][j]);
		}
		write_lines(Paths.get(user_leaderboard_file), lines);
	}
	
	//──── Option screens: right and left moves ────//
	
	public static boolean forward_click(boolean continuous) {
		// Either the right arrow or the key bound to "binding_right" counts; continuous is passed
		// to Input.key_click as it is.
		return INPUT.key_click(GLFW_KEY_RIGHT, continuous) || INPUT.key_click(value_of("binding_right"), continuous);
	}
	
	public static boolean backward_click(boolean continuous) {
		return INPUT.key_click(GLFW_KEY_LEFT, continuous) || INPUT.key_click(value_of("binding_left"), continuous);
	}
	
	private static List<String> read_lines(Path path) {
		try {
			return Files.readAllLines(path, StandardCharsets.UTF_8);
		} catch (IOException e) {
			// I/O errors are wrapped unchecked, so a failed read or write propagates out of the
			// calling init or stock method.
			throw new RuntimeException(e);
		}
	}
	
	private static void write_lines(Path path, List<String> lines) {
		try {
			Files.write(path, lines, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Gives 6 faces × 6 vertices × 3 coordinates = 108 floats. Each ±1 corner is multiplied by
	 * size, so 500 gives a cube spanning -500 to 500 on each axis, centred on the origin.
	 */
	private static float[] make_skybox_vertices(float size) {
		// two triangles for each of the six faces of a cube
		int[][] faces = {{0, 1, 2, 2, 3, 0}, {4, 5, 6, 6, 7, 4}, {5, 0, 3, 3, 6, 5}, {1, 4, 7, 7, 2, 1}, {5, 4, 1, 1, 0, 5}, {3, 2, 7, 7, 6, 3}};
		// The eight corners, referred to by the indices in faces.
		float[][] corners = {{-1, 1, -1}, {-1, -1, -1}, {1, -1, -1}, {1, 1, -1}, {-1, -1, 1}, {-1, 1, 1}, {1, 1, 1}, {1, -1, 1}};
		float[] vertices = new float[6 * 6 * 3];
		int k = 0;
		for(int[] face : faces)
			for(int c : face)
				for(int d = 0; d < 3; d++)
					vertices[k++] = corners[c][d] * size;
		return vertices;
	}
}
