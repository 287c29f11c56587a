/*
 * Draws one texture through the post-processing shader on a quad into a target of the given size,
 * and returns that target's texture id.
 */
package postprocessing;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

public class FirstPass {
	
	private ImageRenderer renderer;
	private PostProcessingShader shader;
	
	
	public FirstPass(int width, int height){
		this.shader = new PostProcessingShader();
		this.renderer = new ImageRenderer(width, height);
	}
	
	public int render(int texture){
		shader.start();
		// The input is bound on texture unit 0, the unit made active just before.
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}
	
	public void cleanUp(){
		renderer.clean_up();
		shader.clean_up();
	}
	
}
