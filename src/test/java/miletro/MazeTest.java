/*
 * Checks two ways of building a maze. The first is a generated 20×20 maze with a given border
 * input, whose path to the exit must run between neighbouring cells without walls. The second is
 * parsed from a 10×10 string in which '2' marks the input, '3' the output, '0' an open cell and
 * '1' a wall.
 */
package miletro;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import tester.Config;

class MazeTest {

	@Test
	void a_generated_maze_leads_from_its_border_input_to_its_output() {
		Config.nb_of_key = 0;
		int size = 20;
		Maze maze = new Maze(size, size, new int[] {0, 7}, false, false);
		assertArrayEquals(new int[] {0, 7}, maze.get_input());
		int[] out = maze.get_output();
		assertTrue(out[0] == 0 || out[1] == 0 || out[0] == size - 1 || out[1] == size - 1, "output on the border");
		ArrayList<Integer> path = maze.generate_path_to_exit(maze.get_input());
		// Cells are numbered row·size + column, so input {0, 7} is cell 7.
		assertEquals(0 * size + 7, (int) path.get(0));
		for(int i = 1; i < path.size(); i++) {
			int a = path.get(i - 1), b = path.get(i);
			// The Manhattan distance between consecutive cells must be exactly 1.
			assertEquals(1, Math.abs(a / size - b / size) + Math.abs(a % size - b % size), "steps between neighbours");
			assertFalse(maze.has_wall(b));
		}
		// a cell beside the maze is not in it, whatever its index
		assertFalse(maze.within_hard_maze(5, -1));
		// As a flat index, (4, 20) would be 4·20+20 = 100, which is cell (5, 0); false here shows
		// each coordinate is checked on its own.
		assertFalse(maze.within_hard_maze(4, size));
		assertTrue(maze.within_hard_maze(size - 1, 0));
	}

	@Test
	void the_tutorial_string_gives_the_input_and_output_it_marks() {
		StringBuilder s = new StringBuilder("1".repeat(100));
		// The input is at (0, 3) = index 3, and the output is at (9, 6) = index 96.
		s.setCharAt(0 * 10 + 3, '2');
		s.setCharAt(9 * 10 + 6, '3');
		// Opens column 3 for rows 1 to 8, then row 8 from column 3 to 6, which reaches (8, 6) just
		// above the output.
		for(int i = 1; i < 9; i++) s.setCharAt(i * 10 + 3, '0');
		for(int j = 3; j <= 6; j++) s.setCharAt(8 * 10 + j, '0');
		Maze maze = new Maze(s.toString(), 10, 10);
		assertArrayEquals(new int[] {0, 3}, maze.get_input());
		assertArrayEquals(new int[] {9, 6}, maze.get_output());
		assertFalse(maze.has_wall(5 * 10 + 3));
		// Cell 53 lies on the corridor; cell 55 lies off it and is still a '1'.
		assertTrue(maze.has_wall(5 * 10 + 5));
	}
}
