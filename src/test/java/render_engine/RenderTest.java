package render_engine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

import environement.Scene;
import lights.Light;
import particle.Particle;
import postprocessing.Fbo;
import postprocessing.PostProcessing;
import quanovia.ForefrontSkyboxBackground;
import tester.Config;
import tester.GameDriver;
import tester.Models;
import toolbox.TextureMaker;

public class RenderTest {

	private static ByteBuffer read_rgba(int texture, int[] size) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		size[0] = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_WIDTH);
		size[1] = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
		ByteBuffer pixels = BufferUtils.createByteBuffer(size[0] * size[1] * 4);
		GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return pixels;
	}

	// some pixel is not the clear colour (0,0,0,0)
	private static boolean drawn(int texture) {
		int[] size = new int[2];
		ByteBuffer pixels = read_rgba(texture, size);
		for (int i = 0; i < pixels.capacity(); i++)
			if (pixels.get(i) != 0)
				return true;
		return false;
	}

	// the picture is not of one flat colour (the scene's cursors show through)
	private static boolean varied(int texture) {
		int[] size = new int[2];
		IntBuffer pixels = read_rgba(texture, size).asIntBuffer();
		for (int i = 1; i < pixels.capacity(); i++)
			if (pixels.get(i) != pixels.get(0))
				return true;
		return false;
	}

	// some pixel is covered (alpha 1) and some is not (alpha 0)
	private static boolean partly_covered(int texture) {
		int[] size = new int[2];
		ByteBuffer pixels = read_rgba(texture, size);
		boolean covered = false, empty = false;
		for (int i = 3; i < pixels.capacity(); i += 4) {
			covered |= pixels.get(i) == (byte) 255;
			empty |= pixels.get(i) == 0;
		}
		return covered && empty;
	}

	private static void assert_no_gl_error(String where) {
		assertEquals(GL11.GL_NO_ERROR, GL11.glGetError(), "GL error after " + where);
	}

	@Test
	public void menu_scene_reaches_post_processing() throws Exception {
		// ShaderProgram reports compile and link errors on System.err: keep a copy
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old_err = System.err;
		System.setErr(new PrintStream(new OutputStream() {
			public void write(int b) { err.write(b); old_err.write(b); }
		}, true));

		// the program's own start, with the default effects, in a window where the cursors are more than a few pixels wide
		GameDriver.start(Files.createTempDirectory("render"), "graphic_size_x=1280", "graphic_size_y=720");
		assert_no_gl_error("init");
		// every shader program is made by now
		String log = err.toString();
		assertFalse(log.contains("Could not compile") || log.contains("Could not link"), log);

		// the menu scene, as a GameScreen opens and draws it
		Scene scene = new Scene();
		Vector3f center = scene.provide_random_screen();
		scene.get_camera().set_position(center);
		scene.update_screen(Config.SCREEN.MENU, center.x, 0.2f, 0.2f, 0.07f);
		scene.show_selectors();
		Config.INPUT.update();

		Field fore_sky = PostProcessing.class.getDeclaredField("pp_fore_sky");
		Field last_time = ForefrontSkyboxBackground.class.getDeclaredField("last_time");
		fore_sky.setAccessible(true);
		last_time.setAccessible(true);
		Object sky_lines = fore_sky.get(Config.POSTPROCESSOR);
		for (boolean blur : new boolean[] { true, false }) {
			Config.blur_enabled = blur;
			for (int distortion : new int[] { 0, 11 }) {
				Config.MASTER_RENDERER.update_distortion(distortion);
				// the beams move in from the sides a little every frame
				for (int frame = 0; frame < 100; frame++)
					scene.update_selection(false, new Vector3f(center.x, center.y, 0), new Vector3f(0));

				int sky = Config.POSTPROCESSOR.do_post_processing(Config.MASTER_RENDERER.render_skybox(scene.get_camera()));
				int[] menu = scene.update_texture();
				int[] beams = scene.update_beams();
				assert_no_gl_error("scene, blur " + blur);
				assertTrue(partly_covered(menu[0]), "the menu scene is drawn over the clear colour");
				assertTrue(partly_covered(beams[0]), "the beams are drawn over the clear colour");
				assertTrue(drawn(sky), "the sky is drawn");

				// GameScreen's form
				int menu_tex = Config.POSTPROCESSOR.do_post_processing(true, true, true, true, menu[0], sky, beams[0]);
				Config.POSTPROCESSOR.render_scene(menu_tex);
				assertTrue(varied(menu_tex), "the menu's post processing holds the scene");
				// Tutorial's form, the menu's layers standing in for the maze's
				last_time.setFloat(sky_lines, -1);
				int tutorial_tex = Config.POSTPROCESSOR.do_post_processing(true, false, false, true, true, true, false, true, true,
						menu[0], menu[0], TextureMaker.tex_alpha, sky, beams[0], beams[0], beams[0], beams[0], beams[0]);
				assertTrue(varied(tutorial_tex), "the tutorial's post processing holds the scene");
				// the forefront sky lines are drawn over the maze with or without blur: their pass keeps the time it drew at
				assertNotEquals(-1f, last_time.getFloat(sky_lines), "the sky lines are drawn, blur " + blur);
				assert_no_gl_error("post processing, blur " + blur);
			}
		}

		// a particle: its point made a quad by the geometry shader
		Fbo particle_fbo = new Fbo(DisplayManager.get_width(), DisplayManager.get_height(), Fbo.DEPTH_TEXTURE);
		particle_fbo.bindFrameBuffer();
		Particle[][] particles = { { new Particle(Models.get_particle_model(3), new Vector3f(center.x, center.y, 0), 0.1f, 0, 0) } };
		Config.MASTER_RENDERER.render_particles(particles, new ArrayList<Light>(), scene.get_camera());
		particle_fbo.unbindFrameBuffer();
		assertTrue(partly_covered(particle_fbo.getColorTexture()), "the particle is drawn");
		particle_fbo.cleanUp();

		scene.clean_up();
		GameDriver.stop();
		System.setErr(old_err);
	}
}
