/*
 * Shows one leaderboard category: a title naming the category, ten best values with their recorded
 * times beside them, and a Back entry that returns to the leaderboard. Unlike the other menus, the
 * constructor builds no text. Instead, open rebuilds everything from Config's leaderboard data for
 * the current index whenever the open field holds a screen other than CATEGORY, so set_index has
 * to be called before open for the right category to show. close acts only on the Back row
 * (selector 0); the ten value rows never close the screen.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class ScoreCategory extends GameScreen {

	/**
	 * Category names are indexed by index and are also part of the localisation key for the title,
	 * so index must stay within 0..5.
	 */
	String[] categories = {"Score", "Time", "Bonus", "Mark", "Breach", "Distance"};
	int index;
	
	//──── Constructeurs ───────────────────────────────────────────────────────────────────//

	public ScoreCategory(Scene scene, boolean initialize_scene){
		super(scene, initialize_scene, Config.SCREEN.CATEGORY);

		index = 0;
		selector_scale = .06f;
		dist_from_terrain = 0.8f;
		screen_center.z = dist_from_terrain;
		titled = true;
		// Selector 10 is the top value row. options needs 11 slots (ten values plus Back) and
		// option_val needs 10 (one date per value).
		selector = 10;

		options = new GuiText[selector + 1];
		option_val = new GuiText[selector];
		is_score_category = true;
	}
	
	//──── Manipulation du menu ────────────────────────────────────────────────────────────//
	
	@Override
	public void close(){
		// Fermer le Screen
		if (selector == 0) {
			super.close();
			open = Config.SCREEN.LEADERBOARD;
		}
	}

	/**
	 * Only stores the index; the texts change on the next open that rebuilds them.
	 */
	public void set_index(int index) { this.index = index; }
	
	@Override
	public boolean open(){
		// Rebuilding puts the cursor back on the top row and drops the previous texts before the
		// new ones are made, so rows of the last category shown do not stay on screen.
		if (open != Config.SCREEN.CATEGORY) {
			selector = 10;
			remove_all_text();
			make_options();
		}
		return super.open();
	}
	
	@Override
	protected void make_options() {
		boolean centered = true;
		float x1 = -0.2f, x2 = 0f, y = 0.2f;
		float dy = 0.06f;
		float line_length = 1;
		float size = 1.5f;
		
		// Both leaderboard arrays must hold at least ten entries for this index, or the reads
		// below throw ArrayIndexOutOfBoundsException.
		int[] vals = Config.get_leaderboard_vals(index);
		Date[] dates = Config.get_leaderboard_dates(index);
		// Times are shown as hours:minutes:seconds followed by day/month/year.
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy");
		
		title = new GuiText(Localisation.get_localisation("Best " + categories[index]), 
				size, new Vector2f(0, y + dy * 0), 	Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
		
		//Valeur                                                 TEXT_INLINE_COLOR
		options[10] = new GuiText(vals[0] + "",  size, new Vector2f(x1,y + dy * 1),	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		// Rank r (vals[r]) goes to options[10 - r] on row r + 1, so options[10] with vals[0] is
		// the top row and options[1] with vals[9] is row 10.
		options[9] = new GuiText( vals[1] + "", 	size, new Vector2f(x1,y + dy * 2), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[8] = new GuiText( vals[2] + "", 	size, new Vector2f(x1,y + dy * 3), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[7] = new GuiText( vals[3] + "", 	size, new Vector2f(x1,y + dy * 4), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[6] = new GuiText( vals[4] + "", 	size, new Vector2f(x1,y + dy * 5), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[5] = new GuiText( vals[5] + "", 	size, new Vector2f(x1,y + dy * 6), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[4] = new GuiText( vals[6] + "", 	size, new Vector2f(x1,y + dy * 7), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[3] = new GuiText( vals[7] + "", 	size, new Vector2f(x1,y + dy * 8), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[2] = new GuiText( vals[8] + "", 	size, new Vector2f(x1,y + dy * 9), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		options[1] = new GuiText( vals[9] + "", 	size, new Vector2f(x1,y + dy * 10), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
		
		// Back is centered at x 0 on row 11, below the values at x1 = -0.2 and the dates at x2 =
		// 0.
		options[0] = new GuiText(Localisation.get_localisation("Back"), size, new Vector2f(0,y + dy * 11), 	Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);

		//Date                                            INTERFACE_INLINE_COLOR
		option_val[9] = new GuiText(format.format( dates[0] ),  size, new Vector2f(x2,y + dy * 1),	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		// Dates mirror the values: dates[r] goes to option_val[9 - r] on the same row r + 1 as
		// vals[r], so option_val[k - 1] sits beside options[k].
		option_val[8] = new GuiText(format.format( dates[1] ), 	size, new Vector2f(x2,y + dy * 2), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[7] = new GuiText(format.format( dates[2] ), 	size, new Vector2f(x2,y + dy * 3), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[6] = new GuiText(format.format( dates[3] ), 	size, new Vector2f(x2,y + dy * 4), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[5] = new GuiText(format.format( dates[4] ), 	size, new Vector2f(x2,y + dy * 5), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[4] = new GuiText(format.format( dates[5] ), 	size, new Vector2f(x2,y + dy * 6), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[3] = new GuiText(format.format( dates[6] ), 	size, new Vector2f(x2,y + dy * 7), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[2] = new GuiText(format.format( dates[7] ), 	size, new Vector2f(x2,y + dy * 8), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[1] = new GuiText(format.format( dates[8] ), 	size, new Vector2f(x2,y + dy * 9), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);
		option_val[0] = new GuiText(format.format( dates[9] ), 	size, new Vector2f(x2,y + dy * 10), 	Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, line_length, centered);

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
		// Position 0 uses cos and positions 1 and 2 use sin, all swinging around 1: at angle 0,
		// pos 0 gives 1 - 1/16 = 0.9375 and pos 1 and 2 give 1. Any pos other than 0..2 gives 0.
		switch(pos) {
			case 0: nudge = 1 - org.joml.Math.cos(angle) / 16.f; break;
			case 1: nudge = 1 - org.joml.Math.sin(angle) / 16.f; break;
			case 2: nudge = 1 - org.joml.Math.sin(angle) / 12.f; break;
		}
		return nudge;
	}
	
}
