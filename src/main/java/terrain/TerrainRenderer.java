/*
 * Draws maze terrain tiles with a terrain shader and animates that shader's shared uniforms. Each
 * render updates two randomly drifting rotation angles and eases the maze hue toward a target.
 * When a focused protagonist exists, it also eases up to three key markers toward the nearest
 * keys. For each visible tile it binds the VAO and seven texture units, loads the per-tile
 * uniforms and issues an indexed draw. render never calls shader.start itself, so the caller must
 * have the shader started. The constructor wires the texture units once.
 */
package terrain;

import entities.Key;
import entities.Team;

import java.util.ArrayList;

import models.RawModel;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import render_engine.MasterRenderer;

import tester.Config;

import textures.TerrainTexturePack;

import toolbox.Maths;

public class TerrainRenderer {

	TerrainShader shader;

	float main_rotation = 0;
	/**
	 * Rotation speeds in radians per second. Each frame they take a small random step and are then
	 * clamped.
	 */
	float main_acceleration = -1;

	float mark_rotation = 0;
	float mark_acceleration = 3;

	float piX2 = (float) (2 * Math.PI);

	Vector3f maze_hue = new Vector3f(0.0f);
	Vector3f target_hue = new Vector3f(0.0f);
	Vector3f[] key_colors = new Vector3f[] { new Vector3f(0.0f), new Vector3f(0.0f), new Vector3f(0.0f) };
	Vector3f[] key_pos = new Vector3f[] { new Vector3f(0.0f), new Vector3f(0.0f), new Vector3f(0.0f) };

	public TerrainRenderer(TerrainShader shader) {
		this.shader = shader;

		shader.start();
		shader.connect_texture_units();
		shader.stop();
	}

	private void hue_transition_logic(Vector3f hue, Vector3f target_hue) {
		// Each channel moves toward the target at 0.9 units per second and snaps once it is within
		// one step. For example, at ft 0.1, 0.5 moves toward 0.0 in steps of 0.09.
		float d = 0.9f * Config.INPUT.ft();

		if (hue.x - d > target_hue.x) {
			hue.x -= d;
		} else if (hue.x + d < target_hue.x) {
			hue.x += d;
		} else {
			hue.x = target_hue.x;
		}

		if (hue.y - d > target_hue.y) {
			hue.y -= d;
		} else if (hue.y + d < target_hue.y) {
			hue.y += d;
		} else {
			hue.y = target_hue.y;
		}

		if (hue.z - d > target_hue.z) {
			hue.z -= d;
		} else if (hue.z + d < target_hue.z) {
			hue.z += d;
		} else {
			hue.z = target_hue.z;
		}

	}

	private void pos_transition_logic(Vector3f pos, Vector3f target_pos) {
		// The step grows with the product of the x and y gaps, each at least 1. For gaps of 4 and
		// 2 the step is 0.5·4·2·ft = 4·ft. z is never moved.
		float d = 0.5f * Math.max(Math.abs(target_pos.x - pos.x), 1) * Math.max(Math.abs(target_pos.y - pos.y), 1)
				* Config.INPUT.ft();

		if (pos.x - d > target_pos.x) {
			pos.x -= d;
		} else if (pos.x + d < target_pos.x) {
			pos.x += d;
		} else {
			pos.x = target_pos.x;
		}

		if (pos.y - d > target_pos.y) {
			pos.y -= d;
		} else if (pos.y + d < target_pos.y) {
			pos.y += d;
		} else {
			pos.y = target_pos.y;
		}

	}

	public void render(ArrayList<Terrain> terrains, Team team) {

		this.main_acceleration += 0.002f - 0.004f * Maths.random.nextFloat();
		this.main_acceleration = Maths.clamp(this.main_acceleration, -2.0f, -0.5f);
		// Java's % keeps the sign, so this negative-speed angle stays within (-2π, 0].
		this.main_rotation = (this.main_rotation + main_acceleration * Config.INPUT.ft()) % piX2;

		this.mark_acceleration += 0.002f - 0.004f * Maths.random.nextFloat();
		this.mark_acceleration = Maths.clamp(this.mark_acceleration, 3.0f, 5.0f);
		this.mark_rotation = (this.mark_rotation + mark_acceleration * Config.INPUT.ft()) % piX2;

		hue_transition_logic(maze_hue, target_hue);

		shader.load_filing_params(main_rotation, mark_rotation, maze_hue);

		if (team != null && team.get_focused_protagonist() != null) {

			ArrayList<Key> keys = team.fetch_nearest_keys();

			// Exactly three slots are always sent. Slots without a key are zeroed at once instead
			// of fading out.
			for (int i = 0; i < 3; i++) {
				if (keys.size() > i) {
					// Uses the first colour entry of the key type as the target hue.
					hue_transition_logic(key_colors[i], Config.KEY_COLOR[keys.get(i).get_type()][0]);
					pos_transition_logic(key_pos[i], keys.get(i).get_p());
				} else {
					key_colors[i].x = 0.0f;
					key_colors[i].y = 0.0f;
					key_colors[i].z = 0.0f;

					key_pos[i].x = 0.0f;
					key_pos[i].y = 0.0f;
					key_pos[i].z = 0.0f;
				}
			}

			shader.load_key_parameters(team.get_focused_protagonist().get_p(), key_pos, key_colors);
		}

		MasterRenderer.enable_culling();
		for (Terrain terrain : terrains) {
			if (terrain.is_visible()) {
				prepare_terrain(terrain);
				// The model's vertex count is used as the index count for the indexed draw.
				GL11.glDrawElements(GL11.GL_TRIANGLES, terrain.getModel().getVertexCount(), GL11.GL_UNSIGNED_INT, 0L);
				unbind_textured_model();
			}
		}
	}

	public void update_distortion(int distortion) {
		shader.start();
		shader.load_distortion(distortion);
		shader.stop();
	}

	public void update_target_maze_hue(Vector3f target_hue) {
		// Keeps a reference to the caller's vector, so changing it later changes the target.
		this.target_hue = target_hue;
	}

	private void loadModelMatrix(Terrain terrain) {
		Matrix4f transformationMatrix = Maths.createTransformationMatrix(
				new Vector3f(terrain.getX(), 0, terrain.getY()), 0, 0, 0, new Vector3f(1, 1, 1));
		shader.loadTransformation(transformationMatrix);
	}

	private void prepare_terrain(Terrain terrain) {
		RawModel model = terrain.getModel();
		GL30.glBindVertexArray(model.getVaoID());
		GL20.glEnableVertexAttribArray(0);
		GL20.glEnableVertexAttribArray(1);
		GL20.glEnableVertexAttribArray(2);

		bind_textures(terrain);
		shader.load_texture_parameters(terrain);
		shader.load_tex_mode(terrain.get_map_mode());
		shader.loadTransformation(
				Maths.createTransformationMatrix(terrain.get_position(), 0, 0, 0, new Vector3f(1, 1, 1)));
	}

	private void bind_textures(Terrain terrain) {
		TerrainTexturePack texpak = terrain.getTexture_pack();

		int main_tex = 0;
		// Unit 0 gets the background texture only in map mode 0. Otherwise texture 0 is bound
		// there.
		if (terrain.get_map_mode() == 0) {
			main_tex = texpak.getBackgroundTexture().getTextureID();
		}

		GL13.glActiveTexture(GL13.GL_TEXTURE0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, main_tex);
		GL13.glActiveTexture(GL13.GL_TEXTURE1);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texpak.getrTexture().getTextureID());
		GL13.glActiveTexture(GL13.GL_TEXTURE2);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texpak.getgTexture().getTextureID());
		GL13.glActiveTexture(GL13.GL_TEXTURE3);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texpak.getbTexture().getTextureID());
		// Units 4, 5 and 6 hold the per-tile blend map, normal texture and mark texture.
		GL13.glActiveTexture(GL13.GL_TEXTURE4);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, terrain.getBlend_map().getTextureID());
		GL13.glActiveTexture(GL13.GL_TEXTURE5);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, terrain.get_normal_tex());
		GL13.glActiveTexture(GL13.GL_TEXTURE6);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, terrain.get_mark_tex());
	}

	private void unbind_textured_model() {
		GL20.glDisableVertexAttribArray(0);
		GL20.glDisableVertexAttribArray(1);
		GL20.glDisableVertexAttribArray(2);
		GL30.glBindVertexArray(0);
	}

}
