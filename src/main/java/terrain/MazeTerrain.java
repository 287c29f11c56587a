/*
 * Adds animated movement, a random eye appearance and an identity to a maze tile. next_position
 * sets a target. If the tile is already there, it snaps to it. Otherwise it marks itself as
 * shifting, and each later shift() call eases it toward the target. Each position change also
 * calls move_eyes, whose body is empty here.
 */
package terrain;

import miletro.Cell;

import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Config;

import textures.TerrainTexturePack;

import toolbox.Maths;

public class MazeTerrain extends Terrain {

	int eye_index;
	int eye_color;
	private Vector3f next_position;
	private boolean is_shifting = false;
	int id;
	/**
	 * Class-wide counter: each new tile takes the current value as its id and then increments it.
	 */
	static int base_id = 0;
	/**
	 * Stays -1 until set_eye_group_pos is called.
	 */
	private int eye_group_pos = -1;
	Cell cell;
	
	public MazeTerrain(int gridX, int gridY, float z, TerrainTexturePack texture_pack, int blend_index) {
		super(gridX, gridY, z, texture_pack, blend_index);
		this.next_position = get_position();
		// Both picks fall in 0 to 5.
		this.eye_color = Maths.random.nextInt(6);
		this.eye_index = Maths.random.nextInt(6);
		this.id = base_id++;
	}

	public void set_cell(Cell cell){
		this.cell = cell;
	}
	
	public Cell get_cell(){
		return this.cell;
	}
	
	public int get_id(){
		return this.id;
	}
	
	public int get_eye_index(){
		return this.eye_index;
	}
	
	public int get_eye_color(){
		return this.eye_color;
	}
	
	public void next_position(Vector3f next_position){
		if(!Maths.V3f_equalish(next_position, get_position())){			
			// Copies the target, so later changes to the caller's vector do not move the tile.
			this.next_position = new Vector3f(next_position);
			this.is_shifting = true;
		} else {
			this.set_position(next_position);
			this.move_eyes();
		}
	}

	public int get_eye_group_pos(){
		return this.eye_group_pos;
	}
	
	public void set_eye_group_pos(int pos){
		this.eye_group_pos = pos;
	}
	
	public void shift(){
		if(this.is_shifting){
			float factor = 3;
			Vector3f pos = get_position();
			
			// Covers factor × frame time of the remaining gap each frame. With a frame time of
			// 0.016 that is 4.8% of the gap per frame.
			pos.x += (next_position.x - pos.x) * factor * Config.INPUT.ft();
			pos.y += (next_position.y - pos.y) * factor * Config.INPUT.ft();
			pos.z += (next_position.z - pos.z) * factor * Config.INPUT.ft();
			
			this.set_position(pos);
			
			// Within 0.01 the tile snaps exactly onto the target and stops shifting.
			if(Maths.V3f_equalish(next_position, get_position(),0.01f )){
				this.set_position(next_position);
				this.is_shifting = false;
			}
			
			this.move_eyes();
			
		}
	}
	
	private void move_eyes(){
	}
	
	public boolean is_shifting(){
		return this.is_shifting;
	}
	
	public void set_position(Vector3f real_pos){
		super.set_position(real_pos);
		this.move_eyes();
	}
	
	public void increase_position(Vector2i d){
		super.increase_position(d);
		this.move_eyes();
	}

	public void set_visible(boolean is_visible){
		super.set_visible(is_visible);
		
	}
	
	
	
}
