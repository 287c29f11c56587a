/*
 * Moves the glass cannon protagonist while it is focused. The four direction bindings shift a
 * scratch copy of the position at a fixed speed, a sine bob is layered on top and bounds are
 * applied. The stance is then picked by comparing the old and new positions before the copy is
 * committed. When not focused, it only refreshes the stance and clears motion and the held-key
 * counters; in both cases only x and y change, and z is kept.
 */
package entities;

import models.StancedModel;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.GlassCannonParticleMaster;

import tester.Config;

public class GlassCannon extends Protagonist{

	public GlassCannon(StancedModel model, TexturedModel tm_dark, Vector3f pos, float rx, float ry, float rz, float scale, String name, int icon_texture, float power, float morale, float speed, float bt_cap, float bt_cost, float d_bt_cap, float d_bt_cost, Vector3f pos_mod) {
		super(model, tm_dark, pos, rx, ry, rz, scale, name, icon_texture, power, morale, speed, bt_cap, bt_cost, d_bt_cap, d_bt_cost, 2, pos_mod);
		this.particle_master = new GlassCannonParticleMaster(1000);
		this.luminosity_factor = 0.8f;
		this.focused_luminosity = 0.8f;
	}

	
	@Override
	protected void update_position(){
		if(focused){
			right_cliking = Config.INPUT.key_click(Config.value_of("binding_right"), true);
			left_cliking = Config.INPUT.key_click(Config.value_of("binding_left"), true);
			up_cliking = Config.INPUT.key_click(Config.value_of("binding_up"), true);
			down_cliking = Config.INPUT.key_click(Config.value_of("binding_down"), true);
			new_p.set(p);
			new_v.set(v);
			new_a.set(a);

			float d = Config.INPUT.ft();
			float speed = 10;
			if(right_cliking){
				new_p.x += speed*d;
			}
			if(left_cliking){
				new_p.x -= speed*d;
			}
			if(up_cliking){
				new_p.y += speed*d;
			}
			if(down_cliking){
				new_p.y -= speed*d;
			}

			// The bob is added before update_position_bounds so the bounds see the final bobbed
			// position.
			update_position_mov_levitation(d);
			
			update_position_bounds();
			// Must run before p is overwritten, since it compares the old p with new_p.
			update_stance();


			p.set(new_p.x, new_p.y, p.z);
			v.set(new_v.x, new_v.y, v.z);
			a.set(new_a.x, new_a.y, a.z);

		}else{
			update_stance();
			right_maintain = 0;
			left_maintain = 0;
			up_maintain = 0;
			down_maintain = 0;
			v.set(0, 0, 0);
			a.set(0, 0, 0);
		}
	}


	/**
	 * Removes the previous bob offset 1 - sin(θ)/8 and adds the one after θ advances by d, so y
	 * changes by the difference. From θ = 0 to π/2 the offset drops from 1 to 0.875 and y falls by
	 * 0.125; θ wraps at 2π.
	 */
	private void update_position_mov_levitation(float d){
		float levitation = (1-org.joml.Math.sin(movement_theta)/8.0f);
		new_p.y -= levitation;
		movement_theta = (movement_theta + d)%(2*(float)Math.PI);
		levitation = (1-org.joml.Math.sin(movement_theta)/8.0f);
		new_p.y += levitation;
	}

	
	/**
	 * DEATH is final: once set, the stance never changes and the model's stance is not set again.
	 */
	private void update_stance(){

		if(stance == StancedModel.STANCE.DEATH){
			//do nothing
		}else{
			stance = StancedModel.STANCE.REST;
			if(focused){
				if(is_dying || is_dead){
					stance = StancedModel.STANCE.DEATH;
				}else{
					// Horizontal movement wins over vertical. Vertical stances also need the key
					// held, so the levitation bob alone never triggers MOVE_UP or MOVE_DOWN.
					if(p.x > new_p.x){
						stance = StancedModel.STANCE.MOVE_LEFT;
					}else if(p.x < new_p.x){
						stance = StancedModel.STANCE.MOVE_RIGHT;
					}else if(p.y > new_p.y && down_cliking){
						stance = StancedModel.STANCE.MOVE_DOWN;
					}else if(p.y < new_p.y && up_cliking){
						stance = StancedModel.STANCE.MOVE_UP;
					}
				}
			}
			((StancedModel)model).set_stance(stance);
		}
	}
}
