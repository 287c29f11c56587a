/*
 * Blends a scene texture with a path texture through PathPostShader into an offscreen image and
 * returns that image's texture id. The image is sized to the window at construction. The darkness
 * uniform is read from Config.pp_scene_darkness[0] on every render.
 */
package solvivex;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

import tester.Config;

public class PathPost extends Effect {

	private ImageRenderer renderer;
	private PathPostShader shader = new PathPostShader();

	public PathPost() {
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}

	public int render(int scene_texture, int path_texture) {
		shader.start();
		shader.load_darkness(Config.pp_scene_darkness[0]);
		// The scene goes on unit 0 and the path on unit 1, matching connect_texture_units.
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, scene_texture);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, path_texture);
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}

	public void cleanUp() {
		renderer.clean_up();
		shader.clean_up();
	}

}
