/*
 * A gate entity bound to one maze cell. When a team collides with it while holding a key of the
 * orb's type, and the focused protagonist is not the one bat_fha returns, one key is spent for
 * that cell and a morale bonus follows. The second constructor also records two companion entities
 * in orb_waves, orb first and wave_down second.
 */
package entities;

import java.util.ArrayList;

import models.RawModel;

import org.joml.Vector3f;

public class Orb extends Entity
{
     int type;
     int maze_cell[] = { -1, -1 };
     ArrayList<Entity> orb_waves = new ArrayList<Entity>( );

     public Orb( RawModel model, Vector3f p, float rotx, float roty, float rotz, Vector3f scale,
                 boolean is_collidable, int type, float luminosity_factor, int maze_cell[] )
     {
          super( model, p, rotx, roty, rotz, scale, is_collidable );

          this.type = type;
          // Stored by reference, so get_maze_cell hands back the caller's own array.
          this.maze_cell = maze_cell;
          this.luminosity_factor = luminosity_factor;
     }

     public Orb( RawModel model, Vector3f p, float rotx, float roty, float rotz, Vector3f scale,
                 boolean is_collidable, int type, float luminosity_factor, Entity orb, Entity wave_down, int maze_cell[] )
     {
          super( model, p, rotx, roty, rotz, scale, is_collidable );

          this.type = type;
          this.maze_cell = maze_cell;
          this.luminosity_factor = luminosity_factor;

          orb_waves.add( orb );
          orb_waves.add( wave_down );
     }

     public int[ ] get_maze_cell( )
     {
          return maze_cell;
     }

     public ArrayList<Entity> get_orb_waves( )
     {
          return orb_waves;
     }

     @Override
     public boolean is_colliding( Team t )
     {
          boolean colliding = super.is_colliding( t );

          if( colliding )
          {
               // The method reports true only when a key was spent. A plain collision without the
               // key, or one by that protagonist, yields false.
               if( t.has_key( type ) && t.get_focused_protagonist( ) != t.bat_fha( ) )
               {
                    t.decrease_keys( type, maze_cell );
                    t.take_morale_bonus_from_entering_gate( );

                    return true;
               }
          }

          return false;
     }
}
