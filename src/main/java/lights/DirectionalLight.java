/*
 * A light with a colour and a fixed direction; it sets the inherited type field to 0.
 */
package lights;

import org.joml.Vector3f;

public class DirectionalLight extends Light {
	private Vector3f direction;
	
	public DirectionalLight(Vector3f color, Vector3f direction) {
		super(color);
		this.direction = direction;
		
		this.type = 0;
	}
	
	@Override
	public Vector3f get_direction(){
		return this.direction;
	}
}
