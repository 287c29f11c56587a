package skybox;

import org.joml.Matrix4f;
import org.joml.Vector4f;

import render_engine.ShaderProgram;

public class SkyboxShader extends ShaderProgram {
	
	private int location_skybox_fractal;
	private int location_mat_fractal;
	private int location_use_distortion;
	private int location_transformation_matrix;
	private int location_view_matrix;
	private int location_projection_matrix;

	//Load the two files that will be used 
	public SkyboxShader() {
		super("res/shader/vertex/skybox_vertex.vs", "res/shader/fragment/skybox_fragment.fs");
	}
	
	//Load the texture unit (only one in our case)
	public void connectTextureUnits(){
		super.loadInt(location_skybox_fractal, 0);
	}
	
	//Loads a 2x2 rotation matrix for the fractal texture
	public void load_fractal_params(float rotation) {
		Vector4f mat = new Vector4f((float) Math.cos(rotation), (float) -Math.sin(rotation), (float) Math.sin(rotation), (float) Math.cos(rotation));
		super.load_m2(location_mat_fractal, mat);
	}
	
	//Gives the Matrix for the transformation
	public void loadTransformation(Matrix4f matrix){
		super.loadMatrix(location_transformation_matrix, matrix);
	}
	
	//Gives the Matrix for the projection
	public void loadProjection(Matrix4f matrix){
		super.loadMatrix(location_projection_matrix, matrix);
	}
	
	//Gives the Matrix for the view port
	public void loadView(Matrix4f matrix) {
		super.loadMatrix(location_view_matrix, matrix);
	}
	
	public void load_distortion(int distortion) {
		super.loadInt(location_use_distortion, distortion);
	}
	
	@Override
	protected void getAllUniformLocations() {
		location_skybox_fractal = super.getUniformLocation("skybox_fractal");
		location_mat_fractal = super.getUniformLocation("mat_fractal");
		location_use_distortion = super.getUniformLocation("use_distortion");
		location_transformation_matrix = super.getUniformLocation("transformation");
		location_view_matrix = super.getUniformLocation("view");
		location_projection_matrix = super.getUniformLocation("projection");
	}

	@Override
	protected void bindAttributes() {
		super.bindAttribute(0, "p");
	}

}
