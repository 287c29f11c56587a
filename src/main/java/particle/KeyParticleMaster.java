/*
 * Shows a one-second burst in a key type's colours. start tints three shared particle models from
 * Config.KEY_COLOR, places every particle at the given position and fires it in a random
 * direction. update then moves the visible particles until time passes timer_cap. At that point it
 * calls stop, which hides and stills them.
 */
package particle;

import models.ParticleModel;

import org.joml.Vector3f;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class KeyParticleMaster extends ParticleMaster {
	
	/**
	 * All particles share these three models, each particle taking one at random, so recolouring
	 * the three models recolours the whole burst.
	 */
	ParticleModel particle_model[] = new ParticleModel[3];
	Vector3f explosion_center = new Vector3f(0);
	
	float timer_cap = 1;
	
	public KeyParticleMaster(int size) {		
		particles = new Particle[size];
		particle_model[0] = new ParticleModel(Models.get_raw_particle(),  new Vector3f(0), 5, false);
		particle_model[1] = new ParticleModel(Models.get_raw_particle(),  new Vector3f(0), 5, false);
		particle_model[2] = new ParticleModel(Models.get_raw_particle(),  new Vector3f(0), 5, false);
		for (int id = 0; id<particles.length; id++) {
			particles[id] = new Particle(particle_model[Maths.random.nextInt(3)], new Vector3f(0), 
					0.01f+0.1f*Maths.random.nextFloat()+0.3f*Maths.random.nextFloat(), 0.01f, 0);
		}
		set_visible(false);
	}
	
	
	public void start(Vector3f position, int type) {
		super.start();
		explosion_center = new Vector3f(position);
		// type must be a valid row of Config.KEY_COLOR. Each colour is halved before use.
		particle_model[0].set_effect_color(new Vector3f(Config.KEY_COLOR[type][0]).mul(0.5f));
		particle_model[1].set_effect_color(new Vector3f(Config.KEY_COLOR[type][1]).mul(0.5f));
		particle_model[2].set_effect_color(new Vector3f(Config.KEY_COLOR[type][2]).mul(0.5f));
		explode();
		set_visible(true);
	}
	
	public void stop() {
		super.stop();
	}
	
	public void explode() {
		for (int i = 0; i < particles.length; i++) {
			particles[i].get_position().x = explosion_center.x;
			particles[i].get_position().y = explosion_center.y;
			particles[i].get_position().z = explosion_center.z;
			float angle = 2 * (float) Math.PI * Maths.random.nextFloat();
			// Speed is 3 to 12 in a random direction. No acceleration is set here, so each
			// particle moves in a straight line.
			float module = 3+9*Maths.random.nextFloat();
			float x = module * (float)Math.sin(angle);
			float y = module * (float)Math.cos(angle);
			particles[i].set_speed(new Vector3f(x, y, 0));
		}
	}

	public void update() {
		super.update();
		
		if (active) {
			for (int i = 0; i<particles.length; i++) {
				if (particles[i].is_visible())
					particles[i].update();
			}
			if (time > timer_cap) {
				stop();				
			}
		}
	}
}
