/*
 * Wraps the Gaussian blur shader pair and sets its texture unit, blur direction and radius
 * uniforms. GaussianBlur sets the direction once at construction and the radius on every render.
 */
package miretia;

import render_engine.ShaderProgram;

public class GaussianBlurShader extends ShaderProgram {
	/*
	 * Uniform locations
	 */
	private int location_radius;
	private int location_tex;
	private int location_horizontal;
	
	public GaussianBlurShader(){
		super(	"res/shader/vertex/gaussian_vertex.vs",
				"res/shader/fragment/gaussian_fragment.fs");
	}

	/**
	 * GaussianBlur passes the target width for a horizontal pass and the height otherwise, for
	 * example 1280 for a horizontal pass into a 1280x720 target.
	 */
	public void load_blur_radius(float blur_radius){
		super.loadFloat(location_radius, blur_radius);
	}

	public void load_horizontal(boolean horizontal) {
		super.loadBoolean(location_horizontal, horizontal);
	}

	public void connect_texture_units(){
		super.loadInt(location_tex, 0);
	}
	
	@Override
	protected void getAllUniformLocations(){
		location_tex = super.getUniformLocation("tex");
		location_radius = super.getUniformLocation("blur_radius");
		location_horizontal = super.getUniformLocation("is_horizontal");
	}
	
	protected void bindAttributes(){
		super.bindAttribute(0, "p");
	}
}
