/*
 * Base for the menu screens. It places a screen at a random point in the scene, flies the camera
 * there when the screen is opened, and then each frame reads menu keys, moves the highlight and
 * sways the camera. open() starts a camera transition of about 40 steps. When it arrives,
 * finish_transition loads every text in all_texts and shows the selection lines; until then, input
 * and selection updates are skipped. Subclasses fill options and option_val in make_options, react
 * to confirmation in close, and may add per-frame behaviour through the flickering hook. The open
 * field tells the caller which screen should show next.
 */
package game_screen;

import environement.Scene;

import font_mesh_creator.FontType;
import font_mesh_creator.GuiText;

import gui.GComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joml.Vector3f;

import render_engine.AudioMaster;

import tester.Config;

import toolbox.Maths;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_DOWN;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_E;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_ESCAPE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_S;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_UP;
import static org.lwjgl.glfw.GLFW.GLFW_KEY_W;

public class GameScreen {
    /**
     * Texts currently loaded for rendering, grouped by font; TEXT_MASTER adds entries here on
     * loadText and removes them on removeText.
     */
    protected Map<FontType, ArrayList<GuiText>> texts = new HashMap<>();
    protected ArrayList<GuiText> all_texts = new ArrayList<>();//can't forget to add the text you make
    protected ArrayList<GComponent> gcs = new ArrayList<>();
    
    //index of the highlighted option
    protected int selector = 0;
    protected GuiText title;
    protected boolean titled;//if the screen has a title
    protected GuiText[] options;
    protected GuiText[] option_val;//an option can have a value, if relevant
    protected boolean has_option_vals = false;
    /**
     * When set, option k's value sits in option_val[k - 1] instead of option_val[k - 2], and only
     * option 0 has no value.
     */
    protected boolean is_score_category = false;
    
    /**
     * Screen that should be showing: open() sets it to this screen and close() to EXIT, and a
     * subclass's close may redirect it.
     */
    protected Config.SCREEN open;
    
    //position
    protected Vector3f screen_center;
    /**
     * Per-frame step during a transition: the gap to screen_center divided by 40.
     */
    protected Vector3f to_screen_center;
    /**
     * Distance from camera to center when the transition began; update_camera ends the move if the
     * camera gets farther than this.
     */
    protected float center_to_camera_dist;
    protected float dist_from_terrain;
    protected float selector_scale;
    //phases of the camera sway along y, x and z
    protected float movement_theta = 0.0f;
    protected float movement_phi = 0.0f;
    protected float movement_rho = 0.0f;
    
    protected Scene scene;
    
    /**
     * True while the camera is flying to screen_center; input and selection are not processed
     * meanwhile.
     */
    protected boolean transition;
    
    /**
     * Which screen this instance represents; open() compares it with open to tell whether it is
     * already showing.
     */
    Config.SCREEN screen;
    
    public GameScreen(Scene scene, boolean initialize_scene, Config.SCREEN screen){
        this.scene = scene;
        screen_center = scene.provide_random_screen();
        this.screen = screen;
        
        // With initialize_scene the camera jumps straight to the screen, so a later
        // make_transition finds it already there and finishes at once.
        if(initialize_scene) scene.get_camera().set_position(screen_center);
    }
    
    /**
     * If the camera is more than the 0.02 tolerance away, this splits the gap into 40 equal steps
     * that update_camera applies one per frame; a gap of 4 units gives steps of 0.1. Otherwise it
     * finishes immediately.
     */
    public void make_transition(){
        if(!Maths.V3f_equalish(screen_center, scene.get_camera().getPosition(), 0.02f)){
            transition = true;
            to_screen_center = new Vector3f(screen_center);
            to_screen_center.sub(scene.get_camera().getPosition());
            center_to_camera_dist = to_screen_center.length();
            to_screen_center.div(40);//frames till arrival
        }else{
            finish_transition();
        }
    }
    
    /**
     * Snaps the camera first, because update_selection projects text positions through the camera
     * and needs its final place. It then loads the texts and shows the selection lines.
     */
    private void finish_transition(){
        scene.get_camera().set_position(screen_center);
        transition = false;
        open_options();
        update_selection();
        scene.show_selectors();
        scene.update_line_bounds(line_length(false), line_length(true));
    }
    
    protected void open_options(){
        for(GuiText t : all_texts){
            Config.TEXT_MASTER.loadText(texts, t);
        }
    }
    
    public Config.SCREEN get_opened_screen(){
        return this.open;
    }
    
    /**
     * Rebuilds every text in the current language by unloading the old ones and calling
     * make_options again.
     */
    public void set_localisation(){
        this.remove_all_text();
        this.make_options();
    }
    
    protected void make_options(){
        
    }
    
    protected void remove_all_text(){
        for(GuiText t : all_texts){
            Config.TEXT_MASTER.removeText(texts, t);
        }
        all_texts.clear();
    }
    
    //returns whether the scene was changed (true) or it was already open (false)
    public boolean open(){
        boolean res = false;
        if(open != screen){
            // Sway phases restart at zero because finish_transition snaps the camera to
            // screen_center, which is the position that phase zero corresponds to.
            movement_theta = 0.0f;
            movement_phi = 0.0f;
            movement_rho = 0.0f;
            scene.update_screen(screen, screen_center.x,
                                line_length(false),
                                line_length(true),
                                selector_scale);
            open = screen;
            make_transition();
            res = true;
        }
        return res;
    }
    
    /**
     * Hides the selection lines, unloads all texts and marks EXIT. Subclasses call this first and
     * then set open to where they want to go.
     */
    public void close(){
        scene.hide_selectors();
        for(GuiText t : all_texts){
            Config.TEXT_MASTER.removeText(texts, t);
        }
        //unload the menu components
        open = Config.SCREEN.EXIT;
    }
    
    public Map<FontType, ArrayList<GuiText>> text(){
        return texts;
    }
    
    public ArrayList<GComponent> gui(){
        return gcs;
    }
    
    /**
     * Per-frame entry point that returns the texture id from the post-processor. Outside a
     * transition it handles input, highlight and sway, and passes the scene's beams. During a
     * transition it only moves the camera and passes the third flag off with -1 instead of a beam
     * texture.
     */
    public int update_texture_with_processed_beams(int sky_tex){
        if(!transition){
            update_input();
            update_selection();
            update_camera();
            int active_tex = Config.POSTPROCESSOR.do_post_processing(true,
                                                                    true,
                                                                    true,
                                                                    true,
                                                                    scene.update_texture()[0],
                                                                    sky_tex,
                                                                    scene.update_beams()[0]);
            return active_tex;
        }else{
            update_camera();
            int active_tex = Config.POSTPROCESSOR.do_post_processing(true,
                                                                    true,
                                                                    false,
                                                                    true,
                                                                    scene.update_texture()[0],
                                                                    sky_tex,
                                                                    -1);
            return active_tex;
        }
    }
    
    protected void update_input(){
        // Escape forces selector 0 before close, so a subclass that treats index 0 as Back handles
        // Escape the same way as confirming that row.
        if(Config.INPUT.key_click(GLFW_KEY_ESCAPE, false)){
            selector = 0;
            close();
        }
        
        if(Config.INPUT.key_click(GLFW_KEY_UP, false)
            || Config.INPUT.key_click(GLFW_KEY_W, false)){
            // Up or W moves to the next index and wraps past the last one back to 0; the line
            // bounds follow the new row.
            selector = (selector + 1)%options.length;
            scene.update_line_bounds(line_length(false), line_length(true));
            Config.AUDIO_MASTER.play_sound(2,
                                            AudioMaster.SOUND_EFFECT.GUI.ordinal());
        }
        if(Config.INPUT.key_click(GLFW_KEY_DOWN, false)
            || Config.INPUT.key_click(GLFW_KEY_S, false)){
            // Adding options.length keeps the operand non-negative: with ten options, index 0 goes
            // to 9.
            selector = (selector + options.length - 1)%options.length;
            scene.update_line_bounds(line_length(false), line_length(true));
            Config.AUDIO_MASTER.play_sound(2,
                                            AudioMaster.SOUND_EFFECT.GUI.ordinal());
        }
        // Confirming calls close whatever row is highlighted; the subclass's close decides what
        // that row does.
        if(Config.INPUT.key_click(GLFW_KEY_ENTER, false)
            || Config.INPUT.key_click(GLFW_KEY_SPACE, false)
            || Config.INPUT.key_click(GLFW_KEY_E, false)){
            Config.AUDIO_MASTER.play_sound(2,
                                            AudioMaster.SOUND_EFFECT.GUI_CONFIRM.ordinal());
            close();
        }
    }
    
    /**
     * Half-width of the selection line for the highlighted row. The left line uses the option
     * label. The right line uses the paired value text when there is one (offset 1 for score
     * categories, offset 2 for screens with option values), and otherwise the label again.
     */
    protected float line_length(boolean is_right){//right is for selection lines on the right of the screen
        float res = 0.08f;
        if(!is_right){
            res = options[selector].get_half_line_length();
        }else{
            if(is_score_category && selector != 0){//category component sits on the same line
                res = option_val[selector-1].get_half_line_length();
            }else{
                if(has_option_vals && selector != 0 && selector != 1){
                    res = option_val[selector-2].get_half_line_length();
                }else{
                    res = options[selector].get_half_line_length();
                }
            }
        }
        // Widened for some screens: on MENU a half-length of 0.1 becomes 0.16, and on OPTIONS or
        // LEADERBOARD it becomes 0.14.
        if(open == Config.SCREEN.MENU){
            res *= 1.6F;
        }else if(open == Config.SCREEN.OPTIONS){
            res *= 1.4F;
        }else if(open == Config.SCREEN.LEADERBOARD){
            res *= 1.4F;
        }
        return res;
    }
    
    /**
     * Converts the highlighted label's center, and its value's center where one applies, to world
     * positions for the scene's selection lines. The index offsets match line_length. It then runs
     * the subclass's per-frame hook.
     */
    protected void update_selection(){
        Vector3f selected_option = Config.MOUSE_PICKER.get_world_position(scene.get_camera(), options[selector].getCenteredPosition());
        if(is_score_category && selector != 0){//category component sits on the same line
            Vector3f selected_option_val = Config.MOUSE_PICKER.get_world_position(scene.get_camera(), option_val[selector-1].getCenteredPosition());
            scene.update_selection(true, selected_option, selected_option_val);
        }else{
            if(has_option_vals && selector != 0 && selector != 1){//first and second option val's can't be pointed to
                Vector3f selected_option_val = Config.MOUSE_PICKER.get_world_position(scene.get_camera(),
                                                                            option_val[selector-2].getCenteredPosition());//option values are offset by two from the options
                scene.update_selection(true, selected_option, selected_option_val);
            }else{
                scene.update_selection(false, selected_option, new Vector3f(0.0F));
            }
        }
        
        flickering();
    }
    
    protected void flickering(){//for those elements whose value is flickering
        
    }
    
    protected void update_camera(){
        if(transition){
            if(Maths.V3f_equalish(screen_center,
                                    scene.get_camera().getPosition(),
                                    0.1f)){
                finish_transition();
            }else{
                scene.get_camera().getPosition().add(to_screen_center);
                Vector3f to_screen = new Vector3f(screen_center);
                to_screen.sub(scene.get_camera().getPosition());
                float new_dist = to_screen.length();
                // Ends the move if a step leaves the camera farther from the center than where it
                // started, so it cannot keep travelling away.
                if(new_dist > center_to_camera_dist){
                    finish_transition();
                }
            }
        }else{
            float dt = (float) Config.INPUT.dt();
            Vector3f position = scene.get_camera().getPosition();
            
            // Each axis removes the offset of the old phase, advances the phase by dt modulo 2π,
            // and adds the offset of the new phase. Only the change in offset is applied, so the
            // camera swings around its resting point without drifting.
            float x = position.x;
            float nudge_x = nudge(0, movement_phi);
            x -= nudge_x;
            movement_phi = (movement_phi + dt)%(float) (2*Math.PI);
            nudge_x = nudge(0, movement_phi);
            x += nudge_x;
            
            float y = position.y;
            float nudge_y = nudge(1, movement_theta);
            y -= nudge_y;
            movement_theta = (movement_theta + dt)%(float) (2*Math.PI);
            nudge_y = nudge(1, movement_theta);
            y += nudge_y;
            
            float z = position.z;
            float nudge_z = nudge(2, movement_rho);
            z -= nudge_z;
            movement_rho = (movement_rho + dt)%(float) (2*Math.PI);
            nudge_z = nudge(2, movement_rho);
            z += nudge_z;
            
            scene.get_camera().set_position(new Vector3f(x, y, z));
        }
    }
    
    /**
     * Default sway offsets per axis. For x, phase 0 gives 1 - 1/8 = 0.875 and phase π gives 1.125,
     * a swing of 0.25; y and z swing by 1/8 and 1/6.
     */
    protected float nudge(int pos, float angle){
        float nudge = 0.0f;
        switch (pos){
            case 0:
                nudge = 1-org.joml.Math.cos(angle)/8.0f;
                break;
            case 1:
                nudge = 1-org.joml.Math.sin(angle)/16.0f;
                break;
            case 2:
                nudge = 1-org.joml.Math.sin(angle)/12.0f;
                break;
        }
        return nudge;
    }
}
