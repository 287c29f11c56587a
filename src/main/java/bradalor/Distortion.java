/*
 * Full-screen pass that runs the scene texture through DistortionShader with a drift vector that
 * moves a little each frame. The result is drawn by a display-sized renderer, and render returns
 * that renderer's output texture id.
 */
package bradalor;

import org.joml.Vector2f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

import toolbox.Maths;

public class Distortion extends Effect {
	private ImageRenderer renderer;
	private DistortionShader shader;
	
	Vector2f drift = new Vector2f(0,0);
	boolean dir_x = true;
	boolean dir_y = true;
	/**
	 * Largest per-frame step on each axis; each step is mod scaled by a fresh random float.
	 */
	float mod = 0.005f;
	
	public Distortion() {
		shader = new DistortionShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(int scene_texture){
		shader.start();
		// drift wanders randomly back and forth, x within [0, 1] and y within [0.2, 0.8]
		if(drift.x >= 1){
			dir_x = false;
		}else if(drift.x <= 0){
			dir_x = true;
		}
		if(dir_x){
			drift.x += mod*Maths.random.nextFloat();
		}else{
			drift.x -= mod*Maths.random.nextFloat();
		}
		if(drift.y >= 0.8){
			dir_y = false;
		}else if(drift.y <= 0.2){
			dir_y = true;
		}
		if(dir_y){
			drift.y += mod*Maths.random.nextFloat();
		}else{
			drift.y -= mod*Maths.random.nextFloat();
		}
		shader.load_drift(drift);
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, scene_texture);
		renderer.renderQuad();
		shader.stop();
		return renderer.getOutputTexture();
	}
	
	public void clean_up() {
		renderer.clean_up();
		shader.clean_up();
	}

}
