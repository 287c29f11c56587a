/*
 * Shows the leaderboard menu: six record categories and a Back entry, indexed from the bottom,
 * with Back at 0 and Best Score at 6. Confirming Back returns to the main menu. Confirming a
 * category stores its position from the top in selected_index and requests the category screen,
 * and get_selected_index later reads which one was chosen.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class Leaderboard extends GameScreen {
    /**
     * 0 for Best Score through 5 for Best Distance; stays 0 until a category is confirmed.
     */
    private int selected_index = 0;
    
    public Leaderboard(Scene scene, boolean initialize_scene) { super(scene, initialize_scene, Config.SCREEN.LEADERBOARD);
        // rescale
        selector_scale = 0.08f;

        // establish base display
            dist_from_terrain = 1.2f;
            screen_center.z = dist_from_terrain; // initialize at fixed distance
            titled = true;

        // board categories
            selector = 6;
            // The selector starts at 6, the top row, and seven options cover the six categories
            // plus Back.
            options = new GuiText[selector+1];

    // make options
            make_options();
    }

    // board
    @Override
    public void close() {
        super.close();
        if(selector == 0) // return
            open = Config.SCREEN.MENU;
        else {
            // Turns the bottom-up selector into a top-down index: selector 6, Best Score, gives 0,
            // and selector 1, Best Distance, gives 5.
            selected_index = 6-selector;
            open = Config.SCREEN.CATEGORY;
        }
    }

    public int get_selected_index() {
        return selected_index;
    }

    /**
     * Returns a scale near 1 for axis pos (0 x, 1 y, 2 z): at angle 0 it is 0.875, 1 and 1; any
     * other pos gives 0.
     */
    @Override
    protected float nudge(int pos, float angle) {
        float nudge = 0f;
        switch(pos) {
          case 0: // x
            nudge = 1f - org.joml.Math.cos(angle)/8f;
            break;
          case 1: // y
            nudge = 1f - org.joml.Math.sin(angle)/16f;
            break;
          case 2: // z
            nudge = 1f - org.joml.Math.sin(angle)/12f;
            break;
        }
        return nudge;
    }

    @Override
    protected void make_options() {
        boolean centered = true;
        float x = -0.05f, y = 0.3f, dy = 0.06F;
        float line_length = 1f, size = 1.5f;

            // The title takes row 0 and the options fill rows 1 to 7 downward, so options[6] sits
            // at y = 0.36 and Back at 0.3 + 0.06*7 = 0.72.
            title = new GuiText(Localisation.get_localisation("Leaderboard"), size, new Vector2f(x, y + dy*0), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
            options[6] = new GuiText(Localisation.get_localisation("Best Score"), size, new Vector2f(x, y + dy*1), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[5] = new GuiText(Localisation.get_localisation("Best Time"), size, new Vector2f(x, y + dy*2), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[4] = new GuiText(Localisation.get_localisation("Best Bonus"), size, new Vector2f(x, y + dy*3), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[3] = new GuiText(Localisation.get_localisation("Best Mark"), size, new Vector2f(x, y + dy*4), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[2] = new GuiText(Localisation.get_localisation("Best Breach"), size, new Vector2f(x, y + dy*5), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[1] = new GuiText(Localisation.get_localisation("Best Distance"), size, new Vector2f(x, y + dy*6), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);
            options[0] = new GuiText(Localisation.get_localisation("Back"), size, new Vector2f(x, y + dy*7), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, line_length, centered);

        // add text to internal logic groups
            for(GuiText t : options) all_texts.add(t);
            all_texts.add(title);
    }
}
