/*
 * Runs the key-binding menu: eight rebindable actions loaded from the user config, plus Reset and
 * Back entries, each drawn as a label with the current key's text beside it. Confirming a binding
 * line puts it into edit mode. While in edit mode, update_flicker blinks its key text and
 * update_input routes keystrokes to update_value, which stores a key only if no action already
 * uses it. Reset restores the default keys, and Back writes all eight codes to the user config
 * before returning to the options screen. Menu positions count from the bottom: selector 0 is
 * Back, 1 is Reset and 2 to 9 are the binding lines, whose key texts sit in option_val at
 * selector-2 while their codes sit in option_raw_val in reverse order.
 */
package game_screen;

import static org.lwjgl.glfw.GLFW.*;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import render_engine.AudioMaster;

import tester.Config;
import tester.Localisation;

public class KeyBinding extends GameScreen {
    /**
     * Live key codes in action order (up, left, right, down, boost, mark, swap left, swap right);
     * static, so it is reachable without an instance, and each new KeyBinding overwrites it from
     * the saved config.
     */
    public static int[] option_raw_val;
    /**
     * Codes returned by the config load; only its first eight entries are copied into
     * option_raw_val.
     */
    protected int[] config_option_raw_val;

    /**
     * Blink timer shared by all lines: flickering grows by flickering_increase times the frame
     * delta and toggles the edited text each time it passes flickering_bound.
     */
    float flickering = 0; float flickering_bound = 0.3f; float flickering_increase = 1f;
    /**
     * Per line, indexed like option_val: flicked is true while that line's key text is removed
     * from the screen, and flickering_enabled is true while that line waits for a new key.
     */
    boolean[] flicked, flickering_enabled;
    int selected_flicked;

    /**
     * Set by a reset or an accepted new key, and cleared only by extract_key_modification.
     */
    boolean key_modification = false;

    /**
     * Leaves selector at 9, the Move Up line at the top, and copies the saved bindings before
     * make_options, because the key texts are built from option_raw_val.
     */
    public KeyBinding(Scene scene, boolean initialize_scene) { super(scene, initialize_scene, Config.SCREEN.KEY_BINDING);
        // rescale
        selector_scale = 0.055f;

        // establish base display
            dist_from_terrain = 0.7f;
            screen_center.z = dist_from_terrain; // initialize at fixed distance
            titled = true;

        // menu
            selector = 9;
            // With selector 9 this gives ten labels and eight key texts; flicked,
            // flickering_enabled and option_raw_val share that count of eight.
            options = new GuiText[selector+1]; // back + reset + lines
            option_val = new GuiText[selector-1]; // lines

            has_option_vals = true;
            flicked = new boolean[selector-1]; flickering_enabled = new boolean[selector-1];
            option_raw_val = new int[selector-1]; // lines

            // The copy below indexes eight entries, so the loaded array must hold at least eight
            // codes.
            config_option_raw_val = Config.load_user_config(Config.SCREEN.KEY_BINDING);
            for(int i = 0; i < option_raw_val.length; i++) {
                option_raw_val[i] = config_option_raw_val[i];
            }

    // make options
            make_options();
    }

    /**
     * Read-and-clear: returns whether bindings changed since the last call and resets the flag, so
     * each change is reported once.
     */
    public boolean extract_key_modification() {
        boolean key_modification = this.key_modification;
        this.key_modification = false;
        return key_modification;
    }

    // menu
        @Override
        public void close() {
            // Acts on the entry under the selector: 0 saves and leaves, 1 restores defaults, and
            // any higher value starts editing that line unless it is already being edited.
            if(selector == 0) {
                // Back: after the base close, the eight codes are written under their config keys
                // in the same action order as option_raw_val.
                super.close();
                // select return value
                open = Config.SCREEN.OPTIONS;
                // assign user data config
                Config.stock_user_config(new String[]{
                                "binding_up",
                                "binding_left", "binding_right", "binding_down",
                                "binding_boost", "binding_mark",
                                "binding_swap_left", "binding_swap_right"
                        }, 
                        new int[]{
                                option_raw_val[0],
                                option_raw_val[1], option_raw_val[2], option_raw_val[3],
                                option_raw_val[4], option_raw_val[5],
                                option_raw_val[6], option_raw_val[7]
                        }
                    );
            }
            else if(selector == 1) { // reset
                // reset data
                option_raw_val[0] = GLFW_KEY_W; // move up
                option_raw_val[1] = GLFW_KEY_A; // move left
                option_raw_val[2] = GLFW_KEY_D; // move right
                option_raw_val[3] = GLFW_KEY_S; // move down
                option_raw_val[4] = GLFW_KEY_SPACE; // boost
                option_raw_val[5] = GLFW_KEY_F; // mark wall
                option_raw_val[6] = GLFW_KEY_Q; // swap left
                option_raw_val[7] = GLFW_KEY_E; // swap right
                // The flag is set on every reset, even when the keys already were the defaults.
                key_modification = true;

                // reset text
                Config.TEXT_MASTER.setTextString(texts, option_val[7], pretty_string(option_raw_val[0]));
                // Key texts are stored in reverse: option_val[7] shows option_raw_val[0] and
                // option_val[0] shows option_raw_val[7].
                Config.TEXT_MASTER.setTextString(texts, option_val[6], pretty_string(option_raw_val[1]));
                Config.TEXT_MASTER.setTextString(texts, option_val[5], pretty_string(option_raw_val[2]));
                Config.TEXT_MASTER.setTextString(texts, option_val[4], pretty_string(option_raw_val[3]));
                Config.TEXT_MASTER.setTextString(texts, option_val[3], pretty_string(option_raw_val[4]));
                Config.TEXT_MASTER.setTextString(texts, option_val[2], pretty_string(option_raw_val[5]));
                Config.TEXT_MASTER.setTextString(texts, option_val[1], pretty_string(option_raw_val[6]));
                Config.TEXT_MASTER.setTextString(texts, option_val[0], pretty_string(option_raw_val[7]));
            }
            else if(!flickering_enabled[selector-2]) {
                // Clearing every flicked flag makes the first toggle of the newly edited line hide
                // its text.
                flickering_enabled[selector-2] = true; // change binding
                for(int i = 0; i < flicked.length; i++)
                    flicked[i] = false;
            }
        }
    
    // render
        @Override
        protected void flickering() {
            // Rendering hook from the base class; delegates to update_flicker each time it is
            // called.
            update_flicker();
        }
    // game
        public void update_flicker() {
          // First pass: every line that is not the selected one, or not in edit mode, gets its
          // text reloaded if the blink left it hidden, and loses its blink and edit flags; moving
          // the selector away from an edited line therefore cancels the edit.
          for(int i = 0; i < flicked.length; i++) if(selector-2 != i || !flickering_enabled[i]) {
            if(flicked[i]) Config.TEXT_MASTER.loadText(texts, option_val[i]);
            flicked[i] = false; // remove flicker effect
            flickering_enabled[i] = false;
          }
    
          // Second pass: only the selected line in edit mode blinks. With flickering_increase 1
          // and bound 0.3, the text toggles once the summed deltas exceed 0.3: five deltas of 0.07
          // give 0.35 and one toggle, and then the timer restarts at 0.
          if(selector > 1 && flickering_enabled[selector-2]) {
            float dt = (float) Config.INPUT.dt();
    
            flickering += flickering_increase*dt;
            if(flickering > flickering_bound) {
              if(selector >= 2) {
                flickering = 0;
                flicked[selector-2] = !flicked[selector-2];
                // The hidden phase removes the text from the render list, and the visible phase
                // loads it back.
                if(flicked[selector-2]) { // off
                    Config.TEXT_MASTER.removeText(texts, option_val[selector-2]);
                    selected_flicked = selector;
                }
                else { // on
                    Config.TEXT_MASTER.loadText(texts, option_val[selector-2]);
                }
              }
              
            }
          }
        }
        
    // interactions
        @Override
        protected void update_input() {
            // prevent moving in case of text input selection
            if(selector > 1 && flickering_enabled[selector-2]) { // 1 is reset + 1 because line position to index
                // In edit mode the arrow and confirm keys are not read: Escape only cancels the
                // edit, keeping the old key, and anything else goes to update_value.
                if(Config.INPUT.key_click(GLFW_KEY_ESCAPE, false))
                    flickering_enabled[selector-2] = false;
                else
                    update_value(); // read for keyboard binding
            }
            else { // not editing mode
                // close overlay
                if(Config.INPUT.key_click(GLFW_KEY_ESCAPE, false)) {
                    // select return value
                    selector = 0; // back
                    // Escape outside edit mode forces the Back entry, so it saves the bindings
                    // just as choosing Back does.
                    close();
                }
    
                // user options
                if(Config.INPUT.key_click(GLFW_KEY_UP, false) || Config.INPUT.key_click(GLFW_KEY_W, false)) { // up
                    // Up moves to a higher index, which is higher on screen; from 9 it wraps to
                    // (9+1) % 10 = 0, which is Back.
                    selector = (selector+1) % options.length;
                    // Refreshes the scene's line bounds from line_length after each move.
                    scene.update_line_bounds(line_length(false), line_length(true));
                    Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.GUI.ordinal());
                }
                if(Config.INPUT.key_click(GLFW_KEY_DOWN, false) || Config.INPUT.key_click(GLFW_KEY_S, false)) { // down
                    // Adding options.length before the modulo keeps the result non-negative: from
                    // 0 it gives (0+10-1) % 10 = 9, which is Move Up.
                    selector = (selector+options.length-1) % options.length;
                    scene.update_line_bounds(line_length(false), line_length(true));
                    Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.GUI.ordinal());
                }
                // Enter, Space or E confirm the selected entry through close(); W, S and E act
                // here as fixed menu keys, whatever the bindings are.
                if(Config.INPUT.key_click(GLFW_KEY_ENTER, false) || Config.INPUT.key_click(GLFW_KEY_SPACE, false) || Config.INPUT.key_click(GLFW_KEY_E, false)) { // hover
                    Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.GUI_CONFIRM.ordinal());
                    close();
                }

            }

        }

    // keyboard binding
        public boolean not_binded(int code) {
            // Scans all eight bindings, including the line being edited, so pressing the key a
            // line already has is rejected like any duplicate and the line keeps waiting.
            for(int binding : option_raw_val)
                if(binding == code)
                    return false;
            return true;
        }

        /**
         * Builds the label for a GLFW key code. By default it casts the code to a char, which
         * covers letters and digits because their GLFW codes equal their ASCII characters. The
         * switch gives short labels to named keys, keypad keys and punctuation, shows -1 as "?",
         * and turns 32 into "SPACE" instead of a blank. An unlisted code keeps the raw char cast.
         */
        public static String pretty_string(int code) {
            String pretty_string = "" + ((char)code);
            switch(code) {
                case -1: pretty_string = "?"; break;
                case 256: pretty_string = "ESC"; break;
                case 257: pretty_string = "ENTER"; break;
                case 258: pretty_string = "TAB"; break;
                case 259: pretty_string = "BACK"; break;
                case 260: pretty_string = "INS"; break;
                case 261: pretty_string = "DEL"; break;
                case 262: pretty_string = "RIGHT"; break;
                case 263: pretty_string = "LEFT"; break;
                case 264: pretty_string = "DOWN"; break;
                case 265: pretty_string = "UP"; break;
                case 266: pretty_string = "P UP"; break;
                case 267: pretty_string = "P DWN"; break;
                case 268: pretty_string = "HOME"; break;
                case 269: pretty_string = "END"; break;
                case 280: pretty_string = "CAPS"; break;
                case 281: pretty_string = "SCROLL"; break;
                case 282: pretty_string = "NUM"; break;
                case 283: pretty_string = "PRNT S"; break;
                case 284: pretty_string = "PAUSE"; break;
                case 290: pretty_string = "F1"; break;
                case 291: pretty_string = "F2"; break;
                case 292: pretty_string = "F3"; break;
                case 293: pretty_string = "F4"; break;
                case 294: pretty_string = "F5"; break;
                case 295: pretty_string = "F6"; break;
                case 296: pretty_string = "F7"; break;
                case 297: pretty_string = "F8"; break;
                case 298: pretty_string = "F9"; break;
                case 299: pretty_string = "F10"; break;
                case 300: pretty_string = "F11"; break;
                case 301: pretty_string = "F12"; break;
                case 302: pretty_string = "F13"; break;
                case 303: pretty_string = "F14"; break;
                case 304: pretty_string = "F15"; break;
                case 305: pretty_string = "F16"; break;
                case 306: pretty_string = "F17"; break;
                case 307: pretty_string = "F18"; break;
                case 308: pretty_string = "F19"; break;
                case 309: pretty_string = "F20"; break;
                case 310: pretty_string = "F21"; break;
                case 311: pretty_string = "F22"; break;
                case 312: pretty_string = "F23"; break;
                case 313: pretty_string = "F24"; break;
                case 314: pretty_string = "F25"; break;
                case 320: pretty_string = "K0"; break;
                case 321: pretty_string = "K1"; break;
                case 322: pretty_string = "K2"; break;
                case 323: pretty_string = "K3"; break;
                case 324: pretty_string = "K4"; break;
                case 325: pretty_string = "K5"; break;
                case 326: pretty_string = "K6"; break;
                case 327: pretty_string = "K7"; break;
                case 328: pretty_string = "K8"; break;
                case 329: pretty_string = "K9"; break;
                case 330: pretty_string = "KDEC"; break;
                case 331: pretty_string = "KDIV"; break;
                case 332: pretty_string = "KMUL"; break;
                case 333: pretty_string = "KSUB"; break;
                case 334: pretty_string = "KADD"; break;
                case 335: pretty_string = "KENTER"; break;
                case 336: pretty_string = "KEQUAL"; break;
                case 340: pretty_string = "LSHIFT"; break;
                case 341: pretty_string = "LCTRL"; break;
                case 342: pretty_string = "LALT"; break;
                case 343: pretty_string = "LSUPER"; break;
                case 344: pretty_string = "RSHIFT"; break;
                case 345: pretty_string = "RCTRL"; break;
                case 346: pretty_string = "RALT"; break;
                case 347: pretty_string = "RSUPER"; break;
                case 348: pretty_string = "MENU"; break;
                case 39:   pretty_string =  "'";    break;
                case 91:   pretty_string =  "[";    break;
                case 93:   pretty_string =  "]";    break;
                case 92:   pretty_string =  "\\";    break;
                case 44:   pretty_string =  ",";    break;
                case 46:   pretty_string =  ".";    break;
                case 47:   pretty_string =  "/";    break;
                case 61:   pretty_string =  "=";    break;
                case 45:   pretty_string =  "-";    break;
                case 59:   pretty_string =  ";";    break;
                case 96:   pretty_string =  "`";    break;
                case 32:   pretty_string =  "SPACE";    break;
            }
            return pretty_string;
        }

        /**
         * Polls pressed_key once per call, so with no key (-1) or an already used key nothing
         * changes and editing goes on. An accepted code is stored at the reversed index: selector
         * 9 (Move Up) writes option_raw_val[8-7-1], that is option_raw_val[0], and its label goes
         * to option_val[7].
         */
        public void update_value() { // corresponding val matching bind
            if(selector > 1 && flickering_enabled[selector-2] && !Config.INPUT.key_click(GLFW_KEY_ESCAPE, false)) { // 1 is reset + 1 because line position to index
                int glfw_code = Config.INPUT.pressed_key();
                if(glfw_code != -1 && not_binded(glfw_code)) {
                    key_modification = true;
                    
                    // update value
                    option_raw_val[option_raw_val.length-(selector-2)-1] = glfw_code;

                    // update option text
                    Config.TEXT_MASTER.setTextString(texts, option_val[selector-2], pretty_string(glfw_code));

                    // remove flicking
                    flicked[selector-2] = false; flickering_enabled[selector-2] = false;
                }
                // Whether or not a key was accepted, every other line loses its blink and edit
                // flags.
                for(int i = 0; i < flicked.length; i++) if(selector-2 != i) {
                    flicked[i] = false; // remove flicker effect
                    flickering_enabled[i] = false;
                }
            }
        }

    // rendering
    @Override
    protected void make_options() {
        // Rows go down from y in steps of dy, starting at the top with options[9]. Labels sit at
        // x1, Reset and Back at x0, and key texts at x2 on the same rows as their labels. For
        // example, Move Down is row 3, at y = 0.2 + 0.06*3 = 0.38, for both options[6] and
        // option_val[4].
        boolean centered = true;
        float y = 0.2f, dy = 0.06F;
        float x0 = 0f, x1 = -0.05f, x2 = 0.15f, length1 = 1f, length2 = 1f, size = 1.5f;

            // The title sits one row above the first label, at y = 0.2 - 0.06 = 0.14.
            title = new GuiText(Localisation.get_localisation("Key Binding"), size, new Vector2f(0f, y - dy*1), Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1f, true);
            options[9] = new GuiText(Localisation.get_localisation("Move Up"), size, new Vector2f(x1, y + dy*0), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[8] = new GuiText(Localisation.get_localisation("Move Left"), size, new Vector2f(x1, y + dy*1), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[7] = new GuiText(Localisation.get_localisation("Move Right"), size, new Vector2f(x1, y + dy*2), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[6] = new GuiText(Localisation.get_localisation("Move Down"), size, new Vector2f(x1, y + dy*3), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[5] = new GuiText(Localisation.get_localisation("Boost"), size, new Vector2f(x1, y + dy*4), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[4] = new GuiText(Localisation.get_localisation("Mark Wall"), size, new Vector2f(x1, y + dy*5), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[3] = new GuiText(Localisation.get_localisation("Swap Left"), size, new Vector2f(x1, y + dy*6), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[2] = new GuiText(Localisation.get_localisation("Swap Right"), size, new Vector2f(x1, y + dy*7), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[1] = new GuiText(Localisation.get_localisation("Reset"), size, new Vector2f(x0, y + dy*8), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            options[0] = new GuiText(Localisation.get_localisation("Back"), size, new Vector2f(x0, y + dy*9), Config.TEXT_INLINE_COLOR, Config.TEXT_OUTLINE_COLOR, length1, centered);
            
            // raw
            option_val[7] = new GuiText(pretty_string(option_raw_val[0]), size, new Vector2f(x2, y + dy*0), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            // Each key text is built from the code it stands beside, with the index reversed:
            // option_val[k] reads option_raw_val[7-k].
            option_val[6] = new GuiText(pretty_string(option_raw_val[1]), size, new Vector2f(x2, y + dy*1), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[5] = new GuiText(pretty_string(option_raw_val[2]), size, new Vector2f(x2, y + dy*2), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[4] = new GuiText(pretty_string(option_raw_val[3]), size, new Vector2f(x2, y + dy*3), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[3] = new GuiText(pretty_string(option_raw_val[4]), size, new Vector2f(x2, y + dy*4), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[2] = new GuiText(pretty_string(option_raw_val[5]), size, new Vector2f(x2, y + dy*5), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[1] = new GuiText(pretty_string(option_raw_val[6]), size, new Vector2f(x2, y + dy*6), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
            option_val[0] = new GuiText(pretty_string(option_raw_val[7]), size, new Vector2f(x2, y + dy*7), Config.INTERFACE_INLINE_COLOR, Config.INTERFACE_OUTLINE_COLOR, length2, centered);
        
        // add text to internal logic groups
            for(GuiText t : options) all_texts.add(t);
            // all_texts collects every text of the screen: ten labels, eight key texts and the
            // title.
            for(GuiText t : option_val) all_texts.add(t);
            all_texts.add(title);
    }

    /**
     * Returns an angle-driven offset for axis pos (0 x, 1 y, 2 z) that stays near zero: at angle 0
     * it gives x = 1/16 = 0.0625, y = 1/12 ≈ 0.083 and z = 0; any other pos gives 0.
     */
    @Override
    protected float nudge(int pos, float angle) {
      float nudge = 0f;
      switch(pos) {
        case 0: // x
          nudge = org.joml.Math.cos(angle)/16f;
          break;
        case 1: // y
          nudge = org.joml.Math.cos(angle)/12f;
          break;
        case 2: // z
          nudge = org.joml.Math.sin(angle)/10f;
          break;
      }
      return nudge;
    }
}
