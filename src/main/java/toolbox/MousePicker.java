/*
 * Turns a screen position into the point where the camera's pick ray meets the plane z = 0.
 * get_world_position rebuilds viewMatrix from the camera first, because toWorldCoords inverts it.
 * The ray then passes from screen to device, clip, eye and world space, each helper feeding the
 * next.
 */
package toolbox;

import entities.Camera;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import tester.Config;

public class MousePicker {

	private Vector3f currentRay = new Vector3f();

	private Matrix4f projectionMatrix;
	private Matrix4f viewMatrix;

	public MousePicker() {
		this.projectionMatrix = Config.PROJECTION_MATRIX;
	}

	public Vector3f get_world_position(Camera camera, Vector2f screen_coords) {
		viewMatrix = Maths.createViewMatrix(camera);
		currentRay = calculateMouseRay(screen_coords);
		// Solves camera.z + dist * ray.z = 0; e.g. a camera at z = 10 with ray.z = -0.5 gives dist
		// = 20. A ray with z = 0 divides by zero, giving an infinite or NaN position.
		float dist = -camera.getPosition().z / currentRay.z;
		Vector3f world_position = new Vector3f();
		Vector3f big_ray = new Vector3f();
		// The destination forms of mul and add leave currentRay and the camera's position vector
		// unchanged.
		currentRay.mul(dist, big_ray);
		camera.getPosition().add(big_ray, world_position);
		return world_position;
	}
	private Vector3f calculateMouseRay(Vector2f screen_coords) {
		Vector2f normalizedCoords = getNormalisedDeviceCoordinates(screen_coords.x, screen_coords.y);
		// z = -1 places the point on the near plane, and w = 1 makes it a point.
		Vector4f clipCoords = new Vector4f(normalizedCoords.x, normalizedCoords.y, -1f, 1f);
		Vector4f eyeCoords = toEyeCoords(clipCoords);
		Vector3f worldRay = toWorldCoords(eyeCoords);
		return worldRay;
	}
	private Vector3f toWorldCoords(Vector4f eyeCoords) {
		Matrix4f m = new Matrix4f();
		viewMatrix.invert(m);
		Vector4f rayWorld = new Vector4f();
		m.transform(eyeCoords, rayWorld);
		Vector3f mouseRay = new Vector3f(rayWorld.x, rayWorld.y, rayWorld.z);
		mouseRay.normalize();
		return mouseRay;
	}
	private Vector4f toEyeCoords(Vector4f clipCoords) {
		Matrix4f m = new Matrix4f();
		projectionMatrix.invert(m);
		Vector4f eyeCoords = new Vector4f();
		m.transform(clipCoords, eyeCoords);
		// Forcing z = -1 and w = 0 turns the unprojected point into a forward direction, so the
		// inverse view matrix rotates it without adding the camera translation.
		return new Vector4f(eyeCoords.x, eyeCoords.y, -1f, 0f);
	}
	/**
	 * Maps 0..1 to -1..1, with y negated, so screen y = 0 becomes device y = +1; e.g. (0.25, 0.25)
	 * becomes (-0.5, 0.5).
	 */
	private Vector2f getNormalisedDeviceCoordinates(float screenX, float screenY) {
		float x = (2.0f * screenX - 1);
		float y = -1f * (2.0f * screenY - 1);
		return new Vector2f(x, y);
	}
}
