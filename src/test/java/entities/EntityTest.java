package entities;

import static org.junit.jupiter.api.Assertions.*;

import org.joml.Vector2i;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class EntityTest {

	static Vector2i cell(float x, float y, int origin_x) {
		return new Entity(null, new Vector3f(x, y, 0), 0, 0, 0, 1, new Vector2i(origin_x, 0)).get_cell_in_maze();
	}

	@Test
	void the_cell_in_the_maze_is_counted_as_the_maze_counts_it() {
		// beside a maze at the origin, on its negative side: out of it, as GMaze.get_maze_position has it
		assertEquals(new Vector2i(-1, 2), cell(-0.5f, 2.5f, 0));
		// a maze at a negative origin: its last cell, and the cell beyond it
		assertEquals(new Vector2i(9, 2), cell(-0.5f, 2.5f, -10));
		assertEquals(new Vector2i(10, 2), cell(0.5f, 2.5f, -10));
	}
}
