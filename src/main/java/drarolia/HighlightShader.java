/*
 * Wraps the highlight shader pair, looks up its "tex" and "sensitivity" uniforms and lets callers
 * set them; Highlight starts the program before each of these calls.
 */
package drarolia;

import render_engine.ShaderProgram;

public class HighlightShader extends ShaderProgram {
	/*
	 * Uniform locations
	 */
	private int location_sensitivity;
	private int location_tex;
	
	public HighlightShader(){
		super(	"res/shader/vertex/highlight_vertex.vs",
				"res/shader/fragment/highlight_fragment.fs");
	}

	public void load_sensitivity(float sensitivity){
		super.loadFloat(location_sensitivity, sensitivity);
	}

	public void connect_texture_units(){
		// Points the sampler at texture unit 0, which is where Highlight binds its input texture.
		super.loadInt(location_tex, 0);
	}
	
	@Override
	protected void getAllUniformLocations(){
		this.location_tex = super.getUniformLocation("tex");
		this.location_sensitivity = super.getUniformLocation("sensitivity");
	}
	
	protected void bindAttributes(){
		super.bindAttribute(0, "p");
	}
}
