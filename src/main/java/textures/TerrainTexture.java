/*
 * Pairs a terrain GL texture id with an optional atlas layout, using the same index-to-offset
 * scheme as the model material. set_atlas_offset stores the offset, and get_atlas_offset returns
 * it only while the atlas flag is on. The copy constructor takes the id, the atlas flag and the
 * row count but not the offset. A copy therefore needs its own set_atlas_offset call before it
 * returns anything but null.
 */
package textures;

import org.joml.Vector2f;

public class TerrainTexture {

    private int textureID;

    private boolean has_transparency = false;
    private boolean has_tex_atlas = false;

    private int atlas_number_of_rows = 1;

    private Vector2f atlas_offset;

    public TerrainTexture(int textureID) {
        this.textureID = textureID;
    }

    public TerrainTexture(TerrainTexture tt) {
        this.textureID = tt.getTextureID();
        this.has_tex_atlas = tt.has_tex_atlas();
        if (has_tex_atlas)
            this.atlas_number_of_rows = tt.get_atlas_number_of_rows();
    }

    public TerrainTexture(int texture, boolean has_tex_atlas, int atlas_number_of_rows) {
        this.textureID = texture;
        this.has_tex_atlas = has_tex_atlas;
        if (has_tex_atlas)
            this.atlas_number_of_rows = atlas_number_of_rows;
    }

    public int getTextureID() {
        return textureID;
    }

    public Vector2f get_atlas_offset() {
        if (has_tex_atlas)
            return atlas_offset;
        return new Vector2f(0, 0);
    }

    // sets the texture offset
    public void set_atlas_offset(int tex_index) {
        int column = 0;
        int row = 0;
        // With 2 rows, index 3 gives column 1 and row 1, so the offset is (0.5, 0.5).
        column = tex_index % atlas_number_of_rows;
        row = tex_index / atlas_number_of_rows;
        this.atlas_offset = new Vector2f((float) column / atlas_number_of_rows, (float) row / atlas_number_of_rows);
    }

    public boolean has_tex_atlas() {
        return has_tex_atlas;
    }

    public int get_atlas_number_of_rows() {
        return atlas_number_of_rows;
    }

}
