package font_mesh_creator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

import render_engine.DisplayManager;

/**
 * A font: a glyph atlas drawn through java.awt from a system font. A glyph is drawn the first time a
 * text needs it; the atlas holds the glyph's coverage in its red channel and the coverage of the glyph
 * widened by the outline in its green channel.
 */
public class FontType {

	private static final String FAMILY = "DejaVu Sans";
	private static final int PIXEL_SIZE = 64;//size of the font in the atlas
	private static final int OUTLINE = 4;//width of the outline in atlas pixels
	private static final int PAD = 6;//empty border around each glyph in the atlas
	private static final int ATLAS_SIZE = 2048;
	
	/** height of a line of font size 1, in screen heights **/
	public static final float LINE_HEIGHT = 0.03f;

	/** a glyph's place in the atlas and its metrics, in atlas pixels, relative to the pen on the baseline **/
	static class Glyph {
		float x_offset, y_offset, width, height, advance;
		float u0, v0, u1, v1;
	}

	private Font font;
	private FontRenderContext frc;
	private float ascent, line_height;
	private float aspect_ratio;

	private Map<Character, Glyph> glyphs = new HashMap<>();

	private BufferedImage fill_atlas, outline_atlas;
	private int next_x = 0, next_y = 0, row_height = 0;

	private int texture = -1;
	private boolean atlas_changed = true;

	/**
	 * To be made after the display: the width of the text depends on the window's aspect ratio
	 */
	public FontType() {
		font = new Font(FAMILY, Font.PLAIN, PIXEL_SIZE);
		frc = new FontRenderContext(new AffineTransform(), true, true);
		LineMetrics metrics = font.getLineMetrics("Ág", frc);
		ascent = metrics.getAscent();
		line_height = metrics.getAscent() + metrics.getDescent() + metrics.getLeading();
		aspect_ratio = (float) DisplayManager.get_width() / DisplayManager.get_height();

		fill_atlas = new BufferedImage(ATLAS_SIZE, ATLAS_SIZE, BufferedImage.TYPE_BYTE_GRAY);
		outline_atlas = new BufferedImage(ATLAS_SIZE, ATLAS_SIZE, BufferedImage.TYPE_BYTE_GRAY);

		//printable ASCII at once, so that digits first shown in game don't send the atlas again
		for (char c = 32; c < 127; c++) {
			get_glyph(c);
		}
	}

	/** screen heights per atlas pixel for a font size **/
	float vertical_scale(float font_size) {
		return LINE_HEIGHT * font_size / line_height;
	}

	/** screen widths per atlas pixel for a font size **/
	float horizontal_scale(float font_size) {
		return vertical_scale(font_size) / aspect_ratio;
	}

	float get_ascent() {
		return ascent;
	}

	Glyph get_glyph(char c) {
		Glyph glyph = glyphs.get(c);
		if (glyph == null) {
			glyph = draw_glyph(c);
			glyphs.put(c, glyph);
		}
		return glyph;
	}

	private Glyph draw_glyph(char c) {
		GlyphVector vector = font.createGlyphVector(frc, String.valueOf(c));
		Glyph glyph = new Glyph();
		glyph.advance = (float) vector.getGlyphMetrics(0).getAdvanceX();

		Shape shape = vector.getOutline();
		Rectangle2D bounds = shape.getBounds2D();
		if (bounds.isEmpty()) {//nothing to draw, e.g. a space
			return glyph;
		}
		int x0 = (int) Math.floor(bounds.getMinX()) - PAD;
		int y0 = (int) Math.floor(bounds.getMinY()) - PAD;
		int w = (int) Math.ceil(bounds.getMaxX()) + PAD - x0;
		int h = (int) Math.ceil(bounds.getMaxY()) + PAD - y0;

		//next free place in the atlas, row after row
		if (next_x + w > ATLAS_SIZE) {
			next_x = 0;
			next_y += row_height;
			row_height = 0;
		}
		if (next_y + h > ATLAS_SIZE) {
			throw new RuntimeException("Font atlas full");
		}
		int x = next_x, y = next_y;
		next_x += w;
		row_height = Math.max(row_height, h);

		Graphics2D g = fill_atlas.createGraphics();
		set_hints(g);
		g.translate(x - x0, y - y0);
		g.fill(shape);
		g.dispose();

		g = outline_atlas.createGraphics();
		set_hints(g);
		g.translate(x - x0, y - y0);
		g.fill(shape);
		g.setStroke(new BasicStroke(2 * OUTLINE, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(shape);
		g.dispose();

		glyph.x_offset = x0;
		glyph.y_offset = y0;
		glyph.width = w;
		glyph.height = h;
		glyph.u0 = (float) x / ATLAS_SIZE;
		glyph.v0 = (float) y / ATLAS_SIZE;
		glyph.u1 = (float) (x + w) / ATLAS_SIZE;
		glyph.v1 = (float) (y + h) / ATLAS_SIZE;
		atlas_changed = true;
		return glyph;
	}

	private void set_hints(Graphics2D g) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		g.setColor(Color.WHITE);
	}

	/**
	 * The atlas texture, sent (again) to GL if glyphs were drawn since the last call
	 */
	int get_texture() {
		if (atlas_changed) {
			byte[] fill = ((DataBufferByte) fill_atlas.getRaster().getDataBuffer()).getData();
			byte[] outline = ((DataBufferByte) outline_atlas.getRaster().getDataBuffer()).getData();
			ByteBuffer buffer = BufferUtils.createByteBuffer(2 * fill.length);
			for (int i = 0; i < fill.length; i++) {
				buffer.put(fill[i]);
				buffer.put(outline[i]);
			}
			buffer.flip();

			if (texture == -1) {
				texture = GL11.glGenTextures();
			}
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
			GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
			GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL30.GL_RG8, ATLAS_SIZE, ATLAS_SIZE, 0, GL30.GL_RG, GL11.GL_UNSIGNED_BYTE, buffer);
			GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
			atlas_changed = false;
		}
		return texture;
	}

	void clean_up() {
		if (texture != -1) {
			GL11.glDeleteTextures(texture);
			texture = -1;
			atlas_changed = true;
		}
	}

}
