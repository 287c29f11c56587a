/*
 * A textured path tile whose atlas frame is chosen from outside through set_path_type; update
 * takes the maze but changes nothing.
 */
package entities;

import dortara.GMaze;

import models.StancedModel;

import org.joml.Vector2i;
import org.joml.Vector3f;

public class Path extends Entity
{
     int texture_atlas_index = 0;

     public Path( StancedModel model, Vector3f position, float rotx, float roty, float rotz, float scale,
                  boolean is_collidable, int movement_type, Vector2i origin )
     {
          super( model, position, rotx, roty, rotz, scale, origin );
     }

     public void update( GMaze maze )
     {

     }

     /**
      * get_texture_atlas_index returns the offset unchanged.
      */
     public void set_path_type( int atlas_offset )
     {
          texture_atlas_index = atlas_offset;
     }

     @Override
     public int get_texture_atlas_index( )
     {
          return texture_atlas_index;
     }
}
