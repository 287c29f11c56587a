/*
 * Wraps the skybox GLSL program. It caches the location of each uniform and offers typed setters
 * that SkyboxRenderer calls between start and stop. The texture units wired here must match the
 * units that SkyboxRenderer.bindTextures binds its textures to.
 */
package skybox2;

import org.joml.Matrix4f;

import render_engine.ShaderProgram;

public class SkyboxShader extends ShaderProgram {

	private int location_projectionMatrix;
	private int location_viewMatrix;
	private int location_rand_tex;
	private int location_cubeMap;
	private int location_cubeMap2;
	private int location_blend_factor;
	private int location_skybox_size;
	private int location_rand_tex_move;

	public SkyboxShader() {
		super("res/shader/vertex/skybox_vertex.vs", "res/shader/fragment/skybox_fragment.fs");
	}
	
	/**
	 * Units 0, 1 and 2 correspond to the random 2D texture and the two cube maps that
	 * SkyboxRenderer binds to GL_TEXTURE0 to GL_TEXTURE2.
	 */
	public void connectTextureUnits() {
		super.loadInt(location_rand_tex, 0);
		super.loadInt(location_cubeMap, 1);
		super.loadInt(location_cubeMap2, 2);
	}

	public void load_config_parameters(){
		// The size is fixed at 500 and sent again on every render call.
		super.loadFloat(location_skybox_size, 500.0f);
	}
	
	public void load_rand_tex_move(float rand_tex_move){
		super.loadFloat(location_rand_tex_move, rand_tex_move);
	}
	
	public void loadBlendFactor(float blend) {
		super.loadFloat(location_blend_factor, blend);
	}
	
	public void loadProjectionMatrix(Matrix4f matrix) {
		super.loadMatrix(location_projectionMatrix, matrix);
	}
	
	public void loadViewMatrix(Matrix4f matrix) {
		super.loadMatrix(location_viewMatrix, matrix);
	}
	
	@Override
	protected void getAllUniformLocations() {
		location_projectionMatrix = super.getUniformLocation("projectionMatrix");
		location_viewMatrix = super.getUniformLocation("viewMatrix");
		location_blend_factor = super.getUniformLocation("blend_factor");
		location_rand_tex = super.getUniformLocation("rand_tex");
		location_cubeMap = super.getUniformLocation("cubeMap");
		location_cubeMap2 = super.getUniformLocation("cubeMap2");
		location_skybox_size = super.getUniformLocation("skybox_size");
		location_rand_tex_move = super.getUniformLocation("rand_tex_mov");
	}

	@Override
	protected void bindAttributes() {
		// Attribute 0 is the slot the cube's positions are loaded into, and the one SkyboxRenderer
		// enables before drawing.
		super.bindAttribute(0, "p");
	}

}
