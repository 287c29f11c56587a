/*
 * Follows the focused protagonist of a team. Each update reads pitch and orbit angle from mouse
 * drags, eases the camera's x and y toward the protagonist, and adds random jitter while wiggling.
 * The offset dp sits on top of the followed point, and z stays at pos_z plus dp.z. Any method that
 * reads the team needs one to be set first.
 */
package entities;

import java.util.Random;

import org.joml.Vector3f;

import tester.Config;

public class Camera {

	private float distanceFromPlayer = 50;
	private float angleAroundPlayer = 0;
	private float pos_z = 4f;
	private Vector3f position = new Vector3f(0, 0, pos_z);
	private Vector3f dp = new Vector3f(0, 0, 0);
	private float pitch = 0.0f; // ROTATES UP AND DOWN
	private float yaw = 0.0f; // ROTATES LEFT AND RIGHT
	private float roll;
	private Team team;
	private boolean is_wiggling = false;
	private Vector3f last_wiggle = new Vector3f(0f);
	Random random = new Random();
	public Camera() {

	}

	public Camera(Team team) {
		this.team = team;
	}

	/**
	 * Keeps the passed vector itself, so later camera moves also change the caller's Vector3f;
	 * set_position copies instead.
	 */
	public Camera(Vector3f position) {
		this.position = position;
	}

	public void begin_wiggle() {
		is_wiggling = true;
	}

	public void stop_wiggle() {
		is_wiggling = false;
	}

	public Camera(Vector3f position, float pitch, float yaw, float roll, Team team) {
		this.team = team;
		this.position = position;
		this.pitch = pitch;
		this.yaw = yaw;
		this.roll = roll;
	}

	public void set_position(Vector3f pos) {
		position = new Vector3f(pos);
	}

	/**
	 * Snaps to the protagonist without easing; the team must have been given through a constructor
	 * or set_team first.
	 */
	public void focus_on_team() {
		position.x = this.team.get_focused_protagonist().get_p().x + dp.x;
		position.y = this.team.get_focused_protagonist().get_p().y + dp.y;
		position.z = pos_z + dp.z;
	}

	public void set_team(Team team) {
		this.team = team;
	}

	public void invertPitch() {
		this.pitch = -pitch;
	}

	public void move() {
		float hd = calculateHorizontalDistance();
		float vd = calculateVerticalDistance();
		calculateCameraPosition(hd, vd);
		
	}

	public Vector3f getPosition() {
		return position;
	}

	public float getPitch() {
		return pitch;
	}

	public float getYaw() {
		return yaw;
	}

	public float getRoll() {
		return roll;
	}

	private void calculateCameraPosition(float hd, float vd) {
		float d = 0.02f;
		
		// Each frame closes the fraction 9 * ft of the gap: with ft = 0.016, a 10-unit lag shrinks
		// by 1.44.
		Vector3f pos_p = this.team.get_focused_protagonist().get_p();
		
		// dp is taken out before easing and added back after, so the offset never gets blended
		// into the followed point.
		Vector3f pos_cam = new Vector3f(this.position);
		pos_cam.x -= dp.x;
		pos_cam.y -= dp.y;
		pos_cam.z -= dp.z;
		
		// ease the camera towards the focused protagonist
		pos_cam.x += (pos_p.x - pos_cam.x)* (9.0f) * Config.INPUT.ft();
		pos_cam.y += (pos_p.y - pos_cam.y) * (9.0f) * Config.INPUT.ft();
		
		position.x = pos_cam.x + dp.x;
		position.y = pos_cam.y + dp.y;
		position.z = pos_z + dp.z;

		
	}
	
	private void wiggle() {
		if(is_wiggling) {
			float coef = 0.6f;
			// The previous jitter is removed before a new one in [0, 0.6) on x and y is added, so
			// offsets never pile up across frames.
			position.sub(last_wiggle);
			float x = coef *random.nextFloat();
			float y = coef* random.nextFloat();
			last_wiggle = new Vector3f(x,y, 0);
			position.add(last_wiggle);
		}
	}

	private float calculateHorizontalDistance() {
		// pitch is in degrees: at pitch 0 the horizontal distance is the full 50 and the vertical
		// distance is 0.
		return (float) (distanceFromPlayer * Math.cos(Math.toRadians(pitch)));
	}

	private float calculateVerticalDistance() {
		return (float) (distanceFromPlayer * Math.sin(Math.toRadians(pitch)));
	}

	private void calculateZoom() {
		float zoomLevel = Config.INPUT.scroll_delta() * 0.1f;
		distanceFromPlayer -= zoomLevel;
	}

	public void update() {
		calculatePitch();
		calculateAngleAroundPlayer();
		move();
		wiggle();
	}

	private void calculatePitch() {
		if (Config.INPUT.right_mouse_click(true)) {
			float pitchChange = Config.INPUT.mouse_delta(1) * 0.1f;
			pitch -= pitchChange;
		}
	}

	private void calculateAngleAroundPlayer() {
		if (Config.INPUT.left_mouse_click(true)) {
			float angleChange = Config.INPUT.mouse_delta(0) * 0.3f;
			angleAroundPlayer -= angleChange;
		}
	}

}
