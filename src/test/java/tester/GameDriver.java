package tester;

import static org.lwjgl.glfw.GLFW.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.lwjgl.glfw.GLFWKeyCallback;

/**
 * Test helper: starts the real Game as Tester.game() does, in a small window, and drives its loop with key events
 * sent through the window's key callback, as GLFW delivers them
 */
public class GameDriver {

	public static Game game;
	// the clock the game reads advances by a fixed step each frame, so that moves don't depend on the machine's speed
	static double clock;

	public static Game start(Path dir, String... settings) throws IOException {
		Config.user_config_file = dir.resolve("user_config.txt").toString();
		Config.user_leaderboard_file = dir.resolve("user_leaderboard.txt").toString();
		Files.writeString(Path.of(Config.user_config_file),
				"graphic_size_x=320\ngraphic_size_y=180\ngraphic_res_x=320\ngraphic_res_y=180\ngraphic_fullscreen=0\ngame_language=1\n"
				+ String.join("\n", settings));
		Tester.load_user_settings();
		game = new Game();
		game.init();
		clock = glfwGetTime();
		return game;
	}

	public static game_screen.TutorialInterface tutorial() {
		return game.tutorial_interface;
	}

	public static void stop() {
		game.clean_up();
	}

	private static void key(int key, int action) {
		GLFWKeyCallback callback = glfwSetKeyCallback(Config.display, null);
		glfwSetKeyCallback(Config.display, callback);
		callback.invoke(Config.display, key, 0, action, 0);
	}

	/** a click: pressed and released before the next frame, then frames until the screen takes input again */
	public static void press(int... keys) {
		for(int key : keys) {
			key(key, GLFW_PRESS);
			key(key, GLFW_RELEASE);
			frames(1);
			settle();
		}
	}

	/** a key held down during some frames */
	public static void hold(int key, int frames) {
		hold(() -> false, frames, key);
	}

	/** keys held down together until a condition holds, at most some frames */
	public static void hold(BooleanSupplier condition, int max_frames, int... keys) {
		for(int key : keys) key(key, GLFW_PRESS);
		until(condition, max_frames);
		for(int key : keys) key(key, GLFW_RELEASE);
		frames(1);
	}

	/** frames of the loop, which ends at EXIT */
	public static void frames(int n) {
		for(int i = 0; i < n && game.current != Config.SCREEN.EXIT; i++) {
			glfwSetTime(clock += 1 / 30.0);
			game.frame();
		}
	}

	/** frames until the current screen's move of the camera is over */
	public static void settle() {
		frames(45);
	}

	public static void until(BooleanSupplier condition, int max_frames) {
		for(int i = 0; i < max_frames && !condition.getAsBoolean(); i++) frames(1);
	}
}
