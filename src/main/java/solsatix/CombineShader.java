/*
 * Shader wrapper for the two-input combine pass; it maps the tex_0 and tex_1 samplers to texture
 * units 0 and 1 and binds vertex attribute 0 to p.
 */
package solsatix;

import render_engine.ShaderProgram;

public class CombineShader extends ShaderProgram{
	
	private int location_tex_0;
	private int location_tex_1;

	public CombineShader() {
		super("res/shader/vertex/combine_vertex.vs", "res/shader/fragment/combine_fragment.fs");
	}
	
	public void connect_texture_units(){
		super.loadInt(location_tex_0, 0);
		super.loadInt(location_tex_1, 1);
	}

	@Override
	protected void getAllUniformLocations() {
		location_tex_0 = super.getUniformLocation("tex_0");
		location_tex_1 = super.getUniformLocation("tex_1");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
