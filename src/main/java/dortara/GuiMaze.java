/*
 * Holds a maze rectangle's origin and size, and tests whether a grid position falls inside that
 * rectangle widened by b1 below and b2 above.
 */
package dortara;

import org.joml.Vector2i;

public class GuiMaze {
	protected int size_x, size_y;
	protected Vector2i origin;
	
	public boolean within_maze_limits(Vector2i team_pos, int b1, int b2){
		boolean res = false;
		if( team_pos.x >= origin.x - b1 &&
			team_pos.x < origin.x + size_x + b2 &&
			team_pos.y >= origin.y - b1 &&
			team_pos.y < origin.y + size_y + b2 ){
			res = true;
		}
		return res;
	}
}
