/*
 * Minimal post-processing shader: it needs no uniforms, so the only setup is binding vertex
 * attribute 0 to p.
 */
package postprocessing;

import render_engine.ShaderProgram;

public class PostProcessingShader extends ShaderProgram {

	public PostProcessingShader() {
		super("res/shader/vertex/pp_vertex_shader.vs", "res/shader/fragment/pp_frag_shader.fs");
	}

	@Override
	protected void getAllUniformLocations() {
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}
	
}
