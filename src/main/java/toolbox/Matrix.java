/*
 * Holds a small dense float matrix stored as vals[column][row], where the first index runs across
 * width and the second across height. Each operation builds a new array in a private sub_ helper.
 * It then installs that array with set_vals(float[][]), either into this matrix or into dest,
 * which re-derives width, height and squareness from the array. Determinant and inverse are
 * computed only for 3x3 matrices. For other shapes the determinant is 0 and inversion leaves the
 * target unchanged. Multiplication needs this.width equal to m2.height; otherwise nothing changes.
 */
package toolbox;

public class Matrix {

    /**
     * width is the number of columns, which is the outer array length; height is the number of
     * rows.
     */
    int width;
    int height;

    float[][] vals;

    boolean is_square_matrix = true;


    public Matrix(int width, int height) {
        this.width = width;
        this.height = height;

        if (width != height)
            this.is_square_matrix = false;

        vals = new float[width][height];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                vals[i][j] = 0;
            }
        }

    }

    public float[][] get_vals() {
        return vals;
    }

    /**
     * On a non-square matrix this does nothing.
     */
    public void identity() {
        if (is_square_matrix) {
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    if (i == j)
                        vals[i][j] = 1;
                    else
                        vals[i][j] = 0;
                }
            }
        }
    }

    /**
     * Entry (column i, row j) moves to (column j, row i), so a matrix 2 wide and 3 high becomes 3
     * wide and 2 high.
     */
    private float[][] sub_transpose() {
        float[][] new_vals = new float[height][width];

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                new_vals[j][i] = vals[i][j];
            }
        }

        return new_vals;
    }

    public void transpose(Matrix dest) {
        dest.set_vals(sub_transpose());
    }

    public void transpose() {
        this.set_vals(sub_transpose());
    }

    public float determinant() {
        if (is_square_matrix) {
            if (width == 3) {

                float a = vals[0][0];
                float b = vals[0][1];
                float c = vals[0][2];
                float d = vals[1][0];
                float e = vals[1][1];
                float f = vals[1][2];
                float g = vals[2][0];
                float h = vals[2][1];
                float i = vals[2][2];

                // This is the rule of Sarrus. A matrix and its transpose share a determinant, so
                // the column-first storage does not change the result; for example diag(2,3,4)
                // gives 24.
                return (a * e * i) + (b * f * g) + (c * d * h) - (c * e * g) - (b * d * i) - (a * f * h);
            }
        }
        return 0;
    }

    private float[][] sub_invert() {
        if (is_square_matrix) {
            if (width == 3) {
                float[][] new_vals = new float[3][3];
                // The matrix must be invertible; with a determinant of 0 the float divisions below
                // yield infinities or NaN.
                float det = this.determinant();

                float a = vals[0][0];
                float b = vals[0][1];
                float c = vals[0][2];
                float d = vals[1][0];
                float e = vals[1][1];
                float f = vals[1][2];
                float g = vals[2][0];
                float h = vals[2][1];
                float i = vals[2][2];

                // Each entry is a cofactor of the transposed position divided by det; for
                // diag(2,3,4), new_vals[0][0] is 12/24 = 0.5.
                new_vals[0][0] = ((e * i) - (f * h)) / det;
                new_vals[1][0] = -((d * i) - (f * g)) / det;
                new_vals[2][0] = ((d * h) - (e * g)) / det;

                new_vals[0][1] = -((b * i) - (c * h)) / det;
                new_vals[1][1] = ((a * i) - (c * g)) / det;
                new_vals[2][1] = -((a * h) - (b * g)) / det;

                new_vals[0][2] = ((b * f) - (c * e)) / det;
                new_vals[1][2] = -((a * f) - (c * d)) / det;
                new_vals[2][2] = ((a * e) - (b * d)) / det;
                return new_vals;
            }
        }
        return null;
    }

    public void invert(Matrix dest) {
        float[][] new_vals = sub_invert();
        if (new_vals != null)
            dest.set_vals(new_vals);
    }

    public void invert() {
        float[][] new_vals = sub_invert();
        if (new_vals != null)
            this.set_vals(new_vals);
    }

    public void add() {
    }

    private float[][] sub_mul(Matrix m2) {
        // The result has m2.width columns and this.height rows; this 2 wide and 3 high times m2 4
        // wide and 2 high gives 4 wide and 3 high.
        if (width == m2.height) {
            float[][] new_vals = new float[m2.width][height];

            for (int i = 0; i < height; i++) { //m1 height and m2 width
                for (int j = 0; j < m2.width; j++) {
                    float sum = 0;
                    for (int k = 0; k < width; k++) { //m1 width and m2 height
                        // vals[k][i] is this matrix at row i, column k, and m2.vals[j][k] is m2 at
                        // row k, column j, so the product is this times m2.
                        sum += vals[k][i] * m2.vals[j][k];
                    }
                    new_vals[j][i] = sum;
                }
            }
            return new_vals;
        }
        return null;
    }

    public void mul(Matrix m2) {
        float[][] new_vals = sub_mul(m2);
        if (new_vals != null)
            this.set_vals(new_vals);
    }

    public void mul(Matrix m2, Matrix dest) {
        float[][] new_vals = sub_mul(m2);
        if (new_vals != null)
            dest.set_vals(new_vals);
    }

    /**
     * The array is adopted by reference, so later writes to it show in the matrix. It must have at
     * least one column, because vals[0] is read.
     */
    public void set_vals(float[][] vals) {
        this.vals = vals;
        width = vals.length;
        height = vals[0].length;
        if (width != height)
            is_square_matrix = false;
        else
            is_square_matrix = true;
    }


    /**
     * The flat array is read column by column at index i*height + j, and the shape is kept.
     * Missing entries become 0 and extra ones are ignored; for example, a 2x2 matrix given {1,2,3}
     * gets column 0 = (1,2) and column 1 = (3,0).
     */
    public void set_vals(float[] vals) {
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int c = (i * height) + j;
                if (vals.length > c)
                    this.vals[i][j] = vals[c];
                else
                    this.vals[i][j] = 0;
            }
        }
    }

    public void div() {
    }

    public void sub() {
    }

    @Override
    public String toString() {
        String res = "";
        // Output goes row by row with one line per row, so it shows the usual layout despite the
        // column-first storage.
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                res += vals[i][j] + " ";
            }
            res += "\n";
        }
        return res;
    }

}
