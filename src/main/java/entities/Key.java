/*
 * Collectible key entity that bobs in place; give_bonus reports its position and type to a team
 * and marks it taken.
 */
package entities;

import org.joml.Vector3f;

import tester.Models;

public class Key extends Entity implements KeyInterface{

	int type;
	float angle = 0;
	boolean taken = false;
	
	public Key(Vector3f position, int type){
		super(Models.get_key_model(type), position, 0, 0, 0, new Vector3f(0.8f, 0.4f, 0), true);
		this.type = type;
		this.luminosity_factor = 0.55f;
	}
	
	
	public boolean was_taken(){
		return taken;
	}
	
	
	/**
	 * Swaps the old 0.1·sin² offset for the new one, so y bobs between base height and 0.1 above;
	 * angle advances per call.
	 */
	public void update_key(){
		this.p.y -= 0.1f*Math.pow(Math.sin(angle), 2);
		angle += 0.1f;
		this.p.y += 0.1f*Math.pow(Math.sin(angle), 2);
	}

	
	public int get_type(){
		return type;
	}
	
	@Override
	public void give_bonus(Team team){ //getting keys
		team.increase_keys(p, type);
		taken = true;
	}

}
