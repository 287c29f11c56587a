package lanlarex;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

/*
 * A post processing line effect
 */
public class Lines extends Effect{
	private ImageRenderer renderer;
	private LinesShader shader;
	
	public Lines() {
		// Create the lines shader
		shader = new LinesShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		
		// Generate a ImageRenderer to render a textured quad
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(boolean enable_darkside, boolean scene_darkness_inverted, int scene_tex){
		
		// Start the lines shader
		shader.start();
		shader.load_darkness(enable_darkside, scene_darkness_inverted);
		
		// Pass the texture we want to add lines on to the ImageRenderer
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, scene_tex);
		
		// Tell the ImageRenderer to use the texture we just gave it and render it to the FBO
		renderer.renderQuad();
		
		// Stop the lines shader
		shader.stop();
		
		// Get the texture which the ImageRenderer just rendered the processed version of the texture to
		// and return this texture ID. It will be needed to tell other renderers to use this texture.
		return renderer.getOutputTexture();
	}
	
	public void clean_up(){
		renderer.clean_up();
		shader.clean_up();
	}
}
