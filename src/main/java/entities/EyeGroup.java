/*
 * Holds six reusable pools of eyes and attaches one pool at a time to a maze terrain tile.
 * make_eyes builds pool i as an (i+1) by (i+1) grid. connect_to_maze_terrain selects a pool by the
 * tile's eye index, moves those eyes onto the tile and recolors them. disconnect resets the
 * indices so get_eyes returns an empty list, and the two-argument connect also copies blink state
 * from another group's matching pool.
 */
package entities;

import java.util.ArrayList;

import org.joml.Vector2f;
import org.joml.Vector3f;

import terrain.MazeTerrain;

import tester.Models;

public class EyeGroup {

	/**
	 * -1 means not connected; get_eyes then returns a new empty list.
	 */
	int eye_index = -1; //current index
	int eye_color = 0;
	
	ArrayList<ArrayList<Eye>> eyes = new ArrayList<ArrayList<Eye>>();
	Vector3f position;
	int maze_terrain_id = -1;

	
	public EyeGroup(){
		make_eyes();
	}

	
	public int get_maze_terrain_id(){
		return maze_terrain_id;
	}
	
	
	public void disconnect(){
		maze_terrain_id = -1;
		eye_index = -1;
	}
	
	
	public void connect_to_maze_terrain(MazeTerrain mt, EyeGroup eye_group){
		connect_to_maze_terrain(mt);
		
		// Uses this group's newly set eye_index for both groups, so the two pools line up eye for
		// eye.
		ArrayList<Eye> old_eyes = eye_group.get_eyes(eye_index);
		ArrayList<Eye> new_eyes = eyes.get(eye_index);
		for(int i=0; i<new_eyes.size(); i++){
			new_eyes.get(i).mimic(old_eyes.get(i));
		}
	}
	
	
	public void connect_to_maze_terrain(MazeTerrain mt){
		maze_terrain_id = mt.get_id();
		this.position = new Vector3f(mt.get_position());
		this.eye_index = mt.get_eye_index();
		this.eye_color = mt.get_eye_color();
		
		for(Eye eye: eyes.get(eye_index)){
			eye.set_terrain(position);
			eye.set_model(Models.get_eye_model(eye_color));
		}
	}
	
	
	public void make_eyes(){
		//group i holds an (i+1)x(i+1) grid of eyes
		for(int i = 0; i<6; i++){
			// Offsets place each eye at a cell centre of a unit square. For i = 1, base is 0.25
			// and the offsets are 0.25 and 0.75 on each axis, with scale 0.5.
			float scale = 1.0f/((float)i+1);
			
			this.eyes.add(new ArrayList<Eye>());
			for(int j=0; j<i+1; j++){
			for(int k=0; k<i+1; k++){
				float base = 1.0f/((float)i+1)*0.5f;
				Vector2f delta = new Vector2f(base + (float)j/(float)(i+1), base + (float)k/(float)(i+1));
				eyes.get(i).add(new Eye(Models.get_eye_model(0), new Vector3f(0), new Vector3f(delta.x, delta.y, 0), 0, 0, 0, scale, false, 0));
			}
			}
		}
	}

	
	public ArrayList<Eye> get_eyes(){
		if(this.eye_index == -1){
			return new ArrayList<Eye>();
		}
		return eyes.get(eye_index);
	}

	
	public ArrayList<Eye> get_eyes(int eye_index){
		if(eye_index == -1){
			return new ArrayList<Eye>();
		}
		return eyes.get(eye_index);
	}
	
}
