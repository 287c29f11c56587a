/*
 * Renders a slowly rotating skybox into an off-screen framebuffer and returns that framebuffer's
 * colour texture for later compositing. The constructor builds the cube, the shader and the FBO,
 * and generates one random texture and two cube-map textures. init must run before the first
 * render, because render rotates the view matrix that init creates. Each render advances a time
 * value that cross-fades the two cube maps. Whichever cube map is fully faded out is then
 * regenerated, so the sky keeps changing.
 */
package skybox2;

import entities.Camera;

import models.RawModel;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import postprocessing.Fbo;

import render_engine.DisplayManager;

import tester.Config;

import toolbox.Maths;

public class SkyboxRenderer {

	private RawModel cube;
	private SkyboxShader shader;
	/**
	 * Camera view matrix with its translation removed. render adds a small extra rotation to it
	 * every frame, so the rotation builds up over time.
	 */
	Matrix4f matrix;
	private static final float ROTATE_SPEED = 0.2f;
	private float time = 0;
	private Fbo fbo;
	int rand_tex = -1;
	float rand_move = 0.0f;
	int sky_tex1 = -1;
	int sky_tex2 = -1;
	boolean replaced_sky1 = false;
	boolean replaced_sky2 = true;

	public SkyboxRenderer() {
		this.cube = Config.LOADER.loadToVAO(Config.SKYBOX_VERTICES, 3);

		this.shader = new SkyboxShader();

		this.fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.NONE);

		shader.start();
		shader.connectTextureUnits();
		shader.loadProjectionMatrix(Config.PROJECTION_MATRIX);

		shader.stop();

		rand_tex = Config.TEXMAKER.make_rand_tex(16, 16);
		sky_tex1 = Config.TEXMAKER.make_skybox();
		sky_tex2 = Config.TEXMAKER.make_skybox();
	}

	public void init(Camera camera) {
		matrix = Maths.createViewMatrix(camera);
		// Zeroing the translation column keeps the cube centred on the viewer, so only the
		// camera's rotation affects the sky.
		matrix.m30(0.0f);
		matrix.m31(0.0f);
		matrix.m32(0.0f);

	}

	public int render() {
		shader.start();

		time += ROTATE_SPEED * (float) Config.INPUT.dt();
		// JOML angles are in radians, so the sky turns about the z axis at 0.2 / 5 = 0.04 rad per
		// second of frame time.
		matrix.rotate(ROTATE_SPEED / 5.0f * (float) Config.INPUT.dt(), 0, 0, 1);
		shader.loadViewMatrix(matrix);
		shader.load_config_parameters();

		// Maps sin(time) from [-1, 1] onto [0, 1]. For example, time = π/2 gives 1.0 and time =
		// 3π/2 gives 0.0.
		float blend_factor = (float) (1 + Math.sin(time)) / 2.0f;

		// The flags allow one regeneration per peak and per trough. They alternate, so the first
		// swap hits sky_tex1 at a peak, then sky_tex2 at the next trough.
		if (blend_factor >= 0.98f && !replaced_sky1) {
			Config.LOADER.unloadTexture(sky_tex1);
			sky_tex1 = Config.TEXMAKER.make_skybox();
			replaced_sky1 = true;
			replaced_sky2 = false;
		}

		if (blend_factor <= 0.02f && !replaced_sky2) {
			Config.LOADER.unloadTexture(sky_tex2);
			sky_tex2 = Config.TEXMAKER.make_skybox();
			replaced_sky1 = false;
			replaced_sky2 = true;
		}

		shader.loadBlendFactor(blend_factor);

		// Offset for the random texture, growing by 0.0001 per frame and wrapping to 0 after 10000
		// frames.
		this.rand_move = (rand_move + 0.0001f) % 1.0f;
		shader.load_rand_tex_move(rand_move);

		GL30.glBindVertexArray(cube.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		bindTextures();
		// will bind the frame buffer and render your content.
		fbo.bindFrameBuffer();
		GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, cube.getVertexCount());
		fbo.unbindFrameBuffer();

		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);

		shader.stop();

		return fbo.getColorTexture();
	}

	private void bindTextures() {
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, rand_tex);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL13.GL_TEXTURE_CUBE_MAP, this.sky_tex1);
		GL13.glActiveTexture(GL13.GL_TEXTURE2);
		GL11.glBindTexture(GL13.GL_TEXTURE_CUBE_MAP, this.sky_tex2);
	}

	public void cleanUp() {
		fbo.cleanUp();
		shader.clean_up();
	}

}
