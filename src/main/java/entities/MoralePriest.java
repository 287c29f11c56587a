/*
 * Moves the morale priest protagonist while it is focused. Direction keys move a scratch copy of
 * the position at speed 4, random jitter of several sizes is added, and a spring pulls it toward
 * the centre of its unit cell. Bounds and stance are then applied before x and y are committed.
 * Its stance stays REST unless it is DEATH, and an unfocused priest only refreshes the stance and
 * clears motion.
 */
package entities;

import models.StancedModel;
import models.TexturedModel;

import org.joml.Vector3f;

import particle.MoralePriestParticleMaster;

import tester.Config;

import toolbox.Maths;

public class MoralePriest extends Protagonist{

	boolean up_was_released = true;
	int maintain_limit = 10;

	public MoralePriest(StancedModel model, TexturedModel tm_dark, Vector3f pos, float rx, float ry, float rz, float scale, String name, int icon_texture, float power, float morale, float speed, float bt_cap, float bt_cost, float d_bt_cap, float d_bt_cost, Vector3f pos_mod) {
		super(model, tm_dark, pos, rx, ry, rz, scale, name, icon_texture, power, morale, speed, bt_cap, bt_cost, d_bt_cap, d_bt_cost, 0, pos_mod);
		this.particle_master = new MoralePriestParticleMaster(2000);
		this.focused_luminosity = 1.0f;
		this.renderer_scale_multiplier = 3;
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
			float speed = 4;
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

			// Every call jitters each axis by up to ±0.5·d. Each axis also has a 10 percent chance
			// of up to ±d more and a 5 percent chance of a jump of up to ±0.5 that does not scale
			// with d.
			new_p.x += (0.5f - Maths.random.nextFloat())*d;
			new_p.y += (0.5f - Maths.random.nextFloat())*d;

			if(Maths.random.nextFloat() > 0.9){
				new_p.x += (0.5f - Maths.random.nextFloat())*d*2;
			}
			if(Maths.random.nextFloat() > 0.9){
				new_p.y += (0.5f - Maths.random.nextFloat())*d*2;
			}
			
			if(Maths.random.nextFloat() > 0.95){
				new_p.x += (0.5f - Maths.random.nextFloat());
			}
			if(Maths.random.nextFloat() > 0.95){
				new_p.y += (0.5f - Maths.random.nextFloat());
			}
			
			
			//pull towards the center of the current cell
			float dmx = 0.5f-((new_p.x % 1 + 1) % 1);
			// The double modulo keeps the fractional part in [0, 1) for negative coordinates too.
			// For x = -0.3 it gives 0.7, so dmx = -0.2 and the priest drifts toward -0.5, the
			// centre of cell [-1, 0); for x = 2.1, dmx = 0.4 and it drifts toward 2.5.
			float dmy = 0.5f-((new_p.y % 1 + 1) % 1);
			// The pull grows with the distance from the centre, moving 6·dm·d per call.
			float centering_speed = 6;
			new_p.x += centering_speed*dmx*d;
			new_p.y += centering_speed*dmy*d;
			
			update_position_bounds();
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
	 * Sets raw_tex_delta and pos_mod.y on every call. When the stance changes, it resets
	 * texture_atlas_index and raw_tex_val to 0 so the new animation starts from its first frame.
	 */
	private void update_stance(){
		this.raw_tex_delta = 10;
		this.pos_mod.y = -0.05f;

		StancedModel.STANCE old_stance = stance;
		if(stance == StancedModel.STANCE.DEATH){
			//do nothing
		}else{
			stance = StancedModel.STANCE.REST;
			((StancedModel)model).set_stance(stance);
		}

		if(stance != old_stance){
			this.raw_tex_val = 0;
			this.texture_atlas_index = 0;
		}
	}
}
