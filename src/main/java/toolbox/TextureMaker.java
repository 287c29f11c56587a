/*
 * Generates textures procedurally: each public maker fills a BufferedImage pixel by pixel, uploads
 * it through Config.LOADER and returns the loader's integer texture id, except make_flat_skybox,
 * which returns the image, and make_bi_gradient, which returns the id with sampled colors. init
 * sets the static texture fields, which read as 0 or null until it has run. The flat skybox chains
 * private steps: lines drawn on two images are thickened by bigger_stars, blurred in perpendicular
 * directions by blur_image and merged by combine. The color overloads and get_color pack and
 * unpack 0xAARRGGBB pixels for all of these.
 */
package toolbox;

import entities.KeyInterface;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

import org.joml.Vector4i;

import tester.Config;

import textures.ImageTexture;
import textures.TerrainTexture;
import textures.TerrainTexturePack;

public class TextureMaker implements KeyInterface {
	
	// DESCRIPTION
	/*****************************************************************************************************************************************
	 * This class describes the init and functions to create textures.							 							 *
	 *****************************************************************************************************************************************/
	
	public static int 
	tex_red,
	tex_blue,
	tex_green,
	tex_pink,
	tex_orange, tex_low_pink, tex_low_orange,
	tex_yellow, tex_yellow_light, tex_cyan,
	tex_alpha,
	tex_dark_grey,
	tex_grey, tex_black, tex_white;
	
	
	/**
	 * Set by init; they hold the four pack layers and the two atlas-backed overlays.
	 */
	public static TerrainTexture tex_ter_back, tex_ter_r, tex_ter_g, tex_ter_b, tex_ter_mark, tex_ter_breach;
	
	public static TerrainTexturePack tex_ter_texpack;
	
	/**
	 * Side length in pixels of the square image make_flat_skybox builds; the constructor sets it
	 * to 512.
	 */
	private int flat_skybox_dimension;
	
	public TextureMaker(){
		flat_skybox_dimension = 512;
	}
	
	public void init(){
		// Every flat color is a 4 by 4 single-color texture; tex_alpha is fully transparent.
		int tex_size = 4;
		
		tex_red          = make_color_texture(new Color(255, 0, 0, 255), tex_size, tex_size);
		tex_blue         = make_color_texture(new Color(0, 0, 255, 255), tex_size, tex_size);
		tex_green        = make_color_texture(new Color(0, 255, 0, 255), tex_size, tex_size);
		tex_yellow       = make_color_texture(new Color(255, 255, 0, 255), tex_size, tex_size);
		tex_yellow_light = make_color_texture(new Color(255, 255, 127, 255), tex_size, tex_size);
		tex_cyan         = make_color_texture(new Color(0, 255, 255, 255), tex_size, tex_size);
		tex_orange       = make_color_texture(new Color(255, 100, 0, 255), tex_size, tex_size);
		tex_pink         = make_color_texture(new Color(255, 105, 180, 255), tex_size, tex_size);
		tex_low_orange   = make_color_texture(new Color(100, 50, 0, 255), tex_size, tex_size);
		tex_low_pink     = make_color_texture(new Color(100, 50, 80, 255), tex_size, tex_size);
		tex_alpha        = make_color_texture(new Color(0, 0, 0, 0), tex_size, tex_size);
		tex_dark_grey		= make_color_texture(new Color(40, 40, 40, 255), tex_size, tex_size);
		tex_grey			= make_color_texture(new Color(127, 127, 127, 255), tex_size, tex_size);
		tex_black			= make_color_texture(new Color(0, 0, 0, 255), tex_size, tex_size);
		tex_white			= make_color_texture(new Color(255, 255, 255, 255), tex_size, tex_size);
		
		// The terrain textures reuse ids created just above, so these lines must stay after them.
		tex_ter_back = new TerrainTexture(tex_pink,			false, 0);
		tex_ter_r    = new TerrainTexture(tex_red,			false, 0);
		tex_ter_g    = new TerrainTexture(tex_alpha,		false, 0);
		tex_ter_b    = new TerrainTexture(tex_red,			true,  4);
		tex_ter_texpack = new TerrainTexturePack(tex_ter_back, tex_ter_r, tex_ter_g, tex_ter_b);

		tex_ter_mark	= new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/small_blend_atlas", 10, false), true, 4);
		tex_ter_breach	= new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/broken_atlas", 10, false), true, 4);
		

	}
	
	// Create a selector image to have a cursor on the board
	public int make_selector(Color c, int x, int y, boolean side){
		// Paints a column two pixels wide on the left edge when side is true, otherwise on the
		// right edge, and leaves the rest transparent; for x = 8 the right variant colors columns
		// 6 and 7, since i > x - 3 means i >= 6.
		BufferedImage img = new BufferedImage(x, y, BufferedImage.TYPE_INT_ARGB);
		Color alpha = new Color(0, 0, 0, 0);
		for (int i = 0; i < x; i++)
		{
			for (int j = 0; j < y; j++)
			{
				if(i < 2 && side){
					color(img, i, j, c);
				} else if(i > x-3 && !side){
					color(img, i, j, c);
				} else {
					color(img, i, j, alpha);
				}
			}
		}
		return Config.LOADER.loadTexture(img, false);
	}
	
	/*****************************************************************************************************************************************
	 *								Take a key image and the color scheme, and make an array of colored images					 *
	 *****************************************************************************************************************************************/
	private void make_multi_colored_array_of_images(String path){
		// Copies the file's pixels into an ARGB image so make_a_key can read them through
		// get_color. It then builds one colored variant for each id from 0 to 5, each reading row
		// id of COLOR_SCHEME; the ids make_a_key returns are not kept here.
		File file = new File(path);
        BufferedImage in = null;
		try {
			in = ImageIO.read(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        BufferedImage key_buffered_image = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < key_buffered_image.getWidth(); i++) {
        	for (int j = 0; j < key_buffered_image.getHeight(); j++) {
        		color(key_buffered_image, i, j, in.getRGB(i, j));
        	}
        }
        for (int i = 0; i < 6; i++) {
        	make_a_key(i, key_buffered_image);
        }
	}

	
	private int make_a_key(int id, BufferedImage key_buffered_image){
		BufferedImage img = new BufferedImage(key_buffered_image.getWidth(), key_buffered_image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < key_buffered_image.getWidth(); i++) {
			for (int j = 0; j < key_buffered_image.getHeight(); j++) {
					Vector4i c = get_color(key_buffered_image, i, j);
					Vector4i new_c = new Vector4i(0x0);
					// Pixels with alpha 127 or less stay (0,0,0,0), fully transparent. Other
					// pixels become a mix of the row's first three entries, weighted by the key's
					// red, green and blue. E.g. key (255, 0, 128) gives entry 0 in full plus entry
					// 2 times 128/255, with integer division truncating; color then clamps any sum
					// above 255.
					if(c.w > 127.f){
						Vector4i c_temp = new Vector4i(COLOR_SCHEME[id][0]);
						c_temp.mul(c.x);
						c_temp.div(0xFF);
						new_c.add(c_temp);
						c_temp = new Vector4i(COLOR_SCHEME[id][1]);
						c_temp.mul(c.y);
						c_temp.div(0xFF);
						new_c.add(c_temp);
						c_temp = new Vector4i(COLOR_SCHEME[id][2]);
						c_temp.mul(c.z);
						c_temp.div(0xFF);
						new_c.add(c_temp);
						new_c.div(1);
					}
				color(img, i, j, new_c);
			}
		}
		
        // Each variant is also saved as image<id>.png in the working directory before upload; a
        // failed write only prints the stack trace.
        File outputfile = new File("image" + id + ".png");
        try {
			ImageIO.write(img, "png", outputfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return Config.LOADER.loadTexture(img, false);
	}
	
	
	public int make_rand_tex(int x_width, int y_width){
		int size_x = 512;
		int size_y = 512;
		BufferedImage img = new BufferedImage(size_x, size_y, BufferedImage.TYPE_INT_ARGB);
		Random rand = new Random(); 

		// Only whole blocks are drawn: with x_width = 100, five blocks cover columns 0 to 499, and
		// columns 500 to 511 keep the image's initial transparent zero pixels. A width of 0 throws
		// ArithmeticException from the division.
		for(int i = 0; i < size_x/x_width; i++){
			for(int j = 0; j < size_y/y_width; j++){
				Color c    = new Color(rand.nextInt(256), rand.nextInt(256), rand.nextInt(256), 255);
				for(int k = 0; k < x_width; k++){
					for(int l = 0; l < y_width; l++){
						this.color(img, i * x_width + k, j * y_width + l, c);
					}
				}
			}
		}
		
        return Config.LOADER.loadTexture(img, false);
	}
	
	
	public int make_skybox(){

		int size_x = 512;
		int size_y = 512;
		BufferedImage img = new BufferedImage(size_x, size_y, BufferedImage.TYPE_INT_ARGB);
		Random rand = new Random();
		// One of six tint schemes applies to the whole image; each pixel stays black unless a 0.5
		// percent chance makes it a star.
		int main_color = rand.nextInt(6);


		for(int i = 0; i < size_x; i++){
			for(int j = 0; j < size_y; j++){
				Color c = new Color(0, 0, 0, 255);
					if(rand.nextFloat() < 0.005f){
						int c1 = rand.nextInt(256);
						// c2 stays within 1..255: c1/2 is 0..127, so 128 - c1/2 is 1..128 before
						// adding 0..127; with c1 = 255, c2 is 1 to 128.
						int c2   = rand.nextInt(128) + (128 - c1/2);
		
						switch(main_color){
						case 0 : c = new Color(c1, 200, 200, 255);
							break;
	
						case 1 : c = new Color(200, c1, 200, 255);
							break;
	
						case 2 : c = new Color(200, 200, c1, 255);
							break;
	
						case 3 : c = new Color(c1, c2, 255, 255);
							break;

						case 4 : c = new Color(c1, 255, c2, 255);
							break;

						case 5 : c = new Color(255, c1, c2, 255);
							break;
		
						}
					}
					
				this.color(img, i, j, c);
			}
		}
		
		return Config.LOADER.loadCubeMap(ImageTexture.loadTexture(img));
	}

	public int get_flat_skybox_dimension(){
		return flat_skybox_dimension;
	}
	

	public int make_flat_skybox_tex(){
		// Builds a new random image on every call before uploading it.
		return make_flat_skybox_tex(make_flat_skybox());
	}
	
	
	public int make_flat_skybox_tex(BufferedImage img){
		return Config.LOADER.loadTexture(img, false);
	}
	
	public BufferedImage make_flat_skybox(){
		int size_x = flat_skybox_dimension;
		int size_y = flat_skybox_dimension;
		BufferedImage img_1 = new BufferedImage(size_x, size_y, BufferedImage.TYPE_INT_ARGB);
		BufferedImage img_2 = new BufferedImage(size_x, size_y, BufferedImage.TYPE_INT_ARGB);
		Color black = new Color(0, 0, 0, 255);
		
		// Both images start opaque black, so a channel sum of zero later means background.
		for(int i = 0; i < size_x; i++){
			for(int j = 0; j < size_y; j++){
				this.color(img_1, i, j, black);
				this.color(img_2, i, j, black);
			}
		}
		
		// r1 and r2 (0, 1 or 2) choose the bright channel for each image; that channel takes
		// 150..255 and the other two 0..74, giving two shades per image.
		float r1   = (float) Maths.random.nextInt(3);
		float r2   = (float) Maths.random.nextInt(3);

		int r1_0   = 150 + Maths.random.nextInt(106);
		int r1_1   = 150 + Maths.random.nextInt(106);
		int r2_0   = 150 + Maths.random.nextInt(106);	
		int r2_1   = 150 + Maths.random.nextInt(106);
		
		int a1_0   = Maths.random.nextInt(75);
		int a1_1   = Maths.random.nextInt(75);
		int a2_0   = Maths.random.nextInt(75);
		int a2_1   = Maths.random.nextInt(75);
		

		Color c1_0 = new Color(r1 == 0 ? r1_0 : a1_0, r1 == 1 ? r1_0 : a1_0, r1 == 2 ? r1_0 : a1_0, 255);
		Color c1_1 = new Color(r1 == 0 ? r1_1 : a1_1, r1 == 1 ? r1_1 : a1_1, r1 == 2 ? r1_1 : a1_1, 255);
		Color c2_0 = new Color(r2 == 0 ? r2_0 : a2_0, r2 == 1 ? r2_0 : a2_0, r2 == 2 ? r2_0 : a2_0, 255);
		Color c2_1 = new Color(r2 == 0 ? r2_1 : a2_1, r2 == 1 ? r2_1 : a2_1, r2 == 2 ? r2_1 : a2_1, 255);

		int num_of_lines = 6;
		int[] c1_pos = new int[num_of_lines];
		int[] c2_pos = new int[num_of_lines];
		boolean[] c1_type = new boolean[num_of_lines];
		boolean[] c2_type = new boolean[num_of_lines];
		
		for (int i = 0; i < num_of_lines; i++) {
			// With 512 pixels, line i sits at 85 * i plus a random offset of 0..41, so the last
			// line is at most at 466.
			c1_pos[i] = size_x/num_of_lines*i + (int)(Maths.random.nextFloat()*(size_x/(2 * num_of_lines)));
			c2_pos[i] = size_x/num_of_lines*i + (int)(Maths.random.nextFloat()*(size_x/(2 * num_of_lines)));
			c1_type[i] = Maths.random.nextFloat() > 0.5f;
			c2_type[i] = Maths.random.nextFloat() > 0.5f;
		}
		
		// img_1 gets horizontal lines at rows c1_pos and img_2 vertical lines at columns c2_pos,
		// each in one of its image's two shades; size_x bounds both axes because the image is
		// square.
		for(int i = 0; i < size_x; i++){
			for (int j = 0; j < num_of_lines; j++) {
				this.color(img_1, i, c1_pos[j], c1_type[j] ? c1_0 : c1_1);
				this.color(img_2, c2_pos[j], i, c2_type[j] ? c2_0 : c2_1);
			}
		}
		

		// Thickening before blurring gives each line a 10-pixel band; img_1 is then blurred along
		// y and img_2 along x, across their lines.
		img_1 = bigger_stars(img_1, 10);
		img_2 = bigger_stars(img_2, 10);
		img_1 = blur_image(img_1, 30, false);
		img_2 = blur_image(img_2, 30, true);

		return combine(img_1, img_2);
	}
	
	private BufferedImage combine(BufferedImage img_1, BufferedImage img_2){
		BufferedImage combine = new BufferedImage(img_1.getWidth(), img_1.getHeight(), BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < img_1.getWidth(); i++) {
			for (int j = 0; j < img_1.getHeight(); j++) {
				Vector4i c1 = get_color(img_1, i, j);
				Vector4i c2 = get_color(img_2, i, j);
				// A pixel lit in both images is averaged, and a pixel lit in one keeps half its
				// value. Vector4i.div halves alpha too, so alpha 255 becomes 127. add changes c1
				// in place, which is harmless because get_color returns a new vector.
				if(c1.x + c1.y + c1.z > 0 && c2.x + c2.y + c2.z > 0)
					color(combine, i, j, c1.add(c2).div(2));
				else if(c1.x + c1.y + c1.z > 0)
					color(combine, i, j, c1.div(2));
				else
					color(combine, i, j, c2.div(2));
			}
		}
		
		return combine;
	}
	
	private BufferedImage bigger_stars(BufferedImage img, int scale){
		int width = img.getWidth();
		int height = img.getHeight();
		BufferedImage bigger_stars = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		// The copy keeps pixels that no square covers.
		for(int i = 0; i < width; i++){
			for(int j = 0; j < height; j++){
				color(bigger_stars, i, j, get_color(img, i, j));
			}
		}
		
		// Reads the source image, not the output, so squares never grow from pixels painted in
		// this pass. Each lit pixel paints a scale by scale square from itself and wraps at the
		// edges: with width 512 and scale 10, x = 508 covers 508..511 and 0..5.
		for(int i = 0; i < width; i++){
			for(int j = 0; j < height; j++){
				Vector4i c = get_color(img, i, j);
				if(c.x + c.y + c.z > 0){
					for(int k = i; k < i + scale; k++){
						for(int l = j; l < j + scale; l++){
							int r_k = (k + width) % width;
							int r_l = (l + height) % height;
							color(bigger_stars, r_k, r_l, c);
						}
					}
				}
			}
		}
		
		return bigger_stars;
		
	}
	
	private BufferedImage blur_image(BufferedImage img, int range, boolean align){
		// Each output pixel sums range samples along one axis at offsets k - half_range, from -15
		// to 14 for range 30; samples run vertically when align is false and horizontally when it
		// is true.
		int half_range = range/2;
		int width = img.getWidth();
		int height = img.getHeight();
		BufferedImage blur_img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				Vector4i tot = new Vector4i(0);
				for (int k = 0; k < range; k++) {
					int r_k = i + k - half_range;
					int r_l = j + k - half_range;
					int r_m = j - (k - half_range);
					// Indices wrap around the edges modulo width; the images make_flat_skybox
					// passes in are square.
					r_k = (r_k + width) % width;
					r_l = (r_l + width ) % width;
					r_m = (r_m + width) % width;
					// k_d grows with distance: 1.5 at the centre and 24 at offset -15, and it goes
					// to Maths.divide with the sample. Black samples are skipped and the sum is
					// not normalised, so color caps channels at 255; a pixel with no lit samples
					// stays (0,0,0,0), transparent.
					float k_d = 1.5f * (Math.abs(half_range - k) + 1);
					if(!align){
						Vector4i c1 = get_color(img, i, r_l);
						if(c1.x + c1.y + c1.z > 0)
							tot.add(Maths.divide(c1, k_d));
					} else {
						Vector4i c2 = get_color(img, r_k, j);
						if(c2.x + c2.y + c2.z > 0)
							tot.add(Maths.divide(c2, k_d));
					}
				}
				color(blur_img, i, j, tot);
			}
		}
		
		
		return blur_img;
		
	}
	
	public int make_color_texture(Color c, int size_x, int size_y){	
		BufferedImage img = new BufferedImage(size_x, size_y, BufferedImage.TYPE_INT_ARGB);
		
		for (int x = 0; x < size_x; x++)
		{
			for (int y = 0; y < size_y; y++)
			{
				color(img, x, y, c);
			}
		}
		
		
		return Config.LOADER.loadTexture(img, false);

		
	}
	
	// Generate a gradient interpolated between 4 corner colors (two complementary pairs)
	public int[] make_bi_gradient(){
		// Slot 0 gets the texture id; slots 1-3, 4-6, 7-9 and 10-12 get the red, green and blue of
		// pixels (170,170), (170,342), (342,170) and (342,342).
		int[] bi_gradient = new int[13];
		Color c1, c2, c3, c4;
		int size = 512;
		Random rand = new Random();
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);

		try
		{
			// Random.nextInt throws IllegalArgumentException when its bound is not positive, e.g.
			// when a value here is 0 or 256. The catch then uses red, blue, white and black
			// corners.
			int rand_red   = rand.nextInt(511);
			int rand_green = rand.nextInt(511);
			int rand_blue  = rand.nextInt(511);
		
		
			c1 = new Color((rand.nextInt(rand_red%256)),   (rand.nextInt(rand_green%256)), (rand.nextInt(rand_blue%256)), 255);
			// c2 and c4 are the channel-wise complements of c1 and c3.
			c2 = new Color((255 - c1.getRed()), (255 - c1.getGreen()), (255 - c1.getBlue()) , 255);
		
			rand_red -= c1.getRed();
			rand_green -= c1.getGreen();
			rand_blue -= c1.getBlue();
		
			c3 = new Color((rand.nextInt(rand_red%256)), (rand.nextInt(rand_green%256)), (rand.nextInt(rand_blue%256)), 255);
			c4 = new Color((255 - c3.getRed()), (255 - c3.getGreen()), (255 - c3.getBlue()), 255);
		} catch (Exception e)
		{

			c1 = new Color(255, 0, 0, 255);
			c2 = new Color(0, 0, 255, 255);
			c3 = new Color(255, 255, 255, 255);
			c4 = new Color(0, 0, 0, 255);
		}



		float size_squared = size * size;

		
		for (int x = 0; x < size; x++)
		{
			for (int y = 0; y < size; y++)
			{
				// Bilinear weights put c1 at (0,0), c4 at (size,0), c3 at (0,size) and c2 at
				// (size,size), and they sum to 1. At the centre (256,256) each corner weighs 0.25,
				// and since complements add to 255, the pixel is gray 127.
				float c1_power = (size - x) * (size - y) / size_squared;
				float c2_power = x * y / size_squared;
				float c3_power = (size - x) * y / size_squared;
				float c4_power = x * (size - y) / size_squared;
		
		
		
				float r = c1_power * c1.getRed() + c2_power * c2.getRed() + c3_power * c3.getRed() + c4_power * c4.getRed();
				float g = c1_power * c1.getGreen() + c2_power * c2.getGreen() + c3_power * c3.getGreen() + c4_power * c4.getGreen();
				float b = c1_power * c1.getBlue() + c2_power * c2.getBlue() + c3_power * c3.getBlue() + c4_power * c4.getBlue();
							
				float max = 255;
				if( r >= g && r >= b && r > 255)
					max = r;
				else if(g >= r && g >= b && g > 255)
					max = g;
				else if(b >= r && b >= g && b > 255)
					max = b;
		
		
				r = (r/max) * 255;
				g = (g/max) * 255;
				b = (b/max) * 255;
				
				if(x == 170 && y == 170){
					bi_gradient[1] = (int) r;
					bi_gradient[2] = (int) g;
					bi_gradient[3] = (int) b;
				}
					
				else if(x == 170 && y == 342){
					bi_gradient[4] = (int) r;
					bi_gradient[5] = (int) g;
					bi_gradient[6] = (int) b;
				}
					
				else if(x == 342 && y == 170){
					bi_gradient[7] = (int) r;
					bi_gradient[8] = (int) g;
					bi_gradient[9] = (int) b;
				}
					
				else if(x == 342 && y == 342){
					bi_gradient[10] = (int) r;
					bi_gradient[11] = (int) g;
					bi_gradient[12] = (int) b;
				}
		
					
				Color pixel_color = new Color((int)r, (int)g, (int)b, 255);
				color(img, x, y, pixel_color);
			}
		}

		bi_gradient[0] = Config.LOADER.loadTexture(img, false);
		return bi_gradient;
	}
	
	/**
	 * Writes an already packed 0xAARRGGBB int as is.
	 */
	public void color(BufferedImage img, int x, int y, int c){
		img.setRGB(x, y, c);
	}
	
	public void color(BufferedImage img, int x, int y, Color c)
	{
		// Shifts each 0..255 component into its byte of the 0xAARRGGBB int that setRGB expects.
		int c_red   = c.getRed() << 16;
		int c_green = c.getGreen() << 8;
		int c_blue  = c.getBlue() ;
		int c_alpha = c.getAlpha() << 24;
		int col = c_alpha | c_red | c_green | c_blue;
		img.setRGB(x, y, col);
	}
	
	public void color(BufferedImage img, int x, int y, Vector4i c) {
		int c_red = c.x;
		int c_green = c.y;
		int c_blue = c.z;
		int c_alpha = c.w;
		
		// Only values above 255 are capped, since sums from blur_image and make_a_key can exceed
		// it.
		if(c_red > 255)
			c_red = 255;
		if(c_green > 255)
			c_green = 255;
		if(c_blue > 255)
			c_blue = 255;
		if(c_alpha > 255)
			c_alpha = 255;

		
		int col = c_alpha << 24 | c_red << 16 | c_green << 8 | c_blue;
		img.setRGB(x, y, col);
	}
	
	public Vector4i get_color(BufferedImage img, int x, int y){
		int col = img.getRGB(x, y);    
		// Unpacks into x = red, y = green, z = blue and w = alpha, each 0..255; each call returns
		// a new vector.
		int red = (col >> 16) & 0xFF;
		int green = (col >> 8) & 0xFF;
		int blue = (col) & 0xFF;
		int alpha = (col >> 24) & 0xFF;
		return new Vector4i(red, green, blue, alpha);
	}
	

	
}
