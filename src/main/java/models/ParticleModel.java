/*
 * Reuses a mesh's VAO and vertex count and adds particle effect data: a color, an integer effect
 * type and a distortion flag.
 */
package models;

import org.joml.Vector3f;

public class ParticleModel extends RawModel
{
	
	private Vector3f effect_color;

	private int effect_type;
	
	private boolean use_distortion;
	
	public ParticleModel(RawModel raw_model, Vector3f effect_color, int effect_type, boolean use_distortion) 
	{
		super(raw_model.getVaoID(), raw_model.getVertexCount());
		
		this.effect_color = effect_color;
		this.effect_type = effect_type;
		this.use_distortion = use_distortion;
	}
	
	public boolean use_distortion() {
		return use_distortion;
	}

	public Vector3f get_effect_color() {
		return effect_color;
	}
	
	public void set_effect_color(Vector3f color)
	{
		// Stores a copy, so later edits to the caller's vector do not change this model's color.
		this.effect_color = new Vector3f(color);
	}

	public int get_effect_type() {
		return effect_type;
	}
	
}
