/*
 * Light with type code 1 that adds a position and a per-channel intensity vector, returned by
 * overriding base getters that return null.
 */
package lights;

import org.joml.Vector3f;

public class PointLight extends Light {
	private Vector3f position;
	private Vector3f intensity;
	
	public PointLight(Vector3f color, Vector3f position, Vector3f intensity) {
		super(color);
		this.position = position;
		this.intensity = intensity;
				
		this.type = 1;
	}

	@Override
	public Vector3f get_intensity(){
		return this.intensity;
	}
	@Override
	public Vector3f get_position(){
		return this.position;
	}
}
