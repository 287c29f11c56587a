/*
 * Builds and maintains the in-game heads-up display for a team: member icons with power and morale
 * bars, key counters, dark side panels and a block of localised run statistics. The constructor
 * creates the textures and set_localisation builds the text objects. update then polls change
 * flags on the team and its members and reads Escape and Tab input. Whenever shown content
 * changes, update_gui_visibility rebuilds the gcs component list and the per-font texts map from
 * gui_mode, and callers read these through gui() and text(). open and close only record in open
 * which screen should come next.
 */
package game_screen;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_TAB;

import entities.Protagonist;
import entities.Team;

import font_mesh_creator.FontType;
import font_mesh_creator.GuiText;

import gui.GComponent;
import gui.GuiTexture;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joml.Vector2f;
import org.joml.Vector3f;

import render_engine.DisplayManager;

import tester.Config;
import tester.Localisation;
import tester.Models;

import toolbox.TextureMaker;

public class GameInterface {
	
	
	/**
	 * Text objects currently loaded for drawing, grouped by font; filled and emptied through
	 * Config.TEXT_MASTER.
	 */
	private Map<FontType, ArrayList<GuiText>> texts = new HashMap<FontType, ArrayList<GuiText>>();
	/**
	 * Components to draw, rebuilt from scratch by update_gui_visibility; order matters because
	 * black screens are inserted at the front.
	 */
	private ArrayList<GComponent> gcs = new ArrayList<GComponent>();
	
	/**
	 * One icon slot per member; the constructor and update loops index team.get_members() up to
	 * this length, so the team must hold at least six members.
	 */
	private GuiTexture []gui_p = new GuiTexture[6];
	
	/**
	 * Each bar has two parts: the coloured part grows with the value and the dark grey part fills
	 * the rest, both resized by set_gui_slider.
	 */
	private GuiTexture[] gui_power_p_positive = new GuiTexture[6];
	private GuiTexture[] gui_power_p_negative = new GuiTexture[6];
	
	private GuiTexture[] gui_morale_p_positive = new GuiTexture[6];
	private GuiTexture[] gui_morale_p_negative = new GuiTexture[6];
	
	private GuiTexture black_screen_left, black_screen_right;
	
	private GuiTexture []gui_keys;
	private GuiText [] key_texts;
	/**
	 * Last key counts read from the team, shown as "x" followed by the count.
	 */
	private int [] key_vals;
	
	/**
	 * Each statistic keeps its last value, a localised unit suffix and a label and value text
	 * pair.
	 */
	private GuiText score_label, score_val;
	private int score = 0;
	private String score_unit;
	private GuiText time_label, time_val;
	private int time = 0;
	private String time_unit;
	private GuiText distance_label, distance_val;
	private int distance_travelled = 0;
	private String distance_unit;
	private GuiText maze_shuffle_label, maze_shuffle_val;
	private int mazes_shuffled = 0;
	private String maze_shuffle_unit;
	private GuiText walls_marked_label, walls_marked_val;
	private int walls_marked = 0;
	private String wall_unit;
	private GuiText walls_breached_label, walls_breached_val;
	private int walls_breached = 0;
	private String breach_unit;
	private GuiText bonuses_label, bonuses_val;
	private int bonuses_taken = 0;
	private String bonus_unit;


	/**
	 * 0 shows nothing, 1 the team and keys, 2 adds both black side panels, 3 the left panel with
	 * statistics. Tab cycles modulo nb_gui_modes, so with 3 it reaches only modes 0 to 2, and mode
	 * 3 needs set_gui_mode.
	 */
	private int gui_mode = 0;
	private int nb_gui_modes = 3;
	
	private Team team;
	/**
	 * Living count seen at the last check; update_team_profile compares a fresh count against it
	 * to decide whether the layout must be rebuilt.
	 */
	private	int number_of_living_members = 3;
	
	
	/**
	 * Screen requested next, read through get_opened_screen; selector picks which screen close()
	 * requests.
	 */
	Config.SCREEN open;
	int selector = 0;
	
	public GameInterface(Team team) {
		
		/* protagonist info */
		this.team = team;
		Protagonist []p = team.get_members();
		// Height is sx times the aspect ratio; on a 1920x1080 display the ratio is about 1.78, so
		// sy is about 0.089.
		float ratio = (float)DisplayManager.get_width()/(float)DisplayManager.get_height();
		float sx = 0.05f;
		float sy = sx*ratio;
		float base_y = 0.10f;
		for(int i=0; i<gui_p.length; i++) {
			// Each member row sits 0.2 below the previous one, starting at base_y; the power bar
			// is 0.066 above the icon's y and the morale bar 0.004 below it.
			gui_p[i] = new GuiTexture(p[i].get_icon_texture(), new Vector2f(-0.9f, base_y-0.2f*i), new Vector2f(sx, sy), texts);
			
			//the power and morale bars :
			gui_power_p_positive[i] = new GuiTexture(TextureMaker.tex_pink, new Vector2f(-0.7f,  base_y+0.066f-0.2f*i), new Vector2f(0.15f, sy/4), texts);
			// Grey parts start with zero width, so bars look full until set_gui_slider first
			// resizes them.
			gui_power_p_negative[i] = new GuiTexture(TextureMaker.tex_dark_grey, new Vector2f(0.0f,  base_y+0.066f-0.2f*i), new Vector2f(0.0f, sy/4), texts);
			
			gui_morale_p_positive[i] = new GuiTexture(TextureMaker.tex_orange, new Vector2f(-0.7f,  base_y-0.004f-0.2f*i), new Vector2f(0.15f, sy/4), texts);
			gui_morale_p_negative[i] = new GuiTexture(TextureMaker.tex_dark_grey, new Vector2f(0.0f,  base_y-0.004f-0.2f*i), new Vector2f(0.0f, sy/4), texts);
		}
		
		/* blackscreen */
		float screen_sx_left = 0.15f + sx + (0.1f-sx);
		// screen_sx_left works out to 0.25 whatever sx is, because sx cancels, which puts the left
		// panel at x -0.75; the right one below gets 0.17 and x 0.83.
		black_screen_left = new GuiTexture(Config.TEXMAKER.make_color_texture(new Color(20, 20, 20, 255), 128, 128), new Vector2f(-1f+screen_sx_left, 0f), new Vector2f(screen_sx_left, 1f), texts);
		float screen_sx_right = 0.07f + sx + (0.1f-sx);
		black_screen_right = new GuiTexture(Config.TEXMAKER.make_color_texture(new Color(20, 20, 20, 255), 128, 128), new Vector2f(1f-screen_sx_right, 0f), new Vector2f(screen_sx_right, 1f), texts);
		
		/* keys */
		int nb_of_keys = 6;
		gui_keys = new GuiTexture[nb_of_keys];
		key_texts = new GuiText [nb_of_keys];
		key_vals = new int [nb_of_keys];
		
		float sy_key = 0.1f;
		// Key width is 2 * sy_key / ratio; at a ratio of 1.78 that is about 0.1125.
		float sx_key = 2*sy_key/ratio;
		for(int i=0; i<nb_of_keys; i++) {
			// Key icons stack upward from y -0.8 in steps of 0.3, so the sixth is at 0.7.
			gui_keys[i] = new GuiTexture(Models.get_key_tex(i), new Vector2f(0.8f, -1+2.0f*sy_key+3.0f*sy_key*i), new Vector2f(sx_key, sy_key), texts);
			key_vals[i] = 0;
		}
		
		// Text is built in set_localisation so the same code can rebuild every string when the
		// language changes.
		set_localisation();
	}
	
	public void set_localisation() {
		// Old text objects leave texts before the fields are replaced, otherwise the previous
		// language's strings would stay loaded.
		remove_all_text();
		score_unit = " " + Localisation.get_localisation("points");
		time_unit = " " + Localisation.get_localisation("seconds");
		distance_unit = " " + Localisation.get_localisation("meters");
		maze_shuffle_unit = " " + Localisation.get_localisation("shuffles");
		wall_unit = " " + Localisation.get_localisation("walls");
		breach_unit = " " + Localisation.get_localisation("walls");
		bonus_unit = " " + Localisation.get_localisation("bonuses");
		
		float ratio = (float)DisplayManager.get_width()/(float)DisplayManager.get_height();
		float sx = 0.05f;
		float sy = sx*ratio;
		// Same 0.25 width as the left black screen, used below as the text line length.
		float screen_sx = 0.15f + sx + (0.1f-sx);
		
		float x1 = 0;
		float x2 = 0;
		float y = 0.025f;
		float dy = 0.035f;
		float ddy = 0.02f;
		float line_length = screen_sx;
		float font_size = 1.5f;
		
		Vector3f c[] = {Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR};
		// The k-th label sits at y + 2k*dy + k*ddy, with its value one dy further on; for bonuses,
		// k = 6, the label is at 0.025 + 0.42 + 0.12 = 0.565. Colours alternate between the text
		// pair and the title pair.
		score_label = new GuiText(Localisation.get_localisation("Score"), font_size, new Vector2f(x1, y + 0f*dy + 0*ddy), c[2], c[3], line_length, true);
		score_val = new GuiText("" + score + score_unit, font_size, new Vector2f(x2, y + 1f*dy + 0*ddy), c[2], c[3], line_length, true);
		
		time_label = new GuiText(Localisation.get_localisation("Time"), font_size, new Vector2f(x1, y + 2f*dy + 1*ddy), c[0], c[1], line_length, true);
		time_val = new GuiText("" + time + time_unit, font_size, new Vector2f(x2, y + 3f*dy + 1*ddy), c[0], c[1], line_length, true);
		
		distance_label = new GuiText(Localisation.get_localisation("Distance Travelled"), font_size, new Vector2f(x1, y + 4f*dy + 2*ddy), c[2], c[3], line_length, true);
		distance_val = new GuiText("" + distance_travelled + distance_unit, font_size, new Vector2f(x2, y + 5f*dy + 2*ddy), c[2], c[3], line_length, true);
		
		maze_shuffle_label = new GuiText(Localisation.get_localisation("Maze Shuffle"), font_size, new Vector2f(x1, y + 6f*dy + 3*ddy), c[0], c[1], line_length, true);
		maze_shuffle_val = new GuiText("" + mazes_shuffled + maze_shuffle_unit, font_size, new Vector2f(x2, y + 7f*dy + 3*ddy), c[0], c[1], line_length, true);
		
		walls_marked_label = new GuiText(Localisation.get_localisation("Walls Marked"), font_size, new Vector2f(x1, y + 8f*dy + 4*ddy), c[2], c[3], line_length, true);
		walls_marked_val = new GuiText("" + walls_marked + wall_unit, font_size, new Vector2f(x2, y + 9f*dy + 4*ddy), c[2], c[3], line_length, true);
		
		walls_breached_label = new GuiText(Localisation.get_localisation("Walls Broken"), font_size, new Vector2f(x1, y + 10f*dy + 5*ddy), c[0], c[1], line_length, true);
		walls_breached_val = new GuiText("" + walls_breached + breach_unit, font_size, new Vector2f(x2, y + 11f*dy + 5*ddy), c[0], c[1], line_length, true);

		bonuses_label = new GuiText(Localisation.get_localisation("Bonuses Taken"), font_size, new Vector2f(x1, y + 12f*dy + 6*ddy), c[2], c[3], line_length, true);
		bonuses_val = new GuiText("" + bonuses_taken + bonus_unit, font_size, new Vector2f(x2, y + 13f*dy + 6*ddy), c[2], c[3], line_length, true);

		for(int i=0; i<key_texts.length; i++) {
			// Key counters are created here but loaded into texts only by update_gui_visibility in
			// modes 1 and 2.
			key_texts[i] = new GuiText("x" + key_vals[i], font_size, new Vector2f(0.904f, (0.85f-i*0.15f)), c[2], c[3], 1.0f, false);
		}
	}
	
	public Map<FontType, ArrayList<GuiText>> text(){
		return texts;
	}
	
	public ArrayList<GComponent> gui(){
		return gcs;
	}
	
	/**
	 * Works from change flags rather than reading values unconditionally, so slider geometry is
	 * touched only when a member reports a change, and the layout is rebuilt at most once per
	 * call.
	 */
	public void update_team_profile() {
		
		/* updating information in the gui */
		boolean update_gui_visibility = false;
		
		/* check if update of keys is requested*/
		if(team.request_update_key_nb()) {
			
			for(int i=0; i<key_vals.length; i++) {
				// Copies every key count from the team, refreshes its label and marks the layout
				// for a rebuild.
				key_vals[i] = team.get_key_val(i);
				key_texts[i].set_text_string("x" + key_vals[i]);
			}
			
			update_gui_visibility = true;
		}
		
		Protagonist [] p = team.get_members();
		for(int i=0; i<gui_p.length; i++) {
			
			/* check if morale has been updated */
			if(p[i].request_update_morale_texture()) {
				set_gui_slider(gui_morale_p_positive[i], gui_morale_p_negative[i], p[i].get_morale());
				p[i].update_morale();
			}
			
			if(p[i].request_update_power_texture()) {
				set_gui_slider(gui_power_p_positive[i], gui_power_p_negative[i], p[i].get_power());
				p[i].update_power();
			}
		}
		
		/* check if the number of dead people has changed or not*/
		int curr_number_of_living_members = 0;
		for(Protagonist prot : team.get_members()) {
			if(!prot.is_dead()) {
				curr_number_of_living_members++;
			}
		}
		// A change in the living count in either direction forces a rebuild, so dead members are
		// hidden and the rest repositioned.
		if(curr_number_of_living_members != number_of_living_members) {
			number_of_living_members = curr_number_of_living_members;
			update_gui_visibility = true;
		}
		
		if(update_gui_visibility) {
			update_gui_visibility();
		}
	}
	
	/**
	 * pivot is the coloured fraction: s1 = 0.15 * pivot, s2 = 0.15 - s1, p1 = -0.85 + s1, and p2
	 * works out to -0.7 + s1. Pivot 1 gives the coloured part x -0.7 and scale 0.15, matching the
	 * constructor, with grey scale 0. Pivot 0.5 gives both scales 0.075, at x -0.775 and -0.625.
	 * Nothing clamps pivot, so values outside 0 to 1 give a negative scale.
	 */
	private void set_gui_slider(GuiTexture t1, GuiTexture t2, float pivot) {
		float s1 = 0.15f*pivot;
		float s2 = 0.15f - s1;
		float p1 = -0.85f+s1;
		float p2 = p1 + s1 + s2;
		t1.set_scale_x(s1);
		t2.set_scale_x(s2);
		t1.set_position_x(p1);
		t2.set_position_x(p2);
	}
	
	
	public void reset() {
		
		// Each update_ call rebuilds only if the stored value differs from zero, so resetting
		// statistics that are already zero leaves the layout untouched.
		update_score(0);
		update_time_elapsed_in_game(0);
		update_distance_travelled(0);
		update_bonuses_taken(0);
		update_walls_marked(0);
		update_walls_breached(0);
		update_maze_shufflings(0);
		update_time_elapsed_in_game(0);

		/* reset team */
		
		for(int i=0; i<key_vals.length; i++) {
			// Key counts are reset locally only; the team's counts are not changed, and the next
			// key update request overwrites these.
			key_vals[i] = 0;
			key_texts[i].set_text_string("x" + key_vals[i]);
		}
	}
	
	private void remove_all_text() {
		// Skipped when texts is empty; on the first set_localisation call the text fields are
		// still null.
		if(texts.size() > 0) {
			Config.TEXT_MASTER.removeText(texts, score_label);
			Config.TEXT_MASTER.removeText(texts, score_val);
			Config.TEXT_MASTER.removeText(texts, time_label);
			Config.TEXT_MASTER.removeText(texts, time_val);
			Config.TEXT_MASTER.removeText(texts, distance_label);
			Config.TEXT_MASTER.removeText(texts, distance_val);
			Config.TEXT_MASTER.removeText(texts, maze_shuffle_label);
			Config.TEXT_MASTER.removeText(texts, maze_shuffle_val);
			Config.TEXT_MASTER.removeText(texts, walls_marked_label);
			Config.TEXT_MASTER.removeText(texts, walls_marked_val);
			Config.TEXT_MASTER.removeText(texts, walls_breached_label);
			Config.TEXT_MASTER.removeText(texts, walls_breached_val);
			Config.TEXT_MASTER.removeText(texts, bonuses_label);
			Config.TEXT_MASTER.removeText(texts, bonuses_val);
			
			for(int i=0; i<gui_keys.length; i++) {
				Config.TEXT_MASTER.removeText(texts, key_texts[i]);
			}
		}
	}
	
	public void update_gui_visibility() {
		
		// Both the component list and the loaded text are cleared first, so the result depends
		// only on gui_mode and the team state.
		gcs.clear();
		remove_all_text();
		
		/* GUI TEAM */
		if(gui_mode == 1 || gui_mode == 2) {
			for(int i=0; i<gui_p.length; i++) {
				if(!team.get_members()[i].is_dead()) {
					gcs.add(gui_p[i]);
					gcs.add(gui_power_p_positive[i]);
					gcs.add(gui_power_p_negative[i]);
					gcs.add(gui_morale_p_positive[i]);
					gcs.add(gui_morale_p_negative[i]);
				}
			}
			
			//if dead members, shift the position of remaining team members
			float base_y = 0.10f;
			// Living members are pushed down by the number of dead ones. With 6 slots and 2 dead,
			// the first living member gets j = 2 and y = 0.10 - 0.4 = -0.30, and the next gets j =
			// 3, so the rows stay packed toward the last slots.
			int nb_of_dead = gui_p.length - team.get_nb_of_living();
			int curr_nb = 0;
			for(int i=0; i<gui_p.length; i++) {
				
				int j = nb_of_dead + curr_nb;
				if(!team.get_members()[i].is_dead()) {
					gui_p[i].set_position_y(base_y-0.2f*j);
					gui_power_p_positive[i].set_position_y(base_y+0.066f-0.2f*j);
					gui_power_p_negative[i].set_position_y(base_y+0.066f-0.2f*j);
					gui_morale_p_positive[i].set_position_y(base_y-0.004f-0.2f*j);
					gui_morale_p_negative[i].set_position_y(base_y-0.004f-0.2f*j);
					curr_nb++;
				}
			}
			
			/* loading keys */
			for(int i=0; i<Config.nb_of_key; i++) {
				gcs.add(gui_keys[i]);
				Config.TEXT_MASTER.loadText(texts, key_texts[i]);
			}
		}
		
		/* GUI BLACK SCREEN */
		//With more detail, hide backgrounds
		if(gui_mode == 2) {
			// Index 0 puts the panels ahead of the team components added above; left ends up first
			// because it is inserted last.
			gcs.add(0, black_screen_right);
			gcs.add(0, black_screen_left);
		}
		
		/* GUI STAT */
		if(gui_mode == 3) {
			// Mode 3 adds no team components, so only the left panel and the statistics appear.
			gcs.add(0, black_screen_left);
			Config.TEXT_MASTER.loadText(texts, score_label);
			Config.TEXT_MASTER.loadText(texts, score_val);
			Config.TEXT_MASTER.loadText(texts, time_label);
			Config.TEXT_MASTER.loadText(texts, time_val);
			Config.TEXT_MASTER.loadText(texts, distance_label);
			Config.TEXT_MASTER.loadText(texts, distance_val);
			Config.TEXT_MASTER.loadText(texts, maze_shuffle_label);
			Config.TEXT_MASTER.loadText(texts, maze_shuffle_val);
			Config.TEXT_MASTER.loadText(texts, walls_marked_label);
			Config.TEXT_MASTER.loadText(texts, walls_marked_val);
			Config.TEXT_MASTER.loadText(texts, walls_breached_label);
			Config.TEXT_MASTER.loadText(texts, walls_breached_val);
			Config.TEXT_MASTER.loadText(texts, bonuses_label);
			Config.TEXT_MASTER.loadText(texts, bonuses_val);
		}
	}
	
	public void set_opened_screen(Config.SCREEN screen) {
		open = screen;
	}
	
	public Config.SCREEN get_opened_screen() {
		return open;
	}
	
	/**
	 * Returns true only on the call that switches the request to GAME; repeated calls return false
	 * until another screen is set.
	 */
	public boolean open() {
		boolean res = false;
		if(open != Config.SCREEN.GAME) {
			res = true;
			open = Config.SCREEN.GAME;	
		}
		
		return res;
	}
	
	public void close() {
		// EXIT stays as the result for any selector outside 0 to 3, since the default branch
		// changes nothing.
		open = Config.SCREEN.EXIT;
		switch(selector) {
			case 0:
				open = Config.SCREEN.MENU;
				break;
			case 1:
				open = Config.SCREEN.TUTORIAL;			
				break;
			case 2:
				open = Config.SCREEN.OPTIONS;
				break;
			case 3:
				open = Config.SCREEN.EXIT;
				break;
			default:
				break;
		}
	}
	
	private void screen_input() {
		if(Config.INPUT.key_click(GLFW_KEY_ESCAPE, false)){
			selector=0;
			close();
		}
		
		if(Config.INPUT.key_click(GLFW_KEY_TAB, false)){
			// With nb_gui_modes 3 the sequence is 0, 1, 2, then back to 0.
			gui_mode = (gui_mode+1)%nb_gui_modes;
			update_gui_visibility();
		}
	}
	
	public void set_gui_mode(int i) {
		gui_mode = i;
		update_gui_visibility();
	}
	
	public void set_max_detail_gui() {
		// nb_gui_modes - 1 is mode 2, the team with both side panels.
		gui_mode = nb_gui_modes-1;
		update_gui_visibility();
	}
	
	public void set_min_detail_gui() {
		gui_mode = 0;
		update_gui_visibility();
	}
	
	public void update() {
		// Team state is refreshed before input, so a Tab press in the same call rebuilds the
		// layout with the current bars and counts.
		update_team_profile();
		
		screen_input();
	}
	
	
	public void update_score(int score) {
		// Comparing first means the full rebuild in update_gui_visibility runs only when the
		// number changes; the other update_ methods below follow the same pattern.
		if(this.score != score) {
			this.score = score;
			score_val.setTextString("" + score + score_unit);
			update_gui_visibility();
		}
	}
	
	public void update_time_elapsed_in_game(int time) {
		if(this.time != time) {
			this.time = time;
			time_val.setTextString("" + time + time_unit);
			update_gui_visibility();
		}
	}
	
	public void update_distance_travelled(int distance_travelled) {
		if(this.distance_travelled != distance_travelled) {
			this.distance_travelled = distance_travelled;
			distance_val.setTextString("" + distance_travelled + distance_unit);
			update_gui_visibility();
		}
	}
	
	public void update_bonuses_taken(int bonuses_taken) {
		if(this.bonuses_taken != bonuses_taken) {
			this.bonuses_taken = bonuses_taken;
			bonuses_val.setTextString("" + bonuses_taken + bonus_unit);
			update_gui_visibility();
		}
	}
	
	public void update_walls_marked(int walls_marked) {
		if(this.walls_marked != walls_marked) {
			this.walls_marked = walls_marked;
			walls_marked_val.setTextString("" + walls_marked + wall_unit);
			update_gui_visibility();
		}
	}
	
	public void update_walls_breached(int walls_breached) {
		if(this.walls_breached != walls_breached) {
			this.walls_breached = walls_breached;
			walls_breached_val.setTextString("" + walls_breached + breach_unit);
			update_gui_visibility();
		}
	}
	
	public void update_maze_shufflings(int mazes_shuffled) {
		if(this.mazes_shuffled != mazes_shuffled) {
			this.mazes_shuffled = mazes_shuffled;
			maze_shuffle_val.setTextString("" + mazes_shuffled + maze_shuffle_unit);
			update_gui_visibility();
		}
	}
}
