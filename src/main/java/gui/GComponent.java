/*
 * Base GUI element: a textured quad given by a centre position and half-size scale in [-1, 1]
 * screen space, with an optional GuiText laid over it. Each instance gets an increasing id from a
 * static counter. When has_text is set, text visibility is tracked in text_is_visible and kept in
 * step with the shared texts map through Config.TEXT_MASTER. Moving or rescaling the element
 * repositions or rebuilds that text. Child and picture methods return empty defaults here.
 */
package gui;

import font_mesh_creator.FontType;
import font_mesh_creator.GuiText;

import java.util.ArrayList;
import java.util.Map;

import org.joml.Vector2f;

import tester.Config;

public class GComponent {
	/** the texture of the GUI component **/
	protected int texture;
	/** the position of the GUI component **/
	protected Vector2f position;
	/** the scale of the GUI component **/
	protected Vector2f scale;

	/** check if the GComponent contains texts **/
	boolean has_text = false;
	/** check if the GComponent's text is visible at some point **/
	boolean text_is_visible = false;
	String text;
	GuiText gtext;

	/** name of the GComponent **/
	String name = "GComponent";
	boolean render_able = true;

	/**
	 * Shared counter; each constructor call takes the current value as its id and increments it,
	 * so ids follow creation order.
	 */
	static int baseId = 0;
	/** unique ID of each GComponent **/
	protected int id;

	/** this variable contains the id of an entity **/
	int linked_id = -1;
	/**
	 * Stays -1 until set_linked_id is called.
	 */
	int linked_type = -1;

	/** contains every text in the GComponent and its subcomponents **/
	private Map<FontType, ArrayList<GuiText>> texts;

	public String get_name() {
		return name;
	}

	public boolean is_render_able() {
		return render_able;
	}

	public GComponent(int texture, Vector2f position, Vector2f scale, Map<FontType, ArrayList<GuiText>> texts) {
		this.id = baseId;
		baseId += 1;

		this.texture = texture;
		this.position = position;
		this.scale = scale;
		this.texts = texts;
	}

	public boolean has_components() {
		return false;
	}

	public int get_id() {
		return id;
	}
	
	public void set_texture(int new_tex) {
		this.texture = new_tex;
	}

	public ArrayList<GComponent> get_components() {
		// Returns null, so callers must check has_components() first, as GuiRenderer.render does.
		return null;
	}

	public void check() {
	}

	public void set_linked_id(int linked_id, int linked_type) {
		this.linked_id = linked_id;
		this.linked_type = linked_type;
	}

	public int get_linked_id() {
		return linked_id;
	}

	public int get_linked_type() {
		return linked_type;
	}

	public boolean is_pictured() {
		return false;
	}

	public int[] getPictureTexture() {
		return new int[] { -1 };
	}

	public boolean is_clicked() {
		return false;
	}

	public int getTexture() {
		return texture;
	}

	public void setPosition(Vector2f pos) {
		// The text anchor maps GUI space to text space with y flipped. For position (0, 0) and
		// scale (0.2, 0.1), x = 0.5 + (0 - 0.2)/2 = 0.4 and y = 0.5 - (0 + 0.1/1.5)/2 ≈ 0.467.
		this.position = pos;

		if (this.has_text) {
			this.gtext.setPosition(new Vector2f(0.5f + (this.position.x - this.scale.x) / 2,
					0.5f - (this.position.y + this.scale.y / 1.5f) / 2));
		}
	}

	public void set_position_x(float pos) {
		// Changes the stored Vector2f in place, so any caller holding that same object sees the
		// new x.
		this.position.x = pos;

		if (this.has_text) {
			this.gtext.setPosition(new Vector2f(0.5f + (this.position.x - this.scale.x) / 2,
					0.5f - (this.position.y + this.scale.y / 1.5f) / 2));
		}
	}

	public void set_position_y(float pos) {
		this.position.y = pos;

		if (this.has_text) {
			this.gtext.setPosition(new Vector2f(0.5f + (this.position.x - this.scale.x) / 2,
					0.5f - (this.position.y + this.scale.y / 1.5f) / 2));
		}
	}

	public void increase_position(Vector2f delta) {
		this.position.add(delta);

		if (this.has_text) {
			this.gtext.setPosition(new Vector2f(0.5f + (this.position.x - this.scale.x) / 2,
					0.5f - (this.position.y + this.scale.y / 1.5f) / 2));
		}
	}

	public void reload_text() {
		boolean was_visible = text_is_visible;
		// Closes first so the old gtext is removed from texts before it is replaced. Otherwise it
		// would stay in the map with no reference left to remove it.
		close();

		// Line width is tied to scale.x, which is why any scale change has to rebuild the text
		// rather than just move it.
		this.gtext = new GuiText(this.text, Config.DEFAULT_FONT_SIZE, Config.FONT,
				new Vector2f(0.5f + (this.position.x - this.scale.x) / 2, 0.5f - (this.position.y + this.scale.y / 1.5f) / 2), this.scale.x,
				true);
		this.gtext.setColor(0.f, 0.f, 0.f);
		if (was_visible) {
			open();
		}
	}

	public Map<FontType, ArrayList<GuiText>> get_texts() {
		return texts;
	}

	public void setScale(Vector2f scale) {
		this.scale = scale;

		if (this.has_text) {
			reload_text();
		}
	}

	public void set_scale_x(float scale) {
		this.scale.x = scale;
		if (this.has_text) {
			reload_text();
		}
	}

	public Vector2f getPosition() {
		return position;
	}

	public Vector2f getScale() {
		return scale;
	}

	public void set_text(String s) {
		if (this.has_text) {
			// Removes the text even if it is hidden, and reloads it only when it was visible, so
			// visibility does not change.
			Config.TEXT_MASTER.removeText(texts, gtext);
			this.text = s;
			this.gtext.set_text_string(s);
			if (this.text_is_visible) {
				Config.TEXT_MASTER.loadText(texts, this.gtext);
			}
		}
	}

	public GuiText get_gtext() {
		return gtext;
	}

	public String get_text() {
		if (has_text) {
			// Reads back from gtext, so the cached text field follows the GuiText's current
			// string.
			this.text = this.gtext.get_text();
			return this.text;
		}
		return "";
	}

	public void open() {
		if (this.has_text) {
			// The visibility flag stops the same GuiText from being loaded twice into texts.
			if (!text_is_visible) {
				Config.TEXT_MASTER.loadText(texts, gtext);
				text_is_visible = true;
			}
		}
	}

	public void close() {
		if (this.has_text) {
			if (text_is_visible) {
				Config.TEXT_MASTER.removeText(texts, gtext);
				text_is_visible = false;
			}
		}
	}

}
