/*
 * Represents a pickup character whose integer type decides what it does. The constructor maps
 * types 9 to 15 to an achievement key and gives every other type an entity hue. give_bonus, called
 * with the Team that reached it, revives a team member for types 3 to 8 or plays a sound effect
 * otherwise. It then hands the type's morale and power yields and its three colors to
 * Team.take_bonus. A companion shadow entity is built alongside it, and update steps a 16-frame
 * texture atlas animation driven by frame time.
 */
package entities;

import models.TexturedModel;

import org.joml.Vector3f;

import render_engine.AudioMaster;

import tester.Config;

import toolbox.Maths;

public class Npc extends Entity
{
     protected int type;
     private String full_name;
     /**
      * Indexed by type in give_bonus; type 1 adds 0.1 power, type 2 removes 0.1, and every other
      * entry adds nothing. The nine entries cover types 0 to 8.
      */
     private float[] power_yield = { 0f, 0.1f, -0.1f, 0f, 0f, 0f, 0f, 0f, 0f };
     /**
      * Morale counterpart of power_yield, also indexed by type: type 0 adds 0.1 and type 2 removes
      * 0.1.
      */
     private float[] morale_yield = { 0.1f, 0f, -0.1f, 0f, 0f, 0f, 0f, 0f, 0f };
     /**
      * One row of three colors per type, passed to take_bonus in column order 0, 1, 2.
      */
     private Vector3f[][] colors = { { new Vector3f( 1f, 0.39f, 0.0f ), new Vector3f( 0.5f, 0.2f, 0f ), new Vector3f( 1f, 0.6f, 0.2f ) },
                                      { new Vector3f( 1f, 0.41f, 0.7f ), new Vector3f( 0.5f, 0.21f, 0.35f ),  new Vector3f( 1f, 0.6f, 1.0f ) },
                                      { new Vector3f( 0.7f, 0.0f, 0.0f ), new Vector3f( 0.4f, 0.0f, 0f ), new Vector3f( 0.2f, 0.0f, 0f ) },
                                      { new Vector3f( 0.0f, 1.0f, 1.0f ), new Vector3f( 0.0f, 0.6f, 0.6f ),  new Vector3f( 0.0f, 0.2f, 0.2f ) },
                                      { new Vector3f( 1.0f, 1.0f, 0.0f ), new Vector3f( 0.6f, 0.6f, 0.0f ),  new Vector3f( 0.2f, 0.2f, 0.0f ) },
                                      { new Vector3f( 1.0f, 0.0f, 1.0f ), new Vector3f( 0.6f, 0.0f, 0.6f ),  new Vector3f( 0.2f, 0.0f, 0.2f ) },
                                      { new Vector3f( 0.7f, 0.7f, 0.7f ), new Vector3f( 0.3f, 0.3f, 0.6f ),  new Vector3f( 0.2f, 0.4f, 0.2f ) },
                                      { new Vector3f( 0.5f, 0.9f, 0.5f ), new Vector3f( 0.1f, 0.6f, 0.1f ),  new Vector3f( 0.0f, 0.2f, 0.0f ) },
                                      { new Vector3f( 0.9f, 0.5f, 0.5f ), new Vector3f( 0.6f, 0.3f, 0.3f ),  new Vector3f( 0.0f, 0.2f, 0.0f ) }, };
     Entity shadow;
     int texture_atlas_index = 0;
     /**
      * Fractional frame phase kept in [0, 16); update adds raw_tex_delta frames per unit of
      * Config.INPUT.ft() and truncates it into texture_atlas_index.
      */
     float raw_tex_val = 0f;
     float raw_tex_delta = 10f;
     boolean as_achievement = false;
     String achievement = "";

     public Npc( TexturedModel model, TexturedModel darkness, Vector3f position,
                 float rotx, float roty, float rotz, float scale, boolean is_collidable, int type, String full_name, Vector3f pos_mod, float luminosity_factor )
     {
          super( model, position, rotx, roty, rotz, new Vector3f( scale ), is_collidable );

          this.shadow = new Entity( darkness, position, rotx, roty, rotz, scale, new Vector3f( 0f ),
                                    new Vector3f( 0f, 0.15f, 0f ) );

          this.full_name = full_name;
          this.type = type;
          this.pos_mod = pos_mod; 
          this.luminosity_factor = luminosity_factor;

          // Random start frame from 0 to 15, giving each instance its own phase.
          raw_tex_val = Maths.random.nextInt( 16 );

          // Types 9 to 15 only flag an achievement and keep whatever hue Entity set. Types 0, 1
          // and 2 get their own hue, and any other type, including 3 to 8, falls to red.
          switch( type )
          {
               case 9: as_achievement = true; achievement = "ach_00"; break;
               case 10: as_achievement = true; achievement = "ach_01"; break;
               case 11: as_achievement = true; achievement = "ach_02"; break;
               case 12: as_achievement = true; achievement = "ach_03"; break;
               case 13: as_achievement = true; achievement = "ach_04"; break;
               case 14: as_achievement = true; achievement = "ach_05"; break;
               case 15: as_achievement = true; achievement = "ach_49"; break;
               case 0: entity_hue = new Vector3f( 1f, 0f, 1f ); break;
               case 1: entity_hue = new Vector3f( 1f, 1f, 0f ); break;
               case 2: entity_hue = new Vector3f( 0f, 1f, 1f ); break;
               default: entity_hue = new Vector3f( 1f, 0f, 0f );
          }
     }
     
     public boolean as_achievement( )
     {
          return as_achievement;
     }
     
     public String get_achievement( )
     {
          return achievement;
     }

     public int get_type( )
     {
          return type;
     }

     @Override
     public void give_bonus( Team team )
     {
          switch( type )
          {
               // Types 3 to 8 revive team member type minus 3 and play a randomly picked entry
               // from that member's row in Protagonist.sounds.
               case 3: team.ressucitate_member( 0 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 0 ) ); break;
               case 4: team.ressucitate_member( 1 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 1 ) ); break;
               case 5: team.ressucitate_member( 2 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 2 ) ); break;
               case 6: team.ressucitate_member( 3 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 3 ) ); break;
               case 7: team.ressucitate_member( 4 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 4 ) ); break;
               case 8: team.ressucitate_member( 5 ); Config.AUDIO_MASTER.play_sound( 0, Protagonist.get_voice( 5 ) ); break;
               case 1: Config.AUDIO_MASTER.play_sound( 2, AudioMaster.SOUND_EFFECT.NPC_POW.ordinal( ) ); break;
               case 2: Config.AUDIO_MASTER.play_sound( 2, AudioMaster.SOUND_EFFECT.NPC_DRUG.ordinal( ) ); break;
               case 0: Config.AUDIO_MASTER.play_sound( 2, AudioMaster.SOUND_EFFECT.NPC_MOR.ordinal( ) ); break;
               default: Config.AUDIO_MASTER.play_sound( 2, AudioMaster.SOUND_EFFECT.NPC_MOR.ordinal( ) ); break;
          }
          // Runs after the switch for every type; the position is passed as a new vector built
          // from p rather than p itself.
          team.take_bonus( morale_yield[ type ], power_yield[ type ], new Vector3f( p ), colors[ type ] [ 0 ], colors[ type ] [ 1 ], colors[ type ] [ 2 ] );
     }

     @Override
     public Entity get_shadow( )
     {
          return shadow;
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
          
          // Update texture

          raw_tex_val = ( raw_tex_val + raw_tex_delta * Config.INPUT.ft( ) ) % 16.0f;

          // The modulo wraps the phase, so the index stays in 0 to 15. For example, phase 15.5
          // with ft 0.1 becomes 16.5, wraps to 0.5 and shows frame 0.
          texture_atlas_index = (int) raw_tex_val;
     }
}
