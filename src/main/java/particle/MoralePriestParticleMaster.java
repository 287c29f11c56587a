/*
 * Runs the same timed three-wave pulse as LightBringerParticleMaster, with particle model 3. start
 * fires the first wave from the given position. update launches the later waves at 0.3 s and 0.38
 * s. On every flagged stage change it zeroes each particle's speed and reverses its acceleration,
 * and it grows acceleration 20 percent per frame. All particles are moved by the position's
 * frame-to-frame movement.
 */
package particle;

import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Models;

import toolbox.Maths;

public class MoralePriestParticleMaster extends ParticleMaster {
	
	Vector3f team_position;
	int exp_index[];
	
	public MoralePriestParticleMaster(int size) {
		particles = new Particle[size];
		// Integer arithmetic rounds each boundary down. Size 10 gives 0, 3, 7, 10, and size 2000
		// gives 0, 750, 1400, 2000.
		exp_index = new int[] {0, size*750/2000, size*1400/2000, size};
		for (int id = 0; id<particles.length; id++) {
			particles[id] = new Particle(Models.get_particle_model(3), 
					new Vector3f(0),
					0.01f+0.59400004f*Maths.random.nextFloat(), 
					0.1f, 
					0);
		}
		set_visible(false);
	}
	
	
	public void start(Vector3f position) {
		super.start();
		team_position = new Vector3f(position);
		explode(exp_index[0], exp_index[1]);
		set_visible(true, exp_index[0], exp_index[1]);
	}
	
	public void stop() {
		super.stop();
	}
	
	public void explode(int start, int end) {
		for (int i = start; i < end; i++) {
			particles[i].get_position().x = team_position.x;
			particles[i].get_position().y = team_position.y;
			particles[i].get_position().z = team_position.z;
			float angle = Maths.random.nextFloat()*2.0f*(float) Math.PI;
			float module = 5+25*Maths.random.nextFloat();
			float x = module * (float)Math.sin(angle);
			float y = module * (float)Math.cos(angle);
			particles[i].set_speed(new Vector3f(x, y, 0));
			particles[i].set_acc(new Vector3f(x, y, 0));
		}
	}
	
	public void update(Vector3f position, Vector2i origin) {
		super.update();
		
		// Stages 2 and 4 launch a wave. Stages 1 and 3 only trigger the acceleration flip. Stage 5
		// sets no flag, so it resets nothing.
		if (particle_stage == 0 && time > 0.2) {
			particle_stage = 1;
			changed_stage = true;
		}
		
		if (particle_stage == 1 && time > 0.3) {
			particle_stage = 2;
			changed_stage = true;
			explode(exp_index[1], exp_index[2]);
			set_visible(true, exp_index[1], exp_index[2]);
		}
		
		if (particle_stage == 2 && time > 0.35) {
			particle_stage = 3;
			changed_stage = true;
		}
		
		if (particle_stage == 3 && time > 0.38) {
			particle_stage = 4;
			changed_stage = true;
			explode(exp_index[2], exp_index[3]);
			set_visible(true, exp_index[2], exp_index[3]);
		}
		
		if (particle_stage == 4 && time > 0.7) {
			particle_stage = 5;
		}
		
		Vector3f d_pos = new Vector3f(position);
		d_pos.sub(team_position);
		team_position = new Vector3f(position);
			
		for (Particle p : particles) {
			// Stages 1 to 3 store a unit-length reversed acceleration. Stage 4 keeps the full
			// grown magnitude. Hidden particles and a wave exploded earlier in this call are reset
			// too.
			if (changed_stage) {		
				float x = p.get_acc().x;
				float y = p.get_acc().y;
				
				switch (particle_stage) {
				case 0:
					p.set_acc(new Vector3f(x, y, 0).normalize());
					break;
				case 1:
					p.set_acc(new Vector3f(-x, -y, 0).normalize());
					break;
				case 2:
					p.set_acc(new Vector3f(-x, -y, 0).normalize());
					break;
				case 3:
					p.set_acc(new Vector3f(-x, -y, 0).normalize());
					break;
				case 4:
					p.set_acc(new Vector3f(-x, -y, 0));
					break;
				default:
					break;
				}
				p.set_speed(new Vector3f(0, 0, 0));
			}
					
			p.get_position().x += d_pos.x;
			p.get_position().y += d_pos.y;

			p.update();
			// Growth is per frame, so the acceleration reached after a given time depends on frame
			// rate.
			p.mul_acc(1.2f);
		}
		
		if (changed_stage) {
			changed_stage = false;
		}
	}
}
