/*
 * Program entry point: unless debug is set, it starts the Steam API. Only on success, or in debug
 * mode, does it apply the optional command-line shader settings, load the saved user settings into
 * Config and run Game.
 */
package tester;

import com.codedisaster.steamworks.SteamAPI;
import com.codedisaster.steamworks.SteamException;

public class Tester {
	
	
	public static void game() {
		
		// User settings are copied into Config before the Game is created and run.
		load_user_settings();
		
		Game game = new Game();
		game.run();
		
	}
	
	// the user's settings and leaderboard, and what they set before the game starts
	static void load_user_settings() {
		// Both stores are initialised before any value_of call below reads them.
		Config.init_user_config();
		Config.init_user_leaderboard();
		
		Localisation.set_language(Config.value_of("game_language"));
		Config.nb_of_key = Config.value_of("game_key_nb");
		Config.volume_master = Config.value_of("sound_master");
		Config.volume_voice = Config.value_of("sound_voice");
		Config.volume_music = Config.value_of("sound_music");
		Config.volume_effect = Config.value_of("sound_effects");
		// A feature is enabled only when its stored value is exactly 1; any other value disables
		// it.
		Config.particles_enabled = (Config.value_of("special_particle")==1);
		Config.skybox_enabled = (Config.value_of("special_skybox")==1);
		Config.contrast_enabled = (Config.value_of("special_contrast")==1);
		Config.blur_enabled = (Config.value_of("special_blur")==1);
	}

	public static void main(String[] args) {
		boolean debug = false;
		boolean steamworks = false;
		
		if (!debug) {
			//Steam app id
			int appID = 0;
			try {
				if (!SteamAPI.init()) {
					if (SteamAPI.restartAppIfNecessary(appID)) {
						steamworks = true;
						System.out.println("was necessary to restart");
					}
					System.out.println("Steam Error");
				} else {
					steamworks = true;
					System.out.println("not necessary to restart");
				}
			} catch (SteamException e) {
				System.out.println("Steam Exception");
			}
		}
		// If Steam did not start and debug is off, main returns without running the game.
		if (debug || steamworks) {
			if (args.length > 0) {
				// The first argument follows the "#version " prefix, so "330" gives "#version
				// 330".
				Config.glsl_version = "#version ".concat(args[0]);
			}
			if (args.length > 1) {
			// The second argument must be an integer, or parseInt throws NumberFormatException
			// before the game starts.
			Config.shader_location = Integer.parseInt(args[1]);
			}
			game();
		}
		
	}

}
