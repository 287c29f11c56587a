/*
 * Models one playable team member with power and morale meters, a timed boost, a shadow entity and
 * a 16-frame texture animation. A new instance starts dead with both meters at zero until
 * set_to_be_living fills them. Dropping either meter below zero through increase_power or
 * increase_morale starts the dying state, which update turns into dead once the animation reaches
 * frame 15. activate_boost charges power and starts particle_master. update_boost_timer, run from
 * update each frame, ends the active and delayed boosts as their timers pass their caps.
 */
package entities;

import models.StancedModel;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.Particle;
import particle.ParticleMaster;

import terrain.Terrain;

import tester.Config;

import toolbox.Maths;

public class Protagonist extends Entity
{
     ParticleMaster particle_master; // Particle Master Objets Handler
     private boolean is_eternal = false;

     /**
      * straight_sub_move subtracts GRAVITY times its step t from upwardSpeed; with t 0.5 each call
      * removes 40.
      */
     public final static float GRAVITY = 80;
     public final static float[] CENTER_OF_WORLD = { 5, 0, 1.5f }; // x,y,z

     private static final float RUN_SPEED = 200;
     private static final float TURN_SPEED = 160;
     private static final float JUMP_POWER = 20;

     protected boolean focused = false;

     /**
      * set_focused uses this value when focused and 0.2 less when not.
      */
     protected float focused_luminosity;

     // Boost
     boolean was_active_boost = false;
     boolean active_boost = false;
     /**
      * Accumulates boost_timer_increment times frame time while active_boost is set, and restarts
      * at 0 once it passes boost_timer_cap.
      */
     float boost_timer;
     float boost_timer_increment;
     float boost_timer_cap;
     float boost_cost;

     /**
      * A second timer, started with the boost only for non-eternal members. While it runs,
      * is_boost_delayed reports true, independently of active_boost.
      */
     boolean delayed_boost = false;
     float delayed_timer;
     float delayed_timer_increment;
     float delayed_timer_cap;
     float delayed_cost;

     private float currentSpeed = 0;
     private float currentTurnSpeed = 0;
     private float upwardSpeed = 0;
     private boolean midJump = false;
     private String identity;
     private int icon_texture;
     float power;
     float max_power;
     /**
      * texture_power and texture_morale hold the last meter values pushed to their textures; the
      * request_update methods compare against them.
      */
     float texture_power;
     float morale;
     float max_morale;
     float texture_morale;
     float speed = 1;
     boolean is_dead = false;
     boolean is_dying = false;
     boolean is_clawing = false;
     int texture_atlas_index = 0;
     float raw_tex_val = 0f;
     protected float raw_tex_delta = 10f;
     
     Vector3f pos_mod;
     Vector3f scale_mod;
     Vector3f destructor_particle_direction = new Vector3f( 0f );
     
     Entity shadow;
     int voice;

     /**
      * One row per voice index; get_voice picks a random entry, so voice 2 yields one of 0, 1, 2,
      * 12 or 13. The six rows match the indices 0 to 5 that Npc passes.
      */
     public static int[][] sounds = { { 0, 1, 2, 3, 4, 5, 6 }, { 0, 1, 2, 7, 8, 9, 10, 11 }, { 0, 1, 2, 12, 13 }, { 0, 1, 2 }, { 0, 1, 2 }, { 0, 1, 2 } };
     
     /**
      * get_renderer_scale multiplies each scale component by this, so a scale of 1 renders at 2.
      */
     float renderer_scale_multiplier = 2f;

     public Protagonist( StancedModel model, TexturedModel tm_dark, Vector3f position, float rotx, float roty,
                         float rotz, float scale, String identity, int icon_texture, float power, float morale, float speed,
                         float boost_timer_cap, float boost_cost, float delayed_timer_cap, float delayed_cost, int voice,
                         Vector3f pos_mod )
     {
          super( model, position, rotx, roty, rotz, scale );

          this.shadow = new Entity( tm_dark, position, rotx, roty, rotz, scale, new Vector3f( 0.6f ),
                                    new Vector3f( 0f, 0.15f, 0f ) );

          this.identity = identity;
          this.icon_texture = icon_texture;
          entity_hue = new Vector3f( 1f, 0f, 0f );
          // Power and morale start at zero, with their maxima taken from the arguments, and
          // is_dead is set. The member therefore stays dead until set_to_be_living.
          this.power = 0.0f;
          this.texture_power = 0.0f;
          this.max_power = power;
          this.morale = 0.0f;
          this.texture_morale = 0.0f;
          this.is_dead = true;
          this.max_morale = morale;
          this.speed = speed;
          this.boost_timer_cap = boost_timer_cap;
          this.boost_cost = boost_cost;
          this.delayed_timer_cap = delayed_timer_cap;
          this.delayed_cost = delayed_cost;
          this.voice = voice;
          this.pos_mod = pos_mod;
          
          // Needed so the boost timers advance: without it both increments stay at the float
          // default 0.
          remove_boost( );
     }

     public String get_identity( )
     {
          return identity;
     }
     
     public int get_voice( )
     {
          // A uniform pick from this member's row; the static overload below does the same for a
          // given voice index.
          int r = Maths.random.nextInt( sounds[ voice ].length );
          return sounds[ voice ][ r ];
     }
     
     public static int get_voice( int voice )
     {
          int r = Maths.random.nextInt( sounds[ voice ].length );
          return sounds[ voice ][ r ];
     }

     public void set_focused( boolean focused )
     {
          this.focused = focused;
          
          if( focused )
          {
               luminosity_factor = focused_luminosity;
          }
          else
          {
               luminosity_factor = focused_luminosity - 0.2f;
          }
     }

     public boolean particle_stage( int stage )
     {
          return particle_master.particle_stage( stage );
     }

     public Particle[ ] get_particles( )
     {
          return particle_master.get_particles( );
     }
     
     public void make_eternal( )
     {
          is_eternal = true;
     }
     
     /**
      * Clears both boosts and their timers and sets both increments to 100 per unit of frame time.
      */
     public void remove_boost( )
     {
          active_boost = false;
          boost_timer = 0;
          boost_timer_increment = 100;
          
          delayed_boost = false;
          delayed_timer = 0;
          delayed_timer_increment = 100;
     }

     public boolean is_boost_delayed( )
     {
          // An eternal member never sets delayed_boost, so active_boost stands in for the delay.
          if( is_eternal )
          {
               return active_boost;
          }
          return delayed_boost;
     }

     public boolean is_boost_active( )
     {
          return active_boost;
     }

     public void activate_boost( )
     {
          active_boost = true;
          if( !is_eternal )
          {
               delayed_boost = true;
          }
          // The power change is boost_cost scaled by the difficulty entry in Config.power_cost.
          // Its sign decides whether the boost drains or restores power, and a drain past zero can
          // start dying; eternal members are unaffected.
          increase_power( boost_cost * Config.power_cost[ Config.value_of( "game_difficulty_power" ) ] );
          particle_master.start( p );
     }

     public void update_boost_timer( )
     {
          if( active_boost )
          {
               boost_timer += boost_timer_increment * Config.INPUT.ft( );
               // Example: with cap 50, increment 100 and ft 0.016, each frame adds 1.6. After 32
               // frames the timer reads 51.2 and exceeds the cap, so the boost and the particles
               // stop.
               if( boost_timer > boost_timer_cap )
               {
                    boost_timer = 0;
                    active_boost = false;
                    particle_master.stop( );
               }
          }

          if( delayed_boost )
          {
               delayed_timer += delayed_timer_increment * Config.INPUT.ft( );
               if( delayed_timer > delayed_timer_cap )
               {
                    delayed_timer = 0;
                    delayed_boost = false;
               }
          }
     }

     /**
      * Clears both flags but keeps the timer values, so a later activate_boost resumes counting
      * from them instead of zero.
      */
     public void reset_boost( )
     {
          active_boost = false;
          delayed_boost = false;
     }

     public int get_path_stance( )
     {
          return particle_master.get_path_stance( );
     }
     
     @Override
     public int get_texture_atlas_index( )
     {
          return texture_atlas_index;
     }

     @Override
     public void update( )
     {
          super.update( );
          
          // Captured before update_boost_timer runs, so comparing it with active_boost afterwards
          // shows whether the boost ended during this frame.
          was_active_boost = active_boost;
          
          if( is_dying ) System.out.println( "in: "+texture_atlas_index );

          // Frames advance only while not dead, so a dead member stays on its last frame, which is
          // 15 after a death animation.
          if( !is_dead )
          {
               raw_tex_val = ( raw_tex_val + raw_tex_delta * Config.INPUT.ft( ) ) % 16.0f;
               if( raw_tex_val < 16.0f )
                    texture_atlas_index = (int) raw_tex_val;
               else texture_atlas_index = 31 - (int) raw_tex_val;
          }

          update_boost_timer( );
          
          // set_to_be_dying reset the frame to 0, so dying lasts until the phase truncates to 15,
          // about 1.5 units of frame time at delta 10.
          if( is_dying && texture_atlas_index == 15 )
          {
               is_dying = false;
               is_dead = true;
          }
          
          // Repositions and rescales the shadow every frame so it follows this entity.
          shadow.set_p( p );
          shadow.setScale( scale );

          if( active_boost )
          {
               particle_master.update( p, origin );
          }
          
          if( is_dying ) System.out.println( "out: "+texture_atlas_index );
     }

     @Override
     public Entity get_shadow( )
     {
          return shadow;
     }

     public void update_morale( )
     {
          texture_morale = morale;
     }

     public void update_power( )
     {
          texture_power = power;
     }

     /**
      * True when morale changed since the last update_morale; the power pair below works the same
      * way.
      */
     public boolean request_update_morale_texture( )
     {
          if( texture_morale != morale ) return true;

          return false;
     }

     public boolean request_update_power_texture( )
     {
          if( texture_power != power ) return true;

          return false;
     }

     /**
      * Sets morale directly, without the is_eternal check or the dying trigger of increase_morale;
      * set_max_morale below does the same.
      */
     public void set_half_morale( )
     {
          morale = max_morale / 2;
     }

     public void set_max_morale( )
     {
          morale = max_morale;
     }

     public void increase_speed( float speed )
     {

     }

     /**
      * Eternal members ignore the change; otherwise the result is clamped to [0, max_power]. With
      * power 5 and max 10, adding -8 gives 0 and starts dying once, while adding 20 gives 10.
      */
     public void increase_power( float power )
     {
          if( !is_eternal )
          {
               this.power += power;
               if( this.power < 0 )
               {
                    this.power = 0;

                    if( !is_dying && !is_dead ) set_to_be_dying( );
               }
               if( this.power > max_power ) this.power = max_power;
          }
     }
     
     public void invert_clawing( )
     {
          this.is_clawing = !this.is_clawing;
     }
     
     public boolean is_clawing( )
     {
          return this.is_clawing;
     }

     public boolean is_dying( )
     {
          return is_dying;
     }

     /**
      * Restores full meters, frame 0, visibility of body and shadow, and the REST stance; both
      * lifecycle flags end false.
      */
     public void set_to_be_living( )
     {
          is_visible = true;
          shadow.set_visible( true );
          
          texture_atlas_index = 0;
          raw_tex_val = 0f;
          
          morale = max_morale;
          power = max_power;

          is_dying = false;
          is_dead = false;
          
          stance = StancedModel.STANCE.REST;
          ( (StancedModel) model ).set_stance( stance );
     }

     /**
      * The frame reset to 0 lets the check in update wait for the whole death run. Clawing stops,
      * and the DEATH stance and a sound start.
      */
     public void set_to_be_dying( )
     {
          texture_atlas_index = 0;
          raw_tex_val = 0;
          
          is_dying = true;
          is_clawing = false;
          
          stance = StancedModel.STANCE.DEATH;
          ( (StancedModel) model ).set_stance( stance );
          
          Config.AUDIO_MASTER.play_sound( 0, 14 );
     }

     public boolean is_dead( )
     {
          return is_dead;
     }

     /**
      * Setting true also ends dying; setting false leaves is_dying as it was.
      */
     public void set_dead( boolean is_dead )
     {
          this.is_dead = is_dead;
          if( is_dead ) is_dying = false;
     }

     /**
      * Applies the same eternal check, clamping and dying rule as increase_power, to morale.
      */
     public void increase_morale( float morale )
     {
          if( !is_eternal )
          {
               this.morale += morale;
               if( this.morale < 0 )
               {
                    this.morale = 0;

                    if( !is_dying && !is_dead ) set_to_be_dying( );
               }
               if( this.morale > max_morale ) this.morale = max_morale;
          }
     }
     
     @Override
     public Vector3f get_renderer_scale( )
     {
          return new Vector3f( scale.x * renderer_scale_multiplier, 
                               scale.y * renderer_scale_multiplier, 
                               scale.z * renderer_scale_multiplier );
     }
     
     @Override
     public Vector3f get_renderer_p( )
     {
          // Only the focused member is drawn offset by pos_mod; both branches return a new vector
          // and leave p untouched.
          if( focused )
          {
               return new Vector3f( p.x + pos_mod.x,
                                    p.y + pos_mod.y,
                                    p.z + pos_mod.z );
          }
          else
          {
               return new Vector3f( p.x,
                                    p.y,
                                    p.z );
          }
     }

     public boolean is( String identity )
     {
          if( this.identity.equalsIgnoreCase( identity ) ) return true;

          return false;
     }

     private void update_stance( )
     {

     }

     /**
      * Uses a fixed step t of 0.5 rather than frame time: it turns by currentTurnSpeed times t,
      * moves along the heading, applies gravity, then clamps to the terrain. For example, roty 90
      * and speed 10 give distance 5, dx 5 and dz near 0.
      */
     public void straight_sub_move( Terrain terrain )
     {
          checkInputs( );
          float t = 0.5f;

          super.increaseRotation( 0, currentTurnSpeed * t, 0 );
          float distance = currentSpeed * t;
          float dx = (float) ( distance * Math.sin( Math.toRadians( super.getRoty( ) ) ) );
          float dz = (float) ( distance * Math.cos( Math.toRadians( super.getRoty( ) ) ) );

          super.increasePosition( dx, 0, dz );

          upwardSpeed -= GRAVITY * t;
          super.increasePosition( 0, upwardSpeed * t, 0 );

          float terrainHeight = terrain.getHeightofTerrain( super.get_p( ).x, super.get_p( ).z );

          // Below ground, the entity snaps up to the terrain height and its vertical speed and
          // jump flag are cleared.
          if( super.get_p( ).y < terrainHeight )
          {
               midJump = false;
               upwardSpeed = 0;
               super.increasePosition( 0, terrainHeight - super.get_p( ).y, 0 );
          }
     }

     public void sub_move( Terrain terrain )
     {
          straight_sub_move( terrain );
     }

     private void jump( )
     {
          this.upwardSpeed = JUMP_POWER;
          this.midJump = true;
     }

     public int get_icon_texture( )
     {
          return icon_texture;
     }

     /**
      * Returns a fraction of the maximum, so 5 of 10 gives 0.5. A zero maximum gives NaN or
      * infinity, since float division does not throw.
      */
     public float get_power( )
     {
          return power / max_power;
     }

     public float get_morale( )
     {
          return morale / max_morale;
     }

     public void checkInputs( )
     {

     }
}
