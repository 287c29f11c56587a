/*
 * Shader wrapper for the distortion pass: it looks up the scene_tex and drift uniforms and binds
 * vertex attribute 0 to p.
 */
package bradalor;

import org.joml.Vector2f;

import render_engine.ShaderProgram;

public class DistortionShader extends ShaderProgram{
	
	private int location_scene_tex;
	private int location_drift;
	
	public DistortionShader() {
		super("res/shader/vertex/distortion_vertex_shader.vs", "res/shader/fragment/distortion_fragment_shader.fs");
	}

	public void load_drift(Vector2f drift){
		super.loadVector2f(location_drift, drift);
	}
	
	public void connect_texture_units(){
		// The sampler reads texture unit 0, the unit Distortion binds the scene to.
		super.loadInt(location_scene_tex, 0);
	}
	
	@Override
	protected void getAllUniformLocations() {
		location_scene_tex = super.getUniformLocation("scene_tex");
		location_drift = super.getUniformLocation("drift");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
