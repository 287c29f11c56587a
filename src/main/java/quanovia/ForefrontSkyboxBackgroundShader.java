/*
 * Wraps the skybox background shader pair, which samples the scene from unit 0 and four extra
 * textures from units 1 to 4, and takes four vec4 sky line specs and a time value. Each frame,
 * ForefrontSkyboxBackground binds either its random textures or a black one to those units and
 * reloads the specs and time.
 */
package quanovia;

import org.joml.Vector4f;

import render_engine.ShaderProgram;

public class ForefrontSkyboxBackgroundShader extends ShaderProgram {
	/*
	 * Uniform locations
	 */
	private int location_scene_tex;
	
	private int location_random_0_tex;
	private int location_random_1_tex;
	private int location_random_2_tex;
	private int location_random_3_tex;
	
	private int location_sky_line_specs_0;
	private int location_sky_line_specs_1;
	private int location_sky_line_specs_2;
	private int location_sky_line_specs_3;
	
	private int location_time;
	
	public ForefrontSkyboxBackgroundShader(){
		super(	"res/shader/vertex/forefront_skybox_background_vertex_shader.vs",
				"res/shader/fragment/forefront_skybox_background_frag_shader.fs");
	}

	/**
	 * These unit numbers must match the glActiveTexture units that ForefrontSkyboxBackground
	 * binds: the scene at 0 and the random textures at 1 to 4.
	 */
	public void connect_texture_units(){
		super.loadInt(location_scene_tex, 0);
		
		super.loadInt(location_random_0_tex, 1);
		super.loadInt(location_random_1_tex, 2);
		super.loadInt(location_random_2_tex, 3);
		super.loadInt(location_random_3_tex, 4);
	}
	
	/**
	 * As ForefrontSkyboxBackground generates them, each vector holds three values in 0 to 1 and a
	 * fourth in 1 to 3, and they change only when time wraps.
	 */
	public void set_sky_line_specs(Vector4f v1, Vector4f v2, Vector4f v3, Vector4f v4) {
		super.loadVector4f(location_sky_line_specs_0, v1);
		super.loadVector4f(location_sky_line_specs_1, v2);
		super.loadVector4f(location_sky_line_specs_2, v3);
		super.loadVector4f(location_sky_line_specs_3, v4);
	}
	
	/**
	 * time is the fraction of the current 10-second cycle of System.nanoTime, for example 25 s
	 * gives 0.5.
	 */
	public void set_time(float time) {
		super.loadFloat(location_time, time);
	}
	
	@Override
	protected void getAllUniformLocations(){
		this.location_scene_tex = super.getUniformLocation("scene_tex");

		this.location_random_0_tex = super.getUniformLocation("random_0_tex");
		this.location_random_1_tex = super.getUniformLocation("random_1_tex");
		this.location_random_2_tex = super.getUniformLocation("random_2_tex");
		this.location_random_3_tex = super.getUniformLocation("random_3_tex");
		
		this.location_sky_line_specs_0 = super.getUniformLocation("sky_line_specs_0");
		this.location_sky_line_specs_1 = super.getUniformLocation("sky_line_specs_1");
		this.location_sky_line_specs_2 = super.getUniformLocation("sky_line_specs_2");
		this.location_sky_line_specs_3 = super.getUniformLocation("sky_line_specs_3");
		
		this.location_time = super.getUniformLocation("time");
	}
	
	protected void bindAttributes(){
		super.bindAttribute(0, "p");
	}
}
