/*
 * Wraps the lines shader pair and, besides the scene texture sampler, feeds it five darkness
 * values and an inversion flag. The values come from Config.pp_scene_darkness when the dark side
 * is enabled and are zeroed otherwise. Lines starts the program and calls load_darkness on every
 * render.
 */
package lanlarex;

import render_engine.ShaderProgram;

import tester.Config;

public class LinesShader extends ShaderProgram {
	/*
	 * Uniform locations
	 */
	private int location_scene_tex;
	
	/**
	 * The p2 to p6 locations receive entries 1 to 5 of Config.pp_scene_darkness; entry 0 is not
	 * read here.
	 */
	private int location_darkness_p2;
	private int location_darkness_p3;
	private int location_darkness_p4;
	private int location_darkness_p5;
	private int location_darkness_p6;
	
	private int location_is_inverted;
	
	public LinesShader(){
		super(	"res/shader/vertex/lines_vertex.vs",
				"res/shader/fragment/lines_frag.fs");
	}

	/**
	 * With enable_darkside false, the inverted argument is ignored. The flag is sent as false and
	 * all five values as 0, so nothing from an earlier frame stays in the uniforms.
	 */
	public void load_darkness(boolean enable_darkside, boolean scene_darkness_is_inverted){
		if (enable_darkside) {
			super.loadBoolean(location_is_inverted, scene_darkness_is_inverted);
			
			// Config.pp_scene_darkness needs at least six entries, or index 5 throws
			// ArrayIndexOutOfBoundsException.
			super.loadFloat(location_darkness_p2, Config.pp_scene_darkness[1]);
			super.loadFloat(location_darkness_p3, Config.pp_scene_darkness[2]);
			super.loadFloat(location_darkness_p4, Config.pp_scene_darkness[3]);
			super.loadFloat(location_darkness_p5, Config.pp_scene_darkness[4]);
			super.loadFloat(location_darkness_p6, Config.pp_scene_darkness[5]);
		}else {
			super.loadBoolean(location_is_inverted, false);
			
			super.loadFloat(location_darkness_p2, 0);
			super.loadFloat(location_darkness_p3, 0);
			super.loadFloat(location_darkness_p4, 0);
			super.loadFloat(location_darkness_p5, 0);
			super.loadFloat(location_darkness_p6, 0);
		}
	}

	public void connect_texture_units(){
		super.loadInt(location_scene_tex, 0);
	}
	
	@Override
	protected void getAllUniformLocations(){
		this.location_scene_tex = super.getUniformLocation("scene_tex");
		
		this.location_darkness_p2 = super.getUniformLocation("darkness_p2");
		this.location_darkness_p3 = super.getUniformLocation("darkness_p3");
		this.location_darkness_p4 = super.getUniformLocation("darkness_p4");
		this.location_darkness_p5 = super.getUniformLocation("darkness_p5");
		this.location_darkness_p6 = super.getUniformLocation("darkness_p6");
		
		this.location_is_inverted = super.getUniformLocation("is_inverted");
	}
	
	protected void bindAttributes(){
		super.bindAttribute(0, "p");
	}
}
