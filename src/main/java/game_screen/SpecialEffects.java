/*
 * Runs the special effects settings screen: five effect values (blur, particles, distortion,
 * skybox, contrast) that the user steps with forward and backward clicks, plus a Reset row and a
 * Back row. Values come from the saved user config at construction, live in option_enabled and are
 * shown through option_val. While flickering runs, update_flicker makes the selected value blink
 * and update_value then applies clicks. Back publishes four effects as Config flags and saves all
 * five values, while Reset restores defaults without leaving. Distortion is a level from 0 to 13
 * rather than a switch, and its changes are signalled through a read-and-clear flag.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class SpecialEffects extends GameScreen{

	/**
	 * Effect values are indexed 0 blur, 1 particle, 2 distortion, 3 skybox, 4 contrast; value i
	 * belongs to the menu row where selector = i + 2.
	 */
	protected int[] option_enabled;
	/**
	 * Holds the loaded values; option_enabled is a separate copy, so edits do not touch this
	 * array.
	 */
	protected int[] config_option_enabled;

	//Scintillement texte
	float flickering = 0;
	/**
	 * flickering grows by flickering_increase * dt per call, and once it passes this bound the
	 * selected text toggles and the counter restarts at 0. With dt steps of 0.125, it reaches
	 * 0.375 on the third call and flips then.
	 */
	float flickering_bound = 0.3f;
	float flickering_increase = 1;
	/**
	 * One flag per value text, true while the blink has removed that text from the renderer.
	 */
	boolean[] flicked;
	
	int selected_flicked;
	
	/**
	 * Set whenever the distortion level is changed or reset, and cleared only by
	 * extract_distortion_modification.
	 */
	boolean distortion_changed = false;
	
	//──── Constructeurs ───────────────────────────────────────────────────────────────────//

	public SpecialEffects(Scene scene, boolean initialize_scene){
		super(scene, initialize_scene, Config.SCREEN.SPECIAL);
		
		selector_scale = 0.07f;
		dist_from_terrain = 1f;
		screen_center.z = dist_from_terrain;
		titled = true;

		// Selector 6 starts on Contrast, the top row. The five value slots match the rows above
		// Reset (selector 2..6).
		selector = 6;
		options = new GuiText[selector + 1];
		option_val = new GuiText[selector - 1];
		has_option_vals = true;
		flicked = new boolean[selector - 1];

		option_enabled = new int[selector - 1];
		// The loaded array must hold at least five values; only the first five are copied.
		config_option_enabled = Config.load_user_config(Config.SCREEN.SPECIAL);

		for (int i = 0; i < option_enabled.length; i++){
			option_enabled[i] = config_option_enabled[i];
		}
		make_options();
	}
	
	//──── Manipulation du menu ────────────────────────────────────────────────────────────//
	
	@Override
	public void close(){
		
		// Back is the only branch that leaves the screen. Distortion gets no Config flag here; it
		// is only saved and reported through distortion_changed.
		if (selector == 0){
			super.close();
			open = Config.SCREEN.OPTIONS;
			Config.blur_enabled = (option_enabled[0] == 1);
			Config.particles_enabled = (option_enabled[1] == 1);
			Config.skybox_enabled = (option_enabled[3] == 1);
			Config.contrast_enabled = (option_enabled[4] == 1);
			// Names follow option_enabled index order, so name k is stored with option_enabled[k].
			String[] config_names = {
				"special_blur",
				"special_particle",
				"special_distortion",
				"special_skybox",
				"special_contrast"
			};
			int [] config_values = {
				option_enabled[0],
				option_enabled[1],
				option_enabled[2],
				option_enabled[3],
				option_enabled[4]
			};
			Config.stock_user_config(config_names, config_values);
		}else if (selector == 1){
			option_enabled[4] = 1;
			option_enabled[3] = 1;
			option_enabled[2] = 0;
			option_enabled[1] = 1;
			option_enabled[0] = 1;
			distortion_changed = true;

			Config.TEXT_MASTER.setTextString(texts, option_val[4], pretty_string(4, option_enabled[4]));
			Config.TEXT_MASTER.setTextString(texts, option_val[3], pretty_string(3, option_enabled[3]));
			Config.TEXT_MASTER.setTextString(texts, option_val[2], pretty_string(2, option_enabled[2]));
			Config.TEXT_MASTER.setTextString(texts, option_val[1], pretty_string(1, option_enabled[1]));
			Config.TEXT_MASTER.setTextString(texts, option_val[0], pretty_string(0, option_enabled[0]));
		}
	}
	
	@Override
	protected void flickering() {
		// Blink runs before input, so a click handled in update_value clears the flags after any
		// toggle made in the same call.
		update_flicker();
		update_value();
	}
	
	/**
	 * First restores any value text left hidden by the blink on a row that is no longer selected.
	 * Then, on a value row only, it advances the timer and toggles the selected value text between
	 * removed and loaded.
	 */
	public void update_flicker(){
		// Réaffiche les options précédemment sélectionnées
		for(int i=0; i < flicked.length; i++)
			if ( flicked[i] && selector - 2 != i) {
				// Ajoute le texte au rendu si l'ont a flicker
				Config.TEXT_MASTER.loadText(texts, option_val[i]);
				flicked[i] = false;
			}

		// Rows 0 and 1 (Back, Reset) have no value text, so they never blink.
		if( selector > 1){ // Si on est pas sur BACK / RESET
			float dt = (float) Config.INPUT.dt();
			flickering += flickering_increase * dt;
			
			// On fait scintiller le texte
			if (flickering > flickering_bound && selector >= 2) {
				flickering = 0;
				flicked[selector - 2] = !flicked[selector - 2];
				
				// On supprime ou on ré-ajoute le texte pour donner un effet de scintillement
				if(flicked[selector - 2]){
					Config.TEXT_MASTER.removeText(texts, option_val[selector - 2]);
					// Records which row was hidden at the moment of removal.
					selected_flicked = selector;
				}else
					Config.TEXT_MASTER.loadText(texts, option_val[selector - 2]);
			}
		}
	}

	/**
	 * Maps an entry and its value to a localized label. Entries 0, 1, 3 and 4 read 0 as Disabled
	 * and anything else as Enabled. Entry 2 has one label per level 0..13, matching the
	 * wrap-around at 14 in update_value. An entry or level with no case returns an empty string.
	 */
	public String pretty_string(int entry, int level){
		String s = "";

		switch (entry){
			case 0: case 1: case 3: case 4:
				s = Localisation.get_localisation((level == 0) ? "Disabled" : "Enabled");
				break;

			case 2: // Distortion
				switch (level){
					case 0: s = Localisation.get_localisation("Normal"); break;
					case 1: s = Localisation.get_localisation("Never"); break;
					case 2: s = Localisation.get_localisation("Curves"); break;
					case 3: s = Localisation.get_localisation("Expansion"); break;
					case 4: s = Localisation.get_localisation("Always"); break;
					case 5: s = Localisation.get_localisation("hamster wheel"); break;
					case 6: s = Localisation.get_localisation("square"); break;
					case 7: s = Localisation.get_localisation("elastic"); break;
					case 8: s = Localisation.get_localisation("sphere"); break;
					case 9: s = Localisation.get_localisation("contraction"); break;
					case 10: s = Localisation.get_localisation("2-wave"); break;
					case 11: s = Localisation.get_localisation("3-wave"); break;
					case 12: s = Localisation.get_localisation("bi-wave"); break;
					case 13: s = Localisation.get_localisation("egg"); break;
				}
				break;
		}
		return s;
	}

	/**
	 * Steps the selected value once per click and redraws only its text. Forward adds 1 and
	 * backward subtracts 1, with wrap-around: distortion goes from 13 to 0 forward and from 0 to
	 * 13 backward, and a binary value simply flips. Both clicks in one call cancel out.
	 */
	public void update_value(){

		boolean update = false;

		// Flèche droite
		if (selector - 2 >= 0 && Config.forward_click(false)){
			if (selector - 2 == 2){
				option_enabled[selector - 2] = (option_enabled[selector - 2] + 1) % 14;
				distortion_changed = true;
			}else{
				option_enabled[selector - 2] = (option_enabled[selector - 2] + 1) % 2;
			}
			update = true;
		}
		
		// Flèche gauche
		if (selector - 2 >= 0 && Config.backward_click(false)){
			if (selector - 2 == 2){
				// Adding 14 before subtracting keeps the operand non-negative, since Java's %
				// keeps the sign of the dividend: from 0, (14 + 0 - 1) % 14 = 13.
				option_enabled[selector - 2] = (14 + option_enabled[selector - 2] - 1) % 14;
				distortion_changed = true;
			}else{
				option_enabled[selector - 2] = (2 + option_enabled[selector - 2] - 1) % 2;
			}
			update = true;
		}
		
		if (update){
			Config.TEXT_MASTER.setTextString(texts, option_val[selector - 2], pretty_string(selector - 2, option_enabled[selector - 2]));
			// Clearing every flag leaves the restore loop in update_flicker with nothing pending
			// after the text is rewritten.
			for (int i = 0; i < flicked.length; i++)
				flicked[i] = false;
		}
	}
	
	/**
	 * Read-and-clear: returns true once after any distortion change or Reset, then false until the
	 * next one. The local copy keeps the value before the field is cleared.
	 */
	public boolean extract_distortion_modification(){
		boolean distortion_changed = this.distortion_changed;
		this.distortion_changed = false;
		return distortion_changed;
	}
	
	@Override
	protected void make_options() {
		boolean centered = true;
		// The title sits at y and the first value row at y + 2 * dy, leaving a one-row gap. Labels
		// sit at x1 and values at x2 on the same row, while Reset and Back are centered at x 0.
		float y = 0.24f, dy = 0.06f;
		float x1 = - 0.06f;
		float x2 = 0.14f;
		float length1 = 1, length2 = 1;
		float size = 1.5f;

		title = new GuiText(Localisation.get_localisation("Special Effects"), size, new Vector2f(0, y), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1, true);

		options[6] = new GuiText(Localisation.get_localisation("Contrast"), 		size, new Vector2f(x1,y + dy * 2), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[5] = new GuiText(Localisation.get_localisation("Skybox"), 			size, new Vector2f(x1,y + dy * 3), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[4] = new GuiText(Localisation.get_localisation("special_distortion"), 		size, new Vector2f(x1,y + dy * 4), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[3] = new GuiText(Localisation.get_localisation("special_particle"), 		size, new Vector2f(x1,y + dy * 5), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[2] = new GuiText(Localisation.get_localisation("special_blur"), 			size, new Vector2f(x1,y + dy * 6), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[1] = new GuiText(Localisation.get_localisation("Reset"), 			size, new Vector2f(0,y + dy * 7), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[0] = new GuiText(Localisation.get_localisation("Back"), 				size, new Vector2f(0,y + dy * 8), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);

		// option_val[i] shares the row of options[i + 2], which is why every value lookup uses
		// selector - 2.
		option_val[4] = new GuiText(pretty_string(4, option_enabled[4]),  size, new Vector2f(x2,y + dy * 2), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[3] = new GuiText(pretty_string(3, option_enabled[3]),  size, new Vector2f(x2,y + dy * 3), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[2] = new GuiText(pretty_string(2, option_enabled[2]), 	size, new Vector2f(x2,y + dy * 4), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[1] = new GuiText(pretty_string(1, option_enabled[1]), 	size, new Vector2f(x2,y + dy * 5), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[0] = new GuiText(pretty_string(0, option_enabled[0]), 	size, new Vector2f(x2,y + dy * 6), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);

		// Ajoute les textes à l'interface
		for (GuiText t : options)
			all_texts.add(t);
		for (GuiText t : option_val)
			all_texts.add(t);
		
		all_texts.add(title);
	}
	
	@Override
	protected float nudge(int pos, float angle) {
		float nudge = 0;
		// Same waves as the options menu: pos 0 swings around 0 within 1/16, and pos 1 and 2 swing
		// around 1. Any other pos gives 0.
		switch(pos) {
			case 0: nudge = org.joml.Math.cos(angle) / 16.f; break;
			case 1: nudge = 1 - org.joml.Math.sin(angle) / 12.f; break;
			case 2: nudge = 1 - org.joml.Math.sin(angle) / 10.f; break;
		}
		return nudge;
	}
	
}
