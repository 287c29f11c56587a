/*
 * Groups three Orb entities into a spinning gate at one maze cell: a core orb and two wave rings,
 * all given the same position, type and cell. wave_up is built with references to orb and
 * wave_down, so both must exist before it. update spins all three about z at one random rate
 * scaled by ft(), with the rings turning more slowly.
 */
package entities;

import java.util.ArrayList;

import org.joml.Vector3f;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class Gate implements KeyInterface{

	ArrayList<Entity> all_entities = new ArrayList<Entity>();
	Orb orb, wave_up, wave_down;
	int type;
	float angle;
	Vector3f position;
	int[] maze_cell;

	
	public Gate(Vector3f position, int type, int[] maze_cell){
		this.type = type;
		this.maze_cell = maze_cell;
		this.position = position;
		// Magnitude lies in [250, 500) and the sign is chosen at random, so gates spin either way.
		angle = 250*(1 + Maths.random.nextFloat());
		if(Maths.random.nextFloat() > 0.5f){
			angle = -angle;
		}
		wave_down = new Orb(Models.get_wave_up_model(type), position, 0, 0, 0, new Vector3f(1), false, type, 0.3f, maze_cell);
		orb = new Orb(Models.get_orb_model(type), position, 0, 0, 0, new Vector3f(0.3f), false, type, 0.55f, maze_cell);
		wave_up = new Orb(Models.get_wave_up_model(type), position, 0, 0, 0, new Vector3f(1), true, type, 0.55f, orb, wave_down, maze_cell);
		all_entities.add(orb);
		all_entities.add(wave_up);
		all_entities.add(wave_down);
	}


	public int[] get_maze_cell(){
		return maze_cell;
	}

	
	public int get_type(){
		return type;
	}

	
	public Vector3f get_position(){
		return position;
	}

	
	public ArrayList<Entity> get_all_entities(){
		return all_entities;
	}


	public Entity get_orb(){
		return orb;
	}


	public Entity get_wave_up(){
		return wave_up;
	}


	public Entity get_wave_down(){
		return wave_down;
	}


	/**
	 * With angle 300 and ft 0.016, the turns are 4.8 for the orb, 0.72 for wave_up and 0.48 for
	 * wave_down.
	 */
	public void update(){
		float ft = Config.INPUT.ft();
		orb.increaseRotation(0, 0, angle*ft);
		wave_up.increaseRotation(0, 0, angle*ft*0.15f);
		wave_down.increaseRotation(0, 0, angle*ft*0.1f);
	}

}
