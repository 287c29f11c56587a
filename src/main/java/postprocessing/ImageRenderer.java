/*
 * Clears the target and draws a four-vertex triangle strip with whatever VAO and shader the caller
 * has bound, either into its own frame buffer or into the window.
 */
package postprocessing;

import org.lwjgl.opengl.GL11;

public class ImageRenderer {

	private Fbo fbo;

	// draws into its own Fbo
	public ImageRenderer(int width, int height) {
		this.fbo = new Fbo(width, height, Fbo.NONE);
	}

	// draws to the window
	public ImageRenderer() {}

	public void renderQuad() {
		if (fbo != null) {
			fbo.bindFrameBuffer();
		}
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, 4);
		if (fbo != null) {
			fbo.unbindFrameBuffer();
		}
	}

	public int getOutputTexture() {
		return fbo.getColorTexture();
	}

	public void clean_up() {
		if (fbo != null) {
			fbo.cleanUp();
		}
	}

}
