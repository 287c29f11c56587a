/*
 * Starts the real game in a temporary directory, opens the tutorial from the main menu and holds
 * the right binding until the tip index leaves 0. It then checks that the team's cell changed and
 * that Escape returns to the menu.
 */
package game_screen;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;
import static tester.GameDriver.*;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import tester.Config;

class TutorialTest {

	@TempDir
	static Path dir;

	@BeforeAll
	static void start_game() throws Exception {
		start(dir);
		settle();
	}

	@AfterAll
	static void stop_game() {
		stop();
	}

	@Test
	void the_team_walks_the_tutorial_maze_its_tips_follow_and_escape_returns_to_the_menu() {
		// Down moves from Play to the menu's second line before Enter.
		press(GLFW_KEY_DOWN, GLFW_KEY_ENTER);
		TutorialInterface tutorial = tutorial();
		assertEquals(Config.SCREEN.TUTORIAL, tutorial.get_opened_screen());
		// A copy of the starting cell, compared with the cell after the move.
		int[] start = tutorial.tutorial.maze_cell().clone();
		assertEquals(0, tutorial.tip_index);
		// The condition is checked before each frame, for at most 300 frames, which is 10 seconds
		// of the driver's 1/30 s game clock.
		hold(() -> tutorial.tip_index != 0, 300, Config.value_of("binding_right"));
		assertNotEquals(start[0], tutorial.tutorial.maze_cell()[0]);
		assertEquals(1, tutorial.tip_index);
		press(GLFW_KEY_ESCAPE);
		assertEquals(Config.SCREEN.MENU, tutorial.get_opened_screen());
	}
}
