/*
 * Builds a batch of skybox images on a background thread. start(length) allocates the array and
 * launches run, which fills each slot with make_flat_skybox and then clears the thread handle and
 * the active flag. Consumers take the images in order through has_next and pop_next. The active
 * flag is volatile, so the consuming thread sees the finish.
 */
package threads;

import java.awt.image.BufferedImage;

import toolbox.TextureMaker;

public class TexMakerThread implements Runnable {
    private Thread t;
    private String thread_name = "TexMakerThread";
    private int id = 0;
    private static int base_id = 0;
    volatile boolean active = false;

    private BufferedImage[] sky_textures;
    private TextureMaker texmaker = new TextureMaker();

    int pop_index = 0;

    public TexMakerThread() {
        id = base_id;
        base_id++;
        thread_name += id;
    }

    @Override
    public void run() {
        for (int i = 0; i < sky_textures.length; i++) {
            sky_textures[i] = texmaker.make_flat_skybox();
        }

        t = null;
        active = false;
    }

    /**
     * This only compares the index with the array length, so slots read while is_active() is still
     * true may be null.
     */
    public boolean has_next() {
        return pop_index < sky_textures.length;
    }

    public synchronized BufferedImage pop_next() {
        // The method is synchronized, so concurrent callers each get a distinct index; the local
        // copy holds the value from before the increment.
        int pop_index = this.pop_index;
        this.pop_index++;
        return sky_textures[pop_index];
    }

    public boolean start(int length) {
        boolean res = false;
        if (t == null && !active) {
            sky_textures = new BufferedImage[length];
            // Resetting the index lets a new batch be consumed from slot 0.
            pop_index = 0;
            active = true;
            t = new Thread(this, thread_name);
            t.start();
            res = true;
        }
        return res;
    }

    public boolean is_active() {
        return active;
    }
}
