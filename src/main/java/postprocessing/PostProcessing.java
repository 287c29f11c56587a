/*
 * Runs the screen-space pipeline that turns scene layer textures into one final texture. init must
 * run first: it loads the quad and builds the passes and seven Blurator instances that every other
 * method uses. Each do_post_processing overload wraps its passes in start and end, which bind the
 * quad and switch depth testing off and back on. Global Config flags pick a blurred or unblurred
 * branch and decide whether the skybox and particle layers are used or replaced by the stock black
 * or alpha textures.
 */
package postprocessing;

import models.RawModel;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import peltero.Blur;

import fennetec.Combiner;

import torridex.Contrast;

import elrovo.DarkSide;

import bradalor.Distortion;

import quanovia.ForefrontSkyboxBackground;

import lanlarex.Lines;

import solvivex.PathPost;

import garveren.SkyboxBackground;

import tester.Config;

import toolbox.TextureMaker;

public class PostProcessing {
	
	/**
	 * The four corners of clip space as 2D points, loaded with 2 components per vertex.
	 */
	private final float[] POSITIONS = { -1, 1, -1, -1, 1, 1, 1, -1};
	private RawModel quad;

	private Contrast pp_cc;
	private DarkSide pp_ds;
	private Lines pp_lines;
	private PathPost pp_path;
	private SkyboxBackground pp_sb;
	private Combiner pp_comb;
	private Distortion pp_dist;
	private Blur pp_b;
	/**
	 * Slot 0 blurs particles at one tenth of the display size, slots 1 and 2 blur at one fifth,
	 * and slots 3 to 6 at full size for path, beams, gate and back gate.
	 */
	private Blurator[] blurators = new Blurator[7];
	private ForefrontSkyboxBackground pp_fore_sky;

	private ImageRenderer image_renderer = new ImageRenderer();
	private PostProcessingShader shader = new PostProcessingShader();
 
	
	public void init(){
		quad = Config.LOADER.loadToVAO(POSITIONS, 2);
		
		pp_b = new Blur();
		pp_ds = new DarkSide();
		pp_cc = new Contrast();
		pp_sb = new SkyboxBackground();
		pp_path = new PathPost();
		pp_comb = new Combiner();
		pp_dist = new Distortion();
		pp_fore_sky = new ForefrontSkyboxBackground();
		pp_lines = new Lines();

		this.blurators[0] = new Blurator(10, 10);
		this.blurators[1] = new Blurator(5, 5);
		this.blurators[2] = new Blurator(5, 5);
		this.blurators[3] = new Blurator(1, 1);
		this.blurators[4] = new Blurator(1, 1);
		this.blurators[5] = new Blurator(1, 1);
		this.blurators[6] = new Blurator(1, 1);
	}
	
	
	public int do_post_processing(
			
			boolean enable_contrast, boolean enable_darkside, boolean scene_darkness_inverted, boolean enable_skybox, boolean enable_blur, boolean enable_path, boolean enable_distortion, boolean enable_forefront_skybox, boolean enable_particles,
			
			int entities_texture, int terrains_texture, int eye_texture, int skybox_texture, int beam_texture, int path_texture, int particle_texture, int gate_texture, int back_gate_texture
						
			){
		
        start();

        // Layers that are switched off fall back to the alpha texture, and the sky falls back to
        // black.
        int active_tex = Config.TEXMAKER.tex_alpha;
        int sky_tex = Config.TEXMAKER.tex_black;
        int blured_beams = Config.TEXMAKER.tex_alpha;
        int particle_tex = Config.TEXMAKER.tex_alpha;
       
        
        if(Config.blur_enabled){
        	
        	// Path gets highlight-plus-blur only, so only its bright parts come through.
        	path_texture = this.blurators[3].render(path_texture, true, false);
        	
        	if(Config.skybox_enabled) sky_tex = skybox_texture;
        	
        	// With enable_blur false the beams are dropped, not passed unblurred, since
        	// blured_beams stays the alpha texture; the else branch behaves the same way.
        	if(enable_blur) blured_beams = this.blurators[4].render(beam_texture, false, false);
        	
        	gate_texture = this.blurators[5].render(gate_texture, false, false);
        	back_gate_texture = this.blurators[6].render(back_gate_texture, false, false);
        	
        	// Particles need the global Config flag; enable_particles only decides whether they
        	// are blurred.
        	if(Config.particles_enabled){
        		particle_tex = particle_texture;
        		if(enable_particles) particle_tex = this.blurators[0].render(particle_tex, false, false);
        	}
        	        	
        	active_tex = pp_ds.render(enable_darkside, scene_darkness_inverted, entities_texture, terrains_texture, eye_texture, path_texture, sky_tex, blured_beams, particle_tex, gate_texture, back_gate_texture);
        	// The whole composite then gets a one-fifth-resolution bloom before contrast and the
        	// forefront skybox.
        	active_tex = this.blurators[1].render(active_tex, false, false);
            if(enable_contrast) active_tex = pp_cc.render(active_tex);
            if(enable_forefront_skybox) active_tex = pp_fore_sky.render(active_tex);

            // Lines runs last in both branches.
            active_tex = pp_lines.render(enable_darkside, scene_darkness_inverted, active_tex);
            
        }  else {

        	if(Config.skybox_enabled) sky_tex = skybox_texture;
        		
        	if(enable_blur) blured_beams = beam_texture;
        	
        	if(Config.particles_enabled) particle_tex = particle_texture;
        	
        	active_tex = pp_ds.render(enable_darkside, scene_darkness_inverted, entities_texture, terrains_texture, eye_texture, path_texture, sky_tex, blured_beams, particle_tex, gate_texture, back_gate_texture);
        	if(enable_contrast) active_tex = pp_cc.render(active_tex);
            if(enable_forefront_skybox) active_tex = pp_fore_sky.render(active_tex);
            active_tex = pp_lines.render(enable_darkside, scene_darkness_inverted, active_tex);
        }
        
        
        end();
        
        return active_tex;
        
	}
	
	
	/**
	 * Lighter variant: the scene arrives as one texture and is merged with sky and beams by the
	 * combiner instead of the layer composer.
	 */
	public int do_post_processing(
			
			boolean enable_contrast, boolean enable_skybox, boolean enable_blur, boolean enable_forefront_skybox,
			
			int scene_texture, int skybox_texture, int beam_texture
						
			){
		
		int active_tex = Config.TEXMAKER.tex_alpha;
		
        start();

        int sky_tex = Config.TEXMAKER.tex_black;
        int blured_beams = Config.TEXMAKER.tex_alpha;
        int particle_tex = Config.TEXMAKER.tex_alpha;
        
        if(Config.blur_enabled){
        	
        	if(Config.skybox_enabled) sky_tex = skybox_texture;
        	
        	if(enable_blur) blured_beams = this.blurators[4].render(beam_texture, false, false);
        	
    		active_tex = pp_comb.render(scene_texture, sky_tex, blured_beams);
        	active_tex = this.blurators[1].render(active_tex, false, false);
            if(enable_forefront_skybox) active_tex = pp_fore_sky.render(active_tex);
            
        }  else {

        	if(Config.skybox_enabled) sky_tex = skybox_texture;
        		
        	if(enable_blur) blured_beams = beam_texture;
        	
    		active_tex = pp_comb.render(scene_texture, sky_tex, blured_beams);
    		if(enable_forefront_skybox) active_tex = pp_fore_sky.render(active_tex);
        }
        
        end();
        
        return active_tex;
        
	}
	
	
	/**
	 * Without blur the skybox texture is returned unchanged; with blur it is blurred and then
	 * bloomed, both at one fifth of the display size.
	 */
	public int do_post_processing(int skybox_texture){
        
		if(Config.blur_enabled){

			start();
    		skybox_texture = this.blurators[2].render(skybox_texture, false, true);
    		skybox_texture = this.blurators[1].render(skybox_texture, false, false);
    		end();
        }
        
        return skybox_texture;
        
	}
	
	
	/**
	 * Draws the texture with the plain post-processing shader and returns nothing, unlike the
	 * other entry points.
	 */
	public void render_scene(int texture){

        start();
		shader.start();
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
		image_renderer.renderQuad();
		shader.stop();
        end();
		
	}
	
	
	/**
	 * init must have run, or these fields are null and the calls throw NullPointerException.
	 */
	public void cleanUp(){

		image_renderer.clean_up();
		shader.clean_up();

		pp_cc.clean_up();
		pp_ds.clean_up();
		pp_b.clean_up();
		pp_sb.clean_up();
		pp_comb.clean_up();
		pp_dist.clean_up();
		pp_fore_sky.clean_up();
		pp_lines.clean_up();
		
		for(Blurator blurator: this.blurators) blurator.clean_up();
		
	}

	
	/**
	 * Depth testing is turned off so the full-screen quads are not rejected against depth left in
	 * the buffer.
	 */
	private void start(){
		GL30.glBindVertexArray(quad.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
	}
	
	/**
	 * Undoes start in reverse order, turning depth testing back on for the 3D rendering that
	 * follows.
	 */
	private void end(){
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
	}

}
