/*
 * Shows a tutorial maze with one on-screen hint at a time, picked from the player's maze cell. The
 * constructor builds all 23 hint texts up front through set_localisation. open() starts the maze
 * and shows hint 0. Each frame, update() reads Escape, advances the maze and calls tips_logic.
 * tips_logic swaps the visible hint in the texts map through Config.TEXT_MASTER whenever the cell
 * maps to a different hint.
 */
package game_screen;

import environement.Tutorial;

import font_mesh_creator.FontType;
import font_mesh_creator.GuiText;

import gui.GComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import tester.Config;
import tester.Localisation;

public class TutorialInterface {
	
	/**
	 * Text map handed to Config.TEXT_MASTER for loading and removing hints, and returned by text()
	 * so the caller can render it.
	 */
	protected Map<FontType, ArrayList<GuiText>> texts;
	protected ArrayList<GComponent> gcs;
	/**
	 * Screen requested by this interface; it stays null until open() or a menu switch sets it.
	 */
	protected Config.SCREEN open;
	
	/**
	 * maze used in the tutorial
	 */
	Tutorial tutorial;
	
	/**
	 * index of our tips depending on the position of the Player
	 */
	int tip_index;

	/**
	 * texts to render
	 */
	GuiText[] tips;
	
	/**
	 * constructor
	 */
	public TutorialInterface() {
		texts = new HashMap<FontType, ArrayList<GuiText>>();
		gcs = new ArrayList<GComponent>();
		
		tip_index = 0;
		// Size must cover every id handled in get_tip_string, which is 0 to 22.
		tips = new GuiText[23];
		
		tutorial = new Tutorial();
		
		// Builds the tips before any open() call reads tips[tip_index].
		set_localisation();
	}
	
	/**
	 * generate every text for our tutorial
	 */
	private String get_tip_string(int tip_id) {
		// Ids outside 0 to 22 fall through the switch and give an empty string.
		String res = "";
		switch(tip_id) {
		// Key names are read from KeyBinding when this runs, so hints show the bindings as they
		// were at the last set_localisation call.
		case 0: res = Localisation.get_localisation("tut_0_0")+KeyBinding.pretty_string(KeyBinding.option_raw_val[1])+Localisation.get_localisation(" and ")+KeyBinding.pretty_string(KeyBinding.option_raw_val[2])+Localisation.get_localisation("tut_0_1");
		break;
		case 1: res = Localisation.get_localisation("tut_1_0")+KeyBinding.pretty_string(KeyBinding.option_raw_val[0])+Localisation.get_localisation("tut_1_1");
		break;
		case 2: res = Localisation.get_localisation("tut_2")+KeyBinding.pretty_string(KeyBinding.option_raw_val[5])+".";
		break;
		case 3: res = Localisation.get_localisation("tut_3_0")+KeyBinding.pretty_string(KeyBinding.option_raw_val[1])+Localisation.get_localisation(" or ")+KeyBinding.pretty_string(KeyBinding.option_raw_val[2])+Localisation.get_localisation(" or ")+KeyBinding.pretty_string(KeyBinding.option_raw_val[0])+Localisation.get_localisation("tut_3_1");
		break;
		case 4: res = Localisation.get_localisation("tut_4");
		break;
		case 5: res = Localisation.get_localisation("tut_5")+KeyBinding.pretty_string(KeyBinding.option_raw_val[6])+Localisation.get_localisation(" or ")+KeyBinding.pretty_string(KeyBinding.option_raw_val[7])+".";
		break;
		case 6: res = Localisation.get_localisation("tut_6_0")+KeyBinding.pretty_string(KeyBinding.option_raw_val[1])+"+"+KeyBinding.pretty_string(KeyBinding.option_raw_val[4])+Localisation.get_localisation("tut_6_1");
		break;
		case 7: res = Localisation.get_localisation("tut_7");
		break;
		case 8: res = Localisation.get_localisation("tut_8")+KeyBinding.pretty_string(KeyBinding.option_raw_val[4])+".";
		break;
		case 9: res = Localisation.get_localisation("tut_9");
		break;
		case 10: res = Localisation.get_localisation("tut_10");
		break;
		case 11: res = Localisation.get_localisation("tut_11");
		break;
		case 12: res = Localisation.get_localisation("tut_12");
		break;
		case 13: res = Localisation.get_localisation("tut_13");
		break;
		case 14: res = Localisation.get_localisation("tut_14_0")+KeyBinding.pretty_string(KeyBinding.option_raw_val[4])+Localisation.get_localisation("tut_14_1");
		break;
		case 15: res = Localisation.get_localisation("tut_15");
		break;
		case 16: res = Localisation.get_localisation("tut_16");
		break;
		case 17: res = Localisation.get_localisation("tut_17");
		break;
		case 18: res = Localisation.get_localisation("tut_18");
		break;
		case 19: res = Localisation.get_localisation("tut_19");
		break;
		case 20: res = Localisation.get_localisation("tut_20");
		break;
		case 21: res = Localisation.get_localisation("tut_21");
		break;
		case 22: res = Localisation.get_localisation("tut_22");
		break;
		}
		return res;
	}
	
	/**
	 * Rebuilds every hint from the current localisation and key bindings. The hint currently shown
	 * is first removed from texts, so the old object does not stay in the map once tips holds new
	 * ones.
	 */
	public void set_localisation() {
		if(texts.size()>0) Config.TEXT_MASTER.removeText(texts, tips[tip_index]);
		Vector3f[] c = new Vector3f[] {Config.TITLE_INLINE_COLOR,Config.TITLE_OUTLINE_COLOR,Config.TEXT_INLINE_COLOR,Config.TEXT_OUTLINE_COLOR};
		for(int i=0;i<tips.length;i+=1) {
			// Even ids take the title inline/outline colours (c[0], c[1]); odd ids take the text
			// colours (c[2], c[3]). For example, i=3 gives (3%2)*2=2, so c[2] and c[3].
			tips[i] = new GuiText(get_tip_string(i), 2f, new Vector2f(0.1f, 0.6f), c[(i%2)*2], c[(i%2)*2+1], 0.8f, true);
		}
	}
	
	/**
	 * update the Screen and check the input
	 */
	public int update(int sky_tex) {
		// Overwritten by tutorial.update, so the -1 only shows if that call returns it.
		int tex = -1;
		update_input();
		
		tex = tutorial.update(sky_tex);
		
		// Either finishing the maze or Escape from update_input sends the screen back to MENU.
		// tips_logic still runs on that frame.
		if(tutorial.finished()) {
			open = Config.SCREEN.MENU;
		}
		
		tips_logic();
		
		return tex;
	}
	
	/**
	 * determines when to close/open some text parts
	 */
	public void tips_logic() {
		int last_tip_index = tip_index;
		// Both entries of the cell are compared against fixed bands. Any cell that matches no
		// branch leaves tip_index unchanged, so the last hint stays up.
		int[] maze_cell = tutorial.maze_cell();
		
		// Worked case: cell {12, 7} has its second entry in [5, 12) and its first below 24, so it
		// matches here, and first entry 12 selects hint 1.
		if(maze_cell[1]>=5 && maze_cell[1]<12 && maze_cell[0]<24) {
			if(maze_cell[0]<9)tip_index=0;
			else if(maze_cell[0]==12)tip_index=1;
			else if(maze_cell[0]==18)tip_index=2;
			else if(maze_cell[0]==23)tip_index=3;
		}else if(maze_cell[1]>=12 && maze_cell[1]<19 && maze_cell[0]>5 && maze_cell[0]<24) {
			// The first entry must be above 5 here, so cells with first entry 5 fall through to
			// the single-cell checks below.
			if(maze_cell[0]==19)tip_index=4;
			else if(maze_cell[0]==14)tip_index=5;
			else if(maze_cell[0]==11)tip_index=6;
			else if(maze_cell[0]==7)tip_index=7;
		}else if(maze_cell[0]==5 && maze_cell[1]==15)tip_index=8;
		else if(maze_cell[0]==5 && maze_cell[1]==17)tip_index=9;
		else if(maze_cell[0]==5 && maze_cell[1]==19)tip_index=10;
		else if(maze_cell[0]==5 && maze_cell[1]==21)tip_index=11;
		else if(maze_cell[1]>=19 && maze_cell[1]<28 && maze_cell[0]<24) {
			// The checks for cells {5, 19} and {5, 21} come before this band. Both cells also fit
			// this band, but neither matches a column here, so the earlier checks are what let
			// hints 10 and 11 fire.
			if(maze_cell[0]==9)tip_index=12;
			else if(maze_cell[0]==11)tip_index=13;
			else if(maze_cell[0]==19)tip_index=14;
			else if(maze_cell[0]==23)tip_index=15;
		}else if(maze_cell[0]==27 && (maze_cell[1]>=9 && maze_cell[1]<=12))tip_index=16;
		else if(maze_cell[1]<34 && maze_cell[0]>28)tip_index=17;
		else if(maze_cell[1]>=34) {
			if(maze_cell[0]==32)tip_index=18;
			if(maze_cell[0]==27)tip_index=19;
			if(maze_cell[0]==22)tip_index=20;
			if(maze_cell[0]==20)tip_index=21;
			if(maze_cell[0]==18)tip_index=22;
		}
		
		// Swapping only on a change keeps the same text from being removed and reloaded every
		// frame.
		if(last_tip_index != tip_index) {
			Config.TEXT_MASTER.removeText(texts, this.tips[last_tip_index]);
			Config.TEXT_MASTER.loadText(texts,this.tips[tip_index]);
		}
	}
	
	/**
	 * return the currently opened screen
	 */
	public Config.SCREEN get_opened_screen() {
		return open;
	}
	
	/**
	 * shows the screen
	 * @return true if the tutorial screen has been opened
	 */
	public boolean open() {
		boolean res = false;
		
		// Acts only on the switch into TUTORIAL. Calling it again while open returns false and
		// leaves the maze and hint alone.
		if(open != Config.SCREEN.TUTORIAL) {
			open = Config.SCREEN.TUTORIAL;
			
			tutorial.init();
			
			// Removes whichever hint was left loaded from the last session before resetting to
			// hint 0.
			Config.TEXT_MASTER.removeText(texts, tips[tip_index]);
			
			//init
			tip_index = 0;
			Config.TEXT_MASTER.loadText(texts, tips[tip_index]);
			
			res = true;
		}
		
		return res;
	}
	
	/**
	 * check the input
	 */
	protected void update_input() {
		if(Config.INPUT.key_click(GLFW.GLFW_KEY_ESCAPE, false)) {
			open = Config.SCREEN.MENU;
		}
	}
	
	public Map<FontType, ArrayList<GuiText>> text(){
		return texts;
	}
	
	public ArrayList<GComponent> gui(){
		return gcs;
	}

	public void clean_up() {
		tutorial.clean_up();
	}

}
