/*
 * Plays a five-wave particle burst that follows a moving team position and then sends each wave to
 * the maze exit cell. start launches the first fifth of the particles outward in a lobed ring.
 * update advances a timed stage counter that launches the next wave every half second. Each wave
 * flies outward for about half a second, is then stopped and pulled toward the exit, and is hidden
 * once it reaches it. Each frame, visible particles are shifted by how far the team position
 * moved, so the burst travels with it.
 */
package particle;

import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class GlassCannonParticleMaster extends ParticleMaster {
	
	Vector3f team_position;
	int exp_index[];
	/**
	 * Counts down from 3 to 0 as the 0.1, 0.5 and 1.0 second marks pass, and is read through
	 * get_path_stance.
	 */
	int path_stance = 3;
	
	float waves = 1;
	
	public GlassCannonParticleMaster(int size) {
		particles = new Particle[size];
		// Wave k owns indices exp_index[k] up to exp_index[k+1]. Size 100 gives 0, 20, 40, 60, 80,
		// 100, and integer division makes waves uneven, so size 7 gives 0, 1, 2, 4, 5, 7.
		exp_index = new int[] {0, size/5, 2*size/5, 3*size/5, 4*size/5, size};
		for (int id = 0; id<particles.length; id++) {
			particles[id] = new Particle(Models.get_particle_model(2), 
					new Vector3f(0),
					0.05f, 
					0,
					0.4f);
		}
		set_visible(false);
	}
	
	
	public void start(Vector3f position) {
		super.start();
		waves = 1+Maths.random.nextInt(10);
		team_position = new Vector3f(position);
		explode(exp_index[0], exp_index[1]);
		set_visible(true, exp_index[0], exp_index[1]);
		path_stance = 3;
	}
	
	public void stop() {
		super.stop();
	}
	
	public void explode(int start, int end) {
		// Splits the circle into one equal slot per particle and puts each particle at a random
		// point in its slot, so a wave of 20 gets one particle in each 18-degree slot.
		float inc = 2 * (float) Math.PI/(end-start);
		for (int i = start; i < end; i++) {
			particles[i].get_position().x = team_position.x;
			particles[i].get_position().y = team_position.y;
			particles[i].get_position().z = team_position.z;
			float angle = inc*(i-start)+inc*Maths.random.nextFloat();
			// The radius swings between 2.8 and 3.2 with `waves` cycles per turn, which gives the
			// lobed outline. Speed and acceleration get the same outward vector.
			float module = 3+0.2f*(float)Math.sin((angle*waves)%(2 * (float) Math.PI));
			float x = module * (float)Math.sin(angle);
			float y = module * (float)Math.cos(angle);
			particles[i].set_speed(new Vector3f(x, y, 0));
			particles[i].set_acc(new Vector3f(x, y, 0));
		}
	}
	
	public int get_path_stance() {
		return path_stance;
	}
	
	public void update(Vector3f position, Vector2i origin) {
		super.update(position, origin);
		
		// The stage checks are separate ifs, so a long frame that pushes time past several marks
		// advances several stages in one call.
		if (particle_stage == 0 && time > 0.1) {
			particle_stage = 1;
			changed_stage = true;
			path_stance = 2;
		}
		
		if (particle_stage == 1 && time > 0.5) {
			particle_stage = 2;
			changed_stage = true;
			path_stance = 1;
			explode(exp_index[1], exp_index[2]);
			set_visible(true, exp_index[1], exp_index[2]);
		}
		
		if (particle_stage == 2 && time > 1.0f) {
			particle_stage = 3;
			changed_stage = true;
			path_stance = 0;
			explode(exp_index[2], exp_index[3]);
			set_visible(true, exp_index[2], exp_index[3]);
		}
		
		if (particle_stage == 3 && time > 1.5) {
			particle_stage = 4;
			changed_stage = true;
			explode(exp_index[3], exp_index[4]);
			set_visible(true, exp_index[3], exp_index[4]);
		}
		
		if (particle_stage == 4 && time > 2.0f) {
			particle_stage = 5;
			changed_stage = true;
			explode(exp_index[4], exp_index[5]);
			set_visible(true, exp_index[4], exp_index[5]);
		}
		
		if (particle_stage == 5 && time > 2.5) {
			particle_stage = 6;
			changed_stage = true;
		}
		
		// The team's movement since the last update must be taken before team_position is
		// replaced.
		Vector3f d_pos = new Vector3f(position);
		d_pos.sub(team_position);
		team_position = new Vector3f(position);
		
		for (int i = 0; i<particles.length; i++) {
			// Wave index of particle i. With size 100, i = 45 falls in wave 2, which spans 40 to
			// 60.
			int i_ei = 0;
			if (i < exp_index[1]) {
				i_ei = 0;
			} else if (i < exp_index[2]) {
				i_ei = 1;
			} else if (i < exp_index[3]) {
				i_ei = 2;
			} else if (i < exp_index[4]) {
				i_ei = 3;
			} else if (i < exp_index[5]) {
				i_ei = 4;
			}
			
			if (particles[i].is_visible()) {
				// Wave k is stopped on the frame the stage becomes k+2, so the pull below starts
				// from rest.
				if (changed_stage && (
						(exp_index[0] <= i && i < exp_index[1] && particle_stage == 2) ||
						(exp_index[1] <= i && i < exp_index[2] && particle_stage == 3) ||
						(exp_index[2] <= i && i < exp_index[3] && particle_stage == 4) ||
						(exp_index[3] <= i && i < exp_index[4] && particle_stage == 5) ||
						(exp_index[4] <= i && i < exp_index[5] && particle_stage == 6) )) {
					particles[i].set_acc(0);
					particles[i].set_speed(0);
				}
				
				// Wave k is pulled once particle_stage exceeds k+1. Earlier waves also satisfy the
				// later clauses.
				if (    (i < exp_index[1] && particle_stage > 1) || 
						(i < exp_index[2] && particle_stage > 2) || 
						(i < exp_index[3] && particle_stage > 3) ||
						(i < exp_index[4] && particle_stage > 4) ||
						(i < exp_index[5] && particle_stage > 5) ) {
				
					Vector3f path_pos = new Vector3f(Config.maze_exit_pos.x+origin.x+0.5f, 
								Config.maze_exit_pos.y+origin.y+0.5f, 0);
					
					Vector3f n_p = new Vector3f(path_pos);
					n_p.sub(particles[i].get_position());
					// Acceleration is five times the remaining offset, so the pull weakens near
					// the exit.
					particles[i].set_acc(n_p);
					particles[i].mul_acc(5);
					
					Vector3f n_s = new Vector3f(path_pos);
					n_s.sub(particles[i].simulate_update_pos());
					
					// the next step would overshoot the exit: hide the whole wave
					if (n_p.length() < n_s.length()) {
						// Later iterations skip the hidden wave, but the current particle still
						// moves this frame.
						set_visible(false, exp_index[i_ei], exp_index[i_ei+1]);
					}
				} else {
					// A wave still flying loses 70 percent of its acceleration each frame.
					particles[i].mul_acc(0.3f);
				}
				
				particles[i].get_position().x += d_pos.x;
				particles[i].get_position().y += d_pos.y;
	
				particles[i].update();
			}
		}
		
		// Clearing the flag keeps the stop step to the single frame of a transition.
		if (changed_stage) {
			changed_stage = false;
		}
	}
}
