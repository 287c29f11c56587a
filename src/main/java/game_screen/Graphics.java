package game_screen;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_A;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_D;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_RIGHT;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import render_engine.DisplayManager;

import tester.Config;
import tester.Localisation;

public class Graphics extends GameScreen {

	/**	the properties of each options */
	protected int[] option_prop;
	/** the properties of enable options */
	protected int[] config_option_enabled;
	
	/** how much time passed since last flickering */
	float flickering = 0;
	/** at what time should the text go out */
	float flickering_bound = 0.3f;
	/** the increase of time each frame */
	float flickering_increase = 1;
	/** wether each option value is currently hidden */
	boolean flicked[];
	/** the current selected option */
	int selected_flicked;
	
	/**
	 * Constructor
	 * @param scene 			the scene behind currently. Make the appearing animation depending from this one
	 * 							and will be used to calculate position of text in this interface for perfect beggining of animation
	 * @param initialize_scene	true if this scene is to be initialized. If the scene is already initialized AND has been closed, then
	 * 							numerious problems happen
	 */
	public Graphics(Scene scene, boolean initialize_scene) {
		super(scene, initialize_scene, Config.SCREEN.GRAPHIC);
		// Positioning
		selector_scale = 0.07f;
		dist_from_terrain = 1;
		screen_center.z = dist_from_terrain;
		titled = true;
		// Text handler
		selector = 6;
		options = new GuiText[selector+1];
		option_val = new GuiText[selector-1];
		has_option_vals = true;
		flicked = new boolean[selector-1];
		option_prop = new int[selector-1];
		
		config_option_enabled = Config.load_user_config(Config.SCREEN.GRAPHIC);
		for(int i=0; i<option_prop.length; i++)
			option_prop[i]=config_option_enabled[i];
		
		make_options();
	}
	
	@Override
	protected void make_options() {
		boolean centered = true;
		float y = 0.3f;
		// options pos
		float dy = 0.06f;
		float x0 = 0;
		float x1 = -0.05f;
		float x2 = 0.15f;
		float length1 = 1;
		float length2 = 1;
		float size = 1.5f;
		title = new GuiText(Localisation.get_localisation("Graphics"),
				size, new Vector2f(x0, y),
				Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1, true);
		// options=selector-index
				options[6] = new GuiText(Localisation.get_localisation("graphic_fullscreen"),
						size,
						new Vector2f(x1, y+dy*1), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				options[5] = new GuiText(Localisation.get_localisation("graphic_size_x"),
						size,
						new Vector2f(x1, y+dy*2), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				options[4] = new GuiText(Localisation.get_localisation("graphic_size_y"),
						size,
						new Vector2f(x1, y+dy*3), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				options[3] = new GuiText(Localisation.get_localisation("graphic_res_x"),
						size,
						new Vector2f(x1, y+dy*4), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				options[2] = new GuiText(Localisation.get_localisation("graphic_res_y"),
						size,
						new Vector2f(x1, y+dy*5), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				
				options[1] = new GuiText(Localisation.get_localisation("Reset"),
						size, new Vector2f(x0, y+dy*6), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
				options[0] = new GuiText(Localisation.get_localisation("Back"),
						size, new Vector2f(x0, y+dy*7), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
		// option_val=selector-index-2
				option_val[4] = new GuiText(pretty_string(false, option_prop[4]),
						size,
						new Vector2f(x2, y+dy*1), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
				option_val[3] = new GuiText(pretty_string(true, option_prop[3]),
						size,
						new Vector2f(x2, y+dy*2), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
				option_val[2] = new GuiText(pretty_string(true, option_prop[2]),
						size,
						new Vector2f(x2, y+dy*3), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
				option_val[1] = new GuiText(pretty_string(true, option_prop[1]),
						size,
						new Vector2f(x2, y+dy*4), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
				option_val[0] = new GuiText(pretty_string(true, option_prop[0]),
						size,
						new Vector2f(x2, y+dy*5), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
		
		for(GuiText t : options) all_texts.add(t);
		for(GuiText t : option_val) all_texts.add(t);
		all_texts.add(title);
	}
	
	@Override
	public void close() {
		// Allow to go back the screen one by one
		if(selector==0) {
			super.close();
			switch(selector) {
			case 0 : // go back to options screen
				open=Config.SCREEN.OPTIONS;
				Config.stock_user_config(new String[] {
						// must match the option_prop for signification
						"graphic_fullscreen", "graphic_size_x", "graphic_size_y", "graphic_res_x", "graphic_res_y"},
						new int[]{
								option_prop[4],
								option_prop[3],
								option_prop[2],
								option_prop[1],
								option_prop[0]});
				break;
		
			}
		} else if(selector==1) {
			// RESET
			option_prop[0] = DisplayManager.default_height;
			option_prop[1] = DisplayManager.default_width;
			option_prop[2] = DisplayManager.default_height;
			option_prop[3] = DisplayManager.default_width;
			option_prop[4] = 1;
			Config.TEXT_MASTER.setTextString(texts, option_val[0], pretty_string(true, option_prop[0]));
			Config.TEXT_MASTER.setTextString(texts, option_val[1], pretty_string(true, option_prop[1]));
			Config.TEXT_MASTER.setTextString(texts, option_val[2], pretty_string(true, option_prop[2]));
			Config.TEXT_MASTER.setTextString(texts, option_val[3], pretty_string(true, option_prop[3]));
			Config.TEXT_MASTER.setTextString(texts, option_val[4], pretty_string(false, option_prop[4]));
		}
	}
	
	/**
	 * Get the string to display directly and prettily for each option
	 * @param is_prob		true if the prop is a number, false if it is a boolean value (String "True" or "False")
	 * @param prop 			the value of the option
	 */
	public String pretty_string(boolean is_prob, int prop) {
		if(is_prob)
			return prop+"";
		return prop==0? 
				Localisation.get_localisation("False"):
				Localisation.get_localisation("True");
	}
	
	/**
	 * Method handling the fact of disapearing text in various way
	 */
	@Override
	protected void flickering() {
		update_flicker();
		update_value();
	}
	
	/** UPDATE the flickering regarding time passing and given flickering_increase
	 */
	public void update_flicker() {
		for(int i = 0; i < flicked.length; i ++) {
			// show again any option value left hidden that is no longer selected
			if(flicked[i] && selector-2 != i) {
				Config.TEXT_MASTER.loadText(this.texts, option_val[i]);
				flicked[i] = false;
			}
		}
		if(selector>1) {
			float dt = (float)Config.INPUT.dt();
			flickering+=flickering_increase*dt;
			/** UPDATING flickering text*/
			if(flickering > flickering_bound && selector>=2) {
				flickering=0;
				// HIDE TEXT for flickering effect
				flicked[selector-2]=!flicked[selector-2];
				if(flicked[selector-2]) {
					Config.TEXT_MASTER.removeText(this.texts, option_val[selector-2]);
					selected_flicked=selector;
				} else {
					Config.TEXT_MASTER.loadText(this.texts, option_val[selector-2]);
				}
			}
		}
	}
	
	/**
	 * UPDATE the value of the option depending on interaction (backward, forward, reset) + update string of displayed number
	 */
	public void update_value() {
		if(selector>1) {
			// INTERACTIVE OPTIONS value depending
			boolean update=false;
			if(selector-2==4) {
				// BOOLEANS OPTIONS value depending
				if(Config.backward_click(false) || Config.forward_click(false)) {
					update=true;
					option_prop[selector-2]=1-option_prop[selector-2];
				}
			} else if(option_prop[selector-2]>=110 && (Config.INPUT.key_click(GLFW_KEY_A, true) || Config.INPUT.key_click(GLFW_KEY_LEFT, false))) {
				update=true;
				option_prop[selector-2]-=10;
			} else if(option_prop[selector-2]<=9990 && (Config.INPUT.key_click(GLFW_KEY_D, true) || Config.INPUT.key_click(GLFW_KEY_RIGHT, false))) {
				update=true;
				option_prop[selector-2]+=10;
			}
			if(update) {
				// update text accordingly
				Config.TEXT_MASTER.setTextString(texts, option_val[selector-2], pretty_string(selector-2!=4, option_prop[selector-2]));
				// ensure not a single text is hidden
				for(int i=0; i<flicked.length; i++)
					flicked[i]=false;
			}
		}
		// Keep the sliders aligned with the displayed option values, every frame
		float dy=0.1f;
		float[] y= new float[] {
				Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[4].getCenteredPosition()).y-dy,
				Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[3].getCenteredPosition()).y-dy,
				Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[2].getCenteredPosition()).y-dy,
				Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[1].getCenteredPosition()).y-dy,
				Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[0].getCenteredPosition()).y-dy,
		};
		scene.update_sound_beam_sliders_position(y);
										scene.update_sound_beam_sliders(option_prop);
	}
	
	
	@Override
	protected float nudge(int pos, float angle) {
		float nudge = 0;
		switch(pos) {
		case 0 :
			nudge = org.joml.Math.cos(angle)/16;
			break;
		case 1 :
			nudge = 1-org.joml.Math.sin(angle)/12;
			break;
		case 2 :
			nudge = 1-org.joml.Math.sin(angle)/10;
			break;
		}
		return nudge;
	}
}
