/*
 * Draws a square with a rotating fractal texture into an offscreen framebuffer sized to the
 * display, and returns that framebuffer's colour texture. The rotation angle carries over between
 * calls. Its speed drifts at random within fixed limits.
 */
package skybox;

import entities.Camera;

import models.RawModel;

import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import postprocessing.Fbo;

import render_engine.DisplayManager;

import tester.Config;
import tester.Models;

import toolbox.Maths;

public class SkyboxRenderer {
	private SkyboxShader shader;
	private Fbo fbo;
	float fractal_rotation = 0;
	float fractal_speed = 1.0f;
	float quad_scale = 1.0f;
	private final RawModel quad;
	
	float piX2 = (float) (Math.PI * 2);
	
	public SkyboxRenderer(SkyboxShader shader) {
		this.shader = shader;
		// Corners of a square spanning -quad_scale to quad_scale, listed in triangle-strip order:
		// top-left, bottom-left, top-right, bottom-right.
		float positions[] = {-quad_scale,  quad_scale,
                -quad_scale, -quad_scale,
                 quad_scale,  quad_scale,
                 quad_scale, -quad_scale};
		quad = Config.LOADER.loadToVAO(positions, 2);
		// The framebuffer size is fixed here, so later display size changes do not resize it.
		fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.NONE);
		shader.start();
		// The sampler-to-unit link is set once; bindTextures must keep using unit 0 to match.
		shader.connectTextureUnits();
		shader.stop();
	}
	
	public void update_distortion(int distortion) {
		shader.start();
		shader.load_distortion(distortion);
		shader.stop();
	}
	
	public int render(Camera camera) {
		shader.start();
		// Randomly drift the rotation speed, then advance the rotation by it
		fractal_speed += 0.002f - 0.004f * Maths.random.nextFloat();
		fractal_speed = Maths.clamp(fractal_speed, 0.5f, 1.0f);
		// The modulo keeps the angle in [0, 2π). For example, 6.2 + 1.0 × 0.2 = 6.4 wraps to about
		// 0.117.
		fractal_rotation = (fractal_rotation + fractal_speed * Config.INPUT.ft()) % piX2;
		Vector3f pos = camera.getPosition();
		// The quad is centred on the camera's x and y, with z set to 0, and scaled by 7.
		shader.loadTransformation(Maths.createTransformationMatrix(new Vector3f(pos.x, pos.y, 0), 0, 0, 0, new Vector3f(7)));
		shader.load_fractal_params(fractal_rotation);
		GL30.glBindVertexArray(quad.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		bindTextures();
		// The framebuffer is bound only around the draw call, so just the quad goes into it.
		// Unbinding returns later drawing to the default target.
		fbo.bindFrameBuffer();
		GL11.glDrawArrays(GL11.GL_TRIANGLE_STRIP, 0, quad.getVertexCount());
		fbo.unbindFrameBuffer();
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
		shader.stop();
		return fbo.getColorTexture();
	}
	
	private void bindTextures() {
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, Models.get_fractal());
	}
	
	public void cleanUp() {
		// Also releases the shader passed to the constructor, which its owner does not release
		// separately.
		fbo.cleanUp();
		shader.clean_up();
	}
}
