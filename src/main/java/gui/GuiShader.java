/*
 * Binds the GUI vertex and fragment shaders and passes per-quad uniforms: a transformation matrix,
 * a background colour and a has-background flag. getAllUniformLocations fills the location fields
 * that the load methods use.
 */
package gui;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import render_engine.ShaderProgram;

public class GuiShader extends ShaderProgram {
	private int location_transformationMatrix;
	private int location_has_background;
	private int location_color_background;

	public GuiShader() {
		super("res/shader/vertex/guiVertexShader.vs",
				"res/shader/fragment/guiFragShader.fs");
	}

	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformationMatrix, matrix);
	}
	
	public void load_color_background(Vector4f color_background) {
		super.loadVector4f(location_color_background, color_background);
	}
	
	public void load_has_background(int has_background) {
		super.loadInt(location_has_background, has_background);
	}

	@Override
	protected void getAllUniformLocations() {
		location_transformationMatrix = super.getUniformLocation("transformationMatrix");
		location_has_background = super.getUniformLocation("has_background");
		location_color_background = super.getUniformLocation("color_background");
	}

	@Override
	protected void bindAttributes() {
		// Attribute slot 0 matches GuiRenderer's enabled array 0 and its two-component quad
		// positions.
		super.bindAttribute(0, "p");
	}
}
