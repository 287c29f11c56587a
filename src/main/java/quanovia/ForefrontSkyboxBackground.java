package quanovia;

import java.awt.Color;

import org.joml.Vector4f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import postprocessing.Effect;
import postprocessing.ImageRenderer;

import render_engine.DisplayManager;

import tester.Config;

import toolbox.Maths;

public class ForefrontSkyboxBackground extends Effect{
	private ImageRenderer renderer;

	private ForefrontSkyboxBackgroundShader shader;
	
	int black_tex;
	int[] rand_tex = new int[4];
	float last_time = 0;
	Vector4f[] color_line = new Vector4f[4];
	
	public ForefrontSkyboxBackground() {
		//generate the random 1*1 textures
		for (int i = 0; i < rand_tex.length; i++) {
			rand_tex[i] = Config.TEXMAKER.make_rand_tex(1, 1);
			
			color_line[i] = new Vector4f(0,0,0,0);
			color_line[i].x = Maths.random.nextFloat();
			color_line[i].y = Maths.random.nextFloat();
			color_line[i].z = Maths.random.nextFloat();
			color_line[i].w = Maths.random.nextFloat() * 2 + 1; //make sure it's more or equal than 1
		}
		
		black_tex = Config.TEXMAKER.make_color_texture(new Color(0, 0, 0, 255), 10, 10);
		
		// Create the skybox background shader
		shader = new ForefrontSkyboxBackgroundShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
		
		// Generate a ImageRenderer to render a textured quad
		renderer = new ImageRenderer(DisplayManager.get_width(), DisplayManager.get_height());
	}
	
	public int render(int scene_texture){
		
		shader.start();
		
		float time = (float) ((System.nanoTime() / 10000000000.0) % 1.0); //gets 0 - 1 for each 10 seconds
		shader.set_time(time);
		
		if (last_time > time) { //generate another set of color lines when the time cycle wraps around
			for (int i = 0; i < color_line.length; i++) {
				//generate random numbers for another sky line
				color_line[i].x = Maths.random.nextFloat();
				color_line[i].y = Maths.random.nextFloat();
				color_line[i].z = Maths.random.nextFloat();
				color_line[i].w = Maths.random.nextFloat() * 2 + 1; //make sure it's more or equal than 1
			}
		}
		
		//set shader's sky lines in any case
		shader.set_sky_line_specs(color_line[0], color_line[1], color_line[2], color_line[3]);
		
		last_time = time;
		
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, scene_texture); //give the texture to the shader
		
		if (Config.enabled("special_skybox")) { //give all 4 random textures to the shader, one for each gradient line
			GL13.glActiveTexture(GL13.GL_TEXTURE1);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, rand_tex[0]);
			GL13.glActiveTexture(GL13.GL_TEXTURE2);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, rand_tex[1]);
			GL13.glActiveTexture(GL13.GL_TEXTURE3);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, rand_tex[2]);
			GL13.glActiveTexture(GL13.GL_TEXTURE4);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, rand_tex[3]);
		}else {
			//if special skybox disabled - give black textures instead
			GL13.glActiveTexture(GL13.GL_TEXTURE1);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, black_tex);
			GL13.glActiveTexture(GL13.GL_TEXTURE2);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, black_tex);
			GL13.glActiveTexture(GL13.GL_TEXTURE3);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, black_tex);
			GL13.glActiveTexture(GL13.GL_TEXTURE4);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, black_tex);
		}
		
		renderer.renderQuad();
		
		shader.stop();
		
		return renderer.getOutputTexture();
	}
	
	public void clean_up(){
		renderer.clean_up();
		shader.clean_up();
	}
}
