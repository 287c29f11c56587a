/*
 * Draws lists of GComponents as textured quads using one shared unit quad and GuiShader. render()
 * recurses into child lists, and only the outermost call (depth 0) sets and restores the GL state
 * through pre_render and post_render. Each component is drawn with a transformation built from its
 * position and scale, then any extra picture textures are drawn over it. check() then runs on
 * every component in the list.
 */
package gui;

import java.util.ArrayList;

import loader.Loader;

import models.RawModel;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import toolbox.Maths;

public class GuiRenderer {

	/** shader used for render **/
	private GuiShader shader;
	/** quad model shared by every GUI component **/
	private final RawModel quad;

	/**
	 * constructor
	 * 
	 * @param loader
	 */
	public GuiRenderer(Loader loader) {
		// Four 2D corners spanning [-1, 1], ordered for a triangle strip that forms a full square.
		float[] positions = { -1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f };
		quad = loader.loadToVAO(positions, 2);
		shader = new GuiShader();
	}

	/**
	 * starting process before rendering each different type of GComponent
	 */
	public void pre_render() {
		shader.start();

		GL30.glBindVertexArray(quad.getVaoID());
		GL20.glEnableVertexAttribArray(0);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		// With depth testing off, draw order alone decides overlap: later quads cover earlier
		// ones.
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}

	/**
	 * ending for any rendering of a type of GComponent
	 */
	public void post_render() {
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
		shader.stop();

	}

	/**
	 * render all GComponent contained in an array
	 * 
	 * @param gcs
	 */
	public void render(ArrayList<GComponent> gcs, int depth) {

		// Nesting deeper than 10 levels is skipped silently, which also bounds recursion on cyclic
		// child lists.
		if (depth < 10) {

			if (depth == 0) {
				pre_render();
			}

			for (GComponent gc : gcs) {

				if (gc.has_components()) {
					// Children are drawn before their parent, so the parent's quad ends up over
					// them.
					render(gc.get_components(), depth + 1);
				}

				if (gc.is_render_able()) {
					GL13.glActiveTexture(GL13.GL_TEXTURE0);
					GL11.glBindTexture(GL11.GL_TEXTURE_2D, gc.getTexture());

					Matrix4f matrix = Maths.create_transformation_matrix_for_gui(gc.getPosition(), gc.getScale());

					shader.loadTransformation(matrix);
					shader.load_color_background(new Vector4f(1, 1, 1, 1));
					
					shader.load_has_background(0);
					
					GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, quad.getVertexCount());
					
					if (gc.is_pictured()) {
						for (int i : gc.getPictureTexture()) {
							// Entries of -1 are skipped. For example, the base GComponent's
							// default array {-1} draws nothing extra.
							if (i != -1) {
								GL13.glActiveTexture(GL13.GL_TEXTURE0);
								GL11.glBindTexture(GL11.GL_TEXTURE_2D, i);
								shader.loadTransformation(matrix);
								GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, quad.getVertexCount());
							}
						}
					}

				}
			}

			// Runs after the whole list has been drawn, including components that are not
			// render_able.
			for (GComponent gc : gcs) {
				gc.check();
			}

			if (depth == 0) {
				post_render();
			}
		}
	}

	public void make_checks(ArrayList<GComponent> gcs) {
	}

	/**
	 * clean up the shader
	 */
	public void cleanUp() {
		shader.clean_up();
	}

}
