/*
 * Shader wrapper for the three-texture combine pass; it looks up the scene_tex, skybox_tex and
 * beam_tex samplers and binds vertex attribute 0 to p.
 */
package fennetec;

import render_engine.ShaderProgram;

public class CombinerShader extends ShaderProgram{
	
	private int location_scene_tex;
	private int location_skybox_tex;
	private int location_beam_tex;

	public CombinerShader() {
		super("res/shader/vertex/combiner_vertex_shader.vs", "res/shader/fragment/combiner_frag_shader.fs");
	}
	
	public void connect_texture_units(){
		// These units must match the order in which Combiner.render binds its textures.
		super.loadInt(location_scene_tex, 0);
		super.loadInt(location_skybox_tex, 1);
		super.loadInt(location_beam_tex, 2);
	}

	@Override
	protected void getAllUniformLocations() {
		location_scene_tex = super.getUniformLocation("scene_tex");
		location_skybox_tex = super.getUniformLocation("skybox_tex");
		location_beam_tex = super.getUniformLocation("beam_tex");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
