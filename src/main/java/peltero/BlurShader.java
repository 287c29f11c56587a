/*
 * Shader wrapper for the blur pass. It looks up the scene_tex and beam_tex samplers and an integer
 * blur_radius uniform, and binds vertex attribute 0 to p.
 */
package peltero;

import render_engine.ShaderProgram;

public class BlurShader extends ShaderProgram{
	
	private int location_radius;
	private int location_scene_tex;
	private int location_beam_tex;

	public BlurShader() {
		super("res/shader/vertex/blurVertexShader.vs", "res/shader/fragment/blurFragShader.fs");
	}
	
	/**
	 * Sent as an integer uniform; Blur passes Config.pp_beam_blur_radius here each frame.
	 */
	public void load_blur_radius(int blur_radius){
		super.loadInt(location_radius, blur_radius);
	}
	
	
	public void connect_texture_units(){
		super.loadInt(location_scene_tex, 0);
		super.loadInt(location_beam_tex, 1);
	}

	@Override
	protected void getAllUniformLocations() {
		location_scene_tex = super.getUniformLocation("scene_tex");
		location_beam_tex = super.getUniformLocation("beam_tex");
		location_radius = super.getUniformLocation("blur_radius");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
