/*
 * Provides a base light that stores a colour and a type code, with getters returning null or zero
 * that PointLight and SpotLight override. It also packs a list of lights into a one-row ARGB
 * image. make_light_tex sorts the lights by type into directional (0), point (1) and spot (2)
 * lists, skips other codes, and writes the lists in that order at 2, 3 and 4 texels per light.
 * Each texel holds one parameter, with vectors and scalars remapped into 0..1, because the float
 * constructor of java.awt.Color rejects channels outside that range.
 */
package lights;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.joml.Vector3f;

import toolbox.Maths;

public class Light {
	private Vector3f color;
	protected int type;
	
	
	public Light(Vector3f color){
		this.color = color;
	}
	
	public int get_type(){
		return type;
	}
	
	public Vector3f get_position(){
		return null;
	}
	
	public Vector3f get_direction(){
		return null;
	}
	
	public float getIntensity_max() {
		return 0;
	}
	
	public float getTheta_max() {
		return 0;
	}
	
	public float getFall_off() {
		return 0;
	}
	
	public Vector3f get_intensity(){
		return null;
	}
	
	public Vector3f get_color(){
		return this.color;
	}
	
	public void set_color(Vector3f color){
		this.color = color;
	}
	
	public static int get_col(Color c)
	{
	   int r = c.getRed();
	   int g = c.getGreen();
	   int b = c.getBlue();
	   
	   int alpha = c.getAlpha();

	   // Packs the channels as 0xAARRGGBB to match TYPE_INT_ARGB; for example, opaque red gives
	   // 0xFFFF0000.
	   return alpha << 24 | r << 16 | g << 8 | b;
	}
	
	private static void store_directional_lights(BufferedImage img, int pointer, ArrayList<DirectionalLight> lights, int term_lenth){
		for(int i = 0; i < lights.size(); i++){
			//parameter 0
			Vector3f color = new Vector3f(lights.get(i).get_color());
			// Colour components must already lie in 0..1.
			Color base_color = new Color(color.x, color.y, color.z, 1f);
			//parameter 1
			Vector3f dir = new Vector3f(lights.get(i).get_direction());
			dir.normalize();
			// Maps each unit component from -1..1 to 0..1; for example, direction (0,0,-1) becomes
			// (0.5,0.5,0).
			Color dir_color = new Color(dir.x/2 + 0.5f, dir.y/2 + 0.5f, dir.z/2 + 0.5f, 1f);
			
			// Light i takes the texels from pointer + i*term_lenth onward, all in row 0.
			img.setRGB(pointer + i*term_lenth, 0, get_col(base_color));
			img.setRGB(pointer + i*term_lenth + 1, 0, get_col(dir_color));
		}
	}
	private static void store_point_lights(BufferedImage img, int pointer, ArrayList<PointLight> lights, int term_lenth){
		for(int i = 0; i < lights.size(); i++){
			//parameter 0
			Vector3f color = new Vector3f(lights.get(i).get_color());
			Color base_color = new Color(color.x, color.y, color.z, 1f);
			//parameter 1
			Vector3f point = new Vector3f(lights.get(i).get_position());
			// The direction stored for a point light is its own position normalised, pointing from
			// the origin toward it.
			Vector3f dir = new Vector3f(point);
			dir.normalize();
			float scaled_distance = Maths.position_of_point_on_line(dir, point);
			// Maps s in -10000..10000 onto 0..1 for the alpha channel; for example, s = 2000 gives
			// (1000+5000)/10000 = 0.6. Values outside that range make Color throw.
			scaled_distance = ((scaled_distance/2) + 5000)/10000;
			Color dir_color = new Color(dir.x/2 + 0.5f, dir.y/2 + 0.5f, dir.z/2 + 0.5f, scaled_distance);
			
			//parameter 2
			Vector3f intensity = new Vector3f(lights.get(i).get_intensity());
			Color intensity_color = new Color(intensity.x, intensity.y, intensity.z, 1f);
			
			img.setRGB(pointer + i*term_lenth, 0, get_col(base_color));
			img.setRGB(pointer + i*term_lenth + 1, 0, get_col(dir_color));
			img.setRGB(pointer + i*term_lenth + 2, 0, get_col(intensity_color));
		}
	}
	private static void store_spot_lights(BufferedImage img, int pointer, ArrayList<SpotLight> lights, int term_lenth){
		for(int i = 0; i < lights.size(); i++){
			//parameter 0
			Vector3f color = new Vector3f(lights.get(i).get_color());
			Color base_color = new Color(color.x, color.y, color.z, 1f);
			
			//parameter 1
			Vector3f point = new Vector3f(lights.get(i).get_position());
			Vector3f dir = new Vector3f(point);
			dir.normalize();
			float scaled_distance = Maths.position_of_point_on_line(dir, point);
			scaled_distance = ((scaled_distance/2) + 5000)/10000;
			Color dir_color = new Color(dir.x/2 + 0.5f, dir.y/2 + 0.5f, dir.z/2 + 0.5f, scaled_distance);
			
			//parameter 2
			Vector3f dir_c3 = new Vector3f(lights.get(i).get_direction());
			dir_c3.normalize();
			Color dir_c3_color = new Color(dir_c3.x/2 + 0.5f, dir_c3.y/2 + 0.5f, dir_c3.z/2 + 0.5f, 1f);
			
			//parameter 3
			Vector3f spot_params = new Vector3f(lights.get(i).getIntensity_max(), 
					lights.get(i).getTheta_max(), lights.get(i).getFall_off());
			// Intensity is divided by 10000 and both angles by 2π, so an angle of π/4 is stored as
			// 0.125.
			float intensity = spot_params.x/10000;
			float theta_max = spot_params.y/(float)(2*Math.PI);
			float falloff = spot_params.z/(float)(2*Math.PI);
			spot_params = new Vector3f(intensity, theta_max, falloff);
			Color params_color = new Color(spot_params.x, spot_params.y, spot_params.z, 1f);
			
			img.setRGB(pointer + i*term_lenth, 0, get_col(base_color));
			img.setRGB(pointer + i*term_lenth + 1, 0, get_col(dir_color));
			img.setRGB(pointer + i*term_lenth + 2, 0, get_col(dir_c3_color));
			img.setRGB(pointer + i*term_lenth + 3, 0, get_col(params_color));
		}
	}
	
	public static BufferedImage make_light_tex(ArrayList<Light> lights){
		ArrayList<DirectionalLight> dir = new ArrayList<DirectionalLight>();
		ArrayList<PointLight> point = new ArrayList<PointLight>();
		ArrayList<SpotLight> spot = new ArrayList<SpotLight>();
		for(Light light : lights){
			switch(light.get_type()){
				case(0):dir.add((DirectionalLight)light);break;
				case(1):point.add((PointLight)light);break;
				case(2):spot.add((SpotLight)light);break;
			}
		}
		int dir_length = 2;
		int point_length = 3;
		int spot_length = 4;
		//at least one texel, so that no lights still make a texture
		int width = Math.max(1, (dir.size()*dir_length) + (point.size()*point_length) + (spot.size()*spot_length));
		int height = 1;
		BufferedImage img = new BufferedImage(width, 
				height, BufferedImage.TYPE_INT_ARGB);
		store_directional_lights(img, 0, dir, dir_length);
		// Offsets follow the fixed order; for example, 1 directional, 2 point and 1 spot light
		// give width 12, with point lights from texel 2 and spot lights from texel 8.
		store_point_lights(img, dir.size()*dir_length, point, point_length);
		store_spot_lights(img, (dir.size()*dir_length) + (point.size()*point_length), spot, spot_length);
		return img;
	}
	
}
