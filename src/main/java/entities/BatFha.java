/*
 * A flying protagonist that, while focused, reads the four direction bindings each frame and
 * builds a candidate position in new_p from p. It moves that position by fixed steps scaled by
 * frame time, clamps it with update_position_bounds, picks a stance, and copies only x and y back
 * into p, v and a. Boost lifts it; otherwise it sinks slowly until landed. When unfocused it only
 * refreshes its stance and clears the hold counters, velocity and acceleration.
 */
package entities;

import models.StancedModel;
import models.StancedModel.STANCE;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.BatFhaParticleMaster;

import tester.Config;

public class BatFha extends Protagonist {

	boolean up_was_released = true;
	int maintain_limit = 10;
	
	public BatFha(StancedModel model, TexturedModel tm_dark, Vector3f position, float rotx, float roty, float rotz,
			float scale, String identity, int icon_texture, float power, float morale, float speed,
			float boost_timer_cap, float boost_cost, float delayed_timer_cap, float delayed_cost, Vector3f pos_mod) {
		super(model, tm_dark, position, rotx, roty, rotz, scale, identity, icon_texture, power, morale, speed,
				boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost,0, pos_mod);

		particle_master = new BatFhaParticleMaster(1000);
		focused_luminosity = 1.0f;
		goes_through_gates = true;
	}

	@Override
	protected void update_position() {
		if (focused) {
			right_cliking = Config.INPUT.key_click(Config.value_of("binding_right"), true);
			left_cliking = Config.INPUT.key_click(Config.value_of("binding_left"), true);
			up_cliking = Config.INPUT.key_click(Config.value_of("binding_up"), true);
			down_cliking = Config.INPUT.key_click(Config.value_of("binding_down"), true);
			new_p.set(p);
			new_v.set(v);
			new_a.set(a);

			float lateral_speed = 2.f;
			float lateral_acc = 1f;
			float gravity_acc = 0.5f;
			float gravity_speed = 0.25f;

			// Every step is speed times the frame time d: with d = 0.016 a held direction moves
			// 0.16, boost lifts 0.08 and the idle drift sinks 0.016 per frame.
			float d = Config.INPUT.ft();
			float speed = 10f;
			// Sideways steps are skipped while has_landish is set, but descending by key is
			// skipped only once has_landed is set.
			if (right_cliking && !has_landish) {
				new_p.x += speed * d;
			}
			if (left_cliking && !has_landish) {
				new_p.x -= speed * d;
			}
			
			if(down_cliking && !has_landed) {
				new_p.y -= speed * d;
			}

			if (active_boost) {
				new_p.y += (speed * 0.5f) * d;
				down_maintain = 0.0f;
			} else if (!has_landed) {
				new_p.y -= (speed * 0.1f) * d;
			}

			update_position_bounds();
			// This must run before p is overwritten, because update_stance tells the movement
			// direction by comparing the old p with new_p; z is always kept from p.
			update_stance();
			p.set(new_p.x, new_p.y, p.z);
			v.set(new_v.x, new_v.y, v.z);
			a.set(new_a.x, new_a.y, a.z);
		
		} else {
			update_stance();
			right_maintain = 0.0f;
			left_maintain = 0.0f;
			up_maintain = 0.0f;
			down_maintain = 0.0f;
			v.set(0, 0, 0);
			a.set(0, 0, 0);
		}
	}
	private void update_stance() {
		pos_mod.y = 0.2f;

		// Boost wins over descending, then right, then left. An unfocused entity drops to REST,
		// and a DEATH stance is never left once set.
		boolean move_left = p.x > new_p.x && left_cliking;
		boolean move_right = p.x < new_p.x && right_cliking;
		boolean move_up = p.y < new_p.y && up_cliking;
		boolean move_down = p.y > new_p.y && down_cliking;

		if (stance == STANCE.DEATH) {
			return;
		}

		stance = STANCE.REST;

		if (focused) {
			if (!is_dying && !is_dead) {
				if (active_boost) {
					stance = STANCE.JUMP;
				} else if (move_down) {
					stance = STANCE.MOVE_DOWN;
				} else if (move_right) {
					stance = STANCE.MOVE_RIGHT;
				} else if (move_left) {
					stance = STANCE.MOVE_LEFT;
				}
			} else {
				stance = STANCE.DEATH;
			}
		}

		((StancedModel) model).set_stance(stance);
	}
}
