/*
 * Builds an off-screen frame buffer of a fixed size with a colour texture and, if asked, a depth
 * texture. Binding it sets the viewport to that size. Unbinding returns to the window and restores
 * the viewport from DisplayManager's size.
 */
package postprocessing;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL30;

import render_engine.DisplayManager;

public class Fbo {

	// depth attachment kinds, as the callers pass them
	public static final int NONE = 0;
	/**
	 * Any other type, such as NONE, creates no depth attachment, and depthTexture stays 0.
	 */
	public static final int DEPTH_TEXTURE = 2;

	private final int width;
	private final int height;

	private int frameBuffer;

	private int colourTexture;
	private int depthTexture;

	public Fbo(int width, int height, int depthBufferType) {
		this.width = width;
		this.height = height;
		initialiseFrameBuffer(depthBufferType);
	}

	public void cleanUp() {
		GL30.glDeleteFramebuffers(frameBuffer);
		GL11.glDeleteTextures(colourTexture);
		// When no depth texture was made, the id is 0, which GL ignores on delete.
		GL11.glDeleteTextures(depthTexture);
	}

	public void bindFrameBuffer() {
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, frameBuffer);
		GL11.glViewport(0, 0, width, height);
	}

	public void unbindFrameBuffer() {
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
		GL11.glViewport(0, 0, DisplayManager.get_width(), DisplayManager.get_height());
	}

	public int getColorTexture() {
		return colourTexture;
	}

	public int getDepthTexture() {
		return depthTexture;
	}

	private void initialiseFrameBuffer(int type) {
		frameBuffer = GL30.glGenFramebuffers();
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, frameBuffer);
		// Fragment output goes to the colour texture that is attached next.
		GL11.glDrawBuffer(GL30.GL_COLOR_ATTACHMENT0);
		colourTexture = createTextureAttachment(GL11.GL_RGBA8, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, GL30.GL_COLOR_ATTACHMENT0);
		if (type == DEPTH_TEXTURE) {
			depthTexture = createTextureAttachment(GL14.GL_DEPTH_COMPONENT24, GL11.GL_DEPTH_COMPONENT, GL11.GL_FLOAT, GL30.GL_DEPTH_ATTACHMENT);
		}
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
	}

	private int createTextureAttachment(int internalFormat, int format, int dataType, int attachment) {
		int texture = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		// Null data allocates storage of the given size without filling it.
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, dataType, (ByteBuffer) null);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
		// Attaches the texture to the frame buffer bound at this moment, which is why
		// initialiseFrameBuffer calls this while its buffer is bound.
		GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, attachment, GL11.GL_TEXTURE_2D, texture, 0);
		return texture;
	}

}
