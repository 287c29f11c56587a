/*
 * Shader wrapper for the dark-side compositing pass. It looks up nine sampler uniforms plus
 * darkness_p1 and is_inverted, and gives the samplers fixed units 0 to 8. The two darkness values
 * are loaded each frame from the flags DarkSide passes in.
 */
package elrovo;

import render_engine.ShaderProgram;

import tester.Config;

public class DarkSideShader extends ShaderProgram{
	
	private int location_darkness_p1;
	
	private int location_entities_tex;
	private int location_terrains_tex;
	private int location_path_tex;
	private int location_sky_tex;
	private int location_eye_tex;
	private int location_beam_tex;
	private int location_particle_tex;
	private int location_gate_tex;
	private int location_back_gate_tex;
	private int location_is_inverted;
	
	public DarkSideShader() {
		super("res/shader/vertex/darkside_vertex_shader.vs", "res/shader/fragment/darkside_frag_shader.fs");
	}
	
	/**
	 * With darkside enabled, the inversion flag passes through and the strength is the first entry
	 * of Config.pp_scene_darkness. When it is disabled, both are forced off: is_inverted is false
	 * and darkness_p1 is 0, whatever scene_darkness_is_inverted says.
	 */
	public void load_darkness(boolean enable_darkside, boolean scene_darkness_is_inverted){
		if(enable_darkside){
			super.loadBoolean(location_is_inverted, scene_darkness_is_inverted);
			super.loadFloat(location_darkness_p1, Config.pp_scene_darkness[0]);
		}else{
			super.loadBoolean(location_is_inverted, false);
			super.loadFloat(location_darkness_p1, 0);
		}
	}
	
	public void connect_texture_units(){
		// Unit numbers here must match the glActiveTexture units in DarkSide.render; eye is unit 2
		// and path is unit 3, even though the fields declare path first.
		super.loadInt(location_entities_tex, 0);
		super.loadInt(location_terrains_tex, 1);
		super.loadInt(location_eye_tex, 2);
		super.loadInt(location_path_tex, 3);
		super.loadInt(location_sky_tex, 4);
		super.loadInt(location_beam_tex, 5);
		super.loadInt(location_particle_tex, 6);
		super.loadInt(location_gate_tex, 7);
		super.loadInt(location_back_gate_tex, 8);
	}

	@Override
	protected void getAllUniformLocations() {
		location_entities_tex = super.getUniformLocation("entities_tex");
		location_terrains_tex = super.getUniformLocation("terrains_tex");
		location_eye_tex = super.getUniformLocation("eye_tex");
		location_path_tex = super.getUniformLocation("path_tex");
		location_sky_tex = super.getUniformLocation("sky_tex");
		location_beam_tex = super.getUniformLocation("beam_tex");
		location_particle_tex = super.getUniformLocation("particle_tex");
		location_gate_tex = super.getUniformLocation("gate_tex");
		location_back_gate_tex = super.getUniformLocation("back_gate_tex");
		
		location_darkness_p1 = super.getUniformLocation("darkness_p1");
		location_is_inverted = super.getUniformLocation("is_inverted");
		
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}


}
