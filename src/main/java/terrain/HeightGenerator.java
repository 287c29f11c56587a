/*
 * Produces deterministic terrain heights from spherical angles with value noise. Each lattice cell
 * gets a seeded pseudo-random value. Those values are smoothed with their neighbours and then
 * interpolated between lattice points. All the noise comes from reseeding one shared Random, so
 * equal inputs and an equal configured seed always give equal heights.
 */
package terrain;

import java.util.Random;

import tester.Config;

import toolbox.Maths;

public class HeightGenerator {

	private Random random = new Random();
	private int seed;

	float theta_term;
	float phi_term;
	/**
	 * Lattice cells per radian: both the angles and the neighbour step sizes are scaled by this
	 * value.
	 */
	float angle_c = 10;

	public HeightGenerator(float theta_term, float phi_term) {
		this.seed = Config.terrain_height_random_seed;
		this.theta_term = theta_term * angle_c;
		this.phi_term = phi_term * angle_c;
	}

	public float generate_height(float theta, float phi) {
		// Sums three equal calls weighted 70/10, 70/50 and 70/100. Together that is 9.1 times the
		// interpolated noise.
		float res = get_interpolated_noise(theta, phi)* 70 / 10f;
		
		res += get_interpolated_noise(theta, phi)* 70 / 50f;
		res += get_interpolated_noise(theta, phi)* 70 / 100f;

		return res;
	}

	public float get_interpolated_noise(float theta, float phi) {
		// For example, theta = 0.25 becomes 2.5, which gives lattice index 2 and fraction 0.5.
		theta *= angle_c;
		phi *= angle_c;
		int i_a = (int) theta;
		int i_b = (int) phi;
		float f_a = theta - i_a;
		float f_b = phi - i_b;
		// The neighbour step is the scaled term truncated to an int. A term below 0.1 gives a step
		// of 0, and then all four samples come from the same cell.
		int i_theta_term = (int) theta_term;
		int i_phi_term = (int) phi_term;
		float v1 = get_smooth_noise(i_a, i_b);
		float v2 = get_smooth_noise(i_a + i_theta_term, i_b);
		float v3 = get_smooth_noise(i_a, i_b + i_phi_term);
		float v4 = get_smooth_noise(i_a + i_theta_term, i_b + i_phi_term);
		float i1 = Maths.interpolate(v1, v2, f_a);
		float i2 = Maths.interpolate(v3, v4, f_a);
		return Maths.interpolate(i1, i2, f_b);
	}

	public float get_smooth_noise(int i_theta, int i_phi) {
		int i_theta_term = (int) theta_term;
		int i_phi_term = (int) phi_term;
		float corners = (get_noise(i_theta - i_theta_term, i_phi - i_phi_term)
				+ get_noise(i_theta - i_theta_term, i_phi + i_phi_term)
				+ get_noise(i_theta + i_theta_term, i_phi - i_phi_term)
				+ get_noise(i_theta + i_theta_term, i_phi + i_phi_term));
				
		float sides = (get_noise(i_theta - i_theta_term, i_phi) + get_noise(i_theta + i_theta_term, i_phi)
						+ get_noise(i_theta, i_phi - i_phi_term)
						+ get_noise(i_theta, i_phi + i_phi_term));

		// The eight neighbours are weighted 1/50 each and the centre 1/10.
		return (corners + sides) / 50 + get_noise(i_theta, i_phi) / 10;
	}

	public float get_noise(int i_theta, int i_phi) {
		// make theta and phi continuous, ie 2*PI and 0 will not cause a break
		// in height
		i_theta %= (int) (2 * (float) Math.PI * angle_c);
		float epsilon = 0.1f;
		float c = 2 * (float) Math.PI * angle_c;
		if ((i_theta >= c - epsilon && i_theta <= c + epsilon)
				|| (i_theta >= 0 - epsilon && i_theta <= 0 + epsilon)) {
			i_theta = 0;
		}

		// Reseeding from the cell coordinates and the global seed makes each cell's value
		// repeatable. nextFloat gives [0, 1), which is mapped to [-1, 1).
		random.setSeed(i_theta * 3289 + i_phi * 7965 + Config.terrain_height_random_seed);
		return random.nextFloat() * 2f - 1f;
	}

}
