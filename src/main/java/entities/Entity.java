package entities;

import java.util.ArrayList;

import models.RawModel;
import models.StancedModel;
import models.TexturedModel;

import org.joml.Vector2f;
import org.joml.Vector2i;
import org.joml.Vector3f;

import terrain.Terrain;

public class Entity 
{
	public static final float SMALLER_SCALE = 0.4f;
	public static final float BIGGER_SCALE = 0.6f;

	protected RawModel model;
	protected Vector3f p, v, a; //position, speed and acceleration vectors, respectively
	protected Vector3f new_p = new Vector3f(0), 
			new_v = new Vector3f(0),
			new_a = new Vector3f(0); 
	protected float rotx, roty, rotz; //rotation on each of xyz axes
	protected Vector3f scale;
	protected int textureIndex = 0; //index of entity texture in a texture atlas
	protected int[] bounding_box = new int[6]; //(xmin, xmax, ymin, ymax, zmin, zmax)
	protected boolean is_collidable; //whether the entity can collide w the protagonist
	
	protected int[] maze_cell = {0,0}; 
	protected int[][] maze_nearest_bounds = new int[4][2], 
			//-> four nearest barriers on the xy plane
			maze_bounds = new int[9][3], 
			//-> 0-8: [0]: geometry [1]: x [2]: y
			//-> bounding boxes of next position
			maze_gateless_bounds = new int[9][3]; //same as above, but without maze gates
	protected float movement_theta = 0; //current angle of movement
	protected boolean is_visible = true;
	
	/*movement RHR:
	 * jumping = in the air and currently going up
	 * has_landed = has_ground && current position is falling
	 * has_ground = has_landed || has_landish
	 * has_landish = special case for when the ground near the entity is a ramp or
	 * 		something of the sort (not necessarily == 0)
	 * has_ceilish = same as has_landish, but for when the entity is heading up
	 * has_diag_x = entity is nearing up 45deg diagonal in either direction, or 
	 * 		has just stepped on one coming from the respective opposite direction
	 * sticking_x = entity is touching a vertical barrier and consequently stuck
	 * x_clicking = player has pressed directional corresponding key previous to
	 * 		touching a badge; also used to signal momentum in case of jumping
	 * x_maintain = scalars of maintenance of directional motion (as opposed to trying
	 * 		 to immediately deaccelerate to 0 after player lets go of directional)
	 * jump_maintain = current power bar of jump (shouldn't be outside limits)
	 * gravity_maintain = simple signed scalar counter of current increasing gravity
	 * 		effect of free fall when has_ground == false
	 */
	protected boolean jumping = false, has_landed = false, has_landish = false,
			has_ceilish = false, has_diag_1 = false, has_diag_2 = false,
			sticking_right = false, 
			sticking_left = false, sticking_up = false, right_cliking = false, 
			left_cliking = false, up_cliking = false, down_cliking = false; 
	
	protected float right_maintain = 0, left_maintain = 0, up_maintain = 0, 
			down_maintain = 0, jump_maintain = 0, gravity_maintain = 0, 
			decrease_maintain = 5.0f,
			maintain_increment = 1.0f;

	protected StancedModel.STANCE stance = StancedModel.STANCE.REST;
	
	float luminosity_factor = 1.f;
	
	protected boolean goes_through_gates = false;
	
	protected Vector3f scale_mod = new Vector3f(0); //-> scale offset for special
	//....oversized models, if any
	protected Vector3f pos_mod = new Vector3f(0); //position offset of special 
	//....models over the maze's coordinates
	
	Vector3f entity_hue = new Vector3f(1,1,0); //entity will be recolored with specified 
	//...hue if it has a shader that deals with the hue atribbute
	
	protected Vector2i origin = new Vector2i(0); //(x,y) origin of associated maze
	
	public Entity(RawModel model, Vector3f p, float rotx, float roty, float rotz,
			float scale, Vector2i origin)
	{
		this.model = model;
		this.p = new Vector3f(p);
		this.v = new Vector3f(0,0,0);
		this.a = new Vector3f(0,0,0);
		this.rotx = rotx;
		this.roty = roty;
		this.rotz = rotz;
		this.scale = new Vector3f(scale);
		this.is_collidable = false;
		this.origin = new Vector2i(origin);
		make_bounds();
	}
	
	public Entity(RawModel model, Vector3f p, float rotx, float roty, float rotz,
			float scale)
	{
		this.model = model;
		this.p = new Vector3f(p);
		this.v = new Vector3f(0,0,0);
		this.a = new Vector3f(0,0,0);
		this.rotx = rotx;
		this.roty = roty;
		this.rotz = rotz;
		this.scale = new Vector3f(scale);
		this.is_collidable = false;
		make_bounds();
	}
	
	public Entity(RawModel model, Vector3f p, float rotx, float roty, float rotz,
			Vector3f scale)
	{
		this.model = model;
		this.p = new Vector3f(p);
		this.v = new Vector3f(0,0,0);
		this.a = new Vector3f(0,0,0);
		this.rotx = rotx;
		this.roty = roty;
		this.rotz = rotz;
		this.scale = new Vector3f(scale);
		this.is_collidable = false;
		make_bounds();
	}
	
	public Entity(RawModel model, Vector3f p, float rotx, float roty, float rotz,
			Vector3f scale, boolean is_collidable)
	{
		this.model = model;
		this.p = new Vector3f(p);
		this.v = new Vector3f(0,0,0);
		this.a = new Vector3f(0,0,0);
		this.rotx = rotx;
		this.roty = roty;
		this.rotz = rotz;
		this.scale = new Vector3f(scale);
		this.is_collidable = is_collidable;
		make_bounds();
	}
	
	public Entity(RawModel model, Vector3f p, float rotx, float roty, float rotz,
			float scale, Vector3f scale_mod, Vector3f pos_mod)
	{//overflowed entity
		this.model = model;
		this.pos_mod = pos_mod;
		this.scale_mod = scale_mod;
		this.p = new Vector3f(p);
		this.v = new Vector3f(0,0,0);
		this.a = new Vector3f(0,0,0);
		this.rotx = rotx;
		this.roty = roty;
		this.rotz = rotz;
		this.scale = new Vector3f(scale);
		this.is_collidable = false;
		make_bounds();
	}
	
	public void update_origin(boolean only_set, Vector2i next_origin)
	{//typically called when a new cell area is linked to current ones, thus displacing
		//all of the cells (odd w.r.t. old origin)
		if(!only_set)
		{
			Vector2i delta = new Vector2i();
			next_origin.sub(origin, delta);
			p.x += (float)delta.x;
			p.y += (float)delta.y;
		}
		origin = new Vector2i(next_origin);
	}
	
	public Vector3f get_entity_hue()
	{
		return entity_hue;
	}
	
	public void set_visible(boolean is_visible)
	{
		this.is_visible = is_visible;
	}
	
	public boolean is_visible()
	{
		return this.is_visible;
	}
	
	public Vector2i get_cell_in_maze()
	{//negative positions are truncated up, so they shift the cell by one
		return new Vector2i((int)p.x - origin.x - (p.x >= 0 ? 0 : 1),
				(int)p.y - origin.y - (p.y >= 0 ? 0 : 1)); 
	}
	
	public Vector3f get_position_in_maze()
	{
		return new Vector3f(p.x - origin.x, p.y - origin.y, p.z);
	}
	
	public void make_bounds()
	{
		//fx, fy, fz:  scalar parameters for size of bounding box
		int fx = (int)scale.x + 20, fy = (int)scale.y + 20, fz = (int)scale.z + 20;
		bounding_box[0] = (int)(p.x - fx); 
		bounding_box[1] = (int)(p.x + fx);
		
		bounding_box[2] = (int)(p.y - fy);
		bounding_box[3] = (int)(p.y + fy);
		
		bounding_box[4] = (int)(p.z - fz);
		bounding_box[5] = (int)(p.z + fz);
	}

	public float get_luminosity_factor()
	{
		return(luminosity_factor);
	}
	
	public void set_luminosity_factor(float luminosity_factor)
	{
		this.luminosity_factor = luminosity_factor;
	}
	
	public float getTextureXOffset()
	{
		if(model instanceof TexturedModel)
		{
			int column = textureIndex%((TexturedModel) model)
					.getTexture().get_atlas_number_of_rows();
			return ((float)column/(float) ((TexturedModel) model)
					.getTexture().get_atlas_number_of_rows());
		}
		return 0;
	}
	
	public float getTextureYOffset()
	{
		if(model instanceof TexturedModel)
		{
			int row = textureIndex/((TexturedModel) model)
					.getTexture().get_atlas_number_of_rows();
			return (float)row
					/ (float) ((TexturedModel) model).getTexture()
					.get_atlas_number_of_rows();	
		}
		return 0;
	}
	
	public void increasePosition(float dx, float dy, float dz)
	{
		p.x+= dx;
		p.y+= dy;
		p.z+= dz;
	}
	
	public boolean near(Vector3f pos, int range)
	{
		if(pos.x >= (p.x - range) && pos.x <= (p.x + range))
		{
			if(pos.y >= (p.y - range) && pos.y <= (p.y + range))
				return true;
		}

		return false;
	}
	
	public void update_position_bounds()
	{
		float r1r2 = (float)0.8; //r1: radius of star obst, r2: radius of entity 
		Vector2f pe = new Vector2f(new_p.x - origin.x, new_p.y - origin.y); 
		boolean hard_edge = true; //diagonal barrier boolean toggle
		float p_x = (p.x - origin.x) - maze_cell[0];
		float p_y = (p.y - origin.y) - maze_cell[1];
		has_landed = false;
		has_landish = false;
		boolean was_ceilish = has_ceilish;
		has_ceilish = false;
		boolean was_diag_1 = has_diag_1, was_diag_2 = has_diag_2;
		has_diag_1 = false;
		has_diag_2 = false;
		sticking_left = false;
		sticking_right = false;
		sticking_up = false;
		int[][] maze_bounds = this.maze_bounds;
		if(goes_through_gates)
			maze_bounds = maze_gateless_bounds;
/*
note: for maintain params: >0 =w/ force, << 0 = p slowed down by something
 */
		for(int i = 0; i < maze_bounds.length; ++i)
		{//see maze encoding
			if(maze_bounds[i][0] == 0) //bh
				continue;
			if(maze_bounds[i][0] == 1 || maze_bounds[i][0] == 11)
				hard_edge = true; //hard edge        
			else
			if(maze_bounds[i][0] == 2)
			{//diag 45
				hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 3)
			{//bx
				hard_edge = true;
				if(p_y >= 0.5f /*bad precision*/)                  
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 4)
			{//tx
				hard_edge = true;
				if(p_y < 0.5f /*bad precision*/)
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 5)
			{//ly
				hard_edge = true;
				if(p_x >= 0.5f /*bad precision*/)
					hard_edge = false;
			}	
			else
			if(maze_bounds[i][0] == 6)
			{//ry
				hard_edge = true;
				if(p_x < 0.5f /*bad precision*/)
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 7)
			{//ly38
				hard_edge = true;
				if(p_x >= 0.5f /*bad precision*/)
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 8)
			{//ry38
				hard_edge = true;
				if(p_x < 0.5f /*bad precision*/)
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 9)
			{//bx38
				hard_edge = true;
				if(p_y >= 0.5f /*bad precision*/)                  
					hard_edge = false;
			}
			else
			if(maze_bounds[i][0] == 10)
			{//tx38
				hard_edge = true;
				if(p_y < 0.5f /*bad precision*/)
					hard_edge = false;
			}
			if(hard_edge)
			{
				boolean
				py_min = new_p.y - origin.y - 0.3f <= maze_bounds[i][2] + 1,
				py_max = new_p.y - origin.y + 0.3f >= maze_bounds[i][2] + 1 - 1,
				px_min = new_p.x - origin.x - 0.3f <= maze_bounds[i][1] + 1,
				px_max = new_p.x - origin.x + 0.3f >= maze_bounds[i][1] + 1 - 1;    
				if(new_p.y - origin.y - 0.35f <= maze_bounds[i][2] + 1 
						&& i == 3)
					has_landish = true;
				if(py_min && i == 3)
				{
					new_p.y = maze_bounds[i][2] + origin.y + 0.3f + 1; 
					//last +1 to counter for offset conversion of hor geom
					new_v.y = 0; //shouldn't matter for a
					new_a.y = 0;
					has_landed = true;
					down_maintain = 0;
				}
				if(px_min && i == 1)
				{
					//note: pointless to have jumping boolean since entity will be
					//on the air and will be pulled down by gravity naturally
					new_p.x = maze_bounds[i][1] + origin.x + 0.3f + 1;     
					new_v.x = 0;
					new_a.x = 0;
					if(left_cliking) sticking_left = true;
				}
				if(py_max && i == 5)
				{
					new_p.y = maze_bounds[i][2] + 1 + origin.y - 0.3f - 1;
					new_v.y = 0;
					new_a.y = 0;
					up_maintain = Math.max(up_maintain - 5.0f*
							maintain_increment, 0);
					if(up_cliking) 
					{
						sticking_up = true;
						has_ceilish = true;
					}
				}
				if(px_max && i == 7)
				{
					new_p.x = maze_bounds[i][1] + 1 + origin.x - 0.3f - 1;      
					new_v.x = 0;
					new_a.x = 0;
					if(right_cliking) sticking_right = true;
				}
	
			}
			else
			{//is diagonal
		    	Vector2f pt = new Vector2f(   //adding 0.5f for offset corr
		    				   maze_bounds[i][1] + 0.5f,
		                           maze_bounds[i][2] + 0.5f);
		        float d = (new Vector2f(pt)).sub(pe).length(); //distance check
		        if(d <= r1r2 + 0.20f && d >= 0.0f)
		        {//in contact or approaching a diag
		        	if(i == 0 || i == 3 || i == 6)
		        		has_landish = true;
		            else
		            if(up_cliking && (i == 2 || i == 5 || i == 8))
		            	has_ceilish = true;
		            else
		            if((was_ceilish || was_diag_1) 
		            		&& i == 1)
		            	has_diag_1 = true;    
		            else
		            if((was_ceilish || was_diag_2) && i == 7)
		            	has_diag_2 = true;
		        }
		        if(d <= r1r2 && d >= 0.0f)
		        {//in contact
		            //collision done:
		        	Vector2f pn = (new Vector2f(pe)).sub(pt).normalize().mul(r1r2); 
		        	new_p.x = pt.x + pn.x + origin.x;
		        	new_p.y = pt.y + pn.y + origin.y;
		            if(i == 0 || i == 3 || i == 6)
		            { //force landish
		            	has_landed = true;
		                down_maintain = 0;
		            }
		            else
		            if(i == 2 || i == 5 || i == 8)
		                up_maintain = Math.max(up_maintain - maintain_increment, 0);
		            if(left_cliking && (i == 0 || i == 1 || i == 2))
		                sticking_left = true;
		            if(right_cliking && (i == 6 || i == 7 || i == 8))
		                sticking_right = true;      
		            if(up_cliking && (i == 2 || i == 5 || i == 8))
		                sticking_up = true;
		        }
			}

		}
	    float new_p_x = (new_p.x - origin.x) - maze_cell[0],
	            new_p_y = (new_p.y - origin.y) - maze_cell[1];
        if(new_p_x <= 0 && new_p_y <= 0 && maze_bounds[0][0] > 0)
        {//case when gets stuck in corner
            new_p.x = p.x;
            new_p.y = p.y;
        }
        else
        if(new_p_x <= 0 && new_p_y >= 1 && maze_bounds[2][0] > 0)
        {//case when gets stuck in corner
            new_p.x = p.x;
            new_p.y = p.y;
        }
        else
        if(new_p_x >= 1 && new_p_y <= 0 && maze_bounds[6][0] > 0)
        {//case when gets stuck in corner
            new_p.x = p.x;
            new_p.y = p.y;
        }
        else
        if(new_p_x >= 1 && new_p_y >= 1 && maze_bounds[8][0] > 0)
        {//case when gets stuck in corner
            new_p.x = p.x;
            new_p.y = p.y;
        }
	}
	
	public Vector2i get_grid_pos()
	{
		return new Vector2i((int)p.x, (int)p.y);
	}
	
	public void team_update(int[] maze_cell, int[][] maze_bounds,
			int[][] maze_gateless_bounds)
	{//refresh geom within maze m1
		this.maze_cell[0] = maze_cell[0];
		this.maze_cell[1] = maze_cell[1];
		this.maze_bounds = maze_bounds;
		this.maze_gateless_bounds = maze_gateless_bounds;
	}
	
	public void set_inert()
	{
		a.x = 0;
		a.y = 0;
		a.z = 0;
		v.x = 0;
		v.y = 0;
		v.z = 0;
	}
	
	public void update() {} //implemented in subclases
	
	protected void update_position() 
	{//implemented by subclases
		
	}
	
	public void increaseRotation(float dx, float dy, float dz)
	{
		rotx += dx;
		roty += dy;
		rotz += dz;
	}
	
	public void set_smaller_scale()
	{
		this.scale = new Vector3f(SMALLER_SCALE);
	}
	
	public void set_bigger_scale()
	{
		this.scale = new Vector3f(BIGGER_SCALE);
	}

	public void setPosX(float new_x)
	{
		p.set(new_x, p.y, p.z);
	}
	
	public void setPosY(float new_y)
	{
		p.set(p.x, new_y, p.z);
	}
	
	public void setPosZ(float new_z)
	{
		p.set(p.x, p.y, new_z);
	}
	
	public RawModel getModel() 
	{
		return model;
	}
	
	public void set_model(TexturedModel model)
	{
		this.model = model;
	}
	
	public Vector3f get_p()
	{
		return p;
	}

	public Vector3f get_renderer_p() {
		return(new Vector3f(p.x + pos_mod.x, 
				p.y + pos_mod.y, p.z + pos_mod.z));
	}
	
	public Vector3f get_renderer_scale() {
		return(new Vector3f(scale.x + scale_mod.x, 
				scale.y + scale_mod.y, scale.z + scale_mod.z));
	}

	public Vector3f get_v()
	{
		return v;
	}
	
	public void set_speed(Vector3f speed)
	{
		this.v = speed;
	}
	
	public Vector3f get_a()
	{
		return a;
	}
	
	public void set_acceleration(Vector3f acceleration)
	{
		this.a = acceleration;
	}
	
	public void set_p(Vector3f p)
	{
		this.p = p;
	}
	
	public float getRotx() 
	{
		return rotx;
	}
	
	public void setRotx(float rotx) 
	{
		this.rotx = rotx;
	}
	
	public float getRoty() 
	{
		return roty;
	}
	
	public void setRoty(float roty) 
	{
		this.roty = roty;
	}
	
	public float getRotz() 
	{
		return rotz;
	}
	
	public void setRotz(float rotz) 
	{
		this.rotz = rotz;
	}
	
	public Vector3f getScale() 
	{
		return scale;
	}
	
	public void setScale(float scale) 
	{
		this.scale = new Vector3f(scale);
	}
	
	public void setScale(Vector3f scale) 
	{
		this.scale = new Vector3f(scale);
	}
	
	@Override
	public String toString() 
	{
		return(model.toString());
	}
	
	//methods below are meant to be overridden by subclasses
	
	public void give_bonus(Team team) 
	{
		//info : does nothing for entities with no bonus effect
	}

	public Entity get_shadow() {
		return null; //null unless subclass has shadow stack
	}

	public boolean is_colliding(Team t) 
	{
		if(!is_collidable)
			return false;
		Vector3f team_pos = t.get_focused_protagonist().get_p();
		//quick check if the protagonist is even nearby:
		if(((int)this.p.x) != ((int)team_pos.x) ||
				((int)this.p.y) != ((int)team_pos.y))
			return false;
		//have a more precise collision detection algorithm this time:
		Protagonist p = t.get_focused_protagonist();
		Vector3f p_pos = p.get_p();
		Vector3f n_pos = this.get_p(); //neutral positon
		float p_scale_x = p.getScale().x/2, n_small_scale_x = getScale().x/4,
			n_scale_x = getScale().x/2; 
		float p_scale_y = p.getScale().y/2, n_small_scale_y = getScale().y/4,
			n_scale_y = getScale().y/2;
		//calc left collision test:
		boolean //small collision point to point
			small_x_colliding_0 = p_pos.x + p_scale_x >= n_pos.x - n_small_scale_x
			&& p_pos.x - p_scale_x <= n_pos.x + n_small_scale_x,
			//2nd case:
			small_x_colliding_1 = p_pos.x - p_scale_x >= n_pos.x - n_small_scale_x
			&& p_pos.x + p_scale_x <= n_pos.x + n_small_scale_x,
			//big colision point to edge//
			big_x_colliding_0 = p_pos.x + p_scale_x >= n_pos.x - n_scale_x
			&& p_pos.x - p_scale_x <= n_pos.x + n_scale_x,
			//2nd case:
			big_x_colliding_1 = p_pos.x - p_scale_x >= n_pos.x - n_scale_x
			&& p_pos.x + p_scale_x <= n_pos.x + n_scale_x,
			//small collision point to point
			small_y_colliding_0 = p_pos.y + p_scale_y >= n_pos.y - n_small_scale_y
			&& p_pos.y - p_scale_y <= n_pos.y + n_small_scale_y,
			//2nd case:
			small_y_colliding_1 = p_pos.y - p_scale_y >= n_pos.y - n_small_scale_y
			&& p_pos.y + p_scale_y <= n_pos.y + n_small_scale_y,
			//big collision point to edge
			big_y_colliding_0 = p_pos.y + p_scale_y >= n_pos.y - n_scale_y
			&& p_pos.y - p_scale_y <= n_pos.y + n_scale_y,
			//2nd case:
			big_y_colliding_1 = p_pos.y - p_scale_y >= n_pos.y - n_scale_y
			&& p_pos.y + p_scale_y <= n_pos.y + n_scale_y;
			//check:
		if(
		((small_x_colliding_0 | small_x_colliding_1) 
				&& (big_y_colliding_0 | big_y_colliding_1)) 
		|| 
		((big_x_colliding_0 | big_x_colliding_1) 
				&& (small_y_colliding_0 | small_y_colliding_1)))
			return true;
		return false;
	}
	
	public int get_texture_atlas_index()
	{
		return 0;
	}

	public boolean move(ArrayList<Terrain> terrains) {
		return false;
	}
	
	public boolean isReached() 
	{
		return false;//override this to add a movement behavior contract
	}
}
