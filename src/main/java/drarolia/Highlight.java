package drarolia;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

/*
 * A post processing highlight effect
 */
public class Highlight extends Effect{
	private ImageRenderer renderer;
	private HighlightShader shader;
	
	public Highlight() {
		// Create the highlight shader
		shader = new HighlightShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		
		// Generate a ImageRenderer to render a textured quad
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(int texture){
		
		// Start the highlight shader
		shader.start();
		shader.load_sensitivity(1.2f); //makes the shader to identify the highlights
		
		// Pass the texture we want to highlight to the ImageRenderer
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		
		// Tell the ImageRenderer to use the texture we just gave it and render it to the FBO
		renderer.renderQuad();
		
		// Stop the highlight shader
		shader.stop();
		
		// Get the texture which the ImageRenderer just rendered the highlighted version of the texture to
		// and return this texture ID. It will be needed to tell other renderers to use this texture.
		return renderer.getOutputTexture();
	}
	
	public void cleanUp(){
		renderer.clean_up();
		shader.clean_up();
	}
}
