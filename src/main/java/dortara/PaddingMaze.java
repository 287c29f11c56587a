/*
 * Builds and moves a filler block of terrain that sits beside a central maze, as one of eight
 * neighbours chosen by type. The constructor makes one shared texture pack and fills the terrain
 * list once with the strip or corner of cells nearest the central maze. update_location then puts
 * the block one maze width or height away from a given centre origin. It shifts every stored
 * terrain by how far the origin moved and also swaps in the new texture pack. Sizes are read from
 * Config on each call, not from the inherited fields.
 */
package dortara;

import java.util.ArrayList;

import org.joml.Vector2i;

import terrain.MazeTerrain;

import tester.Config;

import textures.TerrainTexture;
import textures.TerrainTexturePack;

import toolbox.TextureMaker;

public class PaddingMaze extends GuiMaze{
	
	private TerrainTexture back,r,g,b;
	private TerrainTexture blend_map;
	private TerrainTexturePack texpak;
	private ArrayList<MazeTerrain> terrains;

	private int texture_terrain_atlas;
	
	private int type;
	
	public PaddingMaze(int type){
		this.terrains = new ArrayList<MazeTerrain>();
		this.type = type;
		this.origin = new Vector2i(0);
		this.sub_gmaze();
	}
	
	public Vector2i get_origin(){
		return origin;
	}
	
	public void set_visible(){
		
	}
	public void update_location(Vector2i origin, TerrainTexturePack texture_pack){
		int size_x = Config.size_x;
		int size_y = Config.size_y;
		Vector2i last_origin = new Vector2i(this.origin);
		// The argument is copied, so the add below never changes the caller's vector.
		this.origin = new Vector2i(origin);
		
		// A type outside 0..7 leaves the block on the centre origin.
		switch(this.type){
			case(0):this.origin.add(-size_x, size_y); break;
			case(1):this.origin.add(0, size_y); break;
			case(2):this.origin.add(size_x, size_y); break;
			case(3):this.origin.add(-size_x, 0); break;
			case(4):this.origin.add(size_x, 0); break;
			case(5):this.origin.add(-size_x, -size_y); break;
			case(6):this.origin.add(0, -size_y); break;
			case(7):this.origin.add(size_x, -size_y); break;
		}
		
		Vector2i delta = new Vector2i();
		// Example with 20 by 20 sizes, type 4, previous origin (0,0) and centre (5,0): the origin
		// becomes (25,0), the delta is (25,0), and each terrain moves by that.
		this.origin.sub(last_origin, delta);
		
		for(int i = 0; i < terrains.size(); i++){
			terrains.get(i).increase_position(delta);
			terrains.get(i).set_tex_pack(texture_pack);
		}
	}
	private void sub_gmaze(){
		back = new TerrainTexture(Config.TEXMAKER.tex_pink);
		r = new TerrainTexture(Config.TEXMAKER.tex_pink);
		g = new TerrainTexture(Config.TEXMAKER.tex_pink);
		b = new TerrainTexture(Config.TEXMAKER.tex_pink);
		blend_map = new TerrainTexture(Config.TEXMAKER.tex_pink);
		texpak = new TerrainTexturePack(back, r, g, b);
		make_terrain_list();
	}
	
	public int get_type(){
		return type;
	}
	
	public ArrayList<MazeTerrain> make_terrain_list(){
		int size_x = Config.size_x;
		int size_y = Config.size_y;
		
		//region specifyer
		//	writes the left and bottom bounds of the maze
		int x1 = 0, x2 = size_x, y1 = 0, y2 = size_y;
		
		//the depth of subtraction from the side the for the edges of the map
		final int depth = 7;
		final int corner_depth = 10;
		
		//adjusts the bounds of the loops to confine and identify
		//	the control regions depending on the type
		switch(this.type){
			case(0):
				x1 = size_x - corner_depth;
				y2 = corner_depth; break;
			case(1):
				y2 = depth; break;
			case(2):
				x2 = corner_depth;
				y2 = corner_depth; break;
			case(3):
				x1 = size_x - depth; break;
			case(4):
				x2 = depth; break;
			case(5):
				x1 = size_x - corner_depth;
				y1 = size_y - corner_depth; break;
			case(6):
				y1 = size_y - depth; break;
			case(7):
				x2 = corner_depth;
				y1 = size_y - corner_depth; break;
		}
		
		for(int i = x1; i < x2; i++){
			for(int j = y1; j < y2; j++){
				// Each call appends to the existing list.
				terrains.add(new MazeTerrain(i, j, 0, texpak, 0));
			}
		}
		return terrains;
	}
	
	public ArrayList<MazeTerrain> get_terrain_list(){
		return terrains;
	}
}
