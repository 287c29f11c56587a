/*
 * Wraps the path post GLSL program, which has two sampler uniforms and a darkness float, and binds
 * the vertex input p to slot 0.
 */
package solvivex;

import render_engine.ShaderProgram;

public class PathPostShader extends ShaderProgram {

	private int location_darkness;
	private int location_scene_tex;
	private int location_path_tex;

	public PathPostShader() {
		super("res/shader/vertex/path_post_vertex_shader.vs", "res/shader/fragment/path_post_frag_shader.fs");
	}

	public void load_darkness(float darkness) {
		super.loadFloat(location_darkness, darkness);
	}

	/**
	 * Called once while the program is started, so that scene_tex reads unit 0 and path_tex reads
	 * unit 1.
	 */
	public void connect_texture_units() {
		super.loadInt(location_scene_tex, 0);
		super.loadInt(location_path_tex, 1);
	}

	@Override
	protected void getAllUniformLocations() {
		location_scene_tex = super.getUniformLocation("scene_tex");
		location_path_tex = super.getUniformLocation("path_tex");
		location_darkness = super.getUniformLocation("darkness");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
