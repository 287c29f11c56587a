/*
 * Runs a party of six protagonists moving through a maze, with one of them focused and controlled
 * while the others trail behind it. update is the per-frame driver: it drifts morale, tracks how
 * many members are alive, recomputes the focused member's cell and the nearby bounds, handles
 * boosts, swapping and clawing, moves everyone, then lines up the followers. Boost effects are
 * deferred: boost_logic records intent, and update_boost applies it once the protagonist's
 * particle animation reaches a stage. Counters such as marks, breaches, broken gates and key
 * changes build up here and are drained by read-and-clear getters. update needs both reset (which
 * sets the focused member) and enter_a_maze (which sets the maze) to have run first.
 */
package entities;

import java.util.ArrayList;

import dortara.GMaze;

import org.joml.Vector2f;
import org.joml.Vector2i;
import org.joml.Vector3f;

import particle.BonusParticleMaster;
import particle.ExitParticleMaster;
import particle.GateParticleMaster;
import particle.KeyParticleMaster;
import particle.Particle;
import particle.WallParticleMaster;

import render_engine.AudioMaster;

import tester.Config;
import tester.Models;

public class Team {

  /////////////////////////////////////
  //                                //
  //         CONSTANTS             //
  //                              //
  /////////////////////////////////

  private final float team_dy = 0.1f;

  /////////////////////////////////////
  //                                //
  //           DATA STORAGE        //
  //                              //
  /////////////////////////////////
  
  // protagonists
  
  private Protagonist Clawer;
  private Protagonist Destructor;
  private Protagonist GlassCannon;
  private Protagonist WallMover;
  private Protagonist MoralePriest;
  private Protagonist BatFha;
  /**
   * Fixed order matching the ids passed to Models.make_protagonist (0 Clawer to 5 BatFha);
   * swapping, morale reporting and ressucitate_member all index into this order.
   */
  private Protagonist[] members;
  /**
   * Stays null until reset runs; most methods dereference it without a check.
   */
  private Protagonist current_protagonist;
  /**
   * Cell {x, y} of the focused member. It starts at {-1, -1}, so the first update reports a cell
   * change unless the real cell is also {-1, -1}.
   */
  private int[] maze_cell;
  /**
   * One counter per key type, six types. It is pushed to the maze on every change and passed to
   * fetch_nearest_bounds so gates can be treated according to the keys held.
   */
  private int[] keys;
  /**
   * Dirty flag set whenever keys change and cleared by request_update_key_nb.
   */
  private boolean key_change;
  private boolean has_changed_maze_cell;
  // report values
  private int new_marks;
  /**
   * Set by update; get_new_breaches returns and zeroes it.
   */
  private int new_breaches;
  /**
   * Unlike marks and breaches, this one is zeroed inside has_broken_more_gates.
   */
  private int new_broken_gates;
  // particle masters
  private GateParticleMaster gate_particle_master;
  private BonusParticleMaster bonus_particle_master;
  private KeyParticleMaster key_particle_master;
  private ExitParticleMaster exit_particle_master;
  private WallParticleMaster wall_particle_master;
  // general purpose stuff
  private boolean movement_enabled;
  private int[][] maze_nearest_bounds;
  /**
   * 9x3 table filled by the maze around the current cell, with gates taken into account through
   * keys.
   */
  private int[][] bounds;
  /**
   * Same table filled without gates, so members can be given both views.
   */
  private int[][] gateless_bounds;
  GMaze maze;
  private Vector2i maze_origin;
  /**
   * Pending destructor break direction, or -1 when none. Going by the switch in
   * has_breached_more_walls, 0 is down, 1 left, 2 up and 3 right. Breach and gate reports wait
   * until this is back to -1.
   */
  int destructor_boost_destructor_side;
  /**
   * Copy of the cell at the moment of the boost, so the deferred break hits that cell even if the
   * team has moved since.
   */
  int[] destructor_boost_maze_cell;
  /**
   * These three flags are computed just before the deferred break so has_breached_more_walls can
   * choose where to place wall particles.
   */
  boolean will_break_current_cell_wall ;
  boolean will_break_mitoyen_cell_wall;
  boolean will_break_next_wall;
  /**
   * Gate most recently opened by a key or broken by the destructor; its position and type drive
   * the gate particles.
   */
  Gate last_gate;
  /**
   * Marks a morale boost waiting for its particle stage before morale is raised.
   */
  boolean morale_priest_boost_active_particles;
  boolean clawer_boost_active_particles;
  
  /**
   * Living count from the last update; comparing against it detects revivals and deaths.
   */
  int nb_of_living;

  /**
   * The focused member is not chosen here; current_protagonist stays null until reset. The numbers
   * passed to each particle master are its capacity argument.
   */
  public Team(){
    // build the protagonists
    members = new Protagonist[6];
    maze_cell = new int[]{-1, -1};
    keys = new int[]{0, 0, 0, 0, 0, 0};
    key_change = false;
    has_changed_maze_cell = false;
    new_marks = 0;
    new_breaches = 0;
    new_broken_gates = 0;
    movement_enabled = true;
    maze_nearest_bounds = new int[4][2];
    bounds = new int[9][3];
    gateless_bounds = new int[9][3];
    destructor_boost_destructor_side = -1;
    destructor_boost_maze_cell = new int[2];
    will_break_current_cell_wall = false; 
    will_break_mitoyen_cell_wall = false;
    will_break_next_wall = false;
    morale_priest_boost_active_particles = false;
    clawer_boost_active_particles = false;
    Clawer = Models.make_protagonist(0);
    Destructor = Models.make_protagonist(1);
    GlassCannon = Models.make_protagonist(2);
    WallMover = Models.make_protagonist(3);
    MoralePriest = Models.make_protagonist(4);
    BatFha = Models.make_protagonist(5);
    members[0] = Clawer;
    members[1] = Destructor;
    members[2] = GlassCannon;
    members[3] = WallMover;
    members[4] = MoralePriest;
    members[5] = BatFha;
    // build the particle systems
    gate_particle_master = new GateParticleMaster(400);
    bonus_particle_master = new BonusParticleMaster(50);
    key_particle_master = new KeyParticleMaster(100);
    wall_particle_master = new WallParticleMaster(150);
    exit_particle_master = new ExitParticleMaster(4000); 

  }

  public int get_nb_of_living(){
      return nb_of_living;
  }
 // all the games members

  public Protagonist[] get_members(){
    return members;
  }

  public Protagonist clawer(){
    return Clawer;
  }
  public Protagonist destructor(){
    return Destructor;
  }
  public Protagonist glass_cannon(){
    return GlassCannon;
  }
  public Protagonist wall_mover(){
    return WallMover;
  }
  public Protagonist morale_priest(){
    return MoralePriest;
  }
  public Protagonist bat_fha(){
    return BatFha;
  }

////////////////////////////////////////
//                                
//         PARTICLE MASTERS ACCESS
//                                
/////////////////////////////////////

  public Particle[] get_protagonist_particles(int i){
      // i is a member index from 0 to 5 in the members order.
      return members[i].get_particles();
  }
  public Particle[] get_gate_particles(){
    return gate_particle_master.get_particles();
  }
  public Particle[] get_bonus_particles(){
    return bonus_particle_master.get_particles();
  }
  public Particle[] get_key_particles(){
    return key_particle_master.get_particles();
  }
  public Particle[] get_wall_particles(){
    return wall_particle_master.get_particles();
  }
  public Particle[] get_exit_particles(){
    return exit_particle_master.get_particles();
  }

  /**
   * Revives a member; it only gets the smaller scale if it is not the focused one. nb_of_living is
   * not touched here, and the next update sees the higher count and raises it.
   */
  public void ressucitate_member(int id){
      members[id].set_to_be_living();
      if(current_protagonist != members[id]){
        members[id].set_smaller_scale();
      }
  }



////////////////////////////////////////
//                                
//            IN-GAME SETTING UP 
//                                
/////////////////////////////////////

  public void make_eternal(){
      for(int i = 0; i < members.length; i++){
          members[i].make_eternal();
      }
  }

  /**
   * Kills, shrinks, unfocuses and hides every member and its shadow, and clears all keys. It then
   * revives only members[0] as the focused, enlarged member, which is why nb_of_living is set to
   * 1. key_change is not raised here.
   */
  public void reset(){
      current_protagonist = members[0];
      for(Protagonist member : members){
          member.set_dead(true);
          member.set_smaller_scale();
          member.set_focused(false);
          member.reset_boost();
          member.set_visible(false);
          member.get_shadow().set_visible(false);
      }
      for(int i = 0; i < keys.length; i++){
        keys[i] = 0;
      }
      nb_of_living = 1;
      current_protagonist.set_to_be_living();
      current_protagonist.set_bigger_scale();
      current_protagonist.set_focused(true);
  }

  /**
   * Stops at the first member found in the dying state.
   */
  public boolean as_dying_members(){
    boolean as_dying_members = false;
    for(Protagonist member : members){
      if(member.is_dying()){
        as_dying_members = true;
        break;
      }
    }
    return as_dying_members;
  }

  /**
   * Returns an empty list before any maze is entered or before reset has chosen a focused member.
   * Otherwise it asks the maze for keys near the focused member's position.
   */
  public ArrayList<Key> fetch_nearest_keys(){
    if(maze == null || current_protagonist == null){
      return new ArrayList<Key>();
    }
    return maze.fetch_close_keys(current_protagonist.get_p());
  }

  public void disable_movement(){
      movement_enabled = false;
  }
  public void enable_movement(){
      movement_enabled = true;
  }

  public boolean has_changed_maze_cell(){
      return has_changed_maze_cell;
  }

  /**
   * Returns morale in members order, except that the focused member's value is moved to the front
   * and the ones before it shift right by one. Dead or dying members report 1.0. Example: with the
   * focused member at index 2 and values [a,b,c,d,e,f], the result is [c,a,b,d,e,f].
   */
  public float[] get_all_morale(){
      float[] morales = new float[members.length];
      // the first element is the active protagonist
      int curr_pos = 0;
      for(int i = 0; i < morales.length; i++){
          if(members[i] == current_protagonist){
              curr_pos = i;
          }
          if(!members[i].is_dying() && !members[i].is_dead()){
            morales[i] = members[i].get_morale(); 
          }
          else{
              morales[i] = 1.0f;
          }
      }
      float temp = morales[curr_pos];
      for(int i = curr_pos; i >= 1; i--){
          morales[i] = morales[i - 1];
      }
      morales[0] = temp;
      return morales;
  }

////////////////////////////////////////
//                                
//                   UPDATE
//                                
/////////////////////////////////////

  public void update(){

    // When movement is disabled, all gameplay below is skipped, but particles and update_boost
    // still advance so effects already started can finish.
    if(movement_enabled){

    float ft = Config.INPUT.ft();
    for(int i = 0; i < members.length; i++){
        if(members[i] == current_protagonist){
            // The focused member uses the cost rate and the others use the gain rate. Both are
            // chosen by the difficulty setting and scaled by frame time ft, so the change per
            // second does not depend on frame rate.
            members[i].increase_morale(Config.morale_cost_per_second[Config.value_of("game_difficulty_morale")] * ft);
        }
        else{
            members[i].increase_morale(Config.morale_gain_per_second[Config.value_of("game_difficulty_morale")] * ft);
        }
    }
    int cur_number_of_living = 0;
    for(int i = 0; i < members.length; i++){
      if(!members[i].is_dead()){
        cur_number_of_living++;
      }
    }
    // A rise in the count, such as a revival, is just recorded. A drop means a member died this
    // frame: every member whose morale exceeds 0.5 gets set_half_morale, and if the dead one was
    // focused, control passes to the next living member. Example: with 3 living and 1 dying, cur
    // is 2, which is less than 3, so this branch runs.
    if(cur_number_of_living > nb_of_living){
        nb_of_living = cur_number_of_living;
    }
    else if(cur_number_of_living < nb_of_living){
        nb_of_living = cur_number_of_living;
        int dead_cur = -1;
        for(int i = 0; i < members.length; i++){
            if(members[i].is_dead() && members[i] == current_protagonist){
                dead_cur = i;
            }
            float cur_morale = members[i].get_morale();
            if(cur_morale > 0.5f){
                members[i].set_half_morale();
            }
        }
        if(dead_cur != -1){
            swap_curr_active(1);
        }
    }
      
      // Keeps the previous cell so the new one can be compared after evaluate_maze_cell.
      int old_maze_cell_x = maze_cell[0];
      int old_maze_cell_y = maze_cell[1];

      // determine the current cell of movement in the maze
      evaluate_maze_cell();
      if(old_maze_cell_x == maze_cell[0] && old_maze_cell_y == maze_cell[1]){
          this.has_changed_maze_cell = false;
      }
      else{
          this.has_changed_maze_cell = true;
      }
      
      // this part is executed once the maze cell is updated
      
      // update nearest bounds
      maze.fetch_nearest_bounds(bounds, maze_cell, true, keys);
      maze.fetch_nearest_bounds(gateless_bounds, maze_cell, false, null);
      
      // each member is updated with the current cell and the nearest bounds
      
      for(Protagonist member : members){
        member.team_update(maze_cell, bounds, gateless_bounds);
      }
      
      boost_logic();
      
      // Each swap plays the voice of the newly focused member, because get_focused_protagonist is
      // called after the swap.
      if(Config.INPUT.key_click(Config.value_of("binding_swap_left"), false)){
          swap_curr_active(0);
          Config.AUDIO_MASTER.play_sound(0, get_focused_protagonist().get_voice());
      }
      if(Config.INPUT.key_click(Config.value_of("binding_swap_right"), false)){
          swap_curr_active(1);
          Config.AUDIO_MASTER.play_sound(0, get_focused_protagonist().get_voice());
      }

      // The mark key toggles clawing, and only while Clawer is alive.
      if(!Clawer.is_dead() && Config.INPUT.key_click(Config.value_of("binding_mark"), false)){
        Clawer.invert_clawing();
      }

      // While clawing is on, the current cell's wall is marked every frame; mark_wall's return
      // value is added to the pending mark count.
      if(!Clawer.is_dead() && Clawer.is_clawing()){
         new_marks += maze.mark_wall(maze_cell[0], maze_cell[1]);
      }

      // Positions are integrated first so that the following pass lines followers up against this
      // frame's positions.
      for(Protagonist p : members){
          p.update_position();
      }
      team_following_behavior();

    }

    // These run whether or not movement is enabled.
    gate_particle_master.update();
    bonus_particle_master.update();
    key_particle_master.update();
    wall_particle_master.update();
    exit_particle_master.update();
    update_boost();
    
  }

  /**
   * Runs only when the focused member's boost is not delayed and the boost key is clicked.
   * success[0] counts breaches and success[1] broken gates, and any non-zero value activates the
   * boost. BatFha, MoralePriest, Clawer and GlassCannon set success[0] without touching the maze.
   * Their counts are not added to new_breaches, because that happens only in the destructor
   * branch.
   */
  private void boost_logic(){
      if(!current_protagonist.is_boost_delayed() && Config.INPUT.key_click(Config.value_of("binding_boost"), false)){
          int[] success = new int[]{0, 0};
          boolean is_clawer = current_protagonist == Clawer;
          boolean is_destructor = current_protagonist == Destructor;
          boolean is_glass_cannon = current_protagonist == GlassCannon;
          boolean is_wall_mover = current_protagonist == WallMover;
          boolean is_morale_priest = current_protagonist == MoralePriest;
          boolean is_bat_fha = current_protagonist == BatFha;
          if(is_bat_fha){
              // the bat fha simply activates the boost
              success[0] = 1;
          }
          if(is_morale_priest){
              // the morale priest activates a boost
              // that raises all morale to its maximum
              success[0] = 1;
              morale_priest_boost_active_particles = true;
              // Morale is not raised yet; update_boost does that once the particle stage is
              // reached.
              Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.MORALE.ordinal());
          }

          if(is_clawer){
              // the clawer activates a boost
              // that raise his morale to its maximum
              success[0] = 1;
              clawer_boost_active_particles = true;
              Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.MORALE.ordinal());
          }

          if(is_glass_cannon){
              // the glass cannon simply activates the boost
              success[0] = 1;
          }

          // The direction keys are tested in the order down, left, up, right, so if several are
          // held the last match wins. With no direction held, success stays {0, 0} and no boost
          // fires.
          if(is_destructor){
              // The destructor boost only succeeds
              // when a wall or a gate can be broken
              // on the chosen side
              int destructor_side = -1;
              if(Config.INPUT.key_click(Config.value_of("binding_down"), true)){
                destructor_side = 0;
                success = maze.can_break_wall(destructor_side, maze_cell); 
              }
              if(Config.INPUT.key_click(Config.value_of("binding_left"), true)){
                destructor_side = 1;
                success = maze.can_break_wall(destructor_side, maze_cell); 
              }
              if(Config.INPUT.key_click(Config.value_of("binding_up"), true)){
                destructor_side = 2;
                success = maze.can_break_wall(destructor_side, maze_cell); 

              }
              if(Config.INPUT.key_click(Config.value_of("binding_right"), true)){
                destructor_side = 3;
                success = maze.can_break_wall(destructor_side, maze_cell); 

              }
              // if the boost has success breach the maze
              // and set it to be rendered

              new_breaches += success[0];
              new_broken_gates += success[1];
              if(success[0] > 0 || success[1] > 0){
                  // The shared shader direction is also what has_breached_more_walls reads to
                  // offset its particle positions.
                  Config.shader_destroyer_destruction_direction = destructor_side;
                  destructor_boost_destructor_side = destructor_side;
                  destructor_boost_maze_cell[0] = maze_cell[0];
                  destructor_boost_maze_cell[1] = maze_cell[1];
              }
          }
          if(success[0] > 0 || success[1] > 0){
              current_protagonist.activate_boost();
          }
      }
  }

/**
 * Applies boosts that were deferred until their particle animation reaches a stage: stage 5 for
 * the morale boosts and stage 1 for the destructor. The morale priest raises every member to
 * maximum morale, while the clawer raises only itself.
 */
private void update_boost(){
    if(morale_priest_boost_active_particles && MoralePriest.particle_stage(5)){
        for(Protagonist member : members){
            member.set_max_morale();
        }
        morale_priest_boost_active_particles = false;
    }
    if(clawer_boost_active_particles && Clawer.particle_stage(5)){
        Clawer.set_max_morale();
        clawer_boost_active_particles = false;
    }
    if(destructor_boost_destructor_side != -1 && Destructor.is_boost_active() && Destructor.particle_stage(1)){
        // The will-break flags must be read before break_wall changes the maze, or they would
        // describe the maze after the breach.
        will_break_current_cell_wall = maze.will_break_current_cell_wall(destructor_boost_destructor_side, destructor_boost_maze_cell);
        will_break_mitoyen_cell_wall = maze.will_break_mitoyen(destructor_boost_destructor_side, destructor_boost_maze_cell);
        will_break_next_wall = maze.will_break_next_wall(destructor_boost_destructor_side, destructor_boost_maze_cell);
        maze.break_wall(destructor_boost_destructor_side, destructor_boost_maze_cell);
        last_gate = maze.break_gate(destructor_boost_destructor_side, destructor_boost_maze_cell);

        // Clearing the side ends the pending break and lets has_breached_more_walls and
        // has_broken_more_gates report it.
        destructor_boost_destructor_side = -1;
    }
}

////////////////////////////////////////
//                                
//         KEYS MONITORING FEATURE
//                                
/////////////////////////////////////

    public void increase_keys(Vector3f position, int type){
        // this is a method the team expose to let
        // other object use its keys
        keys[type]++;
        key_change = true;
        maze.set_keys(keys);
        key_particle_master.start(position, type);
    }
    /**
     * The gate at maze_cell is removed and the key is spent. last_gate is then read for the same
     * cell, and its position and type start the gate particles with false, whereas destructor
     * breaks pass true.
     */
    public void decrease_keys(int type, int[] maze_cell){
        maze.remove_gate(maze_cell);
        keys[type]--;
        key_change = true;
        maze.set_keys(keys);
        last_gate = maze.get_gate(maze_cell);
        gate_particle_master.start(last_gate.get_position(), false, last_gate.get_type());
    }
    public boolean has_key(int type){
        // this is a method the team expose to let
        // other object use its keys
        return keys[type] > 0;
    }

////////////////////////////////////////
//                                
//          TEAM FOLLOWING BEHAVIOR
//                                
/////////////////////////////////////

  private void team_following_behavior(){

    // fix the team's behavior 
    // each character has a z different than one another
    Protagonist last = current_protagonist;
    float z = 0;
    current_protagonist.get_p().z = z;
    z -= team_dy;
    // the team is synchronized with each pair of characters
    for(int i = 0; i < members.length; i++){
      if(members[i] != current_protagonist && !members[i].is_dead()){
        Protagonist a = last;
        Protagonist b = members[i];
        
        Vector3f pos_a = a.get_p();
        Vector3f pos_b = b.get_p();

        // the dimension of each character
        float half_scale_a_x = a.getScale().x / 2;
        float half_scale_a_y = a.getScale().y / 2;

        float half_scale_b_x = b.getScale().x / 2;
        float half_scale_b_y = b.getScale().y / 2;

        // there is a different behaviour depending on the side
        // of the group we are following
        if(must_follow(a, b, 0.01f, true)){
            // we should stick all character to b on the left
            pos_b.x = pos_a.x - 1 * (half_scale_a_x + half_scale_b_x);
        }
        else if(must_follow(a, b, 0.01f, false)){
            // we should stick all character to b on the right
            pos_b.x = pos_a.x + 1 * (half_scale_a_x + half_scale_b_x);
        }
        // the y is also just a follow
        float ft = Config.INPUT.ft();
        float stiffness_muliplier = 10.0f;
        // Moves b a fraction 10*ft of the way toward a target that puts b's bottom edge level with
        // a's bottom edge. At ft 0.016 that closes 16% of the gap per frame.
        pos_b.y += (pos_a.y - (half_scale_a_y - half_scale_b_y) - pos_b.y) * stiffness_muliplier * ft;
        // we formalize the change
        b.set_p(new Vector3f(pos_b.x, pos_b.y, z));
        // prepare for the next turn
        last = members[i];
        z -= team_dy;

      }
    }
  }

  /**
   * Plays the mark sound and returns true whenever marks are pending. It does not clear them, so
   * it keeps firing until get_new_marks drains the count.
   */
  public boolean has_marked_more_walls(){
    if(new_marks > 0){
        Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.MARK_WALL.ordinal());
        return true;
    }
    return false;
  }
  public int get_new_marks(){
    int new_marks = this.new_marks;
    this.new_marks = 0;
    return new_marks;
  }

  /**
   * Reports only after the deferred break has run (side -1) and breaches are pending; new_breaches
   * is left for get_new_breaches to clear. Particles start at the broken cell's centre and at one
   * and two units along the break direction. Example: heading right from a centre of (4.5, 2.5)
   * gives (5.5, 2.5) and (6.5, 2.5).
   */
  public boolean has_breached_more_walls(){

    if(destructor_boost_destructor_side == -1 && new_breaches > 0){

        Vector3f wall_position_3d = new Vector3f(maze.get_absolute_center_of_cell(destructor_boost_maze_cell));
        Vector2f wall_position = new Vector2f(wall_position_3d.x, wall_position_3d.y);

        // a second wall position is created
        Vector2f next_wall = new Vector2f(wall_position);
        // and a third wall position is created 
        Vector2f next_next_wall = new Vector2f(wall_position);

        // depending of the direction we render the second particles
        // between the first point and the second point
        switch(Config.shader_destroyer_destruction_direction){
            // down
            case 0:
            next_wall.y -= 1.0f;
            next_next_wall.y -= 2.0f;
            break;
            // left
            case 1:
            next_wall.x -= 1.0f;
            next_next_wall.x -= 2.0f;
            break;
            // up
            case 2:
            next_wall.y += 1.0f;
            next_next_wall.y += 2.0f;
            break;
            // right
            case 3:
            next_wall.x += 1.0f;
            next_next_wall.x += 2.0f;
            break;
            
        }

        // The will-break flags choose which of the three positions get wall particles: next only;
        // current only; current and next; next and next-next; or all three.
        if(!will_break_current_cell_wall && !will_break_mitoyen_cell_wall){
            // either way, a particle effect is created at the next_wall position
            wall_particle_master.start(next_wall, maze.get_terrain_gradient());
            
        }
        else if(will_break_current_cell_wall && !will_break_mitoyen_cell_wall && !will_break_next_wall){
            // if the current wall is going to be broken
            // then we render the current wall particle effect
            wall_particle_master.start(wall_position, maze.get_terrain_gradient());
        }
        else if(will_break_current_cell_wall && !will_break_mitoyen_cell_wall){
            // if the current wall is going to be broken
            // along with the next wall
            // we display current and next particles
            wall_particle_master.start(wall_position, next_wall, maze.get_terrain_gradient());
        }
        else if(!will_break_current_cell_wall && will_break_mitoyen_cell_wall){
            // if the current wall will insteaf break a mitoyen wall
            // we display next and next_next wall particles
            wall_particle_master.start(next_wall, next_next_wall, maze.get_terrain_gradient());
        }
        else if(will_break_current_cell_wall && will_break_mitoyen_cell_wall){
            // everything is displayed
            wall_particle_master.start(wall_position, next_wall, next_next_wall, maze.get_terrain_gradient());
        }
        
        Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.DESTROY_WALL.ordinal());

        return true;
    }
    return false;
  }
  /**
   * Fires once per pending break because it zeroes its own counter. It uses last_gate as set by
   * update_boost's break_gate.
   */
  public boolean has_broken_more_gates(){
    if(destructor_boost_destructor_side == -1 && new_broken_gates > 0){
        new_broken_gates = 0;
        gate_particle_master.start(last_gate.get_position(), true, last_gate.get_type());
        Config.AUDIO_MASTER.play_sound(2, AudioMaster.SOUND_EFFECT.DESTROY_GATE.ordinal());

        return true;
    }
    return false;
  }
  public int get_new_breaches(){
    int new_breaches = this.new_breaches;
    this.new_breaches = 0;
    return new_breaches;
  }

  private void evaluate_maze_cell(){
    Vector2i pos = current_protagonist.get_cell_in_maze();
    maze_cell[0] = pos.x;
    maze_cell[1] = pos.y;
  }

  /**
   * Returns a copy, so callers cannot alter the team's cell.
   */
  public int[] get_maze_cell(){
    return new int[]{maze_cell[0], maze_cell[1]};
  }

  /**
   * With team_configuration true, this tests whether b lies wholly left of a by more than margin;
   * with false, whether b lies wholly right of a.
   */
  private boolean must_follow(Protagonist a, Protagonist b, float margin, boolean team_configuration){
    if(team_configuration){
      if(a.get_p().x - a.getScale().x / 2 + margin > b.get_p().x + b.getScale().x / 2){
          return true;
      }
    }
    else{
      if(a.get_p().x + a.getScale().x / 2 + margin < b.get_p().x - b.getScale().x / 2){
          return true;
      }
    }
    return false;
  }

  public boolean all_dead(){
    for(Protagonist member : members){
      if(!member.is_dead()){
        return false;
      }
    }
    return true;
  }

  public Protagonist get_focused_protagonist(){
    return current_protagonist;
  }

  public void enter_exit(Camera camera, boolean invert){
      // this effect is rendered
      exit_particle_master.start(camera, maze.get_exit_type(invert));
  }

  /**
   * Switches to a new maze. Every member gets the new origin and dead ones are hidden. When init
   * is true, everyone is placed at the centre of the entry cell, which is why 0.5 is added. The
   * cell is then recomputed, which requires a focused member already set by reset.
   */
  public void enter_a_maze(boolean init, GMaze maze){
      this.maze = maze;
      int[] input = maze.get_input();
      maze_origin = maze.get_origin();
      for(Protagonist member : members){
        if(member.is_dead()){
            member.set_visible(false);
        }
        member.update_origin(true, maze_origin);
        // we need to set initial position here
        if(init){
            // when it is the first time
            member.setPosX(maze_origin.x + input[0] + 0.5f);
            member.setPosY(maze_origin.y + input[1] + 0.5f);
        }
      }
      evaluate_maze_cell();
  }

  // the 0 for previous, 1 for next
  private void swap_curr_active(int entry){
      Protagonist next_curr = Clawer;
      int curr_pos = 0;
      // finding the position of the current one
      for(int i = 0; i < members.length; i++){
          if(members[i] == current_protagonist){
              curr_pos = i;
              break;
          }
      }
      // looping to find the next/previously living one
      for(int d = 0; d < members.length; d++){
        curr_pos += entry == 0 ? -1 : 1;
        curr_pos = (curr_pos + members.length) % members.length;
        if(!members[curr_pos].is_dead()){
            next_curr = members[curr_pos];
            break;
        }
      }
      // the current and the next one swap their x positions
      float pos_x = current_protagonist.get_p().x;
      current_protagonist.set_focused(false);
      if(!current_protagonist.is_dead()){
        current_protagonist.set_smaller_scale();
        current_protagonist.setPosX(next_curr.get_p().x);
        current_protagonist.increasePosition(0.0f, -0.1f, 0.0f);
      }
      next_curr.set_bigger_scale();
      next_curr.set_focused(true);
      next_curr.setPosX(pos_x);
      next_curr.increasePosition(0.0f, 0.1f, 0.0f);
      next_curr.set_inert();

      float c = -0.2f;
      for(int i = 0; i < members.length; i++){
          if(members[i] == next_curr){
              members[i].setPosZ(-0.3f);
          }
          else{
              members[i].setPosZ(-0.3f + c);
              c -= 0.1f;
          }
      }
      current_protagonist = next_curr;
  }

/**
 * Adds a fixed 0.1 morale to every member, whatever its state.
 */
public void take_morale_bonus_from_entering_gate(){
    for(Protagonist member : members){
        member.increase_morale(0.1f);
    }
}

/**
 * Gives every member the morale and power yields, then starts bonus particles at npc_pos using the
 * three colours.
 */
public void take_bonus(float morale_yield, float power_yield, 
                        Vector3f npc_pos, 
                        Vector3f c1, Vector3f c2, Vector3f c3){
    for(Protagonist member : members){
        member.increase_morale(morale_yield);
        member.increase_power(power_yield);
    }
    bonus_particle_master.start(npc_pos, c1, c2, c3);

}

public void increase_morale(float morale_yield){
    for(Protagonist member : members){
        member.increase_morale(morale_yield);
    }
}

public void increase_power(float power_yield){
    for(Protagonist member : members){
        member.increase_power(power_yield);
    }
}

/**
 * Read-and-clear: true once after any key change, then false until keys change again.
 */
public boolean request_update_key_nb(){
    boolean key_change = this.key_change;
    this.key_change = false;
    return key_change;
}
/**
 * id is a key type from 0 to 5.
 */
public int get_key_val(int id){
    return keys[id];
}
}
