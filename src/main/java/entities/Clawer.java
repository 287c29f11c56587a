/*
 * A protagonist that can cling to walls and ceilings. Each focused frame sets the ramp step from
 * frame time and lets movement() build new_p from p using the sticking and landing flags. The
 * result is then clamped, and a stance is chosen while p still holds the old position. After x and
 * y are committed, post_movement() ramps or clears the per-direction hold counters, which add
 * acceleration on the next frame. Jumps start from a counter of 16 that drains to zero. When
 * unfocused, the hold, gravity and jump counters and all motion are cleared.
 */
package entities;

import models.StancedModel;
import models.StancedModel.STANCE;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.LightBringerParticleMaster;

import tester.Config;

public class Clawer extends Protagonist{
	
	boolean up_was_released = true;
	int maintain_limit = 10;
	public Clawer(StancedModel model, TexturedModel tm_dark, Vector3f position, float rotx, float roty, float rotz,
			float scale, String identity, int icon_texture, float power, float morale, float speed,
			float boost_timer_cap, float boost_cost, float delayed_timer_cap, float delayed_cost, Vector3f pos_mod) {
		super(model, tm_dark, position, rotx, roty, rotz, scale, identity, icon_texture, power, morale, speed,
				boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, 0, pos_mod);

		particle_master = new LightBringerParticleMaster(100);
		focused_luminosity = 1.0f;
	}

	@Override
	protected void update_position() {
		if(focused) {
			
			// Recomputed each frame so counters ramp by 80 units per second: at ft = 0.016 that is
			// 1.28 per frame, reaching the limit of 10 in eight frames.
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
			gravity_maintain = 0.0f;
			jump_maintain = 0.0f;
			

			v.set(0, 0, 0);
			a.set(0, 0, 0);
		}
		
	}
	
	public void movement() {
		right_cliking = Config.INPUT.key_click(Config.value_of("binding_right"), true);
		left_cliking = Config.INPUT.key_click(Config.value_of("binding_left"), true);
		up_cliking = Config.INPUT.key_click(Config.value_of("binding_up"), true);
		down_cliking = Config.INPUT.key_click(Config.value_of("binding_down"), true);
		

		// A new jump needs up to have been let go since the last one, so holding up does not
		// bounce repeatedly.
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
		
		if (right_cliking) {
			// Base step plus a hold bonus: at dt = 0.016 and right_maintain 10, dp = 0.032 + 0.16
			// = 0.192. This is cut to a third while jumping and to a half while airborne.
			float dp = lateral_speed * dt + lateral_acc * right_maintain * dt;
			// On the ceiling the step also pushes y upward by the same amount.
			if (sticking_up) {
				new_p.x += dp;
				new_p.y += dp;
			}else if (jumping) {
				new_p.x += dp/3.f;
			} else if (!has_landed) {
				new_p.x += dp/2.f;
			} else {
				new_p.x += dp;

			}
		}else {
			right_maintain = 0.0f;
		}

		if (left_cliking) {
			float dp = lateral_speed * dt + lateral_acc * left_maintain * dt;
			if (sticking_up) {
				new_p.x -= dp;
				new_p.y += dp;
			}
			else if(jumping) {
				new_p.x -= dp/3f;

			}else if (!has_landed) {
				new_p.x -= dp/2f;

			} else {
				new_p.x -= dp;
			}
		}else {
			left_maintain = 0.0f;

		}

		// Climbing up or down happens only while stuck to a side wall.
		if(up_cliking && (sticking_right || sticking_left)) {
			float dp = lateral_speed * dt + lateral_acc * up_maintain * dt;
			new_p.y += dp;
		}else {
			up_maintain = 0.0f;
		}
		
		if(down_cliking && (sticking_right || sticking_left)) {
			float dp = lateral_speed * dt + lateral_acc * down_maintain * dt;
			new_p.y -=dp;
		}else {
			down_maintain = 0.0f;
		}

		// Pressing away from a wall starts a wall jump with the full jump counter and a 0.2 nudge
		// off the wall.
		if (right_cliking && sticking_left) {
			jumping = true;
			up_was_released = false;
			jump_maintain = 16f;
			gravity_maintain = 0.0f;
			new_p.x += 0.2f;
		}

		if (left_cliking && sticking_right) {
			jumping = true;
			up_was_released = false;
			jump_maintain = 16f;
			gravity_maintain = 0.0f;
			new_p.x -= 0.2f;
		}

		// Free vertical motion applies only when clinging to nothing; any clinging clears gravity.
		if (!sticking_right && !sticking_left && !sticking_up) {
			if (up_cliking && has_ceilish) {
				new_p.y += lateral_speed * dt;
			} else if (up_cliking && !jumping && has_landish && up_was_released) {
				jumping = true;
				up_was_released = false;
				jump_maintain = 16F;
				gravity_maintain = 0.0f;
				
			} else if (jumping) {
				// The rise is 2 * dt plus jump_maintain * dt. Starting at 16 and draining 80 per
				// second, a jump lasts 0.2 s and rises 0.288 on its first frame at dt = 0.016.
				new_p.y += 2f * dt + lateral_acc * jump_maintain * dt;
				
			} else if (has_landed ) {
				new_p.y -= gravity_speed * dt + gravity_acc * gravity_maintain * dt;
				gravity_maintain = 0.0f;
			} else if (!has_landed) {
				new_p.y -= gravity_speed *dt + gravity_acc *gravity_maintain * dt ;
				// Fall speed grows each airborne frame, with the gravity counter capped at 30.
				gravity_maintain = org.joml.Math.min(gravity_maintain + maintain_increment, 30.0f);
			}
		}else {
			gravity_maintain = 0.0f;
		}
	}
	
	public void post_movement() {
		// Opposite directions clear each other. With both held, the later branch wins, so left
		// beats right and down beats up.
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
		if(up_cliking) {
			up_maintain = org.joml.Math.min(up_maintain + maintain_increment, maintain_limit);
			down_maintain = 0.0f;
		} else {
			up_maintain = 0.0f;
		}
		
		if(down_cliking) {
			down_maintain = org.joml.Math.min(down_maintain + maintain_increment, maintain_limit);
			up_maintain = 0.0f;
		} else {
			down_maintain = 0.0f;
		}
		
		if (jumping) {
			jump_maintain = org.joml.Math.max(jump_maintain - maintain_increment, 0.0f);
			gravity_maintain = 0.0f;

		}

		// max() clamps at exactly zero, so this equality reliably ends the jump.
		if (jump_maintain == 0.0f) {
			jumping = false;
		}
		
		
	}
	
	private void update_stance() {
		// Defaults set each frame are a slow animation rate of 10 and a 0.25 height offset;
		// animated moves raise the rate to 50, and ceiling stances drop the offset to 0.
		raw_tex_delta = 10.0f;
		pos_mod.y = 0.25f;
		
		boolean move_left = p.x > new_p.x && left_cliking;
		boolean move_right = p.x < new_p.x && right_cliking;
		boolean move_up = p.y < new_p.y && up_cliking;
		boolean move_down = p.y > new_p.y && down_cliking;
		
		STANCE old_stance = stance;

		if (stance == STANCE.DEATH) {
			return;
		}
		
		stance = STANCE.REST;
		
		if (focused) {
			
			if (sticking_up && (move_left || move_right)) {
				if (move_left) {
					stance = STANCE.STICK_UP_MOVE_2;
				} else {
					stance = STANCE.STICK_UP_MOVE_1;
				}

				raw_tex_delta = 50.0f;
				pos_mod.y = 0.0f;
				
				// Switching to a different move stance restarts its animation at frame 0.
				if(stance != old_stance) {
					raw_tex_val = 0.0f;
					texture_atlas_index = 0;
				}
				
			}else if (sticking_up || has_ceilish) {
				stance = STANCE.STICK_UP;
				pos_mod.y = 0.0f;	
			} else if (has_diag_1) {
				stance = STANCE.STICK_LEFT;
			} else if (has_diag_2) {
				stance = STANCE.STICK_RIGHT;
			} else if (sticking_right && (move_up || move_down)) {
				if (move_up) {
					stance = STANCE.STICK_RIGHT_MOVE_2;
				} else {
					stance = STANCE.STICK_RIGHT_MOVE_1;
				}
				if(stance != old_stance) {
					raw_tex_val = 0.0f;
					texture_atlas_index = 0;
				}
				raw_tex_delta = 50.0f;
				
			} else if (sticking_right) {
				stance = STANCE.STICK_RIGHT;
			} else if (sticking_left && (move_up || move_down)) {
				if (move_up) {
					stance = STANCE.STICK_LEFT_MOVE_1;
				} else {
					stance = STANCE.STICK_LEFT_MOVE_2;
				}
				if(stance != old_stance) {
					raw_tex_val = 0.0f;
					texture_atlas_index = 0;
				}
				raw_tex_delta = 50.0f;

			} else if (sticking_left) {
				stance = STANCE.STICK_LEFT;
			} else if (move_left) {
				stance = STANCE.MOVE_LEFT;

				raw_tex_delta = 50.0f;

			} else if (move_right) {
				stance = STANCE.MOVE_RIGHT;

				raw_tex_delta = 50.0f;

			} else if (jumping) {
				stance = STANCE.MOVE_UP;
			} else if (!has_landish) {
				stance = STANCE.MOVE_DOWN;
			} 
		}
		((StancedModel) model).set_stance(stance);
	}
}
