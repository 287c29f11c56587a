/*
 * Drives a short burst of particles for up to three walls breaking apart at once. The particle
 * array is used as fixed blocks: wall l, layer k and a 5x5 grid cell (i, j) map to slot l*50 +
 * k*25 + i*5 + j, so 150 slots are used. Each start overload records one to three centres,
 * recolors the four shared models, calls explode to place the grid and give it a downward speed,
 * and shows the slots of the walls in use. update moves the visible particles and stops the effect
 * once the inherited timer passes timer_cap.
 */
package particle;

import models.ParticleModel;

import org.joml.Vector2f;
import org.joml.Vector3f;

import tester.Models;

import toolbox.Maths;

public class WallParticleMaster extends ParticleMaster {

	/**
	 * Four shared models: 0 and 1 serve the front layer, 2 and 3 the back layer, so one color
	 * change affects every particle using that model.
	 */
	ParticleModel[] particle_model = new ParticleModel[4];
	
	Vector3f explosion_center_0 = new Vector3f(0f);
	Vector3f explosion_center_1 = new Vector3f(0f);
	Vector3f explosion_center_2 = new Vector3f(0f);
	
	/**
	 * Seconds, compared against the inherited time in update.
	 */
	float timer_cap = 0.5f;
	
	/**
	 * Number of walls exploding in the current run (1 to 3); explode and the visible range depend
	 * on it.
	 */
	int walls_nb;

	
	/**
	 * size must be at least 150, since slots up to 2*50 + 25 + 24 = 149 are filled.
	 */
	public WallParticleMaster(int size) {
		this.particles = new Particle[size];

		particle_model[0] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0f), 8, true);
		particle_model[1] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0f), 8, true);
		particle_model[2] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0f), 8, true);
		particle_model[3] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0f), 8, true);
		
		for(int l = 0; l < 3; l++) {
			for(int k = 0; k < 2; k++) {

				// p is the first model index of the layer: front uses 0 or 1, back uses 2 or 3,
				// picked at random per particle.
				int p = 0;
				float scale = 0.8f;
				if(k == 1) {
					p = 2;
					// Back-layer scale is drawn once per wall block, in the range 0.1 to 0.8, so
					// all 25 particles of that block share it.
					scale = 0.1f + 0.7f * Maths.random.nextFloat();
				}
				
				for(int i = 0; i < 5; i++) {
					for(int j = 0; j < 5; j++) {
						int pos = l * 50 + k * 25 + i * 5 + j;
						particles[pos] = new Particle(particle_model[p + Maths.random.nextInt(2)], new Vector3f(0f), scale, 0F, 0f);
					}
				}
				
			}
		}
		
		// Hidden until a start overload places and colors the particles.
		this.set_visible(false);
		
	}

	@Override
	public void start(Vector2f position, Vector3f[] c) {
		super.start();
		walls_nb = 1;

		explosion_center_0 = new Vector3f(position.x, position.y, 0f);
		
		// Each color is darkened to a third and lifted by 0.05, e.g. (0.9, 0.3, 0) becomes (0.35,
		// 0.15, 0.05); c needs at least four entries, and models 1 and 2 take c[2] and c[1].
		this.particle_model[0].set_effect_color(new Vector3f(c[0]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[1].set_effect_color(new Vector3f(c[2]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[2].set_effect_color(new Vector3f(c[1]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[3].set_effect_color(new Vector3f(c[3]).div(3f).add(new Vector3f(0.05f)));
				
		explode();
		
		// 0 and 50 match the slot span of the first wall, the only one placed for one wall.
		this.set_visible(true,0, 50);

	}
	
	@Override
	public void start(Vector2f position, Vector2f next_position, Vector3f[] c) {
		super.start();
		walls_nb = 2;

		explosion_center_0 = new Vector3f(position.x, position.y, 0f);
		explosion_center_1 = new Vector3f(next_position.x, next_position.y, 0f);
		
		this.particle_model[0].set_effect_color(new Vector3f(c[0]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[1].set_effect_color(new Vector3f(c[2]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[2].set_effect_color(new Vector3f(c[1]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[3].set_effect_color(new Vector3f(c[3]).div(3f).add(new Vector3f(0.05f)));
		
		explode();
		
		// 0 and 100 match the slots of the first two walls.
		this.set_visible(true, 0, 100);

	}
	
	@Override
	public void start(Vector2f position, Vector2f next_position, Vector2f next_next_position, Vector3f[] c) {
		super.start();
		walls_nb = 3;

		explosion_center_0 = new Vector3f(position.x, position.y, 0f);
		explosion_center_1 = new Vector3f(next_position.x, next_position.y, 0f);
		explosion_center_2 = new Vector3f(next_next_position.x, next_next_position.y, 0f);
		
		this.particle_model[0].set_effect_color(new Vector3f(c[0]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[1].set_effect_color(new Vector3f(c[2]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[2].set_effect_color(new Vector3f(c[1]).div(3f).add(new Vector3f(0.05f)));
		this.particle_model[3].set_effect_color(new Vector3f(c[3]).div(3f).add(new Vector3f(0.05f)));
				
		explode();
		
		this.set_visible(true);

	}
	
	@Override
	public void stop() {
		super.stop();
	}
	
	/**
	 * Places each wall as two 5x5 grids 0.8 wide around its centre and sets a downward speed on
	 * each particle.
	 */
	public void explode() {
		
		// Offsets from the centre for the grid rows and columns, from -0.4 to +0.4 in steps of
		// 0.2.
		float[] dp = {-0.4f, -0.2f, 0f, +0.2f, 0.4f};
		
		for(int l = 0; l < walls_nb; l++) {
			
			Vector3f center; 
			if(l == 0) center = explosion_center_0;
			else if(l == 1) center = explosion_center_1;
			else center = explosion_center_2;
			
			for(int k = 0; k < 2; k++) {
			
				float z;
				// The two layers sit 0.001 in front of and behind the centre so they do not occupy
				// the same depth.
				if(k == 0) z = center.z + 0.001f;
				else z = center.z - 0.001f;
				
				for(int i = 0; i < 5; i++) {
					for(int j = 0; j < 5; j++) {
						
						int pos = l * 50 + k * 25 + i * 5 + j;

						this.particles[pos].get_position().x = center.x + dp[i];
						this.particles[pos].get_position().y = center.y + dp[j];
						this.particles[pos].get_position().z = z;
						
						float module;
						// Front particles fall at 3 to 13 units per second, back ones at 3 to 8,
						// both downward along y.
						if(k == 0) module = - 3f - 5f * Maths.random.nextFloat() - 5f * Maths.random.nextFloat();
						else module = - 3f - 5f * Maths.random.nextFloat();
						
						particles[pos].set_speed(new Vector3f(0f, module, 0f));
						
						
					}
				}
			
			}
			
		}
	}
	
	@Override
	public void update() {
		super.update();
		if(this.active) {
			for(int i = 0; i < particles.length; i++) {
				if(particles[i].is_visible()) particles[i].update();
			}
			// Stops after half a second; for example, a run that started 0.6 seconds ago ends on
			// this update.
			if(this.time > this.timer_cap) 
				this.stop();
		}
	}
}
