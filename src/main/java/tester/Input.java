/*
 * Collects keyboard, mouse and scroll input from the window Config.display. The GLFW callbacks
 * only set flags, and update(), called once a frame, turns a finished press-and-release into a
 * click that lasts exactly one frame. update() also measures a capped frame time. The query
 * methods read the flags that update() left, so update() must come before them in each frame.
 * check_keyboard polls held keys, either to accumulate camera and player movement into static
 * fields or, in writing mode, to build written_text one character per release. The scroll and
 * movement fields are static, so every Input instance shares them.
 */
package tester;

import org.joml.Vector2f;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWCursorPosCallback;
import org.lwjgl.glfw.GLFWKeyCallback;
import org.lwjgl.glfw.GLFWMouseButtonCallback;
import org.lwjgl.glfw.GLFWScrollCallback;

import render_engine.DisplayManager;

public class Input {
	
	private GLFWKeyCallback key_callback;
	
	private GLFWScrollCallback scroll_callback;
	private GLFWCursorPosCallback pos_callback;
	private GLFWMouseButtonCallback mouse_callback;
	
	public static float SCROLL_DY = 0.0f;
	public static float OLD_SCROLL_DY = 0.0f;
	
	public static float CAMERA_INPUT_X = 0.0f;
	public static float CAMERA_INPUT_Y = 0.0f;
	public static float CAMERA_INPUT_Z = 0.0f;
	public static float PLAYER_INPUT_X = 0.0f;
	public static float PLAYER_INPUT_Y = 0.0f;
	public static float PLAYER_INPUT_Z = 0.0f;
	
	/**
	 * Cursor position in window pixels, -1 until the first cursor event arrives.
	 */
	public float MOUSE_X = -1.0f;
	public float MOUSE_Y = -1.0f;
	public float OLD_MOUSE_X = -1.0f;
	public float OLD_MOUSE_Y = -1.0f;

	/**
	 * MOUSE_LEFT is set on press and stays true until the update() after release; MOUSING_LEFT is
	 * true only while the button is held. The right-button pair works the same way.
	 */
	public boolean MOUSE_LEFT = false;
	public boolean MOUSING_LEFT = false;
	public boolean MOUSE_RIGHT = false;
	public boolean MOUSING_RIGHT = false;
	public Vector2f MOUSE_RIGHT_STAND;
	
	public int MAP_MODE = 0;
	public boolean is_writing = false;
	public boolean finnished_writing = false;
	public String written_text = "";
	private char focused_char;
	//keyboard buffer
	private int beg_indice = 0;
	/**
	 * The key arrays cover codes from beg_indice up to but not including end_indice. They are
	 * indexed by the raw code, which works only because beg_indice is 0.
	 */
	private int end_indice = 348;
	
	private boolean[] active_mouse = new boolean[2];
	private boolean[] active_keys = new boolean[end_indice-beg_indice];
	private boolean[] pressed_keys = new boolean[end_indice-beg_indice];
	private boolean[] released_keys = new boolean[end_indice-beg_indice];
	
	private double last_time = 0.0;
	private double curr_time = 0.0;
	private double time_delta = 0.0;
	private double last_time_delta = 0.0;
	
	public Input(){
		// Starting the clock here makes the first frame time measure from construction.
		last_time = GLFW.glfwGetTime();
		init();
	}
	
	public void init() {
		GLFW.glfwSetKeyCallback(Config.display, key_callback = GLFWKeyCallback.create((window, key, scancode, action, mods) -> {
			// The loop only matches key == i, so codes outside the array range, such as negative
			// unknown keys, change nothing. GLFW_REPEAT events are ignored.
			for (int i=beg_indice;i<end_indice;i++) {
				if (key == i) {
				if (action==GLFW.GLFW_PRESS) {
					// Despite its name, released_keys[i] turns true on press and stays true until
					// update() consumes the click after release.
					released_keys[i] = true;
					if (!pressed_keys[i]) {pressed_keys[i] = true;}
				} else if (action==GLFW.GLFW_RELEASE) {
					pressed_keys[i] = false;
				}	
				}
			}
		}));
		GLFW.glfwSetMouseButtonCallback(Config.display, mouse_callback = new GLFWMouseButtonCallback() {
			@Override
			public void invoke(long window, int button, int action, int mods) {
				//MOUSE BUTTON
				 if(button==GLFW.GLFW_MOUSE_BUTTON_1) {
					if (action==GLFW.GLFW_PRESS) {
						MOUSE_LEFT = true;
						if (!MOUSING_LEFT) {MOUSING_LEFT = true;}
					} else if (action==GLFW.GLFW_RELEASE){
						MOUSING_LEFT = false;
					}}
				 if(button==GLFW.GLFW_MOUSE_BUTTON_2) {
						if (action==GLFW.GLFW_PRESS) {
							MOUSE_RIGHT = true;
							if (!MOUSING_RIGHT) {MOUSING_RIGHT = true;}
						} else if (action==GLFW.GLFW_RELEASE){
							MOUSING_RIGHT = false;
						}}
			}
		});
		GLFW.glfwSetScrollCallback(Config.display, scroll_callback = new GLFWScrollCallback() {		
			@Override
			public void invoke(long window, double dx, double dy) {
					SCROLL_DY += (float)dy;//each event gives its own offset: their sum is the wheel's position
				}
		});
		GLFW.glfwSetCursorPosCallback(Config.display, pos_callback = new GLFWCursorPosCallback() {
			@Override
			public void invoke(long window, double xpos, double ypos) {
				MOUSE_X = (float) xpos;
				MOUSE_Y = (float) ypos;
			}
		});
	}


	public double dt() {return time_delta;}
	public float ft() {return (float)time_delta;}
	public double last_dt() {return last_time_delta;}
	public float last_ft() {return (float)last_time_delta;}
	
	public void update() {
		
		curr_time = GLFW.glfwGetTime();
		last_time_delta = time_delta;
		// a long frame moves the entities by at most a short step, or they pass through walls
		time_delta = Math.min(curr_time - last_time, 0.05);
		last_time = curr_time;
		
		// A key fires when it has been pressed and then released. Press in frame 1 gives pressed
		// true and released true, so it is inactive. After release, the frame 2 update sets active
		// true and clears released. In frame 3 it is inactive again.
		for (int i=beg_indice;i<end_indice;i++) {
			if (!pressed_keys[i] && released_keys[i]) {
				released_keys[i] = false;
				active_keys[i] = true;
			} else { active_keys[i] = false;}
		}
		
		// Same rule for the mouse: a click fires in the first update after the button is released,
		// and MOUSE_LEFT is cleared then.
		if (!MOUSING_LEFT && MOUSE_LEFT) {
			MOUSE_LEFT = false;
			active_mouse[0] = true;
			} else {active_mouse[0] = false;}
		if (!MOUSING_RIGHT && MOUSE_RIGHT) {
			MOUSE_RIGHT = false;
			active_mouse[1] = true;
			} else {active_mouse[1] = false;}
		
	}
	
	/**
	 * Returns the lowest key code that clicked this frame, or -1 if none did.
	 */
	public int pressed_key() {
		int pressed_key = -1;
		for (int i=beg_indice;i<end_indice;i++) {
			if (active_keys[i]) {pressed_key = i; break;}
		}
		return pressed_key;
	}
	
	public boolean left_mouse_click(boolean continuous) {
		if (continuous) {return MOUSE_LEFT;}
		else {return active_mouse[0];}
	}
	public boolean right_mouse_click(boolean continuous) {
		if (continuous) {return MOUSE_RIGHT;}
		else {return active_mouse[1];}
	}
	
	
	
	
	/**
	 * Continuous mode is true from press until the update after release; otherwise it is true only
	 * in the single frame of the click. The index must lie within 0 to 347.
	 */
	public boolean key_click(int indice, boolean continuous) {
		if (continuous) {return released_keys[indice];}
		else {return active_keys[indice];}
	}
	
	/**
	 * Returns how far the wheel moved since the previous call and makes the current position the
	 * new baseline. Two calls in the same frame therefore give the movement and then 0.
	 */
	public float scroll_delta() {
		float delta = 0.0f;
			 delta = SCROLL_DY-OLD_SCROLL_DY;
			 OLD_SCROLL_DY = SCROLL_DY;
		return delta;
	}
	
	/**
	 * Entry 0 reads x and entry 1 reads y; any other value returns 0 and updates nothing. Each
	 * call resets the baseline for its own axis.
	 */
	public float mouse_delta(int entry) {
		float delta = 0.0f;
		if (entry == 0) {
				delta = MOUSE_X-OLD_MOUSE_X;
				OLD_MOUSE_X = MOUSE_X;
			 
		} else if (entry == 1) {
			 delta = MOUSE_Y-OLD_MOUSE_Y;
			 OLD_MOUSE_Y = MOUSE_Y;
		}
		return delta;
	}
	
	public float get_absolute_mouse_x() {
		// Maps pixels to the range -1 to 1. With width 800, x = 200 gives 2*200/800 - 1 = -0.5.
		return 2f*(MOUSE_X-0f)/DisplayManager.get_width()-1f;
	}
	public float get_absolute_mouse_y() {
		// The y axis is flipped, so the top row (y = 0) maps to 1 and the bottom row maps to -1.
		return 1f-2f*(MOUSE_Y-0f)/DisplayManager.get_height();
	}
	
	public void check_mouse() {
	}
	
	/**
	 * Movement keys, the map keys and the space modifier are read only when not writing.
	 */
	public void check_keyboard() {
		if (!is_writing) {
				boolean slow = false;
				boolean player = false;
				// The step is 10 per call, or 1 while left shift is held. It is added on every
				// call while the key is down and is not scaled by the frame time.
				double increment = 10.0;
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS) { slow = true;increment = 1.0;}
				// Holding space sends the movement to the PLAYER_INPUT fields instead of the
				// CAMERA_INPUT fields.
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_SPACE) == GLFW.GLFW_PRESS) { player = true;}
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_W) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_Z -= increment;} else {CAMERA_INPUT_Z -= increment;}}
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_D) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_X += increment;} else {CAMERA_INPUT_X += increment;}}
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_A) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_X -= increment;} else {CAMERA_INPUT_X -= increment;}}
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_S) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_Z += increment;} else {CAMERA_INPUT_Z += increment;}}
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_E) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_Y += increment;} else {CAMERA_INPUT_Y += increment;}}	
				if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_Q) == GLFW.GLFW_PRESS) { 
					if (player) {PLAYER_INPUT_Y -= increment;} else {CAMERA_INPUT_Y -= increment;}}
			if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_1) == GLFW.GLFW_PRESS) { MAP_MODE = 0;}
			if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_2) == GLFW.GLFW_PRESS) { MAP_MODE = 1;}
			} else {
				writing();
			}
	}
	
	/**
	 * Handles at most one key per call and returns early, so the priority is space, then digits,
	 * then letters, then backspace, then enter. A held key is stored in focused_char, and its
	 * action happens only once that same key reads as released.
	 */
	private void writing() {
		boolean capital = false;
		if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_LEFT_SHIFT) == GLFW.GLFW_PRESS || GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_RIGHT_SHIFT) == GLFW.GLFW_PRESS) { capital = true;}

		
		if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_SPACE) == GLFW.GLFW_PRESS) { focused_char = ' '; return;}
		if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_SPACE) == GLFW.GLFW_RELEASE && focused_char == ' ') {
			written_text += focused_char; focused_char = (char)0;return;
		}
		// GLFW key codes 48 to 57 equal the ASCII codes of '0' to '9', so the code cast to char is
		// the digit itself.
		for (int x=48;x<48+10;x++) {
			if(GLFW.glfwGetKey(Config.display, x) == GLFW.GLFW_PRESS) { focused_char = (char)x;return;}
			if (GLFW.glfwGetKey(Config.display, x) == GLFW.GLFW_RELEASE && focused_char == (char)x) {
				written_text += focused_char; focused_char = (char)0;return;
			}
		}
		for (int x=65;x<65+26;x++) {
			// Letter key codes 65 to 90 equal ASCII 'A' to 'Z'. Adding 32 without shift gives the
			// lowercase letter, so A (65) becomes 'a' (97).
			if(GLFW.glfwGetKey(Config.display, x) == GLFW.GLFW_PRESS) { focused_char = (char)(x+(capital?0:32)); return;}
			if (GLFW.glfwGetKey(Config.display, x) == GLFW.GLFW_RELEASE && focused_char == (char)(x+(capital?0:32))) {
				written_text += focused_char; focused_char = (char)0;return;
			}
		}
		
		// The backspace key code cast to char is kept as a marker in focused_char; on release it
		// removes the last character, or does nothing if the text is empty.
		if(GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_BACKSPACE) == GLFW.GLFW_PRESS) { focused_char = (char)GLFW.GLFW_KEY_BACKSPACE; return;}
		if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_BACKSPACE) == GLFW.GLFW_RELEASE && focused_char == (char)GLFW.GLFW_KEY_BACKSPACE) {
			if (written_text.length() > 0) {written_text = written_text.substring(0, written_text.length()-1);}
			focused_char = (char)0;return;
		}
		
		if(GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_ENTER) == GLFW.GLFW_PRESS) { focused_char = (char)GLFW.GLFW_KEY_ENTER;return;}
		if (GLFW.glfwGetKey(Config.display, GLFW.GLFW_KEY_ENTER) == GLFW.GLFW_RELEASE && focused_char == (char)GLFW.GLFW_KEY_ENTER) {
			// Enter leaves writing mode and raises finnished_writing so the caller can read the
			// finished text.
			is_writing = false;
			finnished_writing = true;
			focused_char = (char)0;return;
		}
		
	}
	/**
	 * Also clears finnished_writing and any half-typed character, so no key from before the switch
	 * can be committed.
	 */
	public void set_writing(boolean b, String init_text) {
		is_writing = b;
		finnished_writing = false;
		written_text = init_text;
		focused_char = (char)0;
	}
	public String get_written_text() {return written_text;}

	
	
	public void refresh() {
	}
	
	
}
