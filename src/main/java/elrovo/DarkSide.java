/*
 * Compositing pass that binds nine input textures to units 0 through 8 and draws one full-screen
 * quad with DarkSideShader, returning the renderer's output texture id. Darkness settings are
 * uploaded each frame before the textures are bound. The unit-to-sampler mapping is set once in
 * the constructor, so the binding order in render must keep matching connect_texture_units.
 */
package elrovo;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

public class DarkSide extends Effect{

	private ImageRenderer renderer;
	private DarkSideShader shader;
	
	public DarkSide(){
		shader = new DarkSideShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(boolean enable_darkside, boolean scene_darkness_inverted, int entities_texture, int terrains_texture, int eye_texture, 
			int path_texture, int sky_tex, int blured_beams, int particle_tex, 
			int gate_texture, int back_gate_texture){
		shader.start();
		shader.load_darkness(enable_darkside, scene_darkness_inverted);
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, entities_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, terrains_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE2);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, eye_texture);		
		GL13.glActiveTexture(GL13.GL_TEXTURE3);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, path_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE4);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, sky_tex);
		GL13.glActiveTexture(GL13.GL_TEXTURE5);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, blured_beams);
		GL13.glActiveTexture(GL13.GL_TEXTURE6);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, particle_tex);
		GL13.glActiveTexture(GL13.GL_TEXTURE7);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, gate_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE8);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, back_gate_texture);
		// All nine samplers must be bound before this draw; a unit left unbound keeps whatever
		// texture was last bound to it, and the shader would read that texture instead.
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}

	public void clean_up() {
		renderer.clean_up();
		shader.clean_up();
	}
}
