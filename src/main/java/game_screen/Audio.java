/*
 * Runs the audio settings menu, where four volume sliders (effects, music, voice, master) are
 * edited as integer percentages kept in option_prop. Each frame, flickering() first blinks the
 * value text of the selected slider and then applies any backward or forward click to it, pushing
 * the new volume into Config, the on-screen text and the scene's slider beams. Selector index 0 is
 * Back, 1 is Reset, and 2 to 5 map to option_prop[selector-2]. On Back, close() saves the four
 * values to the user config under named keys.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

/** Audio display interactive menu */
public class Audio extends GameScreen {
	
	/**
	 * option_prop holds the working percentages, indexed 0 effects, 1 music, 2 voice, 3 master;
	 * config_option_enabled is the array loaded from the user config.
	 */
	protected int[] option_prop, config_option_enabled; //user selected options (proportional,	any, or boolean)
	
	/**
	 * Time accumulated since the last blink toggle; it is reset to 0 each time it passes
	 * flickering_bound.
	 */
	float flickering = 0;//flash the options
	float flickering_bound = 0.3f;
	float flickering_increase = 1;
	
	/**
	 * Per value text, true while that text is removed from the screen by the blink.
	 */
	boolean[] flicked;
	int selected_flicked;
	
	//====================//
	//   CONSTRUCTORS	  //
	//====================//
	public Audio(Scene scene, boolean initialize_scene) {
		super(scene, initialize_scene, Config.SCREEN.AUDIO);
		
		//GUI conf
		selector_scale = 0.06f;
		
		dist_from_terrain = 0.7f;
		
		screen_center.z = dist_from_terrain;

		//number of selectors inside this screen (without title)
		titled = true;
		// Selector starts at 5, which sizes the arrays here: six labels (Back, Reset and four
		// sliders) and four value texts.
		selector = 5;
		options = new GuiText[selector+1];
		option_val = new GuiText[selector-1];
		has_option_vals = true;
		
		flicked = new boolean[selector-1];
		option_prop = new int[selector-1];
		
		// Only the first four loaded entries are copied into the working array, so edits leave the
		// loaded array untouched until they are stored.
		config_option_enabled =  Config.load_user_config(Config.SCREEN.AUDIO);
		for(int i = 0; i < option_prop.length; i++) 
			option_prop[i] = config_option_enabled[i];

		make_options();
	}
	
	//====================//
	//       METHODS	  //
	//====================//

	/** exit the current menu */
	@Override public void close() {

		// Selector 0 is Back: it leaves for the options screen and saves the values, pairing
		// sound_master with option_prop[3] down to sound_effects with option_prop[0].
		if(selector == 0) {
			super.close();
			switch(selector) {
				case 0:
					open = Config.SCREEN.OPTIONS;
					Config.stock_user_config(
							new String[] {
											"sound_master", 
											"sound_voice", 
											"sound_music", 
											"sound_effects"
										}, 
							new int[] {
											option_prop[3], 
											option_prop[2], 
											option_prop[1], 
											option_prop[0]
									  }
											
							);
			}
		} else if(selector == 1) {
			// Selector 1 is Reset: every slider is set to 10, and each one's Config volume and
			// displayed text are updated.
			for(int i = 0; i < option_prop.length; i++) {
				option_prop[i] = 10;
				switch(i) {
				case 0:Config.volume_effect = option_prop[0];break; 
				case 1:Config.volume_music = option_prop[1];break; 
				case 2:Config.volume_voice = option_prop[2];break;
				case 3:Config.volume_master = option_prop[3];break;
				}
				Config.TEXT_MASTER.setTextString(texts, option_val[i], pretty_string(option_prop[i]));
			}
		}
	}

	/** a pretty string for shortening the code */
	public String pretty_string(int prop) {
		return prop + " %";
	}
	@Override protected void flickering() {
		update_flicker();//flash the selector
		update_value();//update the position of the selector
	}

	/** little hack for having the selector font flickering */
	public void update_flicker() {
		//restore the options that are no longer selected

		for(int i = 0; i < flicked.length; i++) {
			if(flicked[i]) {
				// A value text still hidden after its slider lost the selection is reloaded, so no
				// value stays invisible.
				if(!(selector-2 == i)) {
					Config.TEXT_MASTER.loadText(texts, option_val[i]);
					flicked[i] = false;
				}
			}
		}
		
		if(selector > 1) {
			float dt = (float) Config.INPUT.dt();
			// With a rate of 1 and frames of dt 0.016, the bound of 0.3 is passed on the 19th
			// frame, so the text hides or shows about every 0.3 units of dt.
			flickering += flickering_increase * dt;
			if(flickering > flickering_bound) {
				if(selector >= 2) {
					flickering = 0;
					flicked[selector-2] = !flicked[selector-2];
					if(flicked[selector-2]) {
						Config.TEXT_MASTER.removeText(texts, option_val[selector-2]);
						selected_flicked = selector;
						
					} else {
						Config.TEXT_MASTER.loadText(texts, option_val[selector-2]);
					}
				}
			}
		}
	}
	
	/**
	 * Update selectors position 
	 */
	public void update_value() {
		if(selector > 1) {
			boolean update = false;
			// Backward is checked first, so the value moves by at most one step per frame and
			// stays within 0 to 100.
			if(option_prop[selector-2] > 0 &&  Config.backward_click(true)) {
				update = true;
				option_prop[selector-2]--;
			}
			else if(option_prop[selector-2] < 100 && Config.forward_click(true)) {
				update = true;
				option_prop[selector-2]++;
			}
			if(update) {
				
				// Index selector-2 picks which Config volume gets the new value, in the same order
				// as option_prop.
				switch(selector-2) {
				case 0:Config.volume_effect = option_prop[0];break; 
				case 1:Config.volume_music = option_prop[1];break; 
				case 2:Config.volume_voice = option_prop[2];break;
				case 3:Config.volume_master = option_prop[3];break;
				}
				
				Config.TEXT_MASTER.setTextString(texts, option_val[selector-2], pretty_string(option_prop[selector-2]));
				
				// Clearing the flags means the next update_flicker pass hides the text again
				// instead of reloading it.
				for(int i = 0; i < flicked.length; i++) flicked[i] = false;
			}
		} 
		float dy = 0.1f;
		// Slider heights are read in master, voice, music, effects order, each 0.1 below its value
		// text's world position, while option_prop is passed to the scene in effects-to-master
		// order.
		float[] y = new float[] {Config.MOUSE_PICKER.get_world_position(
				scene.get_camera(),option_val[3].getCenteredPosition()).y-dy, 
				Config.MOUSE_PICKER.get_world_position(
				scene.get_camera(),option_val[2].getCenteredPosition()).y-dy, 
				Config.MOUSE_PICKER.get_world_position(
				scene.get_camera(),option_val[1].getCenteredPosition()).y-dy,
				Config.MOUSE_PICKER.get_world_position(
				scene.get_camera(),option_val[0].getCenteredPosition()).y-dy};
		scene.update_sound_beam_sliders_position(y);
		scene.update_sound_beam_sliders(option_prop);

	}
	
	/** init the GUI */
	@Override
	protected void make_options() {
		boolean centered = true;
		// Rows sit dy apart from y. Effects, for example, is on row 7 at 0.1 + 0.06 * 7 = 0.52.
		// Labels are at x1, values at x2, and Reset and Back are centred at x 0.
		float y = 0.1f, dy = 0.06f, x1 = -0.1f, x2 = 0.1f, length1 = 1, length2 = 1, size = 1.5f;
		title = new GuiText(Localisation.get_localisation("Audio"), size,new Vector2f(0, y + dy * 0), 
				Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1f, true);
		options[5] = new GuiText(Localisation.get_localisation("Master"), size, new Vector2f(x1, y + dy * 1), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[4] = new GuiText(Localisation.get_localisation("Voice"), size, new Vector2f(x1, y + dy * 3), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[3] = new GuiText(Localisation.get_localisation("Music"), size, new Vector2f(x1, y + dy * 5), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[2] = new GuiText(Localisation.get_localisation("Effects"), size, new Vector2f(x1, y + dy * 7), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[1] = new GuiText(Localisation.get_localisation("Reset"), size, new Vector2f(0, y + dy * 9), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		options[0] = new GuiText(Localisation.get_localisation("Back"), size, new Vector2f(0, y + dy * 10), 
				Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		
		option_val[3] = new GuiText(pretty_string(option_prop[3]), size, new Vector2f(x2, y + dy * 1), 
				Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[2] = new GuiText(pretty_string(option_prop[2]), size, new Vector2f(x2, y + dy * 3), 
				Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[1] = new GuiText(pretty_string(option_prop[1]), size, new Vector2f(x2, y + dy * 5), 
				Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		option_val[0] = new GuiText(pretty_string(option_prop[0]), size, new Vector2f(x2, y + dy * 7), 
				Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		
		// Every label, every value text and the title are registered in all_texts.
		for(GuiText t : options)
			all_texts.add(t);
		for(GuiText t : option_val)
			all_texts.add(t);
		all_texts.add(title);
	}
	@Override
	protected float nudge(int pos, float angle) {
		float nudge = 0;
		// For angle 0, position 0 gives 1/30 ≈ 0.033, and positions 1 and 2 give 1. Any other
		// position gives 0.
		switch(pos) {
		case 0: nudge = org.joml.Math.cos(angle)/30;break;
		case 1: nudge = 1-org.joml.Math.sin(angle)/30; break;
		case 2: nudge = 1-org.joml.Math.sin(angle)/10; break;
		}
		return nudge;
	}
}
