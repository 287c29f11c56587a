/*
 * Base for the particle effects, owning the particle array, an active flag, a stage counter and
 * elapsed time. Its overloaded start methods ignore their arguments and reset state through
 * start(). update adds the frame time, and stop hides and stills every particle. Subclasses fill
 * particles in their constructors and override the start and update forms they use.
 */
package particle;

import entities.Camera;

import org.joml.Vector2f;
import org.joml.Vector2i;
import org.joml.Vector3f;

import tester.Config;

public class ParticleMaster {
	
	/**
	 * Null until a subclass constructor fills it, and set_visible and stop need it.
	 */
	Particle particles[];
	
	boolean active = false;
	boolean spring_active = true;
	int particle_stage = 0;
	boolean changed_stage = false;
	float time = 0;
	
	public ParticleMaster() {}
	
	public void start(Camera camera, int direction) {
		start();
	}
	
	public void start(Vector2f position, Vector3f c[]) {
		start();
	}
	
	public void start(Vector2f position, Vector2f next_position, 
			Vector3f c[]) {
		start();
	}

	public void start(Vector2f position, Vector2f next_position, 
			Vector2f next_next_position, Vector3f c[]) {
		start();
	}
	
	public void start(Vector3f position, boolean broken, int type) {
		start();
	}
	
	public void start(Vector3f position, Vector3f c1, Vector3f c2, 
								Vector3f c3) {
		start();
	}
	
	public void start(Vector3f position, Vector3f c1, Vector3f c2) {
		start();
	}
	
	public void start(Vector3f position, int type) {
		start();
	}
	
	public void start(Vector3f position) {
		start();
	}
	
	public void start() {
		spring_active = true;
		active = true;
		time = 0;
		particle_stage = 0;
	}
	
	public void stop() {
		// Only acts while active, so a second call does nothing.
		if (active) {
			spring_active = true;
			active = false;
			set_visible(false);
			for (Particle p : particles) {
				p.set_speed(0);
				p.set_acc(0);
			}
		}
	}
	
	public boolean particle_stage(int stage) {
		return particle_stage == stage;
	}
	
	public Particle[] get_particles() {
		return particles;
	}
	
	public void set_visible(boolean is_visible) {
		for (Particle p : particles) {
			p.set_visible(is_visible);
		}
	}
	
	/**
	 * Covers the half-open range from start up to end, which is how the subclasses address one
	 * wave.
	 */
	public void set_visible(boolean is_visible, int start, int end) {
		for(int i = start; i < end; i++) {
			particles[i].set_visible(is_visible);
		}
	}
	
	public int get_path_stance() {
		return 0;
	}
	
	public void update(Vector3f position, Vector2i origin) {
		update();
	}
	
	public void update(Vector3f position) {
		update();
	}
	
	/**
	 * Both checks only clear spring_active, so it is false after any update. Time keeps growing
	 * while inactive, and start resets it.
	 */
	public void update() {
		if (spring_active && !active) {
			spring_active = false;
		}
		if (spring_active && active) {
			spring_active = false;
		}
		
		time += Config.INPUT.ft();
	}
}
