/*
 * Builds the main menu of five entries and maps the confirmed one to the next screen. Indices
 * count from the bottom, from Exit at 0 up to Play at 4, and close turns the selector into the
 * screen stored in open.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class Menu extends GameScreen {

    public Menu(Scene scene, boolean initialize_scene) { super(scene, initialize_scene, Config.SCREEN.MENU);
        // rescale
        selector_scale = 0.1f;

        // establish base display
            dist_from_terrain = 1.5f;
            screen_center.z = dist_from_terrain; // initialize at fixed distance
            titled = false;

        // menu
            selector = 4;
            // The selector starts at 4, Play, the top row; five entries need selector+1 slots.
            options = new GuiText[selector+1];

    // make options
            make_options();
    }

    // menu
    @Override
    public void close() {
        super.close();

        // Each index from 0 to 4 sets one screen; any other selector value leaves open as the base
        // close left it.
        switch(selector) {
            case 0: // exit
                open = Config.SCREEN.EXIT;
                break;
            case 1: // leaderboard
                open = Config.SCREEN.LEADERBOARD;
                break;
            case 2: // options
                open = Config.SCREEN.OPTIONS;
                break;
            case 3: // tutorial
                open = Config.SCREEN.TUTORIAL;
                break;
            case 4: // play
                open = Config.SCREEN.GAME;
                break;
        }
    }

    
    /**
     * Same per-axis curve as the leaderboard: 1 - cos/8 for x, 1 - sin/16 for y and 1 - sin/12 for
     * z, with 0 for any other pos.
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
        // There is no title here; the five entries use the title colours and run down from y =
        // 0.35 in steps of 0.06, with Play at 0.35 and Exit at 0.59.
        float x = -0.03f, y = 0.35f, dy = 0.06F;
        float line_length = 1f, size = 1.5f;

            options[4] = new GuiText(Localisation.get_localisation("Play"), size, new Vector2f(x, y + dy*0), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
            options[3] = new GuiText(Localisation.get_localisation("Tutorial"), size, new Vector2f(x, y + dy*1), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
            options[2] = new GuiText(Localisation.get_localisation("Options"), size, new Vector2f(x, y + dy*2), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
            options[1] = new GuiText(Localisation.get_localisation("Leaderboard"), size, new Vector2f(x, y + dy*3), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);
            options[0] = new GuiText(Localisation.get_localisation("Exit"), size, new Vector2f(x, y + dy*4), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, line_length, centered);

        // add text to internal logic groups
            for(GuiText t : options) all_texts.add(t);
    }
}
