/*
 * Bursts a fixed pool of particles outward from one point, tinted with three colours the caller
 * supplies, and ends the effect after a time limit. The constructor builds three models and gives
 * each particle one of them at random. start then recolours those models, resets and fires every
 * particle through explode, and makes the group visible. Each update advances the visible
 * particles until the base-class timer passes timer_cap, then calls stop.
 */
package particle;

import models.ParticleModel;

import org.joml.Vector3f;

import tester.Models;

import toolbox.Maths;

public class BonusParticleMaster extends ParticleMaster {
 	
	/**
	 * Each particle keeps a reference to one of these three models, so recolouring a model in
	 * start recolours every particle that uses it.
	 */
	ParticleModel[] particle_model = new ParticleModel[3];
	
	Vector3f explosion_center = new Vector3f(0);
	/**
	 * Compared against the base-class time in update; once time exceeds it, the effect stops
	 * itself.
	 */
	float timer_cap = 3.0f;
	
	public BonusParticleMaster(int size)
	{
		this.particles = new Particle[size];
		
		particle_model[0] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0), 6, false);
		particle_model[1] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0), 6, false);
		particle_model[2] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0), 6, false);
		 
		
		for(int i = 0; i < particles.length; i++)
		{
			// Scale is 0.01 plus two random terms, so it falls between 0.01 and 0.31.
			particles[i] = new Particle(particle_model[Maths.random.nextInt(3)], new Vector3f(0), 0.01f + 0.1f * Maths.random.nextFloat() + 0.2f * Maths.random.nextFloat(), 0.1f, 0);
		}
		
		this.set_visible(false);
	}
	@Override
	public void start(Vector3f position, Vector3f c1, Vector3f c2, Vector3f c3)
	{
		super.start();
		
		// A copy is taken, so later changes to the caller's vector do not move the burst centre.
		this.explosion_center = new Vector3f(position);
		
		// Colours are halved; for example c1 = (1, 0.8, 0) becomes (0.5, 0.4, 0).
		particle_model[0].set_effect_color(new Vector3f(c1).mul(0.5f));
		particle_model[1].set_effect_color(new Vector3f(c2).mul(0.5f));
		particle_model[2].set_effect_color(new Vector3f(c3).mul(0.5f));
		
		this.explode();
		
		this.set_visible(true);
	}
	@Override
	public void stop()
	{
		super.stop();
		
	
		  
	} 
	public void explode()
	{
		for(int i = 0; i < particles.length; i++)
		{
			particles[i].get_position().x = explosion_center.x;
			particles[i].get_position().y = explosion_center.y;
			particles[i].get_position().z = explosion_center.z;
			
			// The direction is uniform over the full circle and the speed runs from 3 up to 12,
			// all in the XY plane; for example angle π/2 with module 6 gives a speed of (6, 0, 0).
			float angle = 2 * (float) Math.PI * Maths.random.nextFloat();
			float module = 3.0f + 9*Maths.random.nextFloat();
			
			
			
			float x = module * (float) Math.sin(angle);
			float y = module * (float) Math.cos(angle);
			 
			particles[i].set_speed(new Vector3f(x,y, 0));
		}
		
	}
	@Override
	public void update()
	{
		super.update();
		
		if(active)
		{	
			
			for(int i = 0; i < particles.length; i++)
			{
				if(particles[i].is_visible())
					particles[i].update();
				
				
				
			}
			
			if(time > timer_cap)
			{
				this.stop();
			}
		}
		
	}
}
