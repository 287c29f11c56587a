/*
 * Draws entities in batches grouped by model using OpenGL. For each model it binds the vertex
 * array, enables attributes 0 to 2 and binds the model texture, a shared border texture and a
 * pattern texture to units 0 to 2. Then, for each visible entity, it loads the atlas offset,
 * luminosity and a transformation matrix built from the entity's render position, rotation and
 * scale, and issues an indexed draw. render loads uniforms without starting the shader, so the
 * caller must have it started.
 */
package entities;

import java.util.ArrayList;
import java.util.HashMap;

import models.RawModel;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import render_engine.MasterRenderer;

import tester.Models;

import textures.ModelTexture;

import toolbox.Maths;

public class EntityRenderer 
{
	EntityShader shader;
	float grid_rotation = Maths.random.nextFloat()*2*(float)Math.PI;
	float grid_acceleration = 1;
	float piX2 = 2*(float)Math.PI;
	Vector2f pos = new Vector2f(0);
	
	public EntityRenderer(EntityShader shader)
	{
		this.shader = shader;
		shader.start();
		shader.connect_texture_units();
		shader.stop();
	}

	public void render(HashMap<RawModel, ArrayList<Entity>> entities) 
	{
		float d = 0.002f;
		// The offset advances 0.002 per call and wraps with % 1, so 0.999 becomes about 0.001 and
		// stays in [0,1).
		pos.x = (pos.x + d) % 1;
		pos.y = (pos.y + d) % 1;
		shader.load_grid_border_params(grid_rotation, pos);
		MasterRenderer.enable_culling();
		for(RawModel model : entities.keySet()) //for every model in entities map:
		{
			prepare_textured_model(model); //bind common prerequisites
			ArrayList<Entity> batch = entities.get(model);
			// The hue comes from the batch's first entity, so every entity sharing a model gets
			// that hue; the empty check keeps get(0) from failing.
			if(!batch.isEmpty())
				shader.load_entity_hue_type(batch.get(0).get_entity_hue());
			for(Entity e : batch)  //for every entity in the batch:
			{
				if(e.is_visible())
				{//render as per usual			
					prepare_instance(e); //bind attributes associated with the model
					// The vertex count belongs to the model, so each entity in the batch draws the
					// same indices under its own uniforms.
					GL11.glDrawElements(GL11.GL_TRIANGLES, model.getVertexCount(), 
							GL11.GL_UNSIGNED_INT, 0);
				}
			}
			unbind_textured_model(); //unbind current model
		}
	}
	
	public void update_distortion(int distortion)
	{
		// A uniform can only be set while its program is active, hence the start and stop around
		// the load.
		shader.start();
		shader.load_distortion(distortion);
		shader.stop();
	}
	
	private void prepare_textured_model(RawModel model) 
	{
		GL30.glBindVertexArray(model.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		GL20.glEnableVertexAttribArray(1);
		GL20.glEnableVertexAttribArray(2);
		ModelTexture modtex = model.getTexture();
		shader.load_texture_parameters(modtex);
		if(modtex.has_transparency())
		{
		}
		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, modtex.getID());
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, Models.get_entity_border_tex());
		GL13.glActiveTexture(GL13.GL_TEXTURE2);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, modtex.get_patron_tex()); 
	}
	
	private void unbind_textured_model() 
	{//unbinds and enables face culing again
		MasterRenderer.enable_culling();
		GL20.glDisableVertexAttribArray(0);
		GL20.glDisableVertexAttribArray(1);
		GL20.glDisableVertexAttribArray(2);
		GL30.glBindVertexArray(0);		
	}

	private void prepare_instance(Entity entity) 
	{//load basic uniform params
		shader.load_atlas_offset(entity); 
		shader.load_luminosity_factor(entity.get_luminosity_factor());
		Matrix4f transformationMatrix = Maths.createTransformationMatrix(
				entity.get_renderer_p(), 
				entity.getRotx(), entity.getRoty(), entity.getRotz(), 
				entity.get_renderer_scale());
		shader.loadTransformation(transformationMatrix); //call on shader program
	}
}
