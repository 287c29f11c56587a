/*
 * Compiles the shadow vertex and fragment shaders, binds vertex attribute 0 to "p", and caches the
 * location of the "mvp" matrix uniform so that load_mvp_matrix can upload it.
 */
package shadows;

import org.joml.Matrix4f;

import render_engine.ShaderProgram;

public class ShadowShader extends ShaderProgram {

	private int location_mvp_matrix;

	public ShadowShader() {
		super("res/shader/vertex/shadow_vertex.vs", "res/shader/fragment/shadow_fragment.fs");
	}

	public void load_mvp_matrix(Matrix4f mvp) {
		super.loadMatrix(location_mvp_matrix, mvp);
	}

	@Override
	protected void getAllUniformLocations() {
		location_mvp_matrix = super.getUniformLocation("mvp");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
