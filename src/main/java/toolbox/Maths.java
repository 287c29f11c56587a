/*
 * Static helpers: a shared Random, approximate vector comparison, clamping, JOML matrices for
 * models, the camera view and gui quads, cosine interpolation, and projection onto a line.
 */
package toolbox;

import java.util.Random;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4i;

import entities.Camera;

public class Maths {
	
	public static Random random = new Random();
	
	/**
	 * Each component must differ by strictly less than eps, so a difference of exactly eps counts
	 * as unequal.
	 */
	public static boolean V3f_equalish(Vector3f a, Vector3f b, float eps) {
		return Math.abs(a.x - b.x) < eps && Math.abs(a.y - b.y) < eps && Math.abs(a.z - b.z) < eps;
	}
	
	public static boolean V3f_equalish(Vector3f a, Vector3f b) {
		return V3f_equalish(a, b, 0.001f);
	}
	
	/**
	 * If min > max the result is min: for example, clamp(5, 10, 0) gives 10.
	 */
	public static int clamp(int v, int min, int max) {
		return Math.max(min, Math.min(max, v));
	}
	
	public static float clamp(float v, float min, float max) {
		return Math.max(min, Math.min(max, v));
	}
	
	/**
	 * JOML multiplies each step on the right, so a vertex is scaled first, then rotated about Z, Y
	 * and X, then translated.
	 */
	public static Matrix4f createTransformationMatrix(Vector3f translation, float rx, float ry, float rz, Vector3f scale) {
		Matrix4f matrix = new Matrix4f();
		matrix.translate(translation);
		matrix.rotate((float) Math.toRadians(rx), 1, 0, 0);
		matrix.rotate((float) Math.toRadians(ry), 0, 1, 0);
		matrix.rotate((float) Math.toRadians(rz), 0, 0, 1);
		matrix.scale(scale);
		return matrix;
	}
	
	/**
	 * Moves the world by the camera's negated position, then applies the roll, yaw and pitch
	 * rotations.
	 */
	public static Matrix4f createViewMatrix(Camera camera) {
		Matrix4f view = new Matrix4f();
		view.rotate((float) Math.toRadians(camera.getPitch()), 1, 0, 0);
		view.rotate((float) Math.toRadians(camera.getYaw()), 0, 1, 0);
		view.rotate((float) Math.toRadians(camera.getRoll()), 0, 0, 1);
		Vector3f p = camera.getPosition();
		view.translate(-p.x, -p.y, -p.z);
		return view;
	}
	
	public static Matrix4f create_transformation_matrix_for_gui(Vector2f position, Vector2f scale) {
		return new Matrix4f().translate(position.x, position.y, 0).scale(scale.x, scale.y, 1f);
	}
	
	/**
	 * Each component is truncated toward zero: (7, -7) divided by 2 gives (3, -3).
	 */
	public static Vector4i divide(Vector4i v, float d) {
		return new Vector4i((int) (v.x / d), (int) (v.y / d), (int) (v.z / d), (int) (v.w / d));
	}
	
	// cosine interpolation between a and b
	public static float interpolate(float a, float b, float t) {
		// f rises from 0 at t = 0 to 1 at t = 1; for a = 0, b = 10 and t = 0.5, f = 0.5 and the
		// result is 5.
		float f = (float) (1f - Math.cos(t * Math.PI)) * 0.5f;
		return a * (1f - f) + b * f;
	}
	
	// t such that t * dir is the projection of point on the line of direction dir
	public static float position_of_point_on_line(Vector3f dir, Vector3f point) {
		// dir need not be of unit length; a zero dir gives 0/0, which is NaN.
		return dir.dot(point) / dir.lengthSquared();
	}
	
	public static void print(Vector3f v) {
		System.out.println("(" + v.x + ", " + v.y + ", " + v.z + ")");
	}
}
