package render_engine;

import static org.lwjgl.glfw.Callbacks.*;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryStack.*;
import static org.lwjgl.system.MemoryUtil.*;

import java.nio.DoubleBuffer;
import java.nio.IntBuffer;

import org.joml.Vector2f;
import org.lwjgl.BufferUtils;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GLUtil;
import org.lwjgl.system.MemoryStack;

import tester.Config;

import toolbox.Maths;

public class DisplayManager {

    // Windows and resolutions and stuff
    public static long display;
    public static int default_width, default_height, width, height, resolution_width, resolution_height;

    public static boolean fullscreen = true;

    private long variableYieldTime = 0;
    private static long lastTime = 0;

    String[] default_config = new String[4];

    public void init() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!glfwInit())
            throw new IllegalStateException("Unable to initialize GLFW");
        glfwDefaultWindowHints();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwWindowHint(GLFW_RESIZABLE, GLFW_TRUE);

        display = glfwCreateWindow(300, 300, "Hello World!", NULL, NULL);
        if (display == NULL)
            throw new RuntimeException("Failed to create the GLFW window");

        try (MemoryStack stack = stackPush()) {
            IntBuffer pWidth = stack.mallocInt(1); // int*
            IntBuffer pHeight = stack.mallocInt(1); // int*

            // Get the window size passed to glfwCreateWindow
            glfwGetWindowSize(display, pWidth, pHeight);

            // Get the resolution of the primary monitor
            GLFWVidMode vidmode = glfwGetVideoMode(glfwGetPrimaryMonitor());

            // Center the window
            glfwSetWindowPos(display, (vidmode.width() - pWidth.get(0)) / 2,
                    (vidmode.height() - pHeight.get(0)) / 2);
        } // the stack frame is popped automatically

        glfwMakeContextCurrent(display);
        // the debug messages come from the context's GL, once it is current
        GL.createCapabilities();
        GLUtil.setupDebugMessageCallback();
        glfwSwapInterval(1);
        glfwShowWindow(display);

        Config.display = display;
    }

    /**
     * Complete the windowing creation process
     */
    public void sub_create_display_post() {
        display = glfwCreateWindow(width, height, "Depression Maze",
                fullscreen ? glfwGetPrimaryMonitor() : 0,
                NULL);
        if (display == NULL)
            throw new RuntimeException("Failed to create the GLFW window");

        try (MemoryStack stack = stackPush()) {
            IntBuffer pWidth = stack.mallocInt(1); // int*
            IntBuffer pHeight = stack.mallocInt(1); // int*

            // Get the window size passed to glfwCreateWindow
            glfwGetWindowSize(display, pWidth, pHeight);

            // Center the window
            glfwSetWindowPos(display, (resolution_width - pWidth.get(0)) / 2,
                    (resolution_height - pHeight.get(0)) / 2);
        } // the stack frame is popped automatically

        glfwMakeContextCurrent(display);
        glfwSwapInterval(1);
        glfwShowWindow(display);

        Config.display = display;
    }

    /**
     * Initialize the windowing creation process
     */
    public void sub_create_display_pre() {

        GLFWErrorCallback.createPrint(System.err).set();
        if (!glfwInit())
            throw new IllegalStateException("Unable to initialize GLFW");
        glfwDefaultWindowHints();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwWindowHint(GLFW_RESIZABLE, GLFW_TRUE);
    }

    public void display_loading_screen() {

    }

    /**
     * Create the windowing process
     */
    public void create_display(int s_width, int s_height, boolean s_fullscreen) {
        sub_create_display_pre();

        GLFWVidMode vidmode = glfwGetVideoMode(glfwGetPrimaryMonitor());
        resolution_width = vidmode.width();
        resolution_height = vidmode.height();
        width = s_width;
        height = s_height;
        fullscreen = s_fullscreen;

        sub_create_display_post();
    }

    /**
     * Create the windowing process
     */
    public void create_display(boolean s_fullscreen) {
        sub_create_display_pre();

        GLFWVidMode vidmode = glfwGetVideoMode(glfwGetPrimaryMonitor());
        width = vidmode.width();
        height = vidmode.height();
        resolution_width = width;
        resolution_height = height;
        fullscreen = s_fullscreen;

        sub_create_display_post();
    }

    /**
     * Create the windowing process
     */
    public void create_display() {
        sub_create_display_pre();

        GLFWVidMode vidmode = glfwGetVideoMode(glfwGetPrimaryMonitor());
        default_width = vidmode.width();
        default_height = vidmode.height();

        width = Maths.clamp(Config.value_of("graphic_size_x"), 100, default_width);
        height = Maths.clamp(Config.value_of("graphic_size_y"), 100, default_height);
        resolution_width = Maths.clamp(Config.value_of("graphic_res_x"), 100, default_width);
        resolution_height = Maths.clamp(Config.value_of("graphic_res_y"), 100, default_height);
        fullscreen = Config.value_of("graphic_fullscreen") != 0;

        sub_create_display_post();
    }

    /**
     * Scaled time elapsed since the last synced frame
     */
    public static float get_frame_time_seconds() {
        return 0.0000000001f * (System.nanoTime() - lastTime);
    }

    /**
     * Averages frame rate for a smooth frame rate
     */
    public void sync() {
        int fps = 120;

        if (fps <= 0)
            return;
        long sleepTime = 1000000000 / fps; // nanoseconds to sleep this frame
        // yieldTime + remainder micro & nano seconds if smaller than sleepTime
        long yieldTime = Math.min(sleepTime, variableYieldTime + sleepTime % (1000 * 1000));
        long overSleep = 0; // time the sync goes over by

        try {
            while (true) {
                long t = System.nanoTime() - lastTime;

                if (t < sleepTime - yieldTime) {
                    Thread.sleep(1);
                } else if (t < sleepTime) {
                    // burn the last few CPU cycles to ensure accuracy
                    Thread.yield();
                } else {
                    overSleep = t - sleepTime;
                    break; // exit while loop
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            lastTime = System.nanoTime() - Math.min(overSleep, sleepTime);

            // auto tune the time sync should yield
            if (overSleep > variableYieldTime) {
                // increase by 200 microseconds (1/5 a ms)
                variableYieldTime = Math.min(variableYieldTime + 200 * 1000, sleepTime);
            } else if (overSleep < variableYieldTime - 200 * 1000) {
                // decrease by 2 microseconds
                variableYieldTime = Math.max(variableYieldTime - 2 * 1000, 0);
            }
        }
    }

    /**
     * Terminates any open displays
     */
    public void destroy_display() {

        // Free the window callbacks and destroy the window
        glfwFreeCallbacks(display);
        glfwDestroyWindow(display);

        // Terminate GLFW and free the error callback
        glfwTerminate();
        glfwSetErrorCallback(null).free();
    }

    public static int get_width() {
        IntBuffer w = BufferUtils.createIntBuffer(1);
        IntBuffer h = BufferUtils.createIntBuffer(1);
        glfwGetWindowSize(display, w, h);
        return w.get(0);
    }

    public static int get_height() {
        IntBuffer w = BufferUtils.createIntBuffer(1);
        IntBuffer h = BufferUtils.createIntBuffer(1);
        glfwGetWindowSize(display, w, h);
        return h.get(0);
    }

    public static double get_mouse_x() {
        DoubleBuffer xBuffer = BufferUtils.createDoubleBuffer(1);
        DoubleBuffer yBuffer = BufferUtils.createDoubleBuffer(1);
        glfwGetCursorPos(display, xBuffer, yBuffer);
        return xBuffer.get(0);
    }

    public static double get_mouse_y() {
        DoubleBuffer xBuffer = BufferUtils.createDoubleBuffer(1);
        DoubleBuffer yBuffer = BufferUtils.createDoubleBuffer(1);
        glfwGetCursorPos(display, xBuffer, yBuffer);
        return yBuffer.get(0);
    }

    public static Vector2f get_mouse_pos() {
        return new Vector2f((float) get_mouse_x() / get_width(), (float) get_mouse_y() / get_height());
    }

}
