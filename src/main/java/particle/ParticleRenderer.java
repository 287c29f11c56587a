/*
 * Draws particles grouped by model. For each model it binds the vertex array and loads the model's
 * colour and distortion. It then draws each visible particle as points with its own transform,
 * effect type and scale, and unbinds afterwards. A global destruction direction sets one shader
 * angle per call.
 */
package particle;

import java.util.ArrayList;
import java.util.HashMap;

import models.ParticleModel;

import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import render_engine.MasterRenderer;

import tester.Config;

import toolbox.Maths;

public class ParticleRenderer {
	ParticleShader shader;
	int light_tex;
	
	float angle = 0;
	
	int distortion = 0;
	
	public ParticleRenderer(ParticleShader shader) {
		this.shader = shader;
	}
	
	public void update_distortion(int distortion) {
		this.distortion = distortion;
	}
	
	public void render(HashMap<ParticleModel, 
			ArrayList<Particle>> particles) {
						
		// Directions 0 to 3 load 3/4, 2/4, 1/4 and 0. Any other value loads nothing and leaves the
		// angle from an earlier call.
		switch (Config.shader_destroyer_destruction_direction) {
		case 0:
			this.shader.load_destructor_angle(3.0f/4.0f);
			break;
		case 1:
			this.shader.load_destructor_angle(2.0f/4.0f);
			break;
		case 2:
			this.shader.load_destructor_angle(1.0f/4.0f);
			break;
		case 3:
			this.shader.load_destructor_angle(0.0f/4.0f);
			break;
		}

		for (ParticleModel model : particles.keySet()) {
			prepare_textured_model(model);
			ArrayList<Particle> batch = particles.get(model);
			for (Particle p : batch) {
				if (p.is_visible()) {
					prepare_instance(p);
					GL11.glDrawArrays(GL11.GL_POINTS, 0, model.getVertexCount());
				}
			}

			unbind_textured_model();
		}
	}
	
	private void prepare_textured_model(ParticleModel model) {
		GL30.glBindVertexArray(model.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		
		shader.load_effect_color(model.get_effect_color());
		// Models without distortion get 0 instead of the stored level.
		shader.load_distortion(model.use_distortion()?distortion:0);
	}
	
	public void set_light_tex(int tex) {
		light_tex = tex;
	}
	
	private void unbind_textured_model() {
		MasterRenderer.enable_culling();
		GL20.glDisableVertexAttribArray(0);
		GL30.glBindVertexArray(0);
	}
	
	private void prepare_instance(Particle p){
		// The jittered position is resampled on every draw. There is no rotation, and the scale is
		// uniform on all axes.
		shader.loadTransformation(Maths.createTransformationMatrix(
				p.get_jittered_position(), 0, 0, 0, 
				new Vector3f(p.get_scale())));
		shader.load_effect_type(p.get_effect_type());
		shader.load_effect_scale(p.get_effect_scale());
	}
}
