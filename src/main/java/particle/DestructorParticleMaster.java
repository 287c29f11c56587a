/*
 * Plays a two-phase particle effect whose heading comes from
 * Config.shader_destroyer_destruction_direction. start places the particles in a small spread
 * around a position, pushed toward that heading, and gives each one a speed along it, with the
 * acceleration set equal to the speed. update advances every particle and uses the base-class time
 * to step particle_stage: to 1 after 0.25, then to 2 after 0.30. Stage 2 calls explode, which
 * redirects all particles across the half circle that faces the heading. The acceleration shrinks
 * by 0.7 per update in stage 0 and grows by 1.2 per update afterwards.
 */
package particle;

import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class DestructorParticleMaster extends ParticleMaster {
 	
	public DestructorParticleMaster(int size)
	{
		this.particles = new Particle[size];
		
		for(int i = 0; i < particles.length; i++)
		{
			// Scale falls in (0.02, 0.05].
			float scale = 0.05f - 0.03f * Maths.random.nextFloat();
			
			particles[i] = new Particle(Models.get_particle_model(1), new Vector3f(0), scale, 0, 0);
		}
		
		this.set_visible(false);
	}
	
	@Override
	public void start(Vector3f position)
	{
		super.start();
		
		set_visible(true);
		
		// If the configured direction is outside 0–3, the speed stays zero and the particles get
		// no initial velocity.
		Vector3f speed = new Vector3f();
		
		switch(Config.shader_destroyer_destruction_direction)
		{
		case 0: //Down
			speed = new Vector3f(0, -1, 0);
			break;
		case 1: //Left
			speed = new Vector3f(-1, 0, 0);
			break;
		case 2: //Up
			speed = new Vector3f(0, 1, 0);
			break;
		case 3://Right
			speed = new Vector3f(1, 0, 0);
			break;
		}
		
		
		for(Particle p : particles)
		{
			// x + y always equals 0.2; for Down with x = 0.05, the offset becomes (±0.05, -0.15).
			// The component along the heading has a fixed sign, and the cross component gets a
			// random sign.
			float x = 0.2f * Maths.random.nextFloat();
			float y = 0.2f - x;
			
			float module = 1.0f; 
			
			switch(Config.shader_destroyer_destruction_direction)
			{
			case 0: //Down
				x = module * x * (Maths.random.nextInt(2) == 0 ? -1 : 1);
				y = -module * y;
				break;
			case 1: //Left
				x = -module * x;
				y = module * y * (Maths.random.nextInt(2) == 0 ? -1 : 1);
				break;
			case 2: //Up
				x = module * x * (Maths.random.nextInt(2) == 0 ? -1 : 1);
				y = module * y;
				break;
			case 3://Right
				x = module * x;
				y = module * y * (Maths.random.nextInt(2) == 0 ? -1 : 1);
				break;
			}
			
			p.get_position().x = position.x + x;
			p.get_position().y = position.y + y;
			p.get_position().z = position.z;
			
			float speed_module = 3.0f;
			// Each axis of the unit heading is scaled by 3 × [0.5, 1); for Down, the y speed lands
			// in (-3, -1.5].
			Vector3f p_speed = new Vector3f(speed_module * (speed.x * (0.5f + 0.5f * Maths.random.nextFloat())), speed_module  * (speed.y * (0.5f + 0.5f *  Maths.random.nextFloat())), 0);
			p.set_speed(p_speed);
			p.set_acc(p_speed); 
		}
	}
	
	@Override
	public void stop()
	{
		super.stop();
		
	
		  
	} 
	
	public void explode()
	{
		
		// Angles are taken from the +y axis (x uses sin, y uses cos). Subtracting circle_factor
		// from π·u turns the half circle toward the heading; for Right (factor 0) with u = 0.5,
		// the angle is π/2 and the speed is (5, 0, 0).
		float circle_factor = 0;
		
		switch(Config.shader_destroyer_destruction_direction)
		{
		case 0:
			circle_factor = - (float) Math.PI/2.0f;
			break;
		case 1:
			circle_factor = (float) Math.PI;
			break;
		case 2:
			circle_factor = (float) Math.PI/2.0f;
			break;
		case 3:
			circle_factor = 0.0f;
			break;
		
		}
		
		
		for(Particle p : particles)
		{
			float angle = (float) Math.PI * Maths.random.nextFloat() - circle_factor;
			
			
			float module = 5.0f;
			
			p.set_speed(new Vector3f(module * (float) Math.sin(angle), module *  (float) Math.cos(angle), 0));
			p.set_acc(new Vector3f(4 * (float) Math.sin(angle), 4 *  (float) Math.cos(angle), 0));
		}
		
	}
	
	@Override
	public void update(Vector3f position, Vector2i origin)
	{
		super.update(position, origin);
		
		// The checks run one after the other, so a single update that passes 0.30 moves through
		// both stages at once. explode still runs only once, because the stage never goes back.
		if(particle_stage == 0 && time > 0.25)
		{
			particle_stage = 1;
			
			
		}
		if(particle_stage == 1 && time > 0.30)
		{
			particle_stage = 2;
			this.explode();
			  
		}
		
		for(Particle p : particles)
		{
			p.update();
			// The factor compounds each update; three updates in stage 0 leave 0.343 of the
			// starting acceleration.
			if(particle_stage != 0)
				p.mul_acc(1.2f);
			else
				p.mul_acc(0.7f);
		}
		
	}
}
