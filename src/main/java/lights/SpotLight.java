/*
 * Light with type code 2 that holds a position, a direction and three scalars: peak intensity,
 * maximum angle and fall-off. It overrides the base getters, which return null or zero, so
 * make_light_tex can encode these values into four texels.
 */
package lights;

import org.joml.Vector3f;

public class SpotLight extends Light{
	private Vector3f position;
	private Vector3f direction;
	private float intensity_max;
	private float theta_max;
	private float fall_off;
	
	public SpotLight(Vector3f color, Vector3f position, Vector3f direction,
			float intensity_max,float theta_max, float fall_off) {
		super(color);
		this.position = position;
		this.intensity_max = intensity_max;
		this.theta_max = theta_max;
		this.fall_off = fall_off;
		
		this.direction = direction;
		
		this.type = 2;
	}
	
	@Override
	public Vector3f get_direction() {
		return direction;
	}

	@Override
	public float getIntensity_max() {
		return intensity_max;
	}

	@Override
	public float getTheta_max() {
		return theta_max;
	}

	@Override
	public float getFall_off() {
		return fall_off;
	}

	@Override
	public Vector3f get_position(){
		return this.position;
	}
}
