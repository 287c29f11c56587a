/*
 * Compiles the particle vertex, geometry and fragment shaders and gives setters for their
 * uniforms. getAllUniformLocations fills the location fields, and every load method writes one
 * value to one of those cached locations, so the locations must be filled before any load is
 * useful.
 */
package particle;

import models.ParticleModel;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import render_engine.ShaderProgram;

public class ParticleShader extends ShaderProgram {
	
	/**
	 * Uniform locations resolved by name in getAllUniformLocations; each setter below writes to
	 * one of them.
	 */
	private int location_effect_color;
	private int location_effect_type;
	private int location_effect_scale;
	
	private int location_use_distortion;
	
	private int location_transformation_matrix;
	private int location_view_matrix;
	
	private int location_projection_matrix;
	
	private int location_destructor_angle;
	
	
	public ParticleShader() {
		super("res/shader/vertex/particle_vertex.vs", "res/shader/geometry/particle_geometry.gs", "res/shader/fragment/particle_fragment.fs");
	}
	
	
	/**
	 * Distortion is sent as an int flag rather than a boolean.
	 */
	public void load_distortion(int distortion) {
		super.loadInt(location_use_distortion, distortion);
	}
	
	public void load_effect_color(Vector3f color) {
		super.loadVector(location_effect_color, color);
	}
	
	public void load_effect_type(int type) {
		super.loadInt(location_effect_type, type);
	}
	
	public void load_effect_scale(float scale) {
		super.loadFloat(location_effect_scale, scale);
	}
	
	/**
	 * Sets only color and type from the model; effect_scale keeps whatever load_effect_scale last
	 * wrote, because uniform values persist in the program.
	 */
	public void load_effect_params(ParticleModel pm) {
		super.loadVector(location_effect_color, pm.get_effect_color());
		super.loadInt(location_effect_type, pm.get_effect_type());
	}
	
	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformation_matrix, matrix);
	}
	
	public void loadProjection(Matrix4f matrix) {
		super.loadMatrix(location_projection_matrix, matrix);
	}
	
	public void load_destructor_angle(float angle) {
		super.loadFloat(location_destructor_angle, angle);
	}
	
	public void loadView(Matrix4f matrix) {
		super.loadMatrix(location_view_matrix, matrix);
	}


	@Override
	protected void getAllUniformLocations() {
		location_use_distortion = super.getUniformLocation("use_distortion");
		
		location_transformation_matrix = super.getUniformLocation("transformation");
		location_view_matrix = super.getUniformLocation("view");
		
		location_projection_matrix = super.getUniformLocation("projection");
		
		location_effect_type = super.getUniformLocation("effect_type");
		location_effect_color = super.getUniformLocation("effect_color");
		location_effect_scale = super.getUniformLocation("effect_scale");
		
		location_destructor_angle = super.getUniformLocation("destructor_angle");
	}

	@Override
	protected void bindAttributes() {
		// Vertex attribute slot 0 is named p in the vertex shader, so particle geometry must put
		// its positions in attribute 0.
		super.bindAttribute(0, "p");
	}
	
}
