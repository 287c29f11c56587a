/*
 * Compiles the contrast shaders, binds attribute 0 to "p", and caches the "contrast" uniform's
 * location so that load_contrast can upload a single float.
 */
package torridex;

import render_engine.ShaderProgram;

public class ContrastShader extends ShaderProgram {

	private int location_contrast;

	public ContrastShader() {
		super("res/shader/vertex/contrast_vertex.vs", "res/shader/fragment/contrast_fragment.fs");
	}

	public void load_contrast(float contrast) {
		super.loadFloat(location_contrast, contrast);
	}

	@Override
	protected void getAllUniformLocations() {
		location_contrast = super.getUniformLocation("contrast");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
