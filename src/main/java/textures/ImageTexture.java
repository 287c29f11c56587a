/*
 * Wraps one OpenGL 2D texture object and fills it from pixel data. The static loaders turn a
 * BufferedImage or an STB-decoded image file into tightly packed RGBA bytes. They then pass those
 * bytes to createTexture, which binds the texture, sets clamp-to-edge wrapping and nearest
 * filtering, and uploads level 0. Width, height and the byte buffer are also kept on the Java side
 * for callers to read back. Every GL call acts on the texture bound to GL_TEXTURE_2D in the
 * current context, so setParameter and uploadData only reach this texture after bind().
 */
package textures;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL12.GL_CLAMP_TO_EDGE;
import static org.lwjgl.stb.STBImage.*;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.system.MemoryStack;

public class ImageTexture {
    /**
     * Texture name from glGenTextures; it refers to a live GL object only until delete() is
     * called.
     */
    private final int id;
    private int width;
    private int height;
    private ByteBuffer buffer;

    public ImageTexture() {
        this.id = glGenTextures();
    }

    public void bind() {
        glBindTexture(GL_TEXTURE_2D, id);
    }

    public void setParameter(int name, int value) {
        glTexParameteri(GL_TEXTURE_2D, name, value);
    }

    public void uploadData(int width, int height, ByteBuffer data) {
        // The bytes must hold width*height*4 values from the buffer's position, one RGBA byte
        // quadruple per pixel.
        uploadData(GL_RGBA8, width, height, GL_RGBA, data);
    }

    public void uploadData(int internalFormat, int width, int height, int format, ByteBuffer data) {
        // This writes to whichever texture is bound; the width and height fields are not updated
        // here.
        glTexImage2D(GL_TEXTURE_2D, 0, internalFormat, width, height, 0, format, GL_UNSIGNED_BYTE, data);
    }

    public void delete() {
        glDeleteTextures(id);
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Zero or negative values are ignored, so the field keeps its previous value, which starts at
     * 0.
     */
    public void setWidth(int width) {
        if (width > 0)
            this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        if (height > 0)
            this.height = height;
    }

    public void load_cube_map(String filename) {
    }

    public void setByteBuffer(ByteBuffer data){
        buffer = data;
    }

    public ByteBuffer getBuffer(){
        return buffer;
    }


    public static ImageTexture createTexture(int width, int height, ByteBuffer data) {
        ImageTexture texture = new ImageTexture();
        texture.setWidth(width);
        texture.setHeight(height);
        texture.setByteBuffer(data);

        // Binding must come first because the parameter calls and the upload below target the
        // bound texture.
        texture.bind();
        texture.setParameter(GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        texture.setParameter(GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
        texture.setParameter(GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        texture.setParameter(GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        texture.uploadData(GL_RGBA8, width, height, GL_RGBA, data);

        return texture;
    }

    public static ImageTexture loadTexture(BufferedImage bi){
        int width;
        int height;
        ByteBuffer image;

        try (MemoryStack stack = MemoryStack.stackPush()) {
            width = bi.getWidth();
            height = bi.getHeight();

            // Four bytes per pixel, so a 64x32 image needs 8192 bytes.
            image = BufferUtils.createByteBuffer(width * height * 4); // 4 for RGBA, 3 for RGB

            for(int y = 0; y < height; y++){
                for(int x = 0; x < width; x++){
                    // getRGB packs pixels as ARGB and they are reordered to R, G, B, A; for
                    // example 0x80FF2010 is written as FF, 20, 10, 80.
                    int pixel = bi.getRGB(x, y);
                    image.put((byte)((pixel >> 16) & 0xFF));     // Red component
                    image.put((byte)((pixel >> 8) & 0xFF));      // Green component
                    image.put((byte)(pixel & 0xFF));               // Blue component
                    image.put((byte)((pixel >> 24) & 0xFF));    // Alpha component. Only for RGBA
                }
            }

            image.flip();
        }
        return createTexture(width, height, image);
    }

    public static ImageTexture loadTexture(String path) {
        ByteBuffer image;
        int width;
        int height;

        try (MemoryStack stack = MemoryStack.stackPush()) {
            IntBuffer w = stack.mallocInt(1);
            IntBuffer h = stack.mallocInt(1);
            IntBuffer comp = stack.mallocInt(1);

            // STBI_rgb_alpha forces four channels whatever the file holds; comp only receives the
            // file's own channel count.
            image = stbi_load(path, w, h, comp, STBI_rgb_alpha);
            if (image == null) {
                throw new RuntimeException("Failed to load a texture file!" + System.lineSeparator() + stbi_failure_reason());
            }

            width = w.get();
            height = h.get();

            //keep a copy, and give the decoder's memory back
            ByteBuffer decoded = image;
            // After put the copy's position sits at its end, so flip resets it to 0 and GL reads
            // from the first byte.
            image = BufferUtils.createByteBuffer(decoded.remaining()).put(decoded).flip();
            stbi_image_free(decoded);
        }

        return createTexture(width, height, image);
    }

    public static ByteBuffer extract_buffered_texture_data(String path){
        return null;
    }
}
