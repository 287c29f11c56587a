/*
 * Sweeps particles in from one edge of the view. start picks two screen points on an edge chosen
 * by direction and turns them into world positions through Config.MOUSE_PICKER with the camera.
 * explode then spreads the particles along the line between those points, padded by 10 units at
 * each end, and gives them a main speed across that line. update advances the visible particles
 * and calls stop once the base-class time passes timer_cap.
 */
package particle;

import entities.Camera;

import models.ParticleModel;

import org.joml.Vector2f;
import org.joml.Vector3f;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class ExitParticleMaster extends ParticleMaster {
 	
	ParticleModel[] particle_model = new ParticleModel[3];
	
	/**
	 * These are the world-space ends of the emitting edge; explode takes the fixed coordinate and
	 * the base z from explosion_bound_0 alone.
	 */
	Vector3f explosion_bound_0 = new Vector3f(0);
	Vector3f explosion_bound_1 = new Vector3f(0);
	float timer_cap = 6.0f;
	/**
	 * Direction 0 or 1 gives an edge with a fixed screen x, so particles spread along y. Direction
	 * 2 or 3 gives a fixed screen y, so they spread along x.
	 */
	int direction = 0;
	
	public ExitParticleMaster(int size)
	{
		this.particles = new Particle[size];
		
		// The first two models get fixed tints at 0.6 strength; the third has a zero colour.
		particle_model[0] = new ParticleModel(Models.get_raw_particle(), new Vector3f(1.0f, 0.39f, 0.0f).mul(0.6f), 7, false);
		particle_model[1] = new ParticleModel(Models.get_raw_particle(), new Vector3f(1.0f, 0.41f, 0.7f).mul(0.6f), 7, false);
		particle_model[2] = new ParticleModel(Models.get_raw_particle(), new Vector3f(0), 7, false);
		 
		
		for(int i = 0; i < particles.length; i++)
		{
			// Scale falls between 0.01 and 0.61.
			particles[i] = new Particle(particle_model[Maths.random.nextInt(3)], new Vector3f(0), 0.01f + 0.3f * Maths.random.nextFloat() + 0.3f * Maths.random.nextFloat(), 0, 0);
		}
		
		this.set_visible(false);
	}
	
	@Override
	public void start(Camera camera, int direction)
	{
		super.start();
		
		float x0 = 0;
		float y0 = 0;
		float x1 = 0;
		float y1 = 0;
		
		this.direction = direction;
		
		float max = 1.2f;
		float min = -0.2f;
		
		// screen-space edge from which the particles are emitted
		switch(direction)
		{
			case 0:
				x0 = max;
				y0 = max;
				
				x1 = max;
				y1 = min;
				break;
			case 1:
				x0 = min;
				y0 = min;
				
				x1 = min;
				y1 = max;
				break;
			case 2:
				x0 = max;
				y0 = min;
				
				x1 = min;
				y1 = min;
				break;
			case 3:
				x0 = min;
				y0 = max;
				
				x1 = max;
				y1 = max;
				break;
		}
		
		// If direction is outside 0–3, both screen points stay at (0, 0) and the edge collapses to
		// one spot.
		explosion_bound_0 = Config.MOUSE_PICKER.get_world_position(camera, new Vector2f(x0, y0));
		explosion_bound_1 = Config.MOUSE_PICKER.get_world_position(camera, new Vector2f(x1, y1));
		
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
		boolean horizontal = direction == 2 || direction == 3;
		
		for(int i = 0; i < particles.length; i++)
		{
			float r = 0;
			
			if(horizontal)
			{
				// The offset is uniform over the edge length plus 20, then shifted to start 10
				// below the smaller bound; for bounds at x = -4 and 6, r falls in [-14, 16).
				r = Maths.random.nextFloat() * (Math.abs(explosion_bound_0.x - explosion_bound_1.x) + 20);
				
				r += Math.min(explosion_bound_0.x, explosion_bound_1.x) - 10;
				
			}
			else
			{
				r = Maths.random.nextFloat() * (Math.abs(explosion_bound_0.y - explosion_bound_1.y) + 20);
				
				r += Math.min(explosion_bound_0.y, explosion_bound_1.y) - 10;
				
			}
			
			particles[i].get_position().x = horizontal ? r : explosion_bound_0.x;
			particles[i].get_position().y = horizontal ? explosion_bound_0.y : r;
			// Depth gets a random offset in [0, 1) above the edge's z.
			particles[i].get_position().z = explosion_bound_0.z + Maths.random.nextFloat();
			
			
			// The sideways speed lies in (-5, 5]. The main speed lies in [5, 15) and is negated
			// for directions 0 and 2.
			float module_secondary = 5 - 10.0f*Maths.random.nextFloat();
			
			float module_main = 5 + 10.0f*Maths.random.nextFloat();
			
			if(direction == 0 || direction == 2)
				module_main = -module_main;
			
			
			float x = horizontal ? module_secondary : module_main;
			float y = horizontal ? module_main : module_secondary;
			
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
