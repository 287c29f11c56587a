package miretia;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

/*
 * A post processing blur effect
 */
public class GaussianBlur extends Effect{
	private ImageRenderer renderer;

	private GaussianBlurShader shader;
	
	int target_fbo_width;
	int target_fbo_height;
	
	boolean is_horizontal;
	
	public GaussianBlur(boolean is_horizontal, int target_fbo_width, int target_fbo_height) {
		this.target_fbo_width = target_fbo_width;
		this.target_fbo_height = target_fbo_height;
		this.is_horizontal = is_horizontal;
		
		// Create the blur shader
		shader = new GaussianBlurShader();
		shader.start();
		shader.load_horizontal(is_horizontal);
		shader.connect_texture_units();
		shader.stop();
		
		// Generate a ImageRenderer to render a textured quad
		renderer = new ImageRenderer(target_fbo_width, target_fbo_height);
	}
	
	public int render(int texture){
		
		// Start the blur shader
		shader.start();
		shader.load_blur_radius(is_horizontal?target_fbo_width:target_fbo_height);
		
		// Pass the texture we want to blur to the ImageRenderer
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		
		// Tell the ImageRenderer to use the texture we just gave it and render it to the FBO
		renderer.renderQuad();
		
		// Stop the blur shader
		shader.stop();
		
		// Get the texture which the ImageRenderer just rendered the blurred version of the texture to
		// and return this texture ID. It will be needed to tell other renderers to use this texture.
		return renderer.getOutputTexture();
	}
	
	public void cleanUp(){
		renderer.clean_up();
		shader.clean_up();
	}
}
