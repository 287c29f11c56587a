/*
 * A particle master that holds no particles, so start, stop and update only pass through to the
 * base class and nothing is drawn.
 */
package particle;

import org.joml.Vector2i;
import org.joml.Vector3f;

public class BatFhaParticleMaster extends ParticleMaster {
 	
	public BatFhaParticleMaster(int size)
	{
		this.particles = new Particle[0];
		
	}
	@Override
	public void start(Vector3f position)
	{
		super.start();
		
	
		
	}
	@Override
	public void stop()
	{
		super.stop();
		
	
		  
	} 
	@Override
	public void update(Vector3f position, Vector2i origin)
	{
		super.update();
		
		
		
	}
}
