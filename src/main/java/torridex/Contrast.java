/*
 * Full-screen pass that runs one texture through ContrastShader on unit 0 and returns the
 * renderer's output texture id.
 */
package torridex;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

import tester.Config;

public class Contrast extends Effect{

	private ImageRenderer renderer;
	private ContrastShader shader;
	
	public Contrast(){
		shader = new ContrastShader();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(int texture){
		shader.start();
		// The flag is checked every frame; when special_contrast is off, the shader gets a
		// contrast of 0 instead of Config.pp_scene_contrast.
		if(Config.enabled("special_contrast")){
			shader.load_contrast(Config.pp_scene_contrast);
		}else{
			shader.load_contrast(0);
		}
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}
	
	public void clean_up() {
		renderer.clean_up();
		shader.clean_up();
	}

}
