/*
 * Holds one particle's position, speed, acceleration, scale, visibility and effect type. It steps
 * them each frame with the frame time from Config.INPUT. Masters set speed and acceleration and
 * call update or simulate_update_pos. The renderer reads the jittered position, type and scale.
 */
package particle;

import models.ParticleModel;

import org.joml.Vector3f;

import tester.Config;

import toolbox.Maths;

public class Particle {
	protected ParticleModel model;
	protected Vector3f position;
	protected Vector3f speed;
	protected Vector3f acc;
	protected float scale;
	protected boolean is_visible;
	protected int type;
	
	/**
	 * random offset added to the rendered position
	 */
	protected float jitter = 0;	
	protected float sinusoidal_jitter = 0;
	
	private static int base_id = 0;
	int id;
	
	public Particle(ParticleModel model, Vector3f position, float scale, 
			float jitter, float sinusoidal_jitter) {
		this.model = model;
		// Stored by reference, not copied, so each particle needs its own vector, and masters
		// later write its components in place.
		this.position = position;
		speed = new Vector3f(0);
		acc = new Vector3f(0);
		this.scale = scale;
		is_visible = true;
		this.type = model.get_effect_type();
		this.jitter = jitter;
		this.sinusoidal_jitter = sinusoidal_jitter;
		// For a model of effect type 1, about half the particles switch to type 3 at random.
		if (type == 1) {
			if (Maths.random.nextFloat() > 0.5) {
				type = 3;
			}
		}
		// Ids run in sequence from a static counter shared by all particles.
		id = base_id;
		base_id++;
	}
	
	/**
	 * Takes the same step as update without changing the particle: speed first gains acc*dt, then
	 * position moves by the new speed*dt. Speed (1, 0), acc (10, 0) and dt 0.1 give speed (2, 0)
	 * and a 0.2 move in x. Position z is kept.
	 */
	public Vector3f simulate_update_pos() {
		float dt = Config.INPUT.ft();
		Vector3f speed = new Vector3f(this.speed.x+acc.x*dt, 
				this.speed.y+acc.y*dt, 0);
		return new Vector3f(position.x+speed.x*dt, 
				position.y+speed.y*dt, position.z);
	}
	
	public void update() {
		float dt = Config.INPUT.ft();
		speed.set(speed.x+acc.x*dt, speed.y+acc.y*dt, 0);
		position.set(position.x+speed.x*dt, position.y+speed.y*dt, position.z);
	}
	
	public ParticleModel get_model() {
		return this.model;
	}
	
	public Vector3f get_position() {
		return this.position;
	}
	
	public Vector3f get_jittered_position() {
		// Adds a fresh random offset from 0 up to jitter to x and y on each call. With jitter 0,
		// the particle's own position object is returned.
		if (jitter != 0) {
			float x = jitter * Maths.random.nextFloat();
			float y = jitter * Maths.random.nextFloat();
			float z = 0;
			return new Vector3f(x, y, z).add(position);
		} else {
			return position;
		}
	}
	
	public Vector3f get_speed() {
		return this.speed;
	}
	
	public int get_effect_type() {
		return this.type;
	}
	
	public float get_effect_scale() {
		return this.scale;
	}
	
	public void set_speed(Vector3f speed) {
		// Stores a copy, so the caller's vector can be reused.
		this.speed = new Vector3f(speed); 
	}
	
	/**
	 * Sets x and y to the same value and z to 0, which with 0 stops the particle.
	 */
	public void set_speed(float speed) {
		this.speed.x = speed;
		this.speed.y = speed;
		this.speed.z = 0;
	}
	
	public Vector3f get_acc() {
		return this.acc;
	}
	
	public void set_acc(Vector3f acc) {
		this.acc = new Vector3f(acc);
	}
	
	public void set_acc(float acc) {
		this.acc.x = acc;
		this.acc.y = acc;
		this.acc.z = 0;
	}
	
	public void increase_speed(Vector3f speed) {
		this.speed.x += speed.x;
		this.speed.y += speed.y;
		this.speed.z += 0;
	}
	
	/**
	 * Also sets z to zero.
	 */
	public void mul_acc(float acc_modifier) {
		this.acc.x *= acc_modifier;
		this.acc.y *= acc_modifier;
		this.acc.z *= 0;
	}
	
	public void increase_acc(float acc_modifier) {
		this.acc.x += acc_modifier;
		this.acc.y += acc_modifier;
		this.acc.z = 0;
	}
	
	public void increase_acc(Vector3f acc_modifier) {
		this.acc.x += acc_modifier.x;
		this.acc.y += acc_modifier.y;
		this.acc.z = 0;
	}
	
	public float get_scale() {
		return this.scale;
	}
	
	public void set_scale(float scale) {
		this.scale = scale;
	}
	
	public boolean is_visible() {
		return this.is_visible;
	}
	
	public void set_visible(boolean is_visible) {
		this.is_visible = is_visible;
	}
}
