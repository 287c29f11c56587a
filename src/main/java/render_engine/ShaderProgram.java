/*
 * Base for shader programs. It reads each file, puts Config.glsl_version ahead of it, compiles and
 * attaches it, and lets the subclass bind attribute names. Then it links and lets the subclass
 * look up uniform locations. Compile and link failures are printed to stderr rather than thrown.
 * The load methods set uniforms on the current program, so they belong between start and stop.
 */
package render_engine;

import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.joml.Matrix4f;
import org.joml.Vector2f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL32;

import tester.Config;

public abstract class ShaderProgram {

	private int programID;
	private int[] shaderIDs;

	/**
	 * One buffer is shared by every instance; loadMatrix fills it and uploads it at once.
	 */
	private static FloatBuffer matrixBuffer = BufferUtils.createFloatBuffer(16);

	public ShaderProgram(String vertexFile, String fragmentFile) {
		this(new String[] { vertexFile, fragmentFile }, new int[] { GL20.GL_VERTEX_SHADER, GL20.GL_FRAGMENT_SHADER });
	}

	public ShaderProgram(String vertexFile, String geometryFile, String fragmentFile) {
		this(new String[] { vertexFile, geometryFile, fragmentFile },
				new int[] { GL20.GL_VERTEX_SHADER, GL32.GL_GEOMETRY_SHADER, GL20.GL_FRAGMENT_SHADER });
	}

	private ShaderProgram(String[] files, int[] types) {
		programID = GL20.glCreateProgram();
		shaderIDs = new int[files.length];
		for (int i = 0; i < files.length; i++) {
			shaderIDs[i] = loadShader(files[i], types[i]);
			GL20.glAttachShader(programID, shaderIDs[i]);
		}
		// Attribute bindings take effect only if made before linking, and uniform locations exist
		// only after it. Both hooks run inside this constructor, before the subclass's field
		// initialisers, so an initialiser on a location field would overwrite the value looked up
		// here.
		bindAttributes();
		GL20.glLinkProgram(programID);
		if (GL20.glGetProgrami(programID, GL20.GL_LINK_STATUS) == GL11.GL_FALSE) {
			System.err.println("Could not link shader program: " + String.join(", ", files));
			System.err.println(GL20.glGetProgramInfoLog(programID));
		}
		getAllUniformLocations();
	}

	protected abstract void getAllUniformLocations();

	protected abstract void bindAttributes();

	protected int getUniformLocation(String uniformName) {
		return GL20.glGetUniformLocation(programID, uniformName);
	}

	public void start() {
		GL20.glUseProgram(programID);
	}

	public void stop() {
		GL20.glUseProgram(0);
	}

	public void clean_up() {
		// The program is unbound first, then each shader is detached and deleted, and finally the
		// program is deleted.
		stop();
		for (int shaderID : shaderIDs) {
			GL20.glDetachShader(programID, shaderID);
			GL20.glDeleteShader(shaderID);
		}
		GL20.glDeleteProgram(programID);
	}

	protected void bindAttribute(int attribute, String variableName) {
		GL20.glBindAttribLocation(programID, attribute, variableName);
	}

	protected void loadInt(int location, int value) {
		GL20.glUniform1i(location, value);
	}

	protected void loadFloat(int location, float value) {
		GL20.glUniform1f(location, value);
	}

	protected void loadBoolean(int location, boolean value) {
		// A boolean is sent as the float 1 or 0.
		GL20.glUniform1f(location, value ? 1 : 0);
	}

	protected void loadVector(int location, Vector3f vector) {
		GL20.glUniform3f(location, vector.x, vector.y, vector.z);
	}

	protected void loadVector2f(int location, Vector2f vector) {
		GL20.glUniform2f(location, vector.x, vector.y);
	}

	protected void loadVector4f(int location, Vector4f vector) {
		GL20.glUniform4f(location, vector.x, vector.y, vector.z, vector.w);
	}

	protected void loadMatrix(int location, Matrix4f matrix) {
		matrix.get(matrixBuffer);
		GL20.glUniformMatrix4fv(location, false, matrixBuffer);
	}

	// m: x top left, y top right, z bottom left, w bottom right
	protected void load_m2(int location, Vector4f m) {
		// GLSL reads a mat2 column by column
		GL20.glUniformMatrix2fv(location, false, new float[] { m.x, m.z, m.y, m.w });
	}

	private static int loadShader(String file, int type) {
		String source;
		try {
			source = new String(Files.readAllBytes(Paths.get(file)));
		} catch (IOException e) {
			throw new RuntimeException("Could not read file: " + file, e);
		}
		int shaderID = GL20.glCreateShader(type);
		// The version string goes on its own line before the file's text.
		GL20.glShaderSource(shaderID, Config.glsl_version + "\n" + source);
		GL20.glCompileShader(shaderID);
		if (GL20.glGetShaderi(shaderID, GL20.GL_COMPILE_STATUS) == GL11.GL_FALSE) {
			System.err.println("Could not compile shader: " + file);
			// Reads at most 2048 characters of the compile log.
			System.err.println(GL20.glGetShaderInfoLog(shaderID, 2048));
		}
		return shaderID;
	}

}
