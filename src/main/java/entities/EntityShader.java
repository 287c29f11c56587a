/*
 * Wraps the entity vertex and fragment shader pair in a ShaderProgram subclass that caches uniform
 * locations and exposes typed setters for them. getAllUniformLocations fills every location field
 * and bindAttributes ties mesh attribute slots 0 to 2 to shader inputs. Each load method then
 * writes one or more uniforms through those cached locations, so the lookups must have run before
 * any load call. Most setters write a single value, while loadView and load_grid_border_params
 * each derive extra data before uploading.
 */
package entities;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import render_engine.ShaderProgram;

import textures.ModelTexture;

public class EntityShader extends ShaderProgram {

	/**
	 * Sampler uniform locations; connect_texture_units assigns them texture units 0, 1 and 2.
	 */
	private int location_tex_sampler;
	private int location_entity_border_tex;
	private int location_mat_entity_border_tex;
	private int location_entity_patron_tex;

	private int location_transformation; 
	private int location_view; 
	private int location_inv_view; 
	private int location_projection; 
	/**
	 * Translation that goes with the rotation matrix set in load_grid_border_params.
	 */
	private int location_mov_entity_border;

	private int location_num_of_rows;
	private int location_has_patron; 
	private int location_atlas_offset; 
	private int location_use_distortion; 
	private int location_luminosity_factor;
	private int location_entity_hue;


	public EntityShader(){
		super("res/shader/vertex/entities_vertex_shader.vs", "res/shader/fragment/entities_fragment_shader.fs");
	}
	

	/**
	 * Packs a 2x2 rotation matrix into a Vector4f in row order [cos, -sin; sin, cos], with angle
	 * in radians because Math.cos and Math.sin take radians; for angle = π/2 the vector is (0, -1,
	 * 1, 0), which turns (1, 0) into (0, 1).
	 */
	public void load_grid_border_params(float angle, Vector2f mov){
		Vector4f mat1 = new Vector4f(
				(float)Math.cos(angle), //top left
				(float)-Math.sin(angle), //top right
				(float)Math.sin(angle), //bottom left
				(float)Math.cos(angle)); //bottom right

		super.load_m2(location_mat_entity_border_tex, mat1);
		super.loadVector2f(location_mov_entity_border, mov);
	}


	public void load_luminosity_factor(float factor){
		super.loadFloat(location_luminosity_factor, factor);
	}


	/**
	 * GLSL samplers read their texture unit from an integer uniform, so the base, border and
	 * patron textures must be bound to units 0, 1 and 2 to match.
	 */
	public void connect_texture_units(){
		loadInt(location_tex_sampler, 0);
		loadInt(location_entity_border_tex, 1);
		loadInt(location_entity_patron_tex, 2);
	}


	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformation, matrix);
	}

	public void loadProjection(Matrix4f matrix) {
		super.loadMatrix(location_projection, matrix);
	}

	/**
	 * JOML's invert(dest) writes the inverse into inv and leaves matrix untouched, so each call
	 * uploads the view matrix together with its inverse.
	 */
	public void loadView(Matrix4f matrix) {
		super.loadMatrix(location_view, matrix);
		Matrix4f inv = new Matrix4f();
		matrix.invert(inv);
		super.loadMatrix(location_inv_view, inv);
	}


	/**
	 * When the model uses an atlas, the entity's atlas index is written into the model's texture
	 * before the offset is read back, so the texture keeps the offset of the last entity loaded.
	 * Without an atlas, the texture's existing offset is uploaded unchanged.
	 */
	public void load_atlas_offset(Entity e) {
		ModelTexture modtex = e.getModel().getTexture();
		if(!e.getModel().getTexture().has_tex_atlas()){
			//model has no texture atlas, do nothing	
		}else{
			//model has a texture atlas, select the sub-texture for the entity's atlas index
			modtex.set_atlas_offset(e.get_texture_atlas_index());
		}
		super.loadVector2f(location_atlas_offset, modtex.get_atlas_offset());
	}

	
	public void load_entity_hue_type(Vector3f entity_hue){
		super.loadVector(location_entity_hue, entity_hue);
	}
	


	public void load_texture_parameters(ModelTexture modtex) {
		super.loadFloat(location_num_of_rows, modtex.get_atlas_number_of_rows());
		super.loadBoolean(location_has_patron, modtex.has_patron());
	}

	public void load_distortion(int distortion) {
		super.loadInt(location_use_distortion, distortion);
	}

	
	@Override
	protected void getAllUniformLocations() {
		location_projection = super.getUniformLocation("projection");

		location_transformation = super.getUniformLocation("transformation");
		location_view = super.getUniformLocation("view");
		location_inv_view = super.getUniformLocation("inv_view");
		location_num_of_rows = super.getUniformLocation("num_of_rows"); 
		location_atlas_offset = super.getUniformLocation("atlas_offset"); 
		location_tex_sampler = super.getUniformLocation("tex_sampler");
		location_entity_border_tex = super.getUniformLocation("entity_border_tex"); 
		location_mat_entity_border_tex = super.getUniformLocation("mat_entity_border_tex"); 
		location_entity_patron_tex = super.getUniformLocation("entity_patron_tex"); 
		location_use_distortion = super.getUniformLocation("use_distortion");
		location_luminosity_factor = super.getUniformLocation("luminosity_factor");
		location_has_patron = super.getUniformLocation("has_patron");
		location_mov_entity_border = super.getUniformLocation("mov_entity_border");
		location_entity_hue = super.getUniformLocation("entity_hue");
	}

	/**
	 * Attribute indices 0, 1 and 2 must match the vertex array slots that hold positions, texture
	 * coordinates and normals.
	 */
	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p"); //for meshes
		super.bindAttribute(1, "tex_coord"); 	//for meshes
		super.bindAttribute(2, "normal");
	}
}
