/*
 * Loads the font vertex and fragment shaders and ties attribute 0 to position and attribute 1 to
 * texture coordinates. It sets the fill colour, outline colour, screen translation and the atlas
 * sampler uniforms. Each setter writes to whichever program is current, so call it between start
 * and stop.
 */
package font_mesh_creator;

import org.joml.Vector2f;
import org.joml.Vector3f;

import render_engine.ShaderProgram;

public class FontShader extends ShaderProgram {

	private static final String VERTEX_FILE = "res/shader/vertex/font_vertex.vs";
	private static final String FRAGMENT_FILE = "res/shader/fragment/font_fragment.fs";

	private int location_colour;
	private int location_outline_colour;
	private int location_translation;
	private int location_font_atlas;

	public FontShader() {
		super(VERTEX_FILE, FRAGMENT_FILE);
	}

	@Override
	protected void getAllUniformLocations() {
		location_colour = super.getUniformLocation("colour");
		location_outline_colour = super.getUniformLocation("outline_colour");
		location_translation = super.getUniformLocation("translation");
		location_font_atlas = super.getUniformLocation("font_atlas");
	}

	@Override
	protected void bindAttributes() {
		// These numbers must match the attribute indices of the text meshes, which hold two
		// position floats then two texture floats per vertex.
		super.bindAttribute(0, "position");
		super.bindAttribute(1, "texture_coords");
	}

	public void connect_texture_units() {
		// Binds the font_atlas sampler to texture unit 0, where the atlas texture must be bound
		// before drawing.
		super.loadInt(location_font_atlas, 0);
	}

	public void load_colour(Vector3f colour) {
		super.loadVector(location_colour, colour);
	}

	public void load_outline_colour(Vector3f colour) {
		super.loadVector(location_outline_colour, colour);
	}

	public void load_translation(Vector2f translation) {
		super.loadVector2f(location_translation, translation);
	}

}
