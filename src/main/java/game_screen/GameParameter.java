/*
 * Settings screen for the game rules: eight adjustable rows (morale and power difficulty, NPC and
 * gate rates, maze size, shuffle rate, key count and language), plus Reset and Back. Values start
 * from the saved user config. While a row is highlighted, update_value cycles its value in place
 * and update_flicker makes it blink; both run each frame through the flickering hook that
 * GameScreen.update_selection calls. An options index equals the row's option_level/option_val
 * index plus two, with 0 for Back and 1 for Reset. Leaving through Back, or Escape (which sets
 * selector 0), commits language, key count and maze size to Config and stores all eight levels.
 * The change flags stay set until they are read through the extract methods.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.GuiText;

import org.joml.Vector2f;

import tester.Config;
import tester.Localisation;

public class GameParameter extends GameScreen{
    
    /**
     * Current value of each of the eight rows, indexed like option_val. update_value keeps most
     * rows at a level from 0 to 4, key count from 0 to 6, language from 0 to 20, and maze size on
     * a cycle of steps of 10 that wraps to 300.
     */
    protected int[] option_level;
    /**
     * Levels as read from the user config at construction; only its first eight entries are copied
     * into option_level.
     */
    protected int[] config_option_level;
    
    /**
     * Time accumulated toward the next blink toggle, scaled by flickering_increase. With a bound
     * of 0.3 and an increase of 1.0, the highlighted value toggles roughly every 0.3 seconds of
     * dt.
     */
    float flickering = 0.0f;
    float flickering_bound = 0.3f;
    float flickering_increase = 1.0f;
    /**
     * Per-row flag, true while that row's value text is removed from rendering for the blink.
     */
    boolean[] flicked;
    int selected_flicked;
    //the three flags below are cleared upon a query
    boolean game_option_changed = false;
    boolean language_changed = false;
    boolean key_nb_changed = false;
    
    public GameParameter(Scene scene, boolean initialize_scene){
        super(scene, initialize_scene, Config.SCREEN.GAME_PARAMETER);
        
        // Passed to scene.update_screen when this screen is opened.
        selector_scale = 0.07f;
        
        // The screen center is placed at this fixed z, replacing the depth that the scene's random
        // screen position had.
        dist_from_terrain = 1.0f;
        screen_center.z = dist_from_terrain;
        titled = true;
        
        // Besides sizing the arrays (ten options for Back, Reset and the eight rows; eight
        // values), this leaves index 9, the morale row, highlighted when the screen first shows.
        selector = 9;//to make sure options is the correct length
        options = new GuiText[selector+1];
        option_val = new GuiText[selector-1];
        has_option_vals = true;
        
        flicked = new boolean[selector-1];
        
        //load parameters
        option_level = new int[selector-1];
        // The loaded array must hold at least eight entries, or the copy below runs past its end.
        config_option_level = Config.load_user_config(Config.SCREEN.GAME_PARAMETER);
        for(int i = 0; i < option_level.length; ++i){
            option_level[i] = config_option_level[i];
        }
        
        // Must follow the copy above, because pretty_string reads option_level to build each value
        // text.
        make_options();
    }
    
    /**
     * update_input reaches this on Enter, Space, E or Escape. Selector 0 (Back) commits and saves.
     * Selector 1 (Reset) restores defaults without saving. Any other row does nothing, so
     * confirming on a value row keeps the screen open.
     */
    @Override
    public void close(){
        if(selector == 0){
            // super.close hides the selectors, unloads every text and sets open to EXIT. The next
            // line replaces EXIT with OPTIONS, so the caller goes back to the options screen.
            super.close();
            open = Config.SCREEN.OPTIONS;
            
            //commit changes
            Localisation.set_language(option_level[0]);
            // Only language, key count and maze size are pushed into live Config here. The other
            // five levels are only written to the stored config below, or read through this
            // class's accessors.
            Config.nb_of_key = option_level[1];
            // The save that follows pairs each name with the level at the same position, so the
            // names run from morale to language while the levels run from index 7 down to 0.
            Config.maze_size = option_level[3];
            //save the changes
             Config.stock_user_config(new String[]{"game_difficulty_morale",
                                                "game_difficulty_power",
                                                "game_rate_npc",
                                                "game_rate_gate",
                                                "game_maze_size",
                                                "game_shuffle_rate",
                                                "game_key_nb",
                                                "game_language"},
                                         new int[]{option_level[7],
                                                option_level[6],
                                                option_level[5],
                                                option_level[4],
                                                option_level[3],
                                                option_level[2],
                                                option_level[1],
                                                option_level[0]});
        }else if(selector == 1){
            //this is the default value
            option_level[7] = 2;
            // Defaults: every rate and difficulty at level 2 (Normal), shuffle at level 2, key
            // count 2, maze size 30 and language 0.
            option_level[6] = 2;
            option_level[5] = 2;
            option_level[4] = 2;
            option_level[3] = 30;
            option_level[2] = 2;
            option_level[1] = 2;
            option_level[0] = 0;
            // All three flags are raised because the reset may have changed any of these values.
            game_option_changed = true;
            language_changed = true;
            key_nb_changed = true;
            
            // Every value text is rewritten because the reset touched all eight rows; nothing
            // reaches the stored config until Back is chosen.
            for(int i = 0; i < option_level.length; ++i){
                Config.TEXT_MASTER.setTextString(texts, option_val[i],
                                                            pretty_string(i, option_level[i]));
            }
        }
    }
    
    
    /**
     * Runs each frame from GameScreen.update_selection, including once when a transition finishes.
     * It first advances the blink of the highlighted value, then applies any click that changes
     * it.
     */
    @Override
    protected void flickering(){
        //we never want the row to be flicking twice
        //only detect clicks if we're able to press them
        
        update_flicker();
        update_value();
    }
    
    /**
     * The blinking row is selector minus two, so Back (0) and Reset (1) never blink.
     */
    public void update_flicker(){
        // Any row still hidden but no longer highlighted has its text reloaded, so moving the
        // highlight never leaves a value invisible.
        for(int i = 0; i < flicked.length; ++i){
            if(flicked[i] && selector-2 != i){
                Config.TEXT_MASTER.loadText(texts, option_val[i]);
                flicked[i] = false;
            }
        }
        
        if(selector > 1){
            float dt = (float) Config.INPUT.dt();
            flickering += flickering_increase*dt;
            // Example: at 60 frames per second dt is about 0.0167, so the 0.3 bound is crossed
            // after roughly 18 frames; the timer then restarts and the value switches between
            // hidden and shown at that pace.
            if(flickering > flickering_bound && selector >= 2){
                flickering = 0;
                flicked[selector-2] = !flicked[selector-2];
                if(flicked[selector-2]){
                    // Removing the text is what hides the value; the next toggle loads it back.
                    Config.TEXT_MASTER.removeText(texts, option_val[selector-2]);
                    selected_flicked = selector;//we're going to hide it in flicker mode
                }else{
                    Config.TEXT_MASTER.loadText(texts, option_val[selector-2]);
                }
            }
        }
    }
    
    /**
     * Returns the raw size stored for the maze-size row, e.g. 30 after Reset.
     */
    public int selected_maze_size(){
        return option_level[3];
    }
    
    /**
     * Maps the shuffle level to a rate through Config.maze_shuffles, so that array needs an entry
     * for each level update_value can produce, 0 to 4.
     */
    public float selected_maze_shuffle(){
        return Config.maze_shuffles[option_level[2]];
    }
    
    //typical values e.g. hard, easy, normal, difficult
    public String pretty_string(int entry, int level){
        String s = "";
        // The 21 cases, 0 to 20, match the modulo-21 cycle in update_value; a level outside them
        // shows as empty.
        if(entry == 0){//language
            switch (level){
                case 0:
                    s = Localisation.get_localisation("Français");
                    break;
                case 1:
                    s = Localisation.get_localisation("Anglais");
                    break;
                case 2:
                    s = Localisation.get_localisation("Espagnol");
                    break;
                case 3:
                    s = Localisation.get_localisation("Italien");
                    break;
                case 4:
                    s = Localisation.get_localisation("Portugais");
                    break;
                case 5:
                    s = Localisation.get_localisation("Allemand");
                    break;
                case 6:
                    s = Localisation.get_localisation("Latin");
                    break;
                case 7:
                    s = Localisation.get_localisation("RUS");
                    break;
                case 8:
                    s = Localisation.get_localisation("POL");
                    break;
                case 9:
                    s = Localisation.get_localisation("HUN");
                    break;
                case 10:
                    s = Localisation.get_localisation("UKR");
                    break;
                case 11:
                    s = Localisation.get_localisation("TUR");
                    break;
                case 12:
                    s = Localisation.get_localisation("ROM");
                    break;
                case 13:
                    s = Localisation.get_localisation("SUE");
                    break;
                case 14:
                    s = Localisation.get_localisation("NOR");
                    break;
                case 15:
                    s = Localisation.get_localisation("FIN");
                    break;
                case 16:
                    s = Localisation.get_localisation("DEN");
                    break;
                case 17:
                    s = Localisation.get_localisation("HOL");
                    break;
                case 18:
                    s = Localisation.get_localisation("GRK");
                    break;
                case 19:
                    s = Localisation.get_localisation("CZC");
                    break;
                case 20:
                    s = Localisation.get_localisation("BUL");
                    break;
            }
        }else if(entry == 1){//key nb
            // Prints the stored key count as a number; in this class every caller passes
            // option_level[1] as level anyway.
            s = ""+option_level[1];
        }else if(entry == 2){//shuffle rate
            // Cases 0 to 4 match the modulo-5 cycle that update_value applies to this row; the
            // gate and NPC rows use the same five labels.
            switch (level){
                case 0://never
                    s = Localisation.get_localisation("Never");
                    break;
                case 1://rare
                    s = Localisation.get_localisation("Rare");
                    break;
                case 2://normal
                    s = Localisation.get_localisation("Normal");
                    break;
                case 3://often
                    s = Localisation.get_localisation("Often");
                    break;
                case 4://constant
                    s = Localisation.get_localisation("Constant");
                    break;
            }
        }else if(entry == 3){//maze size
            // Shown as the plain number, e.g. "30".
            s = ""+option_level[3];
        }else if(entry == 4){//gates
            switch (level){
                case 0://never
                    s = Localisation.get_localisation("Never");
                    break;
                case 1://rare
                    s = Localisation.get_localisation("Rare");
                    break;
                case 2://normal
                    s = Localisation.get_localisation("Normal");
                    break;
                case 3://often
                    s = Localisation.get_localisation("Often");
                    break;
                case 4://constant
                    s = Localisation.get_localisation("Constant");
                    break;
            }
        }else if(entry == 5){//npcs
            switch (level){
                case 0://never
                    s = Localisation.get_localisation("Never");
                    break;
                case 1://rare
                    s = Localisation.get_localisation("Rare");
                    break;
                case 2://normal
                    s = Localisation.get_localisation("Normal");
                    break;
                case 3://often
                    s = Localisation.get_localisation("Often");
                    break;
                case 4://constant
                    s = Localisation.get_localisation("Constant");
                    break;
            }
        }else if(entry == 6){//power
            // Power and morale share the same five difficulty labels, indexed 0 to 4.
            switch (level){
                case 0:
                    s = Localisation.get_localisation("Very Easy");
                    break;
                case 1:
                    s = Localisation.get_localisation("Easy");
                    break;
                case 2:
                    s = Localisation.get_localisation("Normal");
                    break;
                case 3:
                    s = Localisation.get_localisation("Hard");
                    break;
                case 4:
                    s = Localisation.get_localisation("Very Hard");
                    break;
            }
        }else if(entry == 7){//morale
            switch (level){
                case 0:
                    s = Localisation.get_localisation("Very Easy");
                    break;
                case 1:
                    s = Localisation.get_localisation("Easy");
                    break;
                case 2:
                    s = Localisation.get_localisation("Normal");
                    break;
                case 3:
                    s = Localisation.get_localisation("Hard");
                    break;
                case 4:
                    s = Localisation.get_localisation("Very Hard");
                    break;
            }
        }
        return s;
    }
    
    /**
     * Steps the highlighted row's value forward or backward on a click, wrapping within each row's
     * range. Because of the else-if, a forward click wins if both register in the same frame. Back
     * and Reset (selector below 2) are never changed.
     */
    public void update_value(){
        boolean update = false;
        if(selector > 1 && Config.forward_click(false)){
            if(selector-2 == 3){//maze size
                // Steps of 10 wrap to 300 instead of 0: 290 goes to 300, and 300 goes to 310 % 300
                // = 10.
                option_level[selector-2] = (option_level[selector-2]+10)%300;
                if(option_level[selector-2] == 0){
                    option_level[selector-2] = 300;
                }
                update = true;
            }else if(selector-2 == 1){//key nb
                // Key count cycles 0 to 6, so 6 goes to 0.
                option_level[selector-2] = (option_level[selector-2]+1)%7;
                update = true;
            }else if(selector-2 == 0){//language
                // Cycles through the 21 language cases that pretty_string knows.
                option_level[selector-2] = (option_level[selector-2]+1)%21;
                update = true;
            }else{
                // All remaining rows use five levels, so 4 goes to 0.
                option_level[selector-2] = (option_level[selector-2]+1)%5;
                update = true;
            }
        }else if(selector > 1 && Config.backward_click(false)){
            if(selector-2 == 3){//maze size
                // Adding 300 before subtracting keeps the operand non-negative. From 10: (300 + 10
                // - 10) % 300 = 0, which becomes 300. From 300: 590 % 300 = 290.
                option_level[selector-2] = (300+option_level[selector-2]-10)%300;
                if(option_level[selector-2] == 0){
                    option_level[selector-2] = 300;
                }
                update = true;
            }else if(selector-2 == 1){//key nb
                // Adding the modulus first keeps the result non-negative, so key count 0 goes back
                // to 6.
                option_level[selector-2] = (7+option_level[selector-2]-1)%7;
                update = true;
            }else if(selector-2 == 0){//language
                option_level[selector-2] = (21+option_level[selector-2]-1)%21;
                update = true;
            }else{
                option_level[selector-2] = (5+option_level[selector-2]-1)%5;
                update = true;
            }
        }
        
        // Every change raises game_option_changed; only the language and key-count rows also raise
        // their own flag.
        if(update){
            //also mark the correct changes so they can be taken into account by the model
            game_option_changed = true;
            if(selector-2 == 0){
                language_changed = true;
            }else if(selector-2 == 1){
                key_nb_changed = true;
            }
            // Rewrites only the edited row's value text with its new label.
            Config.TEXT_MASTER.setTextString(texts, option_val[selector-2],
                                                            pretty_string(selector-2, option_level[selector-2]));
            
            //when we press one of these, we don't flick
            for(int i = 0; i < flicked.length; ++i){
                flicked[i] = false;
            }
        }
    }
    
    /**
     * Read-and-clear: returns whether any value changed since the last call and resets the flag,
     * so a second call returns false until update_value or Reset raises it again.
     */
    public boolean extract_game_option_modification(){
        boolean game_option_changed = this.game_option_changed;
        this.game_option_changed = false;
        return game_option_changed;
    }
    
    /**
     * Same read-and-clear pattern, limited to changes on the language row and to Reset.
     */
    public boolean extract_language_modification(){
        boolean language_changed = this.language_changed;
        this.language_changed = false;
        return language_changed;
    }
    
    /**
     * Same read-and-clear pattern, limited to changes on the key-count row and to Reset.
     */
    public boolean extract_key_nb_modification(){
        boolean key_nb_changed = this.key_nb_changed;
        this.key_nb_changed = false;
        return key_nb_changed;
    }
    
    /**
     * Rows are stacked at y = 0.36 + 0.05 * k: the title at k = -2 (0.26), morale at -1 (0.31),
     * and Back at 8 (0.76). Labels use column x1 and values column x2. Each value shares its
     * label's k because option_val[i] pairs with options[i + 2]. set_localisation calls this again
     * after removing the old texts, which rebuilds every label in the current language.
     */
    @Override
    protected void make_options(){
        boolean centered = true;
        float y = 0.36F;
        float dy = 0.05f;
        float x1 = -0.03f;
        float x2 = 0.121f;
        float length1 = 1.0f;
        float length2 = 1.0f;
        float size = 1.2f;
        
        title = new GuiText(Localisation.get_localisation("Game"),
                            size,
                            new Vector2f(0.0f,y+dy*-2),
                            Config.TITLE_INLINE_COLOR,
                            Config.TITLE_OUTLINE_COLOR,
                            1.0f,
                            true);
        
        options[9] = new GuiText(Localisation.get_localisation("Difficulty: morale"),
                                    size,
                                    new Vector2f(x1,y+dy*-1),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[8] = new GuiText(Localisation.get_localisation("Difficulty: power"),
                                    size,
                                    new Vector2f(x1,y+dy*0),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[7] = new GuiText(Localisation.get_localisation("Probability: npcs"),
                                    size,
                                    new Vector2f(x1,y+dy*1),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[6] = new GuiText(Localisation.get_localisation("Probability: gates"),
                                    size,
                                    new Vector2f(x1,y+dy*2),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[5] = new GuiText(Localisation.get_localisation("Maze Size"),
                                    size,
                                    new Vector2f(x1,y+dy*3),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[4] = new GuiText(Localisation.get_localisation("Shuffle"),
                                    size,
                                    new Vector2f(x1,y+dy*4),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[3] = new GuiText(Localisation.get_localisation("game_key_nb"),
                                    size,
                                    new Vector2f(x1,y+dy*5),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        options[2] = new GuiText(Localisation.get_localisation("Language"),
                                    size,
                                    new Vector2f(x1,y+dy*6),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    length1,
                                    centered);
        // Reset and Back are centered at x 0 and have no value text.
        options[1] = new GuiText(Localisation.get_localisation("Reset"),
                                    size,
                                    new Vector2f(0,y+dy*7),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    1.0f,
                                    centered);
        options[0] = new GuiText(Localisation.get_localisation("Back"),
                                    size,
                                    new Vector2f(0,y+dy*8),
                                    Config.TEXT_INLINE_COLOR,
                                    Config.TEXT_OUTLINE_COLOR,
                                    1.0f,
                                    centered);
        
        option_val[7] = new GuiText(pretty_string(7, option_level[7]),
                                    size,
                                    new Vector2f(x2,y+dy*-1),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[6] = new GuiText(pretty_string(6, option_level[6]),
                                    size,
                                    new Vector2f(x2,y+dy*0),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[5] = new GuiText(pretty_string(5, option_level[5]),
                                    size,
                                    new Vector2f(x2,y+dy*1),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[4] = new GuiText(pretty_string(4, option_level[4]),
                                    size,
                                    new Vector2f(x2,y+dy*2),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[3] = new GuiText(pretty_string(3, option_level[3]),
                                    size,
                                    new Vector2f(x2,y+dy*3),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[2] = new GuiText(pretty_string(2, option_level[2]),
                                    size,
                                    new Vector2f(x2,y+dy*4),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[1] = new GuiText(pretty_string(1, option_level[1]),
                                    size,
                                    new Vector2f(x2,y+dy*5),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        option_val[0] = new GuiText(pretty_string(0, option_level[0]),
                                    size,
                                    new Vector2f(x2,y+dy*6),
                                    Config.INTERFACE_INLINE_COLOR,
                                    Config.INTERFACE_OUTLINE_COLOR,
                                    length2,
                                    centered);
        
        // Every text must go into all_texts, so that open_options loads it and close and
        // remove_all_text unload it.
        for(GuiText t : options){
            all_texts.add(t);
        }
        for(GuiText t : option_val){
            all_texts.add(t);
        }
        all_texts.add(title);
    }
    
    /**
     * Sway for this screen: x follows cos/16, while y and z follow sin with amplitudes 1/12 and
     * 1/10. The constant 1 on y and z cancels, because update_camera applies only the difference
     * between two phases.
     */
    @Override
    protected float nudge(int pos, float angle){
        float nudge = 0.0f;
        switch (pos){
            case 0:
                nudge = org.joml.Math.cos(angle)/16.0f;
                break;
            case 1:
                nudge = 1-org.joml.Math.sin(angle)/12.0f;
                break;
            case 2:
                nudge = 1-org.joml.Math.sin(angle)/10.0f;
                break;
        }
        return nudge;
    }
}
