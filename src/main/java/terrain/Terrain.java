/*
 * Represents one maze tile at integer grid coordinates, with a shared terrain mesh and a set of
 * textures. Because SIZE is 1, world x and y equal the grid values until a fractional position is
 * set. The tile also keeps a copy of its grid coordinates in maze_pos. Every position setter keeps
 * the grid values, world coordinates and maze_pos consistent. The blend index chooses between
 * blend maps and so decides whether is_broken reports true. Texture atlas slot 3 starts on a
 * random cell and advances by chance as it is read.
 */
package terrain;

import java.util.Random;

import models.RawModel;

import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Models;

import textures.TerrainTexture;
import textures.TerrainTexturePack;

public class Terrain {

	public static final float SIZE = 1;
	public static final int VERTEX_COUNT = 128;

	private float x;
	private float y;
	private float z;
	
	/**
	 * Mirrors gridX and gridY. near and get_maze_pos read from it.
	 */
	private int[] maze_pos = new int[] {0,0};

	private RawModel model;
	private TerrainTexture texture;
	private TerrainTexturePack texture_pack;
	private int blend_index;
	private TerrainTexture[] blend_maps = new TerrainTexture[2]; // 0 = unbroken, 1 = broken
	private int map_mode = 0;
	/**
	 * Per-slot atlas cell indexes. Only slot 3 is randomised or advanced here.
	 */
	private int[] texture_atlas_indexes = new int[]{0, 0, 0, 0, 0};
	
	private int gridX;
	private int gridY;
	private boolean is_visible = true;

	private int mark_tex;
	private int normal_tex;
	Random rand = new Random();

	/**
	 * With this constructor texture_pack is null and blend_maps has two null slots.
	 */
	public Terrain(int gridX, int gridY, float z, TerrainTexture texture) {
		this.texture = texture;
		this.gridX = gridX;
		this.gridY = gridY;
		this.x = gridX * SIZE;
		this.y = gridY * SIZE;
		this.z=z;
		this.model = Models.get_terrain_model();

		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
		
		this.mark_tex = Models.get_mark_tex();
		this.normal_tex = Models.get_wall_tex();
	}

	public Terrain(int gridX, int gridY, float z, TerrainTexturePack texture_pack, int blend_index) {
		this.texture_pack = texture_pack;
		this.blend_index = blend_index;
		this.blend_maps = Models.get_terrain_blendmap();

		this.gridX = gridX;
		this.gridY = gridY;
		this.x = gridX * SIZE;
		this.y = gridY * SIZE;
		this.z=z;
		this.model = Models.get_terrain_model();

		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
		
		if(texture_pack.getbTexture().has_tex_atlas()){
			int r = texture_pack.getbTexture().get_atlas_number_of_rows();
			// Picks a random cell out of the r × r atlas grid. For example, r = 4 gives 0 to 15.
			this.texture_atlas_indexes[3] = rand.nextInt(r*r);
		}
		this.mark_tex = Models.get_mark_tex();
		this.normal_tex = Models.get_wall_tex();
	}

	public Terrain(int gridX, int gridY, float z, TerrainTexturePack texture_pack, TerrainTexture blend_map) {
		this.texture_pack = texture_pack;
		this.blend_index = 0;
		// Only slot 0 is filled, so blend_index must stay 0 for getBlend_map to return this map.
		this.blend_maps[0] = blend_map;

		this.gridX = gridX;
		this.gridY = gridY;
		this.x = gridX * SIZE;
		this.y = gridY * SIZE;
		this.z=z;
		this.model = Models.get_terrain_model();

		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
		
		if(texture_pack.getbTexture().has_tex_atlas()){
			int r = texture_pack.getbTexture().get_atlas_number_of_rows();
			this.texture_atlas_indexes[3] = rand.nextInt(r*r);
		}
		
		this.mark_tex = Models.get_mark_tex();
		this.normal_tex = Models.get_wall_tex();
	}
	
	public void set_normal_tex(int tex){
		this.normal_tex = tex;
	}
	
	public int get_mark_tex(){
		return this.mark_tex;
	}
	
	public int get_normal_tex(){
		return this.normal_tex;
	}
	
	public void set_visible(boolean is_visible){
		this.is_visible = is_visible;
	}
	
	public boolean is_visible(){
		return this.is_visible;
	}
	
	/**
	 * z is left unchanged.
	 */
	public void set_position(int gridX, int gridY){
		this.gridX = gridX;
		this.gridY = gridY;
		this.x = gridX * SIZE;
		this.y = gridY * SIZE;
		
		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
		
	}

	public void increase_position(Vector2i d){
		this.x += d.x;
		this.y += d.y;
		
		// Integer casts truncate toward zero, so x = -0.5 gives gridX 0, not -1.
		this.gridX = (int) (this.x / SIZE);
		this.gridY = (int) (this.y / SIZE);
		
		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
	}
	
	public void set_position(Vector3f real_pos){
		this.x = real_pos.x;
		this.y = real_pos.y;
		this.z = real_pos.z;
		
		this.gridX = (int) (this.x / SIZE);
		this.gridY = (int) (this.y / SIZE);
		
		this.maze_pos[0] = gridX;
		this.maze_pos[1] = gridY;
	}	
	
	public void set_tex_pack(TerrainTexturePack texture_pack){
		this.texture_pack = texture_pack;
	}
	
	public int[] get_texture_atlas_indexes(){
		// Each call has a 1 in 100 chance of advancing slot 3 by one cell, wrapping at r × r. With
		// r = 4, 15 goes to 0. The internal array is returned, not a copy.
		if(rand.nextInt(100) == 0){
			int r = this.texture_pack.getbTexture().get_atlas_number_of_rows();
			this.texture_atlas_indexes[3] = (this.texture_atlas_indexes[3] + 1) % (r*r);
		}
		
		return this.texture_atlas_indexes;
	}
	
	public void set_texture_atlas_index(int texture_atlas_index, int pos){
		this.texture_atlas_indexes[pos] = texture_atlas_index;
	}
	
	
	public void change_blend_map_index(int blend_index){
		this.blend_index = blend_index;
	}
	
	/**
	 * Any nonzero blend index counts as broken.
	 */
	public boolean is_broken(){
		if(this.blend_index == 0){
			return false;
		} else {
			return true;
		}
	}
	
	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public Vector2i get_grid_pos(){
		return new Vector2i(this.gridX, this.gridY);
	}
	
	/**
	 * Inclusive square test against maze_pos. For a tile at (3, 4) with range 1, pos.x must be in
	 * [2, 4] and pos.y in [3, 5]. pos.z is ignored.
	 */
	public boolean near(Vector3f pos, int range){
		
		if(pos.x >= maze_pos[0]- range && pos.x <= maze_pos[0] +range){
			if(pos.y >= maze_pos[1]- range && pos.y <= maze_pos[1] +range){
				return true;
			}			
		}	
		return false;
	}

	public int[] get_maze_pos(){
		// Returns the live array, so changes by a caller change this tile's position record.
		return this.maze_pos;
	}
	
	public static float getSize() {
		return SIZE;
	}

	public static int getVertexCount() {
		return VERTEX_COUNT;
	}

	public TerrainTexturePack getTexture_pack() {
		return texture_pack;
	}

	public void setTexture_pack(TerrainTexturePack texture_pack) {
		this.texture_pack = texture_pack;
	}
	
	public TerrainTexture getBlend_map() {		
		return this.blend_maps[this.blend_index];
	}

	public float getHeightofTerrain(float x, float y) {
		return 0;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
	
	public Vector3f get_position(){
		// Returns a fresh vector, so changing it does not move the terrain.
		return new Vector3f(this.x,this.y,this.z);
	}
	
	public RawModel getModel() {
		return model;
	}

	public int get_map_mode(){
		return this.map_mode;
	}
	
	public boolean owns(float x, float y) {
		return true;
	}

	
}
