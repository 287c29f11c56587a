/*
 * Builds the game's shared geometry and textures once and hands them out through static getters,
 * using Config.LOADER for every upload. init() creates three unit quads and a terrain grid first,
 * because the eye, NPC, scene, path and key builders read the textured indexed quad back through
 * its getter and would get null if it did not exist yet. Every TexturedModel and StancedModel made
 * here reuses that quad's VAO id and vertex count and differs only in its textures.
 * make_protagonist is separate from init: it loads a character's textures on each call, wraps them
 * in a StancedModel and returns one entity subclass chosen by id.
 */
package tester;

import entities.BatFha;
import entities.Clawer;
import entities.Destructor;
import entities.GlassCannon;
import entities.MoralePriest;
import entities.Protagonist;
import entities.WallMover;

import models.ParticleModel;
import models.RawModel;
import models.StancedModel;
import models.TexturedModel;

import org.joml.Vector3f;

import textures.ModelTexture;
import textures.TerrainTexture;

import toolbox.TextureMaker;

/**
 * All state is static and stays at Java defaults until init() runs, so getters return null or 0
 * before then, and array slots stay null.
 */
public class Models{

	// 3D Raw Models
	private static RawModel rectangle;

	/**
	 * A 128 by 128 vertex grid spanning the unit square, built by make_terrain_model.
	 */
	private static RawModel terrain_model;

	/**
	 * Four-corner quad drawn through an index buffer, with no texture coordinates or normals.
	 */
	private static RawModel rectangle_with_indice;

	/**
	 * Four-corner quad with texture coordinates and normals, and the VAO shared by nearly every
	 * textured model below, so it must be built before them.
	 */
	private static RawModel rectangle_with_indice_and_tex;

	// Stanced Models
	private static StancedModel path_model;

	// Textured Models
	private static TexturedModel[] eye_model = new TexturedModel[6];

	/**
	 * Nine NPC slots whose index-to-file mapping is fixed by the switch in make_npc_model.
	 */
	private static TexturedModel[] npc_models = new TexturedModel[9];
	/**
	 * Same index as npc_models: slot i holds the darkness texture paired with npc_models[i].
	 */
	private static TexturedModel[] npc_darkness_models = new TexturedModel[9];

	/**
	 * Slot 0 is the small blend atlas and slot 1 the broken atlas, both created by
	 * make_terrain_blendmap.
	 */
	private static TerrainTexture[] terrain_blend_maps = new TerrainTexture[2];

	// Particle Models
	private static ParticleModel[] particle_models = new ParticleModel[4];

	// Raw model shared by the particle models.
	private static RawModel raw_particle_model;

	// Others
	private static TexturedModel[] key_models = new TexturedModel[6];
	/**
	 * Raw texture ids kept alongside key_models at the same index, so callers can bind a key
	 * texture without its model.
	 */
	private static int[] key_tex = new int[6];

	/**
	 * The orb and wave_up fill loops are bounded by key_models.length, so these four arrays must
	 * all stay the same length as key_models or the loops will overrun or leave slots null.
	 */
	private static TexturedModel[] orb_models = new TexturedModel[6];
	private static TexturedModel[] wave_up_models = new TexturedModel[6];
	private static int[] wave_up_tex = new int[6];
	private static int[] orb_tex = new int[6];

	/**
	 * Solid-colour quads whose texture comes from TextureMaker rather than from a file.
	 */
	private static TexturedModel cursor_model;
	private static TexturedModel beam_model_orange;
	private static TexturedModel beam_model_pink;

	// Params
	private static int fractal;
	/**
	 * Texture ids filled by make_fractal_params and returned by the getters below.
	 */
	private static int wall_tex;
	private static int mark_tex;
	private static int entity_border_tex;
	private static int grid_tex;

	/**
	 * Order matters: the quads built in the first three steps are read back by the builders that
	 * follow.
	 */
	public static void init(){
	
		// Non-indexed six-vertex quad with positions only.
		rectangle = make_rectangle();
		rectangle_with_indice = make_rectangle_with_indices();
		rectangle_with_indice_and_tex = make_rawmodel_rectangle_with_indices_and_texture();

		// The terrain grid depends on nothing else here and could move anywhere in this sequence.
		terrain_model = make_terrain_model();

		make_eye_model();
		make_npc_model();
		make_particle();
		make_scene_models();
		// The path model reuses the same textured quad with four textures.
		path_model = make_path_model();

		make_terrain_blendmap();

		make_key_models();

		// Loads only standalone texture ids, so it has no ordering dependency on the steps above.
		make_fractal_params();
	
	}

	// FRACTAL STUFF

	private static void make_fractal_params(){
		String fractal_path = "b1";
		// Every loadTexture call in this class passes the same 10.0F and false arguments, so
		// changing them here alone would make these textures differ from all the others.
		fractal = Config.LOADER.loadTexture(fractal_path, 10.0F, false);

		String wall_path = "b2";
		wall_tex = Config.LOADER.loadTexture(wall_path, 10.0F, false);

		String mark_path = "b5";
		mark_tex = Config.LOADER.loadTexture(mark_path, 10.0F, false);

		String entity_border_path = "b4";
		entity_border_tex = Config.LOADER.loadTexture(entity_border_path, 10.0F, false);

		String grid_path = "grid"; 
		grid_tex = Config.LOADER.loadTexture(grid_path, 10.0F, false);
	}

	/**
	 * Returns 0 if init() has not run.
	 */
	public static int get_fractal(){
		return fractal;
	}

	public static int get_wall_tex(){
		return wall_tex;
	}

	public static int get_mark_tex(){
		return mark_tex;
	}

	public static int get_grid(){
		return grid_tex;
	}

	public static int get_entity_border_tex(){
		return entity_border_tex;
	}

	/**
	 * Valid indices are 0 to 5; any other index throws ArrayIndexOutOfBoundsException. The
	 * declared return type is RawModel, so callers see only the RawModel view of the stored
	 * TexturedModel.
	 */
	public static RawModel get_key_model(int i){
		return key_models[i];
	}

	public static int get_key_tex(int i){
		return key_tex[i];
	}

	public static int get_orb_tex(int i){
		return orb_tex[i];
	}

	/**
	 * Same 0 to 5 range as the key arrays, since all three sets are filled by one loop count.
	 */
	public static RawModel get_orb_model(int i){
		return orb_models[i];
	}

	public static RawModel get_wave_up_model(int i){
		return wave_up_models[i];
	}

	/**
	 * Three passes build six variants each from numbered files. For i = 2, for example, the passes
	 * load "key/key/key_2", "key/orb/orb_2" and "key/wave_up/wave_up_2". Each pass keeps the id in
	 * its int array and wraps it in a ModelTexture with arguments true, false, 1 on the shared
	 * quad.
	 */
	private static void make_key_models(){
		RawModel raw_model = get_rectangle_with_indice_and_tex();

		for(int i = 0; i < key_models.length; i++){
			String texture_path = "key/key/key_" + i;
			key_tex[i] = Config.LOADER.loadTexture(texture_path, 10.0F, false);
			key_models[i] = new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(key_tex[i], true, false, 1));
		}

		// Bounded by key_models.length, not orb_models.length.
		for(int i = 0; i < key_models.length; i++){
			String texture_path = "key/orb/orb_" + i;
			orb_tex[i] = Config.LOADER.loadTexture(texture_path, 10.0F, false);
			orb_models[i] = new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(orb_tex[i], true, false, 1));
		}

		// Also bounded by key_models.length.
		for(int i = 0; i < key_models.length; i++){
			String texture_path = "key/wave_up/wave_up_" + i;
			wave_up_tex[i] = Config.LOADER.loadTexture(texture_path, 10.0F, false);
			wave_up_models[i] = new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(wave_up_tex[i], true, false, 1));
		}
	}

	private static void make_terrain_blendmap(){
		// Both atlases are passed the same true and 4 arguments to TerrainTexture.
		terrain_blend_maps[0] = new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/small_blend_atlas", 10.0F, false), true, 4);
		terrain_blend_maps[1] = new TerrainTexture(Config.LOADER.loadTexture("terrain/wall/broken_atlas", 10.0F, false), true, 4);
	}

	/**
	 * Returns the live array, so writes through it change what later callers receive.
	 */
	public static TerrainTexture[] get_terrain_blendmap(){
		return terrain_blend_maps;
	}

	/**
	 * For each of the nine slots, picks a rest texture name, an optional second name and a
	 * darkness name, then builds a model on the shared quad. Slots 0 to 2 use two-part rest
	 * textures. Slots 3 to 5, 7 and 8 leave rest_patron_name empty, so nmt loads a single icon
	 * texture. For i = 4, one texture is loaded from "models/graphic/model_B_icon" and the
	 * darkness from "models/graphic/model_B_darkness".
	 */
	private static void make_npc_model(){
		for(int i = 0; i < npc_models.length; i++){
			String rest_name = "";
			String rest_patron_name = "";
			String shadow = "";

			// Depending on which model
			switch(i){
				case 0:
					rest_name = "model_D_rest";
					rest_patron_name = "model_D_rest_patron";
					shadow = "model_D_darkness";
					break;
				case 1:
					rest_name = "model_E_rest";
					rest_patron_name = "model_E_rest_patron";
					shadow = "model_E_darkness";
					break;
				case 2:
					rest_name = "model_F_rest";
					rest_patron_name = "model_F_rest_patron";
					shadow = "model_F_darkness";
					break;
				case 3:
					rest_name = "model_A_icon";
					shadow = "model_A_darkness";
					break;
				case 4:
					rest_name = "model_B_icon";
					shadow = "model_B_darkness";
					break;
				case 5:
					rest_name = "model_C_icon";
					shadow = "model_C_darkness";
					break;
				case 6:
					// Slot 6 uses the icon file for both the model and its darkness texture.
					rest_name = "model_G_icon";
					shadow = "model_G_icon";
					break;
				case 7:
					rest_name = "model_H_icon";
					shadow = "model_H_darkness";
					break;
				case 8:
					rest_name = "model_I_icon";
					shadow = "model_I_darkness";
					break;
				default:
					break;
			}

			// The same shared quad is returned on each pass; only the textures differ per slot.
			RawModel raw_model = 
				get_rectangle_with_indice_and_tex();

			// Loaded for every slot, including slot 6, where it reads the icon file.
			int texture_darkness = 
				Config.LOADER.loadTexture("models/graphic/" + shadow, 10.0F, false);

			npc_models[i] = new TexturedModel(
				raw_model.getVaoID(), 
				raw_model.getVertexCount(), 
				nmt("models/graphic/", rest_name, rest_patron_name)
			);

			// Uses the one-argument ModelTexture constructor, unlike the four-argument form nmt
			// uses.
			npc_darkness_models[i] = new TexturedModel(
				raw_model.getVaoID(), 
				raw_model.getVertexCount(), 
				new ModelTexture(
					texture_darkness
				)
			);
		}
	}

	/**
	 * Reads TextureMaker's colour fields at the moment this runs, so they must already hold their
	 * final values before init() is called. Reassigning them later does not reach these models.
	 */
	private static void make_scene_models(){
		RawModel raw_model = get_rectangle_with_indice_and_tex();
		int vao_id = raw_model.getVaoID();
		int vertex_count = raw_model.getVertexCount();

		// The cached vao_id and vertex_count are the same values the next two lines fetch again
		// from raw_model.
		cursor_model		= new TexturedModel(vao_id, vertex_count, new ModelTexture(TextureMaker.tex_green));
		beam_model_orange	= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(TextureMaker.tex_orange));
		beam_model_pink		= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(TextureMaker.tex_pink));
	}

	/**
	 * Uploads a one-vertex VAO at the origin and shares it among all four particle models.
	 */
	private static void make_particle(){
		float[] vertices = { 0.0F, 0.0F, 0.0F };

		raw_particle_model = Config.LOADER.loadToVAO(vertices);

		// Each iteration writes only slot i with a fixed vector, int and flag, so the loop amounts
		// to four direct assignments.
		for(int i = 0; i < particle_models.length; i++){
			switch(i){
				case 0:
					particle_models[0] = new ParticleModel(raw_particle_model, new Vector3f(0.2F, 0.05F, 0.1F), 0, false);
					break;
				case 1:
					particle_models[1] = new ParticleModel(raw_particle_model, new Vector3f(0.4F, 0.4F, 0.4F), 1, false);
					break;
				case 2:
					particle_models[2] = new ParticleModel(raw_particle_model, new Vector3f(1.0F, 0.0F, 0.0F), 2, true);
					break;
				case 3:
					// Slot 3 shares slot 0's int and flag values and differs only in its vector.
					particle_models[3] = new ParticleModel(raw_particle_model, new Vector3f(0.8F, 0.8F, 0.2F), 0, false);
					break;
				default:
					break;
			}
		}
	}

	// GETTERS

	public static TexturedModel get_npc_model(int i){
		// Valid indices are 0 to 8, in the order set by make_npc_model.
		return npc_models[i];
	}

	public static TexturedModel get_npc_darkness_model(int i){
		return npc_darkness_models[i];
	}

	public static ParticleModel get_particle_model(int i){
		// Valid indices are 0 to 3.
		return particle_models[i];
	}

	/**
	 * The same RawModel instance that every particle model holds.
	 */
	public static RawModel get_raw_particle(){
		return raw_particle_model;
	}

	public static TexturedModel get_cursor_model(){
		return cursor_model;
	}

	public static TexturedModel get_beam_model_orange(){
		return beam_model_orange;
	}

	public static TexturedModel get_beam_model_pink(){
		return beam_model_pink;
	}

	// ESSENTIALS

	public  static RawModel make_terrain_model(){
		// Builds a flat grid of 128 vertices per side: 16384 vertices, 49152 position and normal
		// floats, 32768 texture floats, and 6 * 127 * 127 = 96774 indices for two triangles per
		// cell.
		int VERTEX_COUNT = 128;
		float SIZE = 1.0F;

		int count = VERTEX_COUNT * VERTEX_COUNT;
			
		float[] vertices = new float[count * 3];
		float[] normals = new float[count * 3];
		float[] textureCoords = new float[count*2];
		int[] indices = new int[6*(VERTEX_COUNT-1)*(VERTEX_COUNT-1)];
		
		int vertexPointer = 0;

		for(int i = 0; i < VERTEX_COUNT; i++){
			for(int j = 0; j < VERTEX_COUNT; j++){
				// Dividing by 127 maps index 0 to 0.0 and index 127 to exactly 1.0 on each axis,
				// because SIZE is 1.
				float vertex_x = (float) i / ((float) VERTEX_COUNT - 1) * SIZE;
				float vertex_y = (float) j / ((float) VERTEX_COUNT - 1) * SIZE;

				vertices[vertexPointer * 3] 		= vertex_x;
				vertices[vertexPointer * 3 + 1]		= vertex_y;
				// Z is always 0, so the grid lies flat in the XY plane.
				vertices[vertexPointer * 3 + 2]		= 0.0F;

				normals[vertexPointer * 3] 			= 1.0F;
				normals[vertexPointer * 3 + 1] 		= 1.0F;
				normals[vertexPointer * 3 + 2] 		= 1.0F;

				// U follows j (the y axis) and v follows i (the x axis), the reverse of the
				// position assignment.
				textureCoords[vertexPointer*2] = (float)j/((float)VERTEX_COUNT - 1);
				textureCoords[vertexPointer*2+1] = (float)i/((float)VERTEX_COUNT - 1);
				vertexPointer++;
			}
		}
		int pointer = 0;

		// Vertex numbering is row * 128 + column, with the row coming from the outer loop above.
		// For the cell at gz = 0, gx = 0, the corners are 0, 1, 128 and 129, giving the triangles
		// (0, 128, 1) and (1, 128, 129).
		for(int gz=0;gz<VERTEX_COUNT-1;gz++){
			for(int gx=0;gx<VERTEX_COUNT-1;gx++){
				int topLeft = (gz*VERTEX_COUNT)+gx;
				int topRight = topLeft + 1;
				int bottomLeft = ((gz+1)*VERTEX_COUNT)+gx;
				int bottomRight = bottomLeft + 1;
				indices[pointer++] = topLeft;
				indices[pointer++] = bottomLeft;
				indices[pointer++] = topRight;
				indices[pointer++] = topRight;
				indices[pointer++] = bottomLeft;
				indices[pointer++] = bottomRight;
				}
			}

		// Argument order is positions, texture coordinates, normals, indices, matching the
		// textured quad's upload.
		return Config.LOADER.loadToVAO(vertices, textureCoords, normals, indices);
	}

	/**
	 * file_name[i] feeds eye_model[i], so index 0 is blue through index 5 is yellow, and the list
	 * must keep six entries to match the array.
	 */
	public static void make_eye_model(){
		String file_name[] = { "eye/eye_blue", "eye/eye_cyan", "eye/eye_green", "eye/eye_pink", "eye/eye_red", "eye/eye_yellow" };

		RawModel raw_model = get_rectangle_with_indice_and_tex();

		for(int i = 0; i < eye_model.length; i++){

			int texture = Config.LOADER.loadTexture(file_name[i], 10.0F, false);

			// Uses the same true, true, 4 arguments as every nmt texture.
			eye_model[i] = new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), new ModelTexture(texture, true, true, 4));
		}	
	}

	// GETTERS

	public static RawModel get_rectangle(){
		// Returns the six-vertex non-indexed quad.
		return rectangle;
	}	

	public static RawModel get_terrain_model(){
		return terrain_model;
	}

	public static TexturedModel get_eye_model(int i){
		return eye_model[i];
	}

	public static RawModel get_rectangle_with_indice(){
		return rectangle_with_indice;
	}

	public static RawModel get_rectangle_with_indice_and_tex(){
		// Returns null before init() runs, which is why init builds it first.
		return rectangle_with_indice_and_tex;
	}

	// NPC MAKER

	private static ModelTexture nmt(String prefix, String first_name, String second_name){
		
		// Chooses between the constructors by string length. For example, ("model_A_rest",
		// "model_A_rest_patron") loads two textures, ("model_G_rest", "") loads one, and ("", "")
		// loads none. A non-empty second name is ignored when the first name is empty.
		ModelTexture result;

		// If the first name is empty, no texture is loaded and the id -1 is used.
		if(first_name.length() != 0){
			if(second_name.length() == 0){ // 1 segment texture
				result = new ModelTexture(
					Config.LOADER.loadTexture(prefix + first_name, 10.0F, false), 
					true, true, 4);
			}else{ // 2 segment texture
				result = new ModelTexture(
					Config.LOADER.loadTexture(prefix + first_name, 10.0F, false), 
					Config.LOADER.loadTexture(prefix + second_name, 10.0F, false),
					true, true, 4);
			}
		}else{
			result = new ModelTexture(-1, true, true, 4);
		}

		return result;
	}

	// MAKER

	public static Protagonist make_protagonist(int id){
		// Defaults that the switch below may override. No case changes speed, boost_cost or
		// delayed_cost, so every protagonist gets 1.0, -0.20 and -0.20.
		String full_name 			= "";
		float boost_timer_cap 		= 200.0F;
		float boost_cost 			= -0.20F;
		float delayed_timer_cap 	= 200.0F;
		float delayed_cost 			= -0.20F;
		Vector3f pos 				= new Vector3f(0.0F, 0.0F, 0.0F);
		float power 				= 1.0F;
		float morale 				= 1.0F;
		float speed 				= 1.0F;
		Vector3f pos_mod 			= new Vector3f(0.0F);
		RawModel raw_model 			= get_rectangle_with_indice_and_tex();
		// Stays null for any id outside 0 to 5. A StancedModel is still constructed with that
		// null, and the method then returns null.
		ModelTexture protagonist_model_textures[] = null;
		ModelTexture mt_dark	 	= null;
		TexturedModel tm_dark 		= null;
		// An id other than 0 to 5 leaves the icon at -1.
		int icon 					= -1;

		// ADD DIFFERENT MODELS, NPCs, etc
		switch(id){
			case 0: // Clawer
				full_name 				= "Light Bringer";
				pos 					= new Vector3f(0.0F, 0.0F, -0.3F);
				boost_timer_cap 		= 150.0F;
				delayed_timer_cap 		= 200.0F;
				power 					= 1.0F;
				morale 					= 20.0F;
				pos_mod 				= new Vector3f(0.0F, 0.25F, 0.0F);
				
				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_A_darkness", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_A_icon", 10.0F, false);

				// Every case builds exactly 16 slots in the same positional order, because the
				// StancedModel reads them by index. Unused slots are nmt("", "") entries with
				// texture id -1. Here slots 0 and 1 both use the rest texture.
				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_A_rest", "model_A_rest_patron"),
					nmt("models/graphic/", "model_A_rest", "model_A_rest_patron"),

					nmt("models/graphic/", "model_A_death", 		"model_A_death_patron"),
					nmt("models/graphic/", "model_A_left", 			"model_A_left_patron"),
					nmt("models/graphic/", "model_A_right", 		"model_A_right_patron"),
					nmt("models/graphic/", "model_A_rest", 			"model_A_rest_patron"),
					nmt("models/graphic/", "model_A_fall", 			"model_A_fall_patron"),

					nmt("models/graphic/", "model_A_stick_left",		"model_A_stick_left_patron"),
					nmt("models/graphic/", "model_A_stick_right",		"model_A_stick_right_patron"),
					nmt("models/graphic/", "model_A_ceiling",			"model_A_ceiling_patron"),

					nmt("models/graphic/", "model_A_stick_left_move",	"model_A_stick_left_move_patron"), 
					nmt("models/graphic/", "model_A_stick_left_move_2",	"model_A_stick_left_move_2_patron"), 
					
					nmt("models/graphic/", "model_A_stick_right_move",	"model_A_stick_right_move_patron"), 
					nmt("models/graphic/", "model_A_stick_right_move_2",	"model_A_stick_right_move_2_patron"), 

					nmt("models/graphic/", "model_A_ceiling_move",		"model_A_ceiling_move_patron"), 
					nmt("models/graphic/", "model_A_ceiling_move_2",		"model_A_ceiling_move_2_patron")
				};
				break;
			case 1: // Destructor 
				full_name 				= "Destructor";
				pos						= new Vector3f(-0.5F, -0.1F, -0.4F);
				boost_timer_cap 		= 75.0F;
				delayed_timer_cap 		= 75.0F;
				power 					= 5.0F;
				morale 					= 1.0F;
				pos_mod 				= new Vector3f(0.0F, 0.2F, 0.0F);

				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_B_darkness", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_B_icon", 10.0F, false);

				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_B_rest", "model_B_rest_patron"),
					nmt("models/graphic/", "model_B_jump", "model_B_jump_patron"),
					
					nmt("models/graphic/", "model_B_death", 		"model_B_death_patron"),
					nmt("models/graphic/", "model_B_left", 			"model_B_left_patron"),
					nmt("models/graphic/", "model_B_right", 		"model_B_right_patron"),
					nmt("models/graphic/", "model_B_jump", 			"model_B_jump_patron"),
					nmt("models/graphic/", "model_B_fall", 			"model_B_fall_patron"),
					
					nmt("models/graphic/", "model_B_swing_left",		"model_B_swing_left_patron"),
					nmt("models/graphic/", "model_B_swing_right",		"model_B_swing_right_patron"),
					nmt("models/graphic/", "",					""),

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", "")
				};
				break;
			case 2: // Glass Cannon
				full_name 				= "Glass Cannon";
				pos						= new Vector3f(-0.9F, -0.1F, -0.5F);
				boost_timer_cap 		= 1020.0F;
				delayed_timer_cap 		= 1020.0F;
				power 					= 0.75F;
				morale 					= 0.75F;
				pos_mod 				= new Vector3f(0.0F, 0.1F, 0.0F);

				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_C_darkness", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_C_icon", 10.0F, false);

				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_C_rest", "model_C_rest_patron"),
					nmt("models/graphic/", "", ""),

					nmt("models/graphic/", "model_C_death", 		"model_C_death_patron"),
					nmt("models/graphic/", "model_C_left", 			"model_C_left_patron"),
					nmt("models/graphic/", "model_C_right", 		"model_C_right_patron"),
					nmt("models/graphic/", "model_C_up", 			"model_C_up_patron"),
					nmt("models/graphic/", "model_C_down", 			"model_C_down_patron"),

					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", "")
				};
				break;
			case 3: // Wall Mover
				full_name 				= "Wall Mover";
				pos						= new Vector3f(-0.9F, -0.1F, -0.5F);
				boost_timer_cap 		= 1020.0F;
				delayed_timer_cap 		= 1020.0F;
				power 					= 0.75F;
				morale 					= 0.75F;
				pos_mod 				= new Vector3f(0.0F, 0.0F, 0.0F);

				// This case takes its darkness texture from the icon file, as NPC slot 6 does.
				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_G_icon", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_G_icon", 10.0F, false);

				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_G_rest", ""),
					nmt("models/graphic/", "", ""),

					nmt("models/graphic/", "model_G_rest", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", "")
				};
				break;
			case 4: // Morale Priest
				full_name 				= "Morale Priest";
				pos						= new Vector3f(-0.9F, -0.1F, -0.5F);
				boost_timer_cap 		= 150.0F;
				delayed_timer_cap 		= 200.0F;
				power 					= 1.0F;
				morale 					= 5.0F;
				pos_mod 				= new Vector3f(0.0F, 0.0F, 0.0F);

				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_H_darkness", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_H_icon", 10.0F, false);

				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_H_rest", "model_H_rest_patron"),
					nmt("models/graphic/", "", ""),

					nmt("models/graphic/", "model_H_death", 		"model_H_death_patron"),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", "")
				};
				break;
			case 5: // Bat fha
				full_name 				= "Bat Fha";
				pos						= new Vector3f(-0.9F, -0.1F, -0.5F);
				// This case has the smallest timer caps, 25, and the largest power, 10.
				boost_timer_cap 		= 25.0F;
				delayed_timer_cap 		= 25.0F;
				power 					= 10.0F;
				morale 					= 1.0F;
				pos_mod 				= new Vector3f(0.0F, 0.2F, 0.0F);

				mt_dark					= new ModelTexture(Config.LOADER.loadTexture("models/graphic/model_I_darkness", 10.0F, false), true, false, 1);
				tm_dark					= new TexturedModel(raw_model.getVaoID(), raw_model.getVertexCount(), mt_dark);
				icon 					= Config.LOADER.loadTexture("models/graphic/model_I_icon", 10.0F, false);
	
				protagonist_model_textures = new ModelTexture[]{ 
					nmt("models/graphic/", "model_I_rest", "model_I_rest_patron"),
					nmt("models/graphic/", "model_I_jump", "model_I_jump_patron"),

					nmt("models/graphic/", "model_I_death", 		"model_I_death_patron"),
					nmt("models/graphic/", "model_I_left", 			"model_I_left_patron"),
					nmt("models/graphic/", "model_I_right", 		"model_I_right_patron"),
					nmt("models/graphic/", "", 				""),
					nmt("models/graphic/", "model_I_down", 			"model_I_down_patron"),			
					
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""),
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 
					
					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", ""), 

					nmt("models/graphic/", "", ""), 
					nmt("models/graphic/", "", "")
				};
				break;
			default:
				break;
		}

		// Model
		StancedModel model = new StancedModel(raw_model.getVaoID(), raw_model.getVertexCount(), protagonist_model_textures, 0);

		// Protagonist
		Protagonist protagonist = null;

		// Picks the entity subclass by the same id. All six receive the same literals 0.0F, 0.0F,
		// 0.0F and 1.0F; only case 0 calls set_bigger_scale, and the rest call set_smaller_scale.
		switch(id){
			case 0:
				protagonist = new Clawer(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_bigger_scale();
				break;
			case 1:
				protagonist = new Destructor(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_smaller_scale();
				break;
			case 2:
				protagonist = new GlassCannon(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_smaller_scale();
				break;
			case 3:
				protagonist = new WallMover(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_smaller_scale();
				break;
			case 4:
				protagonist = new MoralePriest(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_smaller_scale();
				break;
			case 5:
				protagonist = new BatFha(model, tm_dark, pos, 0.0F, 0.0F, 0.0F, 1.0F, full_name, icon, power, morale, speed, boost_timer_cap, boost_cost, delayed_timer_cap, delayed_cost, pos_mod);
				protagonist.set_smaller_scale();
				break;
			default:
				break;
		}

		// Each call loads this character's textures again through the loader rather than reusing
		// earlier results.
		return protagonist;
	}

	/**
	 * Returns null before init() runs.
	 */
	public static StancedModel get_path_model(){ return path_model; }

	/**
	 * Four textures are loaded at indices 0 to 3 in the order big, medium, small, none, with the
	 * same trailing 0 passed to StancedModel as make_protagonist uses.
	 */
	private static StancedModel make_path_model(){
		RawModel raw_model = get_rectangle_with_indice_and_tex();
		ModelTexture[] path_model_textures = new ModelTexture[]{ 
			new ModelTexture(Config.LOADER.loadTexture("path/big_path", 10.0F, false), true, true, 4),
			new ModelTexture(Config.LOADER.loadTexture("path/med_path", 10.0F, false), true, true, 4),
			new ModelTexture(Config.LOADER.loadTexture("path/small_path", 10.0F, false), true, true, 4),
			new ModelTexture(Config.LOADER.loadTexture("path/no_path", 10.0F, false), true, true, 4), };
		return new StancedModel(raw_model.getVaoID(), raw_model.getVertexCount(), path_model_textures, 0);
	}

	/**
	 * Two triangles listed as six explicit vertices of three floats each, forming a unit square
	 * centred on the origin from -0.5 to 0.5 at z = 0.
	 */
	private static RawModel make_rectangle(){
		float[] vertices = {
			-0.5F,  0.5F, 0.0F,  
			-0.5F, -0.5F, 0.0F,  
			0.5F, -0.5F, 0.0F,  
			
			0.5F, -0.5F, 0.0F,
			0.5F,  0.5F, 0.0F,  
			-0.5F,  0.5F, 0.0F
		};

		return Config.LOADER.loadToVAO(vertices);
	}

	/**
	 * Four corners ordered top-left, bottom-left, bottom-right, top-right. Indices 0, 1, 3 and 3,
	 * 1, 2 cover the same square as make_rectangle with two fewer vertices.
	 */
	private static RawModel make_rectangle_with_indices(){
		float[] vertices = {
		   -0.5F,  0.5F, 0.0F,  
		   -0.5F, -0.5F, 0.0F,  
		   0.5F, -0.5F, 0.0F,  
	 
		   0.5F, 0.5F, 0.0F,  
	   };

	   int[] indices = { 	
			0, 1, 3,
			3, 1, 2	
		};

	   return Config.LOADER.loadToVAO(vertices, indices);
	   }

	/**
	 * Same corners and indices as make_rectangle_with_indices. Texture coordinate (0, 0) sits at
	 * the top-left corner (-0.5, 0.5) and (1, 1) at the bottom-right, so v grows as y falls. All
	 * four normals point along +z.
	 */
	private static RawModel make_rawmodel_rectangle_with_indices_and_texture(){
		float[] vertices = {
			-0.5F,  0.5F, 0.0F,  
			-0.5F, -0.5F, 0.0F,  
			0.5F, -0.5F, 0.0F,  
			0.5F,  0.5F, 0.0F,  
		};

		int[] indices = { 	
			0, 1, 3,
			3, 1, 2	
		};

		float[] tex_coords = {
			0, 0,
			0, 1,
			1, 1,
			1, 0
		};

		float[] normals = {
			0.0F, 0.0F, 1.0F, 
			0.0F, 0.0F, 1.0F, 
			0.0F, 0.0F, 1.0F, 
			0.0F, 0.0F, 1.0F 
		};

		return Config.LOADER.loadToVAO(vertices, tex_coords, normals, indices);
	  };
}
