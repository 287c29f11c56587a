/*
 * A ground walker with jumping and a boost animation. Each focused frame sets the ramp step from
 * frame time, runs movement() into new_p, applies bounds, picks a stance, and commits x and y.
 * post_movement() then ramps the side counters and drains the jump counter, which starts at 24.
 * When unfocused, the side and vertical counters and motion are cleared, and a boost stance is
 * kept until its atlas index is back at 0.
 */
package entities;

import models.StancedModel;
import models.StancedModel.STANCE;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.DestructorParticleMaster;

import tester.Config;

public class Destructor extends Protagonist{
	
	float speed = 10f;
	float jump = 10f;
	boolean is_grounded = false;
	boolean up_was_released = true;
	int maintain_limit = 10;
	public Destructor(StancedModel model, TexturedModel tm_dark, Vector3f position, float rotx, float roty, float rotz,
			float scale, String identity, int icon_texture, float power, float morale, float speed,
			float boost_timer_cap, float boost_cost, float delayed_timer_cap, float delayed_cost, Vector3f pos_mod) {
		super(model, tm_dark, position, rotx, roty, rotz, scale, identity, icon_texture, power, morale, speed,
				boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, 1, pos_mod);
		particle_master = new DestructorParticleMaster(400);
		focused_luminosity = 1.0f;
	}

	@Override
	protected void update_position() {
		if(focused) {
			maintain_increment = 80f * Config.INPUT.ft();
			movement();
			update_position_bounds();
			update_stance();
			p.set(new_p.x, new_p.y, p.z);
			v.set(new_v.x, new_v.y, v.z);
			a.set(new_a.x, new_a.y, a.z);
			post_movement();
		}else {
			update_stance();
			right_maintain = 0.0f;
			left_maintain = 0.0f;
			up_maintain = 0.0f;
			down_maintain = 0.0f;
			v.set(0, 0, 0);
			a.set(0, 0, 0);
		}
		
	}
	
	public void movement() {
		right_cliking = Config.INPUT.key_click(Config.value_of("binding_right"), true);
		left_cliking = Config.INPUT.key_click(Config.value_of("binding_left"), true);
		up_cliking = Config.INPUT.key_click(Config.value_of("binding_up"), true);
		down_cliking = Config.INPUT.key_click(Config.value_of("binding_down"), true);
		

		if(!up_cliking) {
			up_was_released = true;
		}
		
		new_p.set(p);
		new_v.set(v);
		new_a.set(a);
		
		float dt = Config.INPUT.ft();
		float lateral_speed = 2.f;
		float lateral_acc = 1f;
		float gravity_acc = 0.5f;
		float gravity_speed = 0.25f;
		
		// Horizontal step is 2 * dt plus the hold bonus: full on the ground, a third while jumping
		// and a half while airborne.
		if (right_cliking) {
			float dp = lateral_speed * dt + lateral_acc * right_maintain * dt;
			if (jumping) {
				new_p.x += dp/3.f;
			} else if (!has_landed) {
				new_p.x += dp/2.f;
			} else {
				new_p.x += dp;

			}
		}

		if (left_cliking) {
			float dp = lateral_speed * dt + lateral_acc * left_maintain * dt;
			if(jumping) {
				new_p.x -= dp/3f;

			}else if (!has_landed) {
				new_p.x -= dp/2f;

			} else {
				new_p.x -= dp;
			}
		}

		// A jump starts only on ground contact with up released since the previous jump; the start
		// frame sets the counter to 24 without moving.
		if (up_cliking && !jumping && has_landish  && up_was_released) {
			jumping = true;
			up_was_released = false;
			up_maintain = 24f;
			
		} else if (jumping) {
			// At dt = 0.016 the first rising step is 0.032 + 0.384 = 0.416; the counter drains 80
			// per second, so a jump lasts 0.3 s.
			new_p.y += 2f * dt + lateral_acc * up_maintain * dt;
			
		} else if (!jumping && !has_landed) {
			// Falling uses down_maintain as the gravity counter, growing each airborne frame up to
			// 30.
			new_p.y -= gravity_speed *dt + gravity_acc *down_maintain * dt ;
			down_maintain = org.joml.Math.min(down_maintain + maintain_increment, 30.0f);
		}
		
	}
	
	public void post_movement() {
		if (right_cliking) {
			right_maintain = org.joml.Math.min(right_maintain + maintain_increment, maintain_limit);
			left_maintain = 0.0f;
		} else {
			right_maintain = 0.0f;
		}

		if (left_cliking) {
			left_maintain = org.joml.Math.min(left_maintain + maintain_increment, maintain_limit);
			right_maintain = 0.0f;
		}else {
			left_maintain = 0.0f;
		}
		
		// While jumping, the counter drains and gravity is cleared; reaching exactly zero ends the
		// jump.
		if (jumping) {
			up_maintain = org.joml.Math.max(up_maintain - maintain_increment, 0.0f);
			down_maintain = 0.0f;
		}
		
		if(up_maintain == 0.0f) {
			jumping = false;

		}
		
	}
	
	private void update_stance() {
	

		if (stance == STANCE.DEATH) {
			return;
		}
		
		// a boost animation keeps playing until its atlas wraps back to the first frame
		if(stance == STANCE.STICK_RIGHT || stance == STANCE.STICK_LEFT) {
			if((stance == STANCE.STICK_RIGHT || stance == STANCE.STICK_LEFT) && texture_atlas_index == 0) {

			}else {
				return;
			}
		}

		stance = STANCE.REST;
		
		raw_tex_delta = 10.0f;

		if (focused) {
			if (!is_dying && !is_dead) {
				// Only the first frame of a boost starts the boost animation. It begins at atlas
				// index 1 with a fast rate of 100, so the play-through check above keeps it until
				// the atlas wraps to 0.
				if(active_boost && !was_active_boost)  {
					if(left_cliking) {
						stance = STANCE.STICK_LEFT;
					} else {
						stance = STANCE.STICK_RIGHT;
					}
					raw_tex_val = 1.0f;
					texture_atlas_index = 1;
					raw_tex_delta = 100.0f;
				} else if (jumping) {
					stance = STANCE.MOVE_UP;
				} else if (!has_landish) {
					stance = STANCE.MOVE_DOWN;
				} else if (p.x > new_p.x && left_cliking) {
					stance = STANCE.MOVE_LEFT;

				} else if (p.x < new_p.x  && right_cliking) {
					stance = STANCE.MOVE_RIGHT;

				}
				
			} else {
				stance = STANCE.DEATH;
			}
		}

		((StancedModel) model).set_stance(stance);
	}
}
