/*
 * Renders entity depth from the sun into a 2048 by 2048 depth texture for shadow lookups. Each
 * frame it builds an orthographic box 200 units wide and tall, centred on the camera. The eye is
 * placed 100 units along the sun's normalised direction, and the depth range is 0 to 200. The box
 * therefore reaches as far past the camera as the eye is before it. getShadowMap returns the
 * resulting depth texture.
 */
package shadows;

import java.util.ArrayList;
import java.util.HashMap;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

import entities.Camera;
import entities.Entity;
import lights.Light;
import models.RawModel;
import postprocessing.Fbo;
import toolbox.Maths;

public class ShadowMapMasterRenderer {

	private static final int SHADOW_MAP_SIZE = 2048;
	// half side of the box around the camera that casts shadows
	private static final float SHADOW_DISTANCE = 100;

	private Fbo shadow_fbo;
	private ShadowShader shader;
	private Camera camera;

	private Matrix4f projection_view = new Matrix4f();

	public ShadowMapMasterRenderer(Camera camera) {
		this.camera = camera;
		this.shader = new ShadowShader();
		this.shadow_fbo = new Fbo(SHADOW_MAP_SIZE, SHADOW_MAP_SIZE, Fbo.DEPTH_TEXTURE);
	}

	// draws the entities' depth seen from the sun, in a box centred on the camera
	// (the sun's direction points towards the sun, as the scenes' (0,0,1) above the ground)
	public void render(HashMap<RawModel, ArrayList<Entity>> entities, Light sun) {
		Vector3f center = camera.getPosition();
		Vector3f dir = new Vector3f(sun.get_direction()).normalize();
		Vector3f eye = new Vector3f(center).add(new Vector3f(dir).mul(SHADOW_DISTANCE));
		// lookAt needs an up vector that is not parallel to the view direction, so z replaces y
		// when the sun lies almost along the y axis.
		Vector3f up = Math.abs(dir.y) > 0.99f ? new Vector3f(0, 0, 1) : new Vector3f(0, 1, 0);
		// For example, with the camera at the origin and the sun direction (0, 0, 1), the eye sits
		// at (0, 0, 100) and the depth range covers z from 100 down to -100.
		projection_view.setOrtho(-SHADOW_DISTANCE, SHADOW_DISTANCE, -SHADOW_DISTANCE, SHADOW_DISTANCE, 0, 2 * SHADOW_DISTANCE)
				.lookAt(eye, center, up);

		shadow_fbo.bindFrameBuffer();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		shader.start();
		for (RawModel model : entities.keySet()) {
			GL30.glBindVertexArray(model.getVaoID());
			// Only positions are enabled, because depth needs nothing else.
			GL20.glEnableVertexAttribArray(0);
			for (Entity e : entities.get(model)) {
				Matrix4f transformation = Maths.createTransformationMatrix(e.get_renderer_p(), e.getRotx(), e.getRoty(),
						e.getRotz(), e.get_renderer_scale());
				// The product goes into a copy, because JOML's mul changes the matrix it is called
				// on and projection_view must stay the same for the next entity.
				shader.load_mvp_matrix(new Matrix4f(projection_view).mul(transformation));
				// getVertexCount is the index count for models loaded with indices, which
				// glDrawElements reads from the VAO's element buffer.
				GL11.glDrawElements(GL11.GL_TRIANGLES, model.getVertexCount(), GL11.GL_UNSIGNED_INT, 0);
			}
			GL20.glDisableVertexAttribArray(0);
			GL30.glBindVertexArray(0);
		}
		shader.stop();
		shadow_fbo.unbindFrameBuffer();
	}

	public int getShadowMap() {
		return shadow_fbo.getDepthTexture();
	}

	public void cleanUp() {
		shader.clean_up();
		shadow_fbo.cleanUp();
	}

}
