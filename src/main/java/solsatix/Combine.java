/*
 * Full-screen pass that feeds two textures, tex0 on unit 0 and tex1 on unit 1, through
 * CombineShader and returns the renderer's output texture id.
 */
package solsatix;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

public class Combine extends Effect{

	private ImageRenderer renderer;
	private CombineShader shader;
	
	public Combine(){
		shader = new CombineShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	/**
	 * Argument order fixes which sampler each input reaches: swapping tex0 and tex1 swaps what
	 * tex_0 and tex_1 read in the shader.
	 */
	public int render(int tex0, int tex1){
		shader.start();
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex0);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, tex1);		
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}
	
	public void cleanUp() {
		renderer.clean_up();
		shader.clean_up();
	}


}
