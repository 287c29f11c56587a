/*
 * Builds the options menu as a titled list of six localized entries and, when closed, turns the
 * highlighted entry into the next screen to open. The constructor sets layout values inherited
 * from GameScreen, sizes the options array from the starting selector and fills it through
 * make_options. close reads selector after the base close and stores the matching Config.SCREEN
 * value in open. Array index and target screen must stay aligned: options[k] is the label for case
 * k in close.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class Options extends GameScreen {

	//──── Constructeurs ───────────────────────────────────────────────────────────────────//

	public Options(Scene scene, boolean initialize_scene){
		super(scene, initialize_scene, Config.SCREEN.OPTIONS);

		selector_scale = 0.07f;
		dist_from_terrain = 1.2f;
		screen_center.z = dist_from_terrain;
		titled = true;

		// Selector 5 is the Game row (options[5]), and it also fixes the array at six slots, so
		// adding an entry means raising this number, the labels and the close cases together.
		selector = 5;
		options = new GuiText[selector + 1];
		make_options();
	}
	
	//──── Manipulation du menu ────────────────────────────────────────────────────────────//
	
	@Override
	public void close(){
		super.close();
		
		// Any selector outside 0..5 leaves open unchanged.
		switch (selector) {
			case 0: open = Config.SCREEN.MENU; 			break;
			case 1: open = Config.SCREEN.KEY_BINDING; 		break;
			case 2: open = Config.SCREEN.SPECIAL; 			break;
			case 3: open = Config.SCREEN.AUDIO;			break;
			case 4: open = Config.SCREEN.GRAPHIC; 			break;
			case 5: open = Config.SCREEN.GAME_PARAMETER; 	break;
		}
	}
	
	@Override
	protected void make_options() {
		boolean centered = true;
		float line_length = 1;
		float x = 0, y = 0.35f;
		float dy = 0.06f;
		float size = 1.5f;

		// Rows sit at y + dy * k: the title one step before Game (0.29), then Game at 0.35, down
		// to Back at 0.65, so higher indices come first.
		title = new GuiText(Localisation.get_localisation("Options"), size, new Vector2f(x,y + dy * (-1)), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1, true);

		options[5] = new GuiText(Localisation.get_localisation("Game"), 				size, new Vector2f(x,y + dy * 0),	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[4] = new GuiText(Localisation.get_localisation("Graphics"), 			size, new Vector2f(x,y + dy * 1), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[3] = new GuiText(Localisation.get_localisation("Audio"), 			size, new Vector2f(x,y + dy * 2), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[2] = new GuiText(Localisation.get_localisation("Special Effects"), 	size, new Vector2f(x,y + dy * 3), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[1] = new GuiText(Localisation.get_localisation("Key Binding"), 	 	size, new Vector2f(x,y + dy * 4), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[0] = new GuiText(Localisation.get_localisation("Back"), 				size, new Vector2f(x,y + dy * 5), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);

		// Ajoute les textes à l'interface
		for (GuiText t : options)
			all_texts.add(t);
		all_texts.add(title);
	}
	
	@Override
	protected float nudge(int pos, float angle) {
		float nudge = 0;
		// Positions 0 to 2 get a wave from angle, and any other pos returns 0. Position 0 swings
		// around 0 within 1/16, while positions 1 and 2 swing around 1: at angle π/2, pos 1 gives
		// 1 - 1/12 ≈ 0.917 and pos 2 gives 0.9.
		switch(pos) {
			case 0: nudge = org.joml.Math.cos(angle) / 16.f; break;
			case 1: nudge = 1 - org.joml.Math.sin(angle) / 12.f; break;
			case 2: nudge = 1 - org.joml.Math.sin(angle) / 10.f; break;
		}
		return nudge;
	}
	
}
