/*
 * Runs a one-shot background thread per start call. start stores the supplied inputs, marks the
 * object active and launches a thread named from a per-instance number. When run finishes it
 * clears the thread handle and the active flag, and that is what allows start to succeed again.
 * get_next_maze returns the maze field as it currently stands.
 */
package threads;

import dortara.GMaze;

import org.joml.Vector2i;

public class MazeMakingThread implements Runnable {
    private Thread t;
    private String thread_name = "MazeMakingThread";
    private int id = 0;
    /**
     * Shared by all instances and advanced in each constructor, so thread names end in 0, 1, 2 and
     * so on in creation order.
     */
    private static int base_id = 0;
    boolean active = false;
    int[] input;
    int size_x;
    int size_y;
    Vector2i origin;
    int tex_atlas;
    GMaze maze;

    public MazeMakingThread() {
        id = base_id;
        base_id++;
        thread_name += id;
    }

    @Override
    public void run() {
        t = null;
        active = false;
    }

    public GMaze get_next_maze() {
        return maze;
    }

    public boolean start(int[] input, int size_x, int size_y, Vector2i origin, int tex_atlas) {
        boolean res = false;
        // A second start is refused and returns false until the previous run has cleared both t
        // and active.
        if (t == null && !active) {
            this.input = input;
            this.size_x = size_x;
            this.size_y = size_y;
            this.origin = origin;
            this.tex_atlas = tex_atlas;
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

    public void join() {
        try {
            t.join();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
