/*
 * Wraps the terrain vertex and fragment shader pair and feeds its uniforms. getAllUniformLocations
 * fills the location fields by uniform name, and each loader then pushes values through them. The
 * loaders cover camera matrices, fixed config values, sampler-to-unit wiring, per-terrain texture
 * atlas data, two UV rotation matrices with a hue, and the team and key positions. The location
 * fields are plain ints that stay 0 until getAllUniformLocations runs, so the loaders only reach
 * the intended uniforms after that lookup.
 */
package terrain;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import render_engine.ShaderProgram;

public class TerrainShader extends ShaderProgram{
	//TileNumbers: of puzzle tile per map
	private int location_max_distance, location_transformation, location_view, location_inv_view, location_projection, location_tile_nb;
	
	//texture pack mode
	private int location_texpak_mode;
	
	//random texture pack locations
	private int location_texpak_background, location_texpak_r, location_texpak_g, location_texpak_b, location_blend_map;
	
	//textures
	private int location_main_tex, location_mark_tex;
	
	//matrix for UV transformation
	private int location_mat_main_tex, location_mat_mark_tex;
	
	//maze hue
	private int location_maze_hue;
	
	//texture atlas parameters
	private int location_num_of_rows_back;
	private int location_num_of_rows_r;
	private int location_num_of_rows_g;
	private int location_num_of_rows_b;
	private int location_num_of_rows_blend;
	private int location_atlas_offset_back;
	private int location_atlas_offset_r;
	private int location_atlas_offset_g;
	private int location_atlas_offset_b;
	private int location_atlas_offset_blend;
	
	//Directed key
	private int location_team_position;
	private int location_key_1_position;
	private int location_key_2_position;
	private int location_key_3_position;
	private int location_key_1_color;
	private int location_key_2_color;
	private int location_key_3_color;
	
	//distortion parameters
	private int location_use_distortion;
	
	public TerrainShader() {
		// The vertex source path comes first, then the fragment source path.
		super("res/shader/vertex/terrain_vertex_shader.vs", "res/shader/fragment/terrain_fragment_shader.fs");
	}
	
	public void load_config_parameters() {
		// Fixed values, not read from any setting: 20 tiles and a maximum distance of 10000.
		super.loadFloat(location_tile_nb, 20.0f);
		super.loadFloat(location_max_distance, 10000.0f);
	}

	public void loadTransformation(Matrix4f matrix) {
		super.loadMatrix(location_transformation, matrix);
	}
	
	public void loadProjection(Matrix4f matrix) {
		super.loadMatrix(location_projection, matrix);
	}
	
	/**
	 * Uploads both the view matrix and its inverse, so the shader gets both without inverting per
	 * vertex.
	 */
	public void loadView(Matrix4f matrix) {
		super.loadMatrix(location_view, matrix);
		Matrix4f inv = new Matrix4f();
		// JOML's invert(dest) writes into the new matrix and leaves the caller's view matrix
		// unchanged.
		matrix.invert(inv);
		super.loadMatrix(location_inv_view, inv);
	}
	
	/**
	 * Binds each sampler uniform to a fixed texture unit, 0 through 6. The textures must be bound
	 * to these same units, or the shader samples the wrong image.
	 */
	public void connect_texture_units() {
		super.loadInt(location_texpak_background, 0);
		super.loadInt(location_texpak_r, 1);
		super.loadInt(location_texpak_g, 2);
		super.loadInt(location_texpak_b, 3);
		super.loadInt(location_blend_map, 4);
		super.loadInt(location_main_tex, 5);
		super.loadInt(location_mark_tex, 6);
	}
	
	public void load_tex_mode(int map_mode) {
		// The int mode is widened to a float because the uniform is loaded with loadFloat.
		super.loadFloat(location_texpak_mode, map_mode);
	}
	
	public void load_distortion(int distortion) {
		super.loadInt(location_use_distortion, distortion);
	}
	
	/**
	 * Uploads one rotation per texture, with each angle in radians as Math.cos and Math.sin
	 * expect, plus the maze hue vector.
	 */
	public void load_filing_params(float r1, float r2, Vector3f maze_hue) {
		// Packs the four entries cos, -sin, sin, cos of a 2D rotation. For example, r1 = 0 gives
		// (1, 0, 0, 1), the identity, and r1 = π/2 gives (0, -1, 1, 0).
		Vector4f mat1 = new Vector4f((float)Math.cos(r1),(float)-Math.sin(r1),(float)Math.sin(r1),(float)Math.cos(r1));
		super.load_m2(location_mat_main_tex, mat1);
		Vector4f mat2 = new Vector4f((float)Math.cos(r2),(float)-Math.sin(r2),(float)Math.sin(r2),(float)Math.cos(r2));
		super.load_m2(location_mat_mark_tex, mat2);
		super.loadVector(location_maze_hue, maze_hue);
	}

	//team position, and 3 keys, each with a color and position
	public void load_key_parameters(Vector3f team_pos, Vector3f[] key_pos, Vector3f[] key_colors) {
		super.loadVector(location_team_position, team_pos);
		// Listing the locations in arrays lets one loop send key i's data to its own pair of
		// uniforms.
		int[] loc_pos = new int[] {location_key_1_position,location_key_2_position,location_key_3_position};
		int[] loc_col = new int[] {location_key_1_color,location_key_2_color,location_key_3_color};
		for (int i=0;i<3;i++) {
			super.loadVector(loc_pos[i], key_pos[i]);
			super.loadVector(loc_col[i], key_colors[i]);
		}
	}
	
	
	/**
	 * Expects get_texture_atlas_indexes to return at least five entries, in the order background,
	 * r, g, b, blend map.
	 */
	public void load_texture_parameters(Terrain t) {
		
		//setting the indexes in texture atlases and loading syncronised
		int[] indexes = t.get_texture_atlas_indexes();
		// Writes the atlas index into each texture object, which changes that object. This has to
		// happen before get_atlas_offset is read below, or the upload would carry the previous
		// offset.
		t.getTexture_pack().getBackgroundTexture().set_atlas_offset(indexes[0]);
		t.getTexture_pack().getrTexture().set_atlas_offset(indexes[1]);
		t.getTexture_pack().getgTexture().set_atlas_offset(indexes[2]);
		t.getTexture_pack().getbTexture().set_atlas_offset(indexes[3]);
		t.getBlend_map().set_atlas_offset(indexes[4]);
		
		// For each of the five textures, the row count is sent as a float and the offset as a 2D
		// vector.
		super.loadFloat(location_num_of_rows_back, t.getTexture_pack().getBackgroundTexture().get_atlas_number_of_rows());
		super.loadVector2f(location_atlas_offset_back, t.getTexture_pack().getBackgroundTexture().get_atlas_offset());
		
		super.loadFloat(location_num_of_rows_r, t.getTexture_pack().getrTexture().get_atlas_number_of_rows());
		super.loadVector2f(location_atlas_offset_r, t.getTexture_pack().getrTexture().get_atlas_offset());
		
		super.loadFloat(location_num_of_rows_g, t.getTexture_pack().getgTexture().get_atlas_number_of_rows());
		super.loadVector2f(location_atlas_offset_g, t.getTexture_pack().getgTexture().get_atlas_offset());
		
		super.loadFloat(location_num_of_rows_b, t.getTexture_pack().getbTexture().get_atlas_number_of_rows());
		super.loadVector2f(location_atlas_offset_b, t.getTexture_pack().getbTexture().get_atlas_offset());
		
		super.loadFloat(location_num_of_rows_blend, t.getBlend_map().get_atlas_number_of_rows());
		super.loadVector2f(location_atlas_offset_blend, t.getBlend_map().get_atlas_offset());
	}

	@Override
	protected void getAllUniformLocations() {
		// These names must match the uniform names declared in the shader sources.
		location_projection = super.getUniformLocation("projection");
		location_transformation = super.getUniformLocation("transformation");
		location_view = super.getUniformLocation("view");
		location_inv_view = super.getUniformLocation("inv_view");

		location_tile_nb = super.getUniformLocation("tile_nb");
		
		location_texpak_mode = super.getUniformLocation("texpak_mode");
		location_texpak_background = super.getUniformLocation("tex_sampler_background");
		location_texpak_r = super.getUniformLocation("tex_sampler_r");
		location_texpak_g = super.getUniformLocation("tex_sampler_g");
		location_texpak_b = super.getUniformLocation("tex_sampler_b");
		location_blend_map = super.getUniformLocation("blend_map");
		location_main_tex = super.getUniformLocation("main_tex");
		location_mark_tex = super.getUniformLocation("mark_tex");
		
		location_mat_main_tex = super.getUniformLocation("mat_main_tex");
		location_mat_mark_tex = super.getUniformLocation("mat_mark_tex");
		location_max_distance = super.getUniformLocation("max_distance");
		location_use_distortion = super.getUniformLocation("use_distortion");
		location_maze_hue = super.getUniformLocation("maze_hue");
		
		location_num_of_rows_back = super.getUniformLocation("num_of_rows_back");
		location_num_of_rows_r = super.getUniformLocation("num_of_rows_r");
		location_num_of_rows_g = super.getUniformLocation("num_of_rows_g");
		location_num_of_rows_b = super.getUniformLocation("num_of_rows_b");
		location_num_of_rows_blend = super.getUniformLocation("num_of_rows_blend");
		
		location_atlas_offset_back = super.getUniformLocation("atlas_offset_back");
		location_atlas_offset_r = super.getUniformLocation("atlas_offset_r");
		location_atlas_offset_g = super.getUniformLocation("atlas_offset_g");
		location_atlas_offset_b = super.getUniformLocation("atlas_offset_b");
		location_atlas_offset_blend = super.getUniformLocation("atlas_offset_blend");

		location_team_position = super.getUniformLocation("team_position");
		location_key_1_position = super.getUniformLocation("key_1_position");
		location_key_2_position = super.getUniformLocation("key_2_position");
		location_key_3_position = super.getUniformLocation("key_3_position");
		location_key_1_color = super.getUniformLocation("key_1_color");
		location_key_2_color = super.getUniformLocation("key_2_color");
		location_key_3_color = super.getUniformLocation("key_3_color");
	}
	
	@Override
	protected void bindAttributes() {
		// Attribute slot 0 is the position "p", slot 1 is the texture coordinate and slot 2 is the
		// normal; vertex data must be supplied in these same slots.
		super.bindAttribute(0, "p");
		super.bindAttribute(1, "tex_coord");
		super.bindAttribute(2, "normal");

	}
}
