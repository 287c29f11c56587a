/*
 * Plays two games in a 10×10 maze where the team loses neither morale nor power, in the order set
 * by @Order. The first game tries key groups until the team leaves its cell, checks the counters
 * the interface shows, and checks that Escape files each result at the top of its leaderboard
 * category. The second game puts the focused protagonist one cell beyond the output and checks
 * that the next maze starts right beside the first.
 */
package tester;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static tester.GameDriver.*;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Arrays;

import org.joml.Vector2i;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import dortara.GMaze;

import game_screen.GameInterface;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PlayTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void start_game() throws Exception {
		// a small maze, and a team that neither loses morale nor power
		start(dir, "game_maze_size=10", "game_shuffle_rate=0", "game_difficulty_morale=0", "game_difficulty_power=0");
		settle();
	}

	@AfterAll
	static void stop_game() {
		stop();
	}

	/**
	 * Reads one of the game interface's private int counters by name.
	 */
	static int shown(String counter) throws Exception {
		Field f = GameInterface.class.getDeclaredField(counter);
		f.setAccessible(true);
		return f.getInt(game.game_interface);
	}

	/** frames until the team's cell stays the same for a while */
	static int[] landed() {
		// One-element holders, so the lambda can update them.
		int[][] last = {game.team.get_maze_cell().clone()};
		int[] still = {0};
		until(() -> {
			int[] cell = game.team.get_maze_cell();
			still[0] = Arrays.equals(cell, last[0]) ? still[0] + 1 : 0;
			last[0] = cell.clone();
			// The cell must stay the same for ten frames in a row; after 300 frames the last cell
			// seen is returned anyway.
			return still[0] >= 10;
		}, 300);
		return last[0];
	}

	@Test
	@Order(1)
	void a_game_moves_with_the_bound_keys_counts_and_ends_in_the_leaderboard() throws Exception {
		press(GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.GAME, game.current);
		assertEquals(10, game.maze.get_size_x());
		int[] cell = landed();
		int distance = game.distance;
		// walk right or left, else climb the wall on either side
		int right = Config.value_of("binding_right"), left = Config.value_of("binding_left"), up = Config.value_of("binding_up");
		// Each group is held until the cell changes, for up to 60 frames; once it has changed, the
		// later groups are pressed and released without waiting.
		for(int[] keys : new int[][] {{right}, {left}, {up, right}, {up, left}}) {
			hold(() -> !Arrays.equals(cell, game.team.get_maze_cell()), 60, keys);
		}
		assertFalse(Arrays.equals(cell, game.team.get_maze_cell()));
		frames(1);
		assertTrue(game.distance > distance);
		assertEquals(game.distance, shown("distance_travelled"));
		assertTrue(shown("time") > 0);

		press(GLFW_KEY_ESCAPE);
		assertEquals(Config.SCREEN.MENU, game.current);
		int[] results = {game.score, game.time, game.bonuses, game.marks, game.breaches, game.distance};
		for(int c = 0; c < results.length; c++) {
			// Result c must head category c, so this game sits first in each of the six.
			assertEquals(results[c], Config.get_leaderboard_vals(c)[0]);
		}
	}

	@Test
	@Order(2)
	void stepping_out_through_the_output_enters_the_next_maze_beside_it() {
		press(GLFW_KEY_ENTER);
		assertEquals(Config.SCREEN.GAME, game.current);
		landed();
		GMaze first = game.maze;
		int[] out = first.get_output();
		int size = first.get_size_x();
		// Steps outward across the border: output {9, 4} in size 10 gives (1, 0), and a corner
		// output moves on both axes.
		Vector2i step = new Vector2i(out[0] == 0 ? -1 : out[0] == size - 1 ? 1 : 0, out[1] == 0 ? -1 : out[1] == size - 1 ? 1 : 0);
		Vector2i origin = first.get_origin();
		// Origin plus output cell plus step, plus 0.5 to land at the centre of the cell beyond the
		// output.
		game.team.get_focused_protagonist().set_p(new Vector3f(origin.x + out[0] + step.x + 0.5f, origin.y + out[1] + step.y + 0.5f, 0));
		frames(1);
		assertNotSame(first, game.maze);
		// The new origin is origin + step·size; for example, (0, 0) + (1, 0)·10 = (10, 0).
		assertEquals(origin.add(step.mul(size), new Vector2i()), game.maze.get_origin());
		// The next maze's input is the first maze's output, converted by get_output_as_input.
		assertArrayEquals(first.get_output_as_input(), game.maze.get_input());
		assertTrue(game.score > 0);
		press(GLFW_KEY_ESCAPE);
	}
}
