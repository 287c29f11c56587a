/*
 * Plain GUI component that adds a mouse hit test to GComponent, plus a constructor that takes one
 * uniform scale.
 */
package gui;

import font_mesh_creator.FontType;
import font_mesh_creator.GuiText;

import java.util.ArrayList;
import java.util.Map;

import org.joml.Vector2f;

import render_engine.DisplayManager;

public class GuiTexture extends GComponent {

	public GuiTexture(int texture, Vector2f position, Vector2f scale, Map<FontType, ArrayList<GuiText>> texts){
		super(texture, position, scale, texts);
		this.name = "GuiTexture";
	}

	public GuiTexture(int texture, Vector2f position, float scale, Map<FontType, ArrayList<GuiText>> texts){
		super(texture, position, new Vector2f(scale, scale), texts);
		this.name = "GuiTexture";
	}

	public int is_colliding(Vector2f pos_mouse) {
		// mouse position converted to normalized coordinates in [-1, 1]
		float x = (pos_mouse.x/DisplayManager.get_width() - 0.5f) * 2;
		float y = (pos_mouse.y/DisplayManager.get_height() - 0.5f) * 2;

		// Edges count as hits, since scale is the half-size around position. A hit returns this.id
		// and a miss returns -1.
		if(	x>= this.position.x -this.scale.x &&
				x<= this.position.x +this.scale.x &&
				y>= this.position.y -this.scale.y &&
				y<= this.position.y +this.scale.y)
		{
			return this.id;
		}

		return -1;

	}
	
}
