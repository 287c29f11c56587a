/*
 * Uploads meshes and textures to OpenGL. Each VAO, buffer and texture it creates is recorded in a
 * list, so that clean_up can delete them together.
 */
package loader;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTTextureFilterAnisotropic;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;

import models.RawModel;
import textures.ImageTexture;

public class Loader {

	private List<Integer> vaos = new ArrayList<Integer>();
	private List<Integer> vbos = new ArrayList<Integer>();
	private List<Integer> textures = new ArrayList<Integer>();

	/**
	 * The index buffer is bound while the VAO is bound, so the VAO keeps it. Attributes 0, 1 and 2
	 * take 3, 2 and 3 floats per vertex, and the model's count is the number of indices.
	 */
	public RawModel loadToVAO(float[] positions, float[] textureCoords, float[] normals, int[] indices) {
		int vaoID = createVAO();
		bindIndicesBuffer(indices);
		storeDataInAttributeList(0, 3, positions);
		storeDataInAttributeList(1, 2, textureCoords);
		storeDataInAttributeList(2, 3, normals);
		unbindVAO();
		return new RawModel(vaoID, indices.length);
	}

	public RawModel loadToVAO(float[] positions, int[] indices) {
		int vaoID = createVAO();
		bindIndicesBuffer(indices);
		storeDataInAttributeList(0, 3, positions);
		unbindVAO();
		return new RawModel(vaoID, indices.length);
	}

	/**
	 * With no index buffer, the vertex count is the float count divided by dimensions; for
	 * example, 12 floats with dimensions 2 give 6 vertices.
	 */
	public RawModel loadToVAO(float[] positions, int dimensions) {
		int vaoID = createVAO();
		storeDataInAttributeList(0, dimensions, positions);
		unbindVAO();
		return new RawModel(vaoID, positions.length / dimensions);
	}

	public RawModel loadToVAO(float[] positions) {
		return loadToVAO(positions, 3);
	}

	// name: file res/<name>.png; anisotropy: anisotropic filtering level; clamp: clamp to edge instead of repeat
	public int loadTexture(String name, float anisotropy, boolean clamp) {
		ByteBuffer image;
		int width, height;
		try (MemoryStack stack = MemoryStack.stackPush()) {
			IntBuffer w = stack.mallocInt(1);
			IntBuffer h = stack.mallocInt(1);
			IntBuffer comp = stack.mallocInt(1);
			// Always asks stb for four channels, so the data fits the GL_RGBA upload in
			// makeTexture whatever channel count the file has.
			image = STBImage.stbi_load("res/" + name + ".png", w, h, comp, STBImage.STBI_rgb_alpha);
			if (image == null)
				throw new RuntimeException("Tried to load texture res/" + name + ".png, didn't work: " + STBImage.stbi_failure_reason());
			// stb writes the width and height into these one-int buffers, so they are read before
			// the stack frame is released.
			width = w.get();
			height = h.get();
		}
		// makeTexture leaves the new texture bound, and the mipmap and filter calls below act on
		// it. GL has copied the pixels by then, so the stb memory can be freed.
		int textureID = makeTexture(width, height, image, clamp);
		STBImage.stbi_image_free(image);
		GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
		// Replaces the plain linear min filter set by makeTexture, now that mipmaps exist.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
		// Anisotropy is set only if the extension is present and is capped at the driver's
		// maximum; for example, asking for 16 with a maximum of 8 sets 8.
		if (GL.getCapabilities().GL_EXT_texture_filter_anisotropic) {
			float max = GL11.glGetFloat(EXTTextureFilterAnisotropic.GL_MAX_TEXTURE_MAX_ANISOTROPY_EXT);
			GL11.glTexParameterf(GL11.GL_TEXTURE_2D, EXTTextureFilterAnisotropic.GL_TEXTURE_MAX_ANISOTROPY_EXT, Math.min(anisotropy, max));
		}
		return textureID;
	}

	/**
	 * getRGB gives packed ARGB ints, which are written as R, G, B, A bytes row by row from the
	 * top. For example, 0x80FF0000 becomes FF, 00, 00, 80. No mipmaps are made here.
	 */
	public int loadTexture(BufferedImage img, boolean clamp) {
		int width = img.getWidth();
		int height = img.getHeight();
		ByteBuffer buffer = BufferUtils.createByteBuffer(width * height * 4);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixel = img.getRGB(x, y);
				buffer.put((byte) ((pixel >> 16) & 0xFF));
				buffer.put((byte) ((pixel >> 8) & 0xFF));
				buffer.put((byte) (pixel & 0xFF));
				buffer.put((byte) ((pixel >> 24) & 0xFF));
			}
		}
		// flip sets the limit to the bytes written and moves the position back to 0, so GL reads
		// the whole image.
		buffer.flip();
		return makeTexture(width, height, buffer, clamp);
	}

	// the same image on the six faces
	public int loadCubeMap(ImageTexture tex) {
		int texID = GL11.glGenTextures();
		GL11.glBindTexture(GL13.GL_TEXTURE_CUBE_MAP, texID);
		// POSITIVE_X + i steps through +X, -X, +Y, -Y, +Z and -Z, and the same pixels go to each
		// face.
		for (int i = 0; i < 6; i++) {
			GL11.glTexImage2D(GL13.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, 0, GL11.GL_RGBA8, tex.getWidth(), tex.getHeight(), 0,
					GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, tex.getBuffer());
		}
		GL11.glTexParameteri(GL13.GL_TEXTURE_CUBE_MAP, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL13.GL_TEXTURE_CUBE_MAP, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL13.GL_TEXTURE_CUBE_MAP, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL13.GL_TEXTURE_CUBE_MAP, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
		GL11.glTexParameteri(GL13.GL_TEXTURE_CUBE_MAP, GL12.GL_TEXTURE_WRAP_R, GL12.GL_CLAMP_TO_EDGE);
		// the 2D texture ImageTexture made was only a carrier
		tex.delete();
		textures.add(texID);
		return texID;
	}

	public void unloadTexture(int texture) {
		GL11.glDeleteTextures(texture);
		// Integer.valueOf selects remove(Object), which removes by value rather than by list
		// index.
		textures.remove(Integer.valueOf(texture));
	}

	public void clean_up() {
		for (int vao : vaos)
			GL30.glDeleteVertexArrays(vao);
		for (int vbo : vbos)
			GL15.glDeleteBuffers(vbo);
		for (int texture : textures)
			GL11.glDeleteTextures(texture);
		// The lists are cleared after deleting, so a second call deletes nothing.
		vaos.clear();
		vbos.clear();
		textures.clear();
	}

	private int makeTexture(int width, int height, ByteBuffer data, boolean clamp) {
		int textureID = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureID);
		// Rows are read with no padding between them.
		GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, data);
		int wrap = clamp ? GL12.GL_CLAMP_TO_EDGE : GL11.GL_REPEAT;
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, wrap);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, wrap);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		textures.add(textureID);
		return textureID;
	}

	private int createVAO() {
		int vaoID = GL30.glGenVertexArrays();
		vaos.add(vaoID);
		// The VAO is left bound so that the buffers and attribute pointers set next are recorded
		// in it; unbindVAO closes it.
		GL30.glBindVertexArray(vaoID);
		return vaoID;
	}

	private void storeDataInAttributeList(int attributeNumber, int coordinateSize, float[] data) {
		int vboID = GL15.glGenBuffers();
		vbos.add(vboID);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboID);
		FloatBuffer buffer = BufferUtils.createFloatBuffer(data.length);
		buffer.put(data).flip();
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, buffer, GL15.GL_STATIC_DRAW);
		// Stride 0 means tightly packed. The pointer captures the buffer bound now, so unbinding
		// GL_ARRAY_BUFFER afterwards does not break the VAO's link.
		GL20.glVertexAttribPointer(attributeNumber, coordinateSize, GL11.GL_FLOAT, false, 0, 0);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
	}

	private void bindIndicesBuffer(int[] indices) {
		int vboID = GL15.glGenBuffers();
		vbos.add(vboID);
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, vboID);
		IntBuffer buffer = BufferUtils.createIntBuffer(indices.length);
		buffer.put(indices).flip();
		// The element buffer stays bound: unbinding it while the VAO is bound would detach it from
		// the VAO.
		GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, buffer, GL15.GL_STATIC_DRAW);
	}

	private void unbindVAO() {
		GL30.glBindVertexArray(0);
	}

}
