/*
 * Points Config's settings and leaderboard files into a new temporary directory before each test.
 * The tests then check the defaults written for a missing file, settings that are saved and
 * reloaded, the order each screen loads its values in, the leaderboard's best ten per category
 * with dates, and the localisation lookup. Config keeps these as static state, so the paths must
 * be set before any init call.
 */
package tester;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_W;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {

	@TempDir
	Path dir;

	@BeforeEach
	void files() {
		// @TempDir gives each test its own directory, so no test reads files another one wrote.
		Config.user_config_file = dir.resolve("user_config.txt").toString();
		Config.user_leaderboard_file = dir.resolve("user_leaderboard.txt").toString();
	}

	@Test
	void a_missing_settings_file_is_written_with_the_defaults() {
		// The file does not exist in the new directory yet, so init has to create it.
		Config.init_user_config();
		assertTrue(Files.exists(Path.of(Config.user_config_file)));
		assertEquals(GLFW_KEY_W, Config.value_of("binding_up"));
		assertEquals(30, Config.value_of("game_maze_size"));
		assertEquals(0, Config.value_of("game_language"));
		assertTrue(Config.enabled("special_contrast"));
	}

	@Test
	void settings_survive_a_save_and_a_fresh_load() {
		Config.init_user_config();
		Config.stock_user_config(new String[] {"sound_master", "special_distortion"}, new int[] {55, 7});
		// The second init reads back what stock_user_config wrote.
		Config.init_user_config();
		assertEquals(55, Config.value_of("sound_master"));
		assertEquals(7, Config.value_of("special_distortion"));
		// enabled is not simply a non-zero check: distortion is stored as 7 yet reported off.
		assertFalse(Config.enabled("special_distortion"));
	}

	@Test
	void each_screen_loads_back_what_it_stocked_in_its_own_order() {
		Config.init_user_config();
		// names and values in the order each screen's Back passes them
		Config.stock_user_config(new String[] {"graphic_fullscreen", "graphic_size_x", "graphic_size_y", "graphic_res_x", "graphic_res_y"},
				new int[] {0, 800, 600, 1024, 768});
		// GRAPHIC returns the values in the reverse of the stocked order: 0, 800, 600, 1024, 768
		// comes back as 768, 1024, 600, 800, 0.
		assertArrayEquals(new int[] {768, 1024, 600, 800, 0}, Config.load_user_config(Config.SCREEN.GRAPHIC));
		Config.stock_user_config(new String[] {"sound_master", "sound_voice", "sound_music", "sound_effects"}, new int[] {1, 2, 3, 4});
		// AUDIO is reversed too.
		assertArrayEquals(new int[] {4, 3, 2, 1}, Config.load_user_config(Config.SCREEN.AUDIO));
		Config.stock_user_config(new String[] {"game_difficulty_morale", "game_difficulty_power", "game_rate_npc", "game_rate_gate",
				"game_maze_size", "game_shuffle_rate", "game_key_nb", "game_language"}, new int[] {1, 2, 3, 4, 50, 0, 5, 18});
		// GAME_PARAMETER is reversed, 8 values.
		assertArrayEquals(new int[] {18, 5, 0, 50, 4, 3, 2, 1}, Config.load_user_config(Config.SCREEN.GAME_PARAMETER));
		Config.stock_user_config(new String[] {"special_blur", "special_particle", "special_distortion", "special_skybox", "special_contrast"},
				new int[] {0, 1, 13, 0, 1});
		// SPECIAL comes back in the stocked order.
		assertArrayEquals(new int[] {0, 1, 13, 0, 1}, Config.load_user_config(Config.SCREEN.SPECIAL));
		int[] keys = {1, 2, 3, 4, 5, 6, 7, 8};
		Config.stock_user_config(new String[] {"binding_up", "binding_left", "binding_right", "binding_down", "binding_boost",
				"binding_mark", "binding_swap_left", "binding_swap_right"}, keys);
		// KEY_BINDING also comes back in the stocked order.
		assertArrayEquals(keys, Config.load_user_config(Config.SCREEN.KEY_BINDING));
	}

	@Test
	void the_leaderboard_keeps_the_ten_best_in_order_with_their_dates() {
		// A new leaderboard is zero down to its tenth entry.
		Config.init_user_leaderboard();
		assertEquals(0, Config.get_leaderboard_vals(0)[9]);
		long before = System.currentTimeMillis();
		// Eleven games, with category 0 = i, category 1 = 100-i and category 5 = 2i, so every
		// category has one value too many for its ten entries.
		for(int i = 1; i <= 11; i++) {
			Config.stock_user_leaderboard(new int[] {i, 100 - i, 0, 0, 0, i * 2});
		}
		Config.init_user_leaderboard();
		// Game 1 drops out of category 0.
		assertArrayEquals(new int[] {11, 10, 9, 8, 7, 6, 5, 4, 3, 2}, Config.get_leaderboard_vals(0));
		// Category 1 also keeps its own ten highest, 99 to 90, so game 11's 89 drops out.
		assertArrayEquals(new int[] {99, 98, 97, 96, 95, 94, 93, 92, 91, 90}, Config.get_leaderboard_vals(1));
		// 22 = 2·11, the highest value in category 5.
		assertEquals(22, Config.get_leaderboard_vals(5)[0]);
		Date[] dates = Config.get_leaderboard_dates(0);
		assertTrue(dates[0].getTime() >= before && dates[9].getTime() >= before);
		// a game without a bonus still takes an empty entry, with its date
		assertEquals(0, Config.get_leaderboard_vals(2)[0]);
		// Category 2 received only zeros, yet its tenth entry carries a date from this run.
		assertTrue(Config.get_leaderboard_dates(2)[9].getTime() >= before);
	}

	@Test
	void get_localisation_returns_the_slot_of_the_language_set_or_the_key() {
		Localisation.set_language(0);
		assertEquals("Jouer", Localisation.get_localisation("Play"));
		Localisation.set_language(7);
		// The lowercase key "play" still finds the Russian entry.
		assertEquals("Играть", Localisation.get_localisation("play"));
		Localisation.set_language(1);
		assertEquals("Play", Localisation.get_localisation("Play"));
		// An unknown key comes back unchanged.
		assertEquals("no such key", Localisation.get_localisation("no such key"));
	}
}
