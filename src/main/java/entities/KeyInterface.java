/*
 * Shared colour table for key types: six rows of 0–255 RGBA values, each holding a pure colour, a
 * lighter tint with empty channels raised to 127, and a darker shade with full channels halved to
 * 127.
 */
package entities;

import org.joml.Vector4i;

public interface KeyInterface {
	
	public static Vector4i[][] COLOR_SCHEME = {
			{new Vector4i(255, 0, 0, 255), 		new Vector4i(255, 127, 127, 255), 	new Vector4i(127, 0, 0, 255)},
			{new Vector4i(0, 255, 0, 255), 		new Vector4i(127, 255, 127, 255), 	new Vector4i(0, 127, 0, 255)},
			{new Vector4i(0, 0, 255, 255), 		new Vector4i(127, 127, 255, 255), 	new Vector4i(0, 0, 127, 255)},
			{new Vector4i(255, 255, 0, 255), 	new Vector4i(255, 255, 127, 255), 	new Vector4i(127, 127, 0, 255)},
			{new Vector4i(0, 255, 255, 255), 	new Vector4i(127, 255, 255, 255), 	new Vector4i(0, 127, 127, 255)},
			{new Vector4i(255, 0, 255, 255), 	new Vector4i(255, 127, 255, 255), 	new Vector4i(127, 0, 127, 255)}
	};
	
}
