/*
 * Opens a real window, points GL at an offscreen framebuffer and, for each of three language
 * numbers, builds the five menu labels, renders them through the text master and reads the frame
 * back. A pixel counts as ink when every channel is within 0.05 of the inline colour. Each label
 * gets a box one scaled line high around its centered y, and the ink inside must match the width
 * and centre the text reports. Any ink outside all the boxes fails, and removing the labels must
 * empty the map before the next language starts.
 */
package font_mesh_creator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

import render_engine.DisplayManager;
import tester.Config;
import tester.Localisation;

/**
 * Draws the main menu's words in English, Russian and Greek through the text master into a frame and
 * looks at the pixels: each text's inline colour inside its box, none outside the boxes.
 */
public class TextTest {

	/**
	 * The frame size in pixels; the test turns the texts' positions and lengths into pixels by
	 * multiplying by these.
	 */
	private static final int W = 1280, H = 720;
	/**
	 * Localisation keys, one label each, stacked 0.06 apart starting at y = 0.35.
	 */
	private static final String[] MENU = { "Play", "Tutorial", "Options", "Leaderboard", "Exit" };

	@Test
	public void menu_words_are_drawn_in_their_boxes() {
		DisplayManager display = new DisplayManager();
		display.create_display(W, H, false);
		// Must follow create_display, which makes the context that every GL call below runs on.
		GL.createCapabilities();

		// Fresh font and text master, put into the Config slots the test reads them from.
		Config.FONT = new FontType();
		Config.TEXT_MASTER = new TextMaster();

		//a frame to draw into
		int fbo = GL30.glGenFramebuffers();
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, fbo);
		int colour = GL30.glGenRenderbuffers();
		GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, colour);
		// The storage is W×H so that the W×H read below covers the whole frame.
		GL30.glRenderbufferStorage(GL30.GL_RENDERBUFFER, GL11.GL_RGBA8, W, H);
		GL30.glFramebufferRenderbuffer(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0, GL30.GL_RENDERBUFFER, colour);
		// Fails early if the attachment is unusable, rather than letting every pixel check read
		// undefined data.
		assertEquals(GL30.GL_FRAMEBUFFER_COMPLETE, GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER));
		GL11.glViewport(0, 0, W, H);

		Vector3f inline = Config.TITLE_INLINE_COLOR;
		// Each pass sets the language, loads, draws, checks and removes its own labels, so no
		// label survives into the next pass.
		for (int lang : new int[] { 1, 7, 18 }) {
			Localisation.set_language(lang);

			//as Menu makes them
			Map<FontType, ArrayList<GuiText>> texts = new HashMap<>();
			GuiText[] options = new GuiText[MENU.length];
			for (int i = 0; i < MENU.length; i++) {
				// Label i sits at y = 0.35 + 0.06·i, for example 0.35 for Play and 0.59 for Exit,
				// all with font size 1.5.
				options[i] = new GuiText(Localisation.get_localisation(MENU[i]), 1.5f, new Vector2f(-0.03f, 0.35f + 0.06f * i),
						Config.TITLE_INLINE_COLOR, Config.TITLE_OUTLINE_COLOR, 1f, true);
				Config.TEXT_MASTER.loadText(texts, options[i]);
			}

			// Clears every pass so the previous language's glyphs are gone before the read.
			GL11.glClearColor(0f, 0f, 0f, 1f);
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
			Config.TEXT_MASTER.render(texts);
			// Three bytes per pixel, because the read asks for RGB.
			ByteBuffer pixels = BufferUtils.createByteBuffer(W * H * 3);
			// Alignment 1 packs the rows tightly, so the index 3·(row·W + x) holds for any width.
			GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
			GL11.glReadPixels(0, 0, W, H, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, pixels);

			//inline pixels, with the top of the frame at y = 0
			boolean[][] ink = new boolean[H][W];
			for (int y = 0; y < H; y++) {
				for (int x = 0; x < W; x++) {
					// glReadPixels stores the bottom row first, so row y counted from the top is
					// stored row H-1-y; y = 0 reads bytes from 3·(719·1280 + x).
					int i = 3 * ((H - 1 - y) * W + x);
					// Masking with 0xFF gives 0..255, which is then scaled to 0..1; the 0.05
					// tolerance is about 13 of the 255 levels per channel.
					ink[y][x] = Math.abs((pixels.get(i) & 0xFF) / 255f - inline.x) < 0.05f
							&& Math.abs((pixels.get(i + 1) & 0xFF) / 255f - inline.y) < 0.05f
							&& Math.abs((pixels.get(i + 2) & 0xFF) / 255f - inline.z) < 0.05f;
				}
			}

			// Marks every pixel inside some label's box for the outside-ink check after the loop.
			boolean[][] in_a_box = new boolean[H][W];
			for (GuiText t : options) {
				String word = t.get_text() + " (language " + lang + ")";
				// With W = 1280, x0 = max(0, round(-38.4)) = 0 and x1 = round(1241.6) = 1242, so
				// the box spans columns 0 to 1241.
				int x0 = Math.max(0, Math.round(-0.03f * W)), x1 = Math.round(0.97f * W);
				// The box's top edge sits half of LINE_HEIGHT, scaled by the font size 1.5, above
				// the centered y.
				float top = t.getCenteredPosition().y - FontType.LINE_HEIGHT * 1.5f / 2f;
				int y0 = Math.round(top * H), y1 = Math.round((top + FontType.LINE_HEIGHT * 1.5f) * H);
				// Sentinels: max_x stays -1 when the box holds no ink, which the next assertion
				// catches.
				int min_x = W, max_x = -1, min_y = H, max_y = -1;
				for (int y = y0; y < y1; y++) {
					for (int x = x0; x < x1; x++) {
						in_a_box[y][x] = true;
						if (ink[y][x]) {
							min_x = Math.min(min_x, x);
							max_x = Math.max(max_x, x);
							min_y = Math.min(min_y, y);
							max_y = Math.max(max_y, y);
						}
					}
				}
				assertTrue(max_x >= 0, "no inline pixel for " + word);
				//the drawn word is about as wide as the text says
				assertEquals(2 * t.get_half_line_length() * W / 2f, max_x - min_x + 1, 0.1f * W * t.get_half_line_length() + 6, word);
				//the centered position is the middle of the drawn box
				Vector2f c = t.getCenteredPosition();
				// The span min_x..max_x holds max_x-min_x+1 pixels, and its middle is
				// (min_x+max_x+1)/2; for example, 100..199 gives 150. The centre must lie within 3
				// pixels.
				assertEquals((min_x + max_x + 1) / 2f, c.x * W, 3f, "x middle of " + word);
				// Vertical tolerance is a quarter of the scaled line height, in pixels.
				assertEquals((min_y + max_y + 1) / 2f, c.y * H, 0.25f * FontType.LINE_HEIGHT * 1.5f * H, "y middle of " + word);
			}
			// Runs only after all five boxes are marked, so ink shared between neighbouring boxes
			// is not flagged.
			for (int y = 0; y < H; y++) {
				for (int x = 0; x < W; x++) {
					assertTrue(in_a_box[y][x] || !ink[y][x], "inline pixel outside the boxes at " + x + "," + y + " (language " + lang + ")");
				}
			}

			for (GuiText t : options) {
				Config.TEXT_MASTER.removeText(texts, t);
			}
			// Every font's list has been emptied, and the map must hold no entry for it either.
			assertTrue(texts.isEmpty());
		}

		// Rebinds the default framebuffer before deleting the one it was drawing into.
		GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
		GL30.glDeleteRenderbuffers(colour);
		GL30.glDeleteFramebuffers(fbo);
		Config.TEXT_MASTER.clean_up();
		display.destroy_display();
	}

}
