package font_mesh_creator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL30;

/**
 * Keeps the texts of a screen, grouped by font, and draws them. Made once the GL context exists.
 */
public class TextMaster {

	private FontShader shader;
	private Set<FontType> fonts = new HashSet<>();//fonts whose atlas is in GL
	private Set<GuiText> meshes = new HashSet<>();//texts whose mesh is in GL

	public TextMaster() {
		shader = new FontShader();
		shader.start();
		shader.connect_texture_units();
		shader.stop();
	}

	public void loadText(Map<FontType, ArrayList<GuiText>> texts, GuiText text) {
		ArrayList<GuiText> batch = texts.get(text.getFont());
		if (batch == null) {
			batch = new ArrayList<>();
			texts.put(text.getFont(), batch);
		}
		batch.add(text);
	}

	public void removeText(Map<FontType, ArrayList<GuiText>> texts, GuiText text) {
		ArrayList<GuiText> batch = texts.get(text.getFont());
		if (batch != null) {
			batch.remove(text);
			if (batch.isEmpty()) {
				texts.remove(text.getFont());
			}
		}
		//the mesh is made again if the text is loaded again
		text.delete_mesh();
		meshes.remove(text);
	}

	public void setTextString(Map<FontType, ArrayList<GuiText>> texts, GuiText text, String s) {
		//the text set is shown from then on: loaded if it was out, as when it blinked off
		text.setTextString(s);
		ArrayList<GuiText> batch = texts.get(text.getFont());
		if (batch == null || !batch.contains(text)) {
			loadText(texts, text);
		}
	}

	/**
	 * Draws the texts over what the bound frame buffer holds
	 */
	public void render(Map<FontType, ArrayList<GuiText>> texts) {
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		shader.start();
		for (Map.Entry<FontType, ArrayList<GuiText>> entry : texts.entrySet()) {
			FontType font = entry.getKey();
			GL13.glActiveTexture(GL13.GL_TEXTURE0);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, font.get_texture());
			fonts.add(font);
			for (GuiText text : entry.getValue()) {
				int count = text.bind_mesh();
				meshes.add(text);
				shader.load_colour(text.getColour());
				shader.load_outline_colour(text.getOutlineColour());
				shader.load_translation(text.getPosition());
				GL11.glDrawArrays(GL11.GL_TRIANGLES, 0, count);
			}
		}
		GL30.glBindVertexArray(0);
		shader.stop();
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
	}

	public void clean_up() {
		shader.clean_up();
		for (GuiText text : meshes) {
			text.delete_mesh();
		}
		meshes.clear();
		for (FontType font : fonts) {
			font.clean_up();
		}
		fonts.clear();
	}

}
