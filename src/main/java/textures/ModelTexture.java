/*
 * Holds material settings that travel with a model's GL texture id. These are the specular values
 * (shine damper and reflectivity), transparency and lighting flags, an optional second texture id
 * and a texture-atlas layout. Each constructor fills a different subset, and everything else keeps
 * the field defaults. For an atlas, set_atlas_offset turns a tile index into a UV offset, which
 * get_atlas_offset then returns. Without the atlas flag, get_atlas_offset always returns a zero
 * offset.
 */
package textures;

import org.joml.Vector2f;

public class ModelTexture {

    private int textureID;

    private float shine_damper = 1;
    private float reflectivity = 0;

    private boolean has_transparency = false;
    private boolean use_anormal_lighting = false;
    private boolean has_tex_atlas = false;

    /**
     * Number of tiles along each side of a square atlas grid; 1 means the whole texture is a
     * single tile.
     */
    private int atlas_number_of_rows = 1;

    /**
     * Stays null until set_atlas_offset runs, so an atlas texture whose offset was never set
     * returns null from get_atlas_offset.
     */
    private Vector2f atlas_offset;

    private boolean has_patron = false;
    /**
     * Holds -1 unless the patron constructor supplies an id; has_patron tells whether that
     * constructor was used.
     */
    private int patron_tex = -1;


    public ModelTexture(int texture) {
        this.textureID = texture;
    }

    public ModelTexture(int texture, boolean has_transparency) {
        this.textureID = texture;
        this.has_transparency = has_transparency;
    }

    public ModelTexture(int texture, float shine_damper, float reflectivity) {
        this.textureID = texture;
        this.shine_damper = shine_damper;
        this.reflectivity = reflectivity;
    }

    public ModelTexture(int texture, boolean has_transparency, boolean has_tex_atlas, int atlas_number_of_rows) {
        this.textureID = texture;
        this.has_tex_atlas = has_tex_atlas;
        this.has_transparency = has_transparency;
        // The row count is stored only when the atlas flag is set, otherwise it stays 1.
        if (has_tex_atlas)
            this.atlas_number_of_rows = atlas_number_of_rows;
    }

    public ModelTexture(int texture, int patron_tex, boolean has_transparency, boolean has_tex_atlas, int atlas_number_of_rows) {
        this.textureID = texture;
        // Marked true whatever value patron_tex holds, including -1.
        this.has_patron = true;
        this.patron_tex = patron_tex;
        this.has_tex_atlas = has_tex_atlas;
        this.has_transparency = has_transparency;
        if (has_tex_atlas)
            this.atlas_number_of_rows = atlas_number_of_rows;
    }

    public ModelTexture(int texture, float shine_damper, float reflectivity, boolean has_tex_atlas, int atlas_number_of_rows) {
        this.textureID = texture;
        this.shine_damper = shine_damper;
        this.reflectivity = reflectivity;
        this.has_tex_atlas = has_tex_atlas;
        // Unlike the other constructors, this one stores the row count even when has_tex_atlas is
        // false.
        this.atlas_number_of_rows = atlas_number_of_rows;
    }

    public Vector2f get_atlas_offset() {
        if (has_tex_atlas)
            return atlas_offset;
        // A fresh zero vector each call, so a caller changing it affects no texture.
        return new Vector2f(0, 0);
    }

    // sets the texture offset
    public void set_atlas_offset(int tex_index) {
        int column = 0;
        int row = 0;
        // Indices run along a row first; with 4 rows, index 6 gives column 2 and row 1, so the
        // offset is (0.5, 0.25). A row count of 0 makes the integer modulo throw
        // ArithmeticException.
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

    public int getID() {
        return this.textureID;
    }

    public boolean has_patron() {
        return has_patron;
    }

    public int get_patron_tex() {
        return patron_tex;
    }

    public float get_shine_damper() {
        return shine_damper;
    }

    public void set_shine_damper(float shine_damper) {
        this.shine_damper = shine_damper;
    }

    public float get_reflectivity() {
        return reflectivity;
    }

    public void set_reflectivity(float reflectivity) {
        this.reflectivity = reflectivity;
    }

    public boolean has_transparency() {
        return has_transparency;
    }

    public void set_transparency(boolean has_transparency) {
        this.has_transparency = has_transparency;
    }

    public boolean using_anormal_lighting() {
        return use_anormal_lighting;
    }

    public void set_using_anormal_lighting(boolean use_anormal_lighting) {
        this.use_anormal_lighting = use_anormal_lighting;
    }
}
