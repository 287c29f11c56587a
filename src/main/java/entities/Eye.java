/*
 * Animates a single eye entity: it turns about z to face a target point and steps through a random
 * blink in its texture atlas frames. blink is driven by repeated calls and exposes its frame
 * through get_texture_atlas_index, which EntityShader.load_atlas_offset reads. update and
 * reorient_blinking turn the eye by the angle between its stored facing eye_dir and the new target
 * direction. set_terrain and move_eye place it at a terrain position plus a fixed offset, which
 * only the second constructor sets.
 */
package entities;

import models.TexturedModel;

import org.joml.Vector3f;

import toolbox.Maths;

public class Eye extends Entity {

	/**
	 * Last facing direction in the xy plane; it starts at +x while the rotation starts at zero, so
	 * each turn is relative to that pairing.
	 */
	Vector3f eye_dir;
	int blinking_atlas_index = 0; //0 is for open, any other index is a blinking frame; the cycle wraps back to open
	boolean blinking = false;
	Vector3f relative_position_to_terrain;


	public Eye(TexturedModel model, Vector3f pos, float rx, float ry, float rz, float scale, boolean is_collidable, int movement_type) {
		super(model, pos, rx, ry, rz, scale);
		eye_dir = new Vector3f(1, 0, 0);
	}

	
	public Eye(TexturedModel model, Vector3f pos, Vector3f relative_position_to_terrain, float rx, float ry, float rz, float scale, boolean is_collidable, int movement_type) {
		super(model, pos, rx, ry, rz, scale);
		eye_dir = new Vector3f(1, 0, 0);
		this.relative_position_to_terrain = relative_position_to_terrain;
	}
	
	
	
	
	public void mimic(Eye eye){
		this.blinking_atlas_index = eye.get_texture_atlas_index();
		this.blinking = eye.is_blinking();
	}

	
	public boolean is_blinking(){
		return blinking;
	}
	
	
	/**
	 * Only x and y follow the terrain; z keeps its current value.
	 */
	public void set_terrain(Vector3f position){
		get_p().x = position.x + relative_position_to_terrain.x;
		get_p().y = position.y + relative_position_to_terrain.y;
	}
	

	public void open_eye(){
		this.blinking = false;
		blinking_atlas_index = 0;
	}
	
	
	/**
	 * While open, each call has a 1 in 1000 chance to start a blink at frame 1. During a blink,
	 * each call has a 1 in 10 chance to advance, so frames 1 to 15 last about ten calls each, and
	 * frame 15 wraps to 0, ending the blink.
	 */
	public void blink(){
		if(blinking_atlas_index != 0){
			if(Maths.random.nextInt(10)==0){
				blinking_atlas_index = (blinking_atlas_index+1) % 16;
			}
		}else{
			if(Maths.random.nextInt(1000)==0){
				blinking_atlas_index = 1;
			}
		}

		if(blinking_atlas_index == 0){
			blinking = false;
		}else{
			blinking = true;
		}
	}


	@Override
	public int get_texture_atlas_index(){
		return blinking_atlas_index;
	}


	private void keep_track(Vector3f position){
		Vector3f pro_dir = new Vector3f(position);
		pro_dir.sub(get_p()).normalize();

		// The rotation is the change in heading. For eye_dir (1,0,0) and a target straight above,
		// atan2 gives π/2 - 0, which 57.2958 degrees per radian turns into about 90 degrees.
		float radian_rot = (float)(Math.atan2(pro_dir.y, pro_dir.x) - Math.atan2(eye_dir.y, eye_dir.x));
		float degree_rot = 57.2958f * radian_rot;
		this.increaseRotation(0, 0, degree_rot);

		eye_dir = new Vector3f(pro_dir);
	}

	
	public void update(Vector3f protagonist) {
		keep_track(protagonist);
	}

	
	public void reorient_blinking(Vector3f position){
		if(blinking){
			keep_track(position);
		}
	}
	
	
	public void move_eye(Vector3f position){
		Vector3f pos = new Vector3f();
		position.add(relative_position_to_terrain, pos);
		this.set_p(pos);
	}
	
}
