/*
 * Wraps the sky background GLSL program and stores the locations of its uniforms: five texture
 * samplers, four vec4 line specs and a time phase. Locations are looked up by name in
 * getAllUniformLocations, and the setters then upload values to those locations.
 */
package garveren;

import org.joml.Vector4f;

import render_engine.ShaderProgram;

public class SkyboxBackgroundShader extends ShaderProgram {

	private int location_skybox_tex;
	private int location_random_0_tex;
	private int location_random_1_tex;
	private int location_random_2_tex;
	private int location_random_3_tex;
	private int location_sky_line_specs_0;
	private int location_sky_line_specs_1;
	private int location_sky_line_specs_2;
	private int location_sky_line_specs_3;
	private int location_time;

	public SkyboxBackgroundShader() {
		super("res/shader/vertex/skybox_background_vertex_shader.vs",
				"res/shader/fragment/skybox_background_frag_shader.fs");
	}

	/**
	 * The sampler units must match the glActiveTexture order in SkyboxBackground, with the skybox
	 * on unit 0 and the random textures on units 1 to 4. Call this while the program is started.
	 */
	public void connect_texture_units() {
		super.loadInt(location_skybox_tex, 0);
		super.loadInt(location_random_0_tex, 1);
		super.loadInt(location_random_1_tex, 2);
		super.loadInt(location_random_2_tex, 3);
		super.loadInt(location_random_3_tex, 4);
	}

	/**
	 * Uploads the four specs in order to sky_line_specs_0 through sky_line_specs_3.
	 */
	public void set_sky_line_specs(Vector4f v1, Vector4f v2, Vector4f v3, Vector4f v4) {
		super.loadVector4f(location_sky_line_specs_0, v1);
		super.loadVector4f(location_sky_line_specs_1, v2);
		super.loadVector4f(location_sky_line_specs_2, v3);
		super.loadVector4f(location_sky_line_specs_3, v4);
	}

	/**
	 * Expects the phase in [0, 1) that SkyboxBackground computes.
	 */
	public void set_time(float time) {
		super.loadFloat(location_time, time);
	}

	@Override
	protected void getAllUniformLocations() {
		// Each string must equal a uniform name in the shader source, or the matching load call
		// will not reach it.
		location_skybox_tex = super.getUniformLocation("skybox_tex");
		location_random_0_tex = super.getUniformLocation("random_0_tex");
		location_random_1_tex = super.getUniformLocation("random_1_tex");
		location_random_2_tex = super.getUniformLocation("random_2_tex");
		location_random_3_tex = super.getUniformLocation("random_3_tex");
		location_sky_line_specs_0 = super.getUniformLocation("sky_line_specs_0");
		location_sky_line_specs_1 = super.getUniformLocation("sky_line_specs_1");
		location_sky_line_specs_2 = super.getUniformLocation("sky_line_specs_2");
		location_sky_line_specs_3 = super.getUniformLocation("sky_line_specs_3");
		location_time = super.getUniformLocation("time");
	}

	@Override
	protected void bindAttributes() {
		// Binds vertex attribute slot 0 to the shader input p.
		super.bindAttribute(0, "p");
	}

}
