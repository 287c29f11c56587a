/*
 * Drives a single running game through the menu screens in the order set by @Order. Each test
 * starts from wherever the previous one left the menu's cursor. Results are checked in Config, in
 * the settings file, on the sound device and in the scene, with reflection reading private fields
 * of AudioMaster and Scene. The last test ends the loop and cleans up; stopped stops AfterAll from
 * cleaning up a second time.
 */
package tester;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static tester.GameDriver.*;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.openal.AL10;

import environement.Scene;
import font_mesh_creator.GuiText;
import game_screen.GameScreen;
import game_screen.KeyBinding;
import render_engine.AudioMaster;
import render_engine.DisplayManager;

/**
 * The menu jobs, each from the main menu, through the real Game loop
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MenusTest {

	@TempDir
	static Path dir;
	/**
	 * Set by the exit test once it has called stop.
	 */
	static boolean stopped;

	@BeforeAll
	static void start_game() throws Exception {
		start(dir);
		settle();
	}

	@AfterAll
	static void stop_game() {
		if(!stopped) stop();
	}

	/**
	 * Collects every string a screen shows, across all of its fonts.
	 */
	static List<String> texts(GameScreen screen) {
		List<String> l = new ArrayList<>();
		for(ArrayList<GuiText> texts : screen.text().values())
			for(GuiText t : texts) l.add(t.get_text());
		return l;
	}

	/**
	 * Reads the file as written rather than Config's memory: the line "sound_master=55" gives
	 * "55", and a missing key gives null.
	 */
	static String setting(String key) throws Exception {
		for(String line : Files.readAllLines(Path.of(Config.user_config_file)))
			if(line.startsWith(key + "=")) return line.substring(key.length() + 1);
		return null;
	}

	@SuppressWarnings("unchecked")
	static int music_source() throws Exception {
		Field f = AudioMaster.class.getDeclaredField("buffered_sounds");
		f.setAccessible(true);
		// Takes index 1 of buffered_sounds, its first entry, and that entry's element 1, used as
		// the source id in the OpenAL queries.
		return ((ArrayList<ArrayList<int[]>>) f.get(Config.AUDIO_MASTER)).get(1).get(0)[1];
	}

	// the orange bars of the volumes stand among the scene's beams
	static boolean volume_bars_shown() throws Exception {
		Field bars = Scene.class.getDeclaredField("sliders"), beams = Scene.class.getDeclaredField("all_beams");
		bars.setAccessible(true);
		beams.setAccessible(true);
		Object[] b = (Object[]) bars.get(game.scene);
		// The bars count as shown only when there is at least one and every one of them is among
		// the beams.
		return b.length > 0 && ((List<?>) beams.get(game.scene)).containsAll(Arrays.asList(b));
	}

	@Test
	@Order(1)
	void start_opens_the_settings_window_plays_music_and_shows_the_main_menu() throws Exception {
		// The start writes graphic_size_x=320.
		assertEquals(320, DisplayManager.width);
		assertEquals(Config.SCREEN.MENU, game.current);
		assertTrue(texts(game.menu).containsAll(List.of("Play", "Tutorial", "Options", "Leaderboard", "Exit")));
		assertEquals(AL10.AL_PLAYING, AL10.alGetSourcei(music_source(), AL10.AL_SOURCE_STATE));
	}

	@Test
	@Order(2)
	void a_new_language_shows_on_every_screen_after_back() throws Exception {
		// Two Downs from Play reach Options, the third line.
		press(GLFW_KEY_DOWN, GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.OPTIONS, game.current);
		press(GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.GAME_PARAMETER, game.current);
		// from the top line up to the language, one further, then down to Back
		press(GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_RIGHT, GLFW_KEY_DOWN, GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.OPTIONS, game.current);
		// The single Right press stepped the language from 1 to 2, and Back wrote it to the file.
		assertEquals("2", setting("game_language"));
		assertTrue(texts(game.options).contains("Opciones"));
		press(GLFW_KEY_ESCAPE);
		assertTrue(texts(game.menu).contains("Jugar"));
		assertEquals(Config.SCREEN.MENU, game.current);
	}

	@Test
	@Order(3)
	void graphics_back_saves_the_fullscreen_switch() throws Exception {
		// each screen keeps its line: the menu stays on Options, Options went back from Back
		press(GLFW_KEY_ENTER, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_ENTER);
		// The menu cursor is still on Options, so Enter opens Options, and four Ups from Back
		// reach the graphics line.
		assertEquals(Config.SCREEN.GRAPHIC, game.current);
		assertFalse(volume_bars_shown(), "the sizes are not drawn as volume bars");
		// Right flips fullscreen, and Escape saves the screen's values.
		press(GLFW_KEY_RIGHT, GLFW_KEY_ESCAPE);
		assertEquals("1", setting("graphic_fullscreen"));
		// The size is saved unchanged.
		assertEquals("320", setting("graphic_size_x"));
		press(GLFW_KEY_ESCAPE);
		assertEquals(Config.SCREEN.MENU, game.current);
	}

	@Test
	@Order(4)
	void audio_volumes_reach_the_sound_device_at_once() throws Exception {
		// Three Ups from Back reach the audio line.
		press(GLFW_KEY_ENTER, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.AUDIO, game.current);
		assertTrue(volume_bars_shown());
		// Holds for 20 frames, 20 steps of the driver's clock.
		hold(GLFW_KEY_RIGHT, 20);
		assertTrue(Config.volume_master > 20);
		float gain = AL10.alGetSourcef(music_source(), AL10.AL_GAIN);
		// The gain is master·music/10000; for example, 50 and 80 give 0.4.
		assertEquals(Config.volume_master * Config.volume_music / 10000f, gain, 1e-4);
		press(GLFW_KEY_ESCAPE);
		// The new volume is written on Escape.
		assertEquals("" + Config.volume_master, setting("sound_master"));
		press(GLFW_KEY_ESCAPE);
	}

	@Test
	@Order(5)
	void special_effects_are_applied_and_saved() throws Exception {
		// Two Ups from Back reach the special effects line.
		press(GLFW_KEY_ENTER, GLFW_KEY_UP, GLFW_KEY_UP, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.SPECIAL, game.current);
		assertTrue(Config.blur_enabled);
		// down to the blur line, switch it off
		press(GLFW_KEY_DOWN, GLFW_KEY_DOWN, GLFW_KEY_DOWN, GLFW_KEY_DOWN, GLFW_KEY_RIGHT, GLFW_KEY_ESCAPE);
		assertFalse(Config.blur_enabled);
		assertEquals("0", setting("special_blur"));
		press(GLFW_KEY_ESCAPE);
	}

	@Test
	@Order(6)
	void a_key_binding_refuses_a_bound_key_and_takes_a_free_one() throws Exception {
		// One Up from Back reaches the key bindings line.
		press(GLFW_KEY_ENTER, GLFW_KEY_UP, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.KEY_BINDING, game.current);
		// the top line is "up"
		press(GLFW_KEY_ENTER, GLFW_KEY_A);
		// A, already bound elsewhere, is refused, and up keeps W.
		assertEquals(GLFW_KEY_W, KeyBinding.option_raw_val[0]);
		press(GLFW_KEY_ESCAPE, GLFW_KEY_U);
		// Escape ends the edit, so the U that follows fills nothing.
		assertEquals(GLFW_KEY_W, KeyBinding.option_raw_val[0], "Escape cancelled the edit");
		press(GLFW_KEY_ENTER);
		// Waits up to 90 frames for the blinking value to turn off.
		until(() -> !texts(game.key_binding).contains("W"), 90);
		assertFalse(texts(game.key_binding).contains("W"), "the value blinks off");
		press(GLFW_KEY_U);
		assertEquals(GLFW_KEY_U, KeyBinding.option_raw_val[0]);
		assertTrue(texts(game.key_binding).contains("U"), "a key set while its line blinked off is drawn");
		press(GLFW_KEY_ESCAPE);
		assertEquals("" + GLFW_KEY_U, setting("binding_up"));
		press(GLFW_KEY_ESCAPE);
		assertEquals(Config.SCREEN.MENU, game.current);
	}

	@Test
	@Order(7)
	void a_leaderboard_category_shows_its_ten_values() throws Exception {
		// The leaderboard file is new in the temporary directory, so this game lands first in
		// every category, ahead of nine zeros.
		Config.stock_user_leaderboard(new int[] {7001, 7002, 7003, 7004, 7005, 7006});
		press(GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.LEADERBOARD, game.current);
		// second line: best time
		press(GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.CATEGORY, game.current);
		List<String> shown = texts(game.score_category);
		assertTrue(shown.contains("7002"));
		// Exactly nine "0" strings: the empty entries below 7002.
		assertEquals(9, shown.stream().filter(s -> s.equals("0")).count());
		press(GLFW_KEY_ESCAPE, GLFW_KEY_ESCAPE);
		assertEquals(Config.SCREEN.MENU, game.current);
	}

	@Test
	@Order(8)
	void exit_ends_the_loop_and_cleans_up() {
		// The cursor stayed on Leaderboard, so one Down reaches Exit.
		press(GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.EXIT, game.current);
		// Frames already stop at EXIT; stop cleans up the game.
		stop();
		stopped = true;
	}
}
