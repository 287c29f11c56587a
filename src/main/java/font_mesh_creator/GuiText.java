package font_mesh_creator;

import java.util.ArrayList;

import org.joml.Vector2f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import tester.Config;

/**
 * A text on screen. Positions are in screen space, 0 to 1 from the top left corner: the position is the
 * top left of the text's first line, maxLineLength is in screen widths, and a centered text is centered
 * within that length. A line of font size 1 is FontType.LINE_HEIGHT screen heights high.
 */
public class GuiText {

	private String textString;
	private float fontSize;
	private FontType font;

	private Vector2f position;
	private float lineMaxSize;
	private boolean centerText;

	private Vector3f colour = new Vector3f(0f, 0f, 0f);
	private Vector3f outlineColour = new Vector3f(0f, 0f, 0f);

	//layout, in screen units relative to the position
	private float[] vertices = new float[0];//x, y, u, v for each vertex
	private int numberOfLines;
	private float widestLine;

	//mesh in GL, made and updated when rendered
	private int vao = 0, vbo = 0;
	private boolean meshChanged = true;

	public GuiText(String text, float fontSize, Vector2f position, Vector3f inlineColor, Vector3f outlineColor, float maxLineLength, boolean centered) {
		this(text, fontSize, Config.FONT, position, maxLineLength, centered);
		this.colour.set(inlineColor);
		this.outlineColour.set(outlineColor);
	}

	public GuiText(String text, float fontSize, FontType font, Vector2f position, float maxLineLength, boolean centered) {
		this.textString = text;
		this.fontSize = fontSize;
		this.font = font;
		this.position = position;
		this.lineMaxSize = maxLineLength;
		this.centerText = centered;
		make_layout();
	}

	public void setPosition(Vector2f position) {
		this.position = position;
	}

	public void setColor(float r, float g, float b) {
		colour.set(r, g, b);
	}

	public void setTextString(String text) {
		this.textString = text;
		make_layout();
	}

	public void set_text_string(String text) {
		setTextString(text);
	}

	public String get_text() {
		return textString;
	}

	/**
	 * The middle of the text's box, in screen space (0 to 1, top left origin)
	 */
	public Vector2f getCenteredPosition() {
		float x = position.x + (centerText ? lineMaxSize : widestLine) / 2f;
		float y = position.y + numberOfLines * FontType.LINE_HEIGHT * fontSize / 2f;
		return new Vector2f(x, y);
	}

	/**
	 * Half of the widest line's length in GL's screen units (-1 to 1 across the screen), which is its
	 * length in screen widths
	 */
	public float get_half_line_length() {
		return widestLine;
	}

	FontType getFont() {
		return font;
	}

	Vector2f getPosition() {
		return position;
	}

	Vector3f getColour() {
		return colour;
	}

	Vector3f getOutlineColour() {
		return outlineColour;
	}

	/**
	 * Places the glyphs: words are put on a line while it is shorter than the max line length
	 */
	private void make_layout() {
		float sx = font.horizontal_scale(fontSize);
		float sy = font.vertical_scale(fontSize);
		float space = font.get_glyph(' ').advance * sx;

		//split into lines of words
		ArrayList<ArrayList<String>> lines = new ArrayList<>();
		ArrayList<Float> lengths = new ArrayList<>();
		ArrayList<String> line = new ArrayList<>();
		float length = 0;
		for (String word : textString.split(" ", -1)) {
			float word_length = 0;
			for (char c : word.toCharArray()) {
				word_length += font.get_glyph(c).advance * sx;
			}
			float added = line.isEmpty() ? word_length : space + word_length;
			if (!line.isEmpty() && length + added > lineMaxSize) {
				lines.add(line);
				lengths.add(length);
				line = new ArrayList<>();
				added = word_length;
				length = 0;
			}
			line.add(word);
			length += added;
		}
		lines.add(line);
		lengths.add(length);

		//two triangles a glyph
		ArrayList<Float> data = new ArrayList<>();
		widestLine = 0;
		for (int i = 0; i < lines.size(); i++) {
			widestLine = Math.max(widestLine, lengths.get(i));
			float x = centerText ? (lineMaxSize - lengths.get(i)) / 2f : 0;
			float baseline = (i * FontType.LINE_HEIGHT * fontSize) + font.get_ascent() * sy;
			boolean first = true;
			for (String word : lines.get(i)) {
				if (!first) x += space;
				first = false;
				for (char c : word.toCharArray()) {
					FontType.Glyph g = font.get_glyph(c);
					if (g.width > 0) {
						float x0 = x + g.x_offset * sx, x1 = x0 + g.width * sx;
						float y0 = baseline + g.y_offset * sy, y1 = y0 + g.height * sy;
						add_vertex(data, x0, y0, g.u0, g.v0);
						add_vertex(data, x0, y1, g.u0, g.v1);
						add_vertex(data, x1, y1, g.u1, g.v1);
						add_vertex(data, x1, y1, g.u1, g.v1);
						add_vertex(data, x1, y0, g.u1, g.v0);
						add_vertex(data, x0, y0, g.u0, g.v0);
					}
					x += g.advance * sx;
				}
			}
		}
		numberOfLines = lines.size();
		vertices = new float[data.size()];
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = data.get(i);
		}
		meshChanged = true;
	}

	private void add_vertex(ArrayList<Float> data, float x, float y, float u, float v) {
		data.add(x);
		data.add(y);
		data.add(u);
		data.add(v);
	}

	/**
	 * Binds the text's mesh, sent to GL first if it changed, and returns its vertex count
	 */
	int bind_mesh() {
		if (vao == 0) {
			vao = GL30.glGenVertexArrays();
			vbo = GL15.glGenBuffers();
			GL30.glBindVertexArray(vao);
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbo);
			GL20.glVertexAttribPointer(0, 2, GL11.GL_FLOAT, false, 16, 0);
			GL20.glVertexAttribPointer(1, 2, GL11.GL_FLOAT, false, 16, 8);
			GL20.glEnableVertexAttribArray(0);
			GL20.glEnableVertexAttribArray(1);
			meshChanged = true;
		} else {
			GL30.glBindVertexArray(vao);
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vbo);
		}
		if (meshChanged) {
			GL15.glBufferData(GL15.GL_ARRAY_BUFFER, vertices, GL15.GL_DYNAMIC_DRAW);
			meshChanged = false;
		}
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		return vertices.length / 4;
	}

	void delete_mesh() {
		if (vao != 0) {
			GL30.glDeleteVertexArrays(vao);
			GL15.glDeleteBuffers(vbo);
			vao = 0;
			vbo = 0;
		}
	}

}
