/*
 * Full-screen pass that blends three inputs through CombinerShader: the scene on unit 0, the
 * skybox on unit 1 and the beams on unit 2. Sampler units are set once in the constructor; render
 * binds the textures, draws a quad and returns the renderer's output texture id.
 */
package fennetec;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

public class Combiner extends Effect{

	private ImageRenderer renderer;
	private CombinerShader shader;
	
	public Combiner(){
		shader = new CombinerShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(int scene_texture, int skybox_texture, int beam_texture){
		shader.start();
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, scene_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, skybox_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE2);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, beam_texture);
		
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}
	
	public void clean_up() {
		renderer.clean_up();
		shader.clean_up();
	}


}
