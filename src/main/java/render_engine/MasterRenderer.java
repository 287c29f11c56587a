/*
 * Draws one frame's entities, terrains and particles, and also renders the shadow map and the
 * skybox texture. Each render_* call first filters its inputs by distance from a team position,
 * using field_of_view as the radius. Entities and particles are grouped into per-model batches.
 * Each sub-renderer then runs with its shader started and its projection and view matrices loaded.
 * The batch maps and the terrain list are shared state: process_* methods fill them and each pass
 * empties them after drawing. Batching and drawing must therefore stay paired, with no other pass
 * in between.
 */
package render_engine;

import entities.Camera;
import entities.Entity;
import entities.EntityRenderer;
import entities.EntityShader;
import entities.Team;

import java.util.ArrayList;
import java.util.HashMap;

import lights.Light;

import loader.Loader;

import models.ParticleModel;
import models.RawModel;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector3i;
import org.lwjgl.opengl.GL11;

import particle.Particle;
import particle.ParticleRenderer;
import particle.ParticleShader;

import shadows.ShadowMapMasterRenderer;

import skybox.SkyboxRenderer;
import skybox.SkyboxShader;

import terrain.Terrain;
import terrain.TerrainRenderer;
import terrain.TerrainShader;

import tester.Config;

import toolbox.Maths;

public class MasterRenderer {
	
	// Shaders
	private EntityShader entity_shader;
	private EntityRenderer entity_renderer;
	
	private SkyboxShader skybox_shader;
	private SkyboxRenderer skybox_renderer;
	private ShadowMapMasterRenderer shadowmap_master_renderer;
	
	private TerrainShader terrain_shader;
	private TerrainRenderer terrain_renderer;
	
	private ParticleShader particle_shader;
	private ParticleRenderer particle_renderer;
	
	/**
	 * Radius passed to every near() test for entities and terrains; particles are not filtered by
	 * distance.
	 */
	private int field_of_view = 10;
	Matrix4f projection;
	
	Loader loader;
	Team team;
	
	/**
	 * Entities that share a model go in one list, keyed by the model. Grouping therefore depends
	 * on how RawModel implements equals and hashCode.
	 */
	HashMap<RawModel, ArrayList<Entity>> entities = new HashMap<>();
	HashMap<ParticleModel, ArrayList<Particle>> particles = new HashMap<>();
	ArrayList<Terrain> terrains = new ArrayList<>();
	
	/**
	 * Stays -1 until update_lighting first runs; that first call passes -1 to unloadTexture.
	 */
	int light_tex = -1;
	
	// Initialize all variables required for rendering
	public MasterRenderer(Loader loader, Matrix4f projection, Camera camera) {
		entity_shader = new EntityShader();
		entity_renderer = new EntityRenderer(entity_shader);
		
		terrain_shader = new TerrainShader();
		terrain_renderer = new TerrainRenderer(terrain_shader);
		
		particle_shader = new ParticleShader();
		particle_renderer = new ParticleRenderer(particle_shader);
		
		this.loader = loader;
		this.projection = projection;
		skybox_shader = new SkyboxShader();
		skybox_renderer = new SkyboxRenderer(skybox_shader);
		shadowmap_master_renderer = new ShadowMapMasterRenderer(camera);
		
		// prepare() calls this again on every pass, so culling state changed elsewhere is restored
		// each time.
		enable_culling();
	}
	
	// Update all shader distortion levels
	public void update_distortion(int distortion) {
		entity_renderer.update_distortion(distortion);
		particle_renderer.update_distortion(distortion);
		terrain_renderer.update_distortion(distortion);
		skybox_renderer.update_distortion(distortion);
	}
	
	// Update the terrain shader's target maze color
	public void update_target_hue(Vector3f target_hue) {
		terrain_renderer.update_target_maze_hue(target_hue);
	}
	
	// Update team that affects maze color
	public void set_team(Team team) {
		this.team = team;
	}
	
	// Update light rendering textures
	public void update_lighting(ArrayList<Light> lights) {
		// The old light texture is released before the new one is built, so repeated updates do
		// not pile up textures.
		loader.unloadTexture(light_tex);
		light_tex = loader.loadTexture(Light.make_light_tex(lights), false);
	}
	
	// Prepare to render for new frame
	public void prepare() {
		enable_culling();
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		// glClear uses whatever clear colour is current, so the black set on the next line takes
		// effect from the following prepare onward.
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glClearColor(0,0,0, 0);
		// These filter and wrap settings apply only to the texture currently bound to
		// GL_TEXTURE_2D on the active unit.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
	}
	
	public static void enable_culling() {
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glCullFace(GL11.GL_BACK);
	}
	
	public void process_entity(Entity e, Vector3f team_position) {
		// Null inputs and entities outside field_of_view of the team position are dropped
		// silently.
		if(e == null || team_position == null || !e.near(team_position, field_of_view)) {
			return;
		}
	
		RawModel model = e.getModel();
		ArrayList<Entity> batch = entities.get(model);
		if(batch != null) {
			batch.add(e);
		} else {
			ArrayList<Entity> new_batch = new ArrayList<>();
			new_batch.add(e);
			entities.put(model, new_batch);
		}
		
	}
	
	public void process_particle(Particle p) {
		if(p == null) {
			return;
		}
		
		ParticleModel model = p.get_model();
		ArrayList<Particle> batch = particles.get(model);
		if(batch != null) {
			batch.add(p);
		} else {
			ArrayList<Particle> new_batch = new ArrayList<>();
			new_batch.add(p);
			particles.put(model, new_batch);
		}
	}
	
	/**
	 * Matching terrains are appended, not substituted, so they build up until a render pass clears
	 * the list.
	 */
	private void process_terrains(ArrayList<Terrain> t, Vector3f position) {
		if(t == null || position == null) {
			return;
		}
		for(int i = 0; i < t.size(); i++) {
			if(t.get(i).near(position, field_of_view)) {
				terrains.add(t.get(i));
			}
		}
	}
	
	/**
	 * Counts the lights of type 0, 1 and 2 into x, y and z; other types are ignored. For example,
	 * types [0, 1, 1, 5] give (1, 2, 0). A null list throws.
	 */
	public Vector3i get_light_meta(ArrayList<Light> lights) {
		int dir = 0;
		int point = 0;
		int spot = 0;
		for(Light l : lights) {
			int type = l.get_type();
			switch(type) {
				case 0:
					dir++;
					break;
				case 1:
					point++;
					break;
				case 2:
					spot++;
					break;
			}
		}
		return new Vector3i(dir, point, spot);
	}
	
	private void entity_render(ArrayList<Light> global_lights, Camera camera) {
		entity_shader.start();
		
		entity_shader.loadProjection(projection);
		entity_shader.loadView(Maths.createViewMatrix(camera));

		entity_renderer.render(entities);
		
		entity_shader.stop();
	}
	
	private void terrain_render(Camera camera) {
		terrain_shader.start();
		terrain_shader.load_config_parameters();
		terrain_shader.loadProjection(projection);
		terrain_shader.loadView(Maths.createViewMatrix(camera));
		// team is null until set_team is called.
		terrain_renderer.render(terrains, team);
		terrain_shader.stop();
	}
	
	private void particle_render(ArrayList<Light> global_lights, Camera camera) {
		// The particle renderer gets -1 here if update_lighting has not run yet.
		particle_renderer.set_light_tex(light_tex);
		particle_shader.start();
		particle_shader.loadProjection(projection);
		particle_shader.loadView(Maths.createViewMatrix(camera));
		
		particle_renderer.render(particles);
		particle_shader.stop();
	}
	
	/**
	 * prepare() clears colour and depth, so render_entities, render_particles and render_terrains
	 * each erase whatever was drawn before them. To keep entities and terrains in one image, use
	 * render_scene or render.
	 */
	public void render_entities(ArrayList<Entity> entity_list, ArrayList<Light> global_lights, Camera camera, Vector3f team_position) {
		// First batch all nearby entities by model
		for(Entity e : entity_list) {
			process_entity(e, team_position);
		}
		
		// Then render!
		prepare();
		entity_render(global_lights, camera);
		// Emptied after drawing so the next frame rebuilds its batches from fresh input.
		entities.clear();
	}
	
	public void render_particles(Particle[][] particles, ArrayList<Light> global_lights, Camera camera) {
		// When particles are disabled, nothing is batched, drawn or cleared.
		if(Config.particles_enabled) {
			for(Particle[] sub_particles : particles) {
				for(Particle p : sub_particles) {
					process_particle(p);
				}
			}
			
			prepare();
			particle_render(global_lights, camera);
			this.particles.clear();
		}
	}
	
	public void render_terrains(ArrayList<Terrain> terrain_list, Camera camera, Vector3f team_position) {
		// First collect all nearby terrains
		process_terrains(terrain_list, team_position);
		
		// Then render!
		prepare();
		terrain_render(camera);
		terrains.clear();
	}
	
	// Render a given set of stuff
	public void render_scene(ArrayList<Entity> entity_list, ArrayList<Terrain> terrain_list, ArrayList<Light> global_lights, Camera camera, Vector3f team_position) {
		
		// First batch all nearby entities by model
		if(entity_list != null) {
			for(Entity e : entity_list) {
				process_entity(e, team_position);
			}
		}
		// Then collect all nearby terrains
		process_terrains(terrain_list, team_position);
		
		// Then render!
		render(global_lights, camera);
	}
	
	// Render all batched entities and terrains
	public void render(ArrayList<Light> global_lights, Camera camera) {
		// One clear serves both passes, so the depth test sorts entities against terrains in a
		// single image.
		prepare();
		entity_render(global_lights, camera);
		terrain_render(camera);
		entities.clear();
		terrains.clear();
	}
	
	// Render nearby entities into the shadow map for the given sun
	public void render_shadow(ArrayList<Entity> entity_list, Light sun, Vector3f team_position) {
		// Uses the same entities map as the colour passes. If it runs between process_entity and
		// render, those earlier entities also go into the shadow map and are then cleared. A null
		// list throws.
		for(Entity e : entity_list) {
			process_entity(e, team_position);
		}
		shadowmap_master_renderer.render(entities, sun);
		entities.clear();
	}
	
	public int get_shadowmap_texture() {
		return shadowmap_master_renderer.getShadowMap();
	}
	
	// Render the skybox and return its texture
	public int render_skybox(Camera camera) {
		// The shader is started only to load the matrices; the uniforms stay in the program, and
		// SkyboxRenderer.render starts it again to draw.
		skybox_shader.start();
		skybox_shader.loadProjection(projection);
		skybox_shader.loadView(Maths.createViewMatrix(camera));
		skybox_shader.stop();
		// Returns the skybox framebuffer's colour texture; nothing is drawn to the screen here.
		return skybox_renderer.render(camera);
	}
	
	// Clean up
	public void clean_up() {
		// The skybox shader is released through skybox_renderer.cleanUp, which calls clean_up on
		// it.
		terrain_shader.clean_up();
		entity_shader.clean_up();
		particle_shader.clean_up();
		shadowmap_master_renderer.cleanUp();
		skybox_renderer.cleanUp();
	}
}
