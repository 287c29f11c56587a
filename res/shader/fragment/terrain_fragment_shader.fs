in vec2 pass_tex_coord;
in vec3 world_position;

out vec4 out_color;

uniform sampler2D tex_sampler_background;
uniform sampler2D tex_sampler_r;
uniform sampler2D tex_sampler_g;
uniform sampler2D tex_sampler_b;
uniform sampler2D blend_map;
uniform sampler2D main_tex;
uniform sampler2D mark_tex;

uniform float tile_nb;
uniform float max_distance;
uniform float texpak_mode;
uniform mat2 mat_main_tex;
uniform mat2 mat_mark_tex;
uniform vec3 maze_hue;

uniform float num_of_rows_back;
uniform float num_of_rows_r;
uniform float num_of_rows_g;
uniform float num_of_rows_b;
uniform float num_of_rows_blend;
uniform vec2 atlas_offset_back;
uniform vec2 atlas_offset_r;
uniform vec2 atlas_offset_g;
uniform vec2 atlas_offset_b;
uniform vec2 atlas_offset_blend;

uniform vec3 team_position;
uniform vec3 key_1_position;
uniform vec3 key_2_position;
uniform vec3 key_3_position;
uniform vec3 key_1_color;
uniform vec3 key_2_color;
uniform vec3 key_3_color;

vec3 key_glow(vec3 key_position, vec3 key_color){
	return key_color * max(0.0, 1.0 - distance(world_position.xy, key_position.xy) / 2.0);
}

void main(void){
	vec2 uv = pass_tex_coord;
	vec4 blend = texture(blend_map, uv / num_of_rows_blend + atlas_offset_blend);
	float back_amount = max(0.0, 1.0 - blend.r - blend.g - blend.b);
	// mode 0: the pack's background; otherwise the turning main texture, tiled
	vec4 back = (texpak_mode == 0.0) ? texture(tex_sampler_background, uv / num_of_rows_back + atlas_offset_back)
			: texture(main_tex, mat_main_tex * (uv - 0.5) * tile_nb);
	vec4 color = back * back_amount
			+ texture(tex_sampler_r, uv / num_of_rows_r + atlas_offset_r) * blend.r
			+ texture(tex_sampler_g, uv / num_of_rows_g + atlas_offset_g) * blend.g
			+ texture(tex_sampler_b, uv / num_of_rows_b + atlas_offset_b) * blend.b;
	vec4 mark = texture(mark_tex, mat_mark_tex * (uv - 0.5) + 0.5);
	color.rgb = mix(color.rgb, mark.rgb, mark.a * blend.b * 0.5) + 0.2 * maze_hue;
	color.rgb += key_glow(key_1_position, key_1_color) + key_glow(key_2_position, key_2_color) + key_glow(key_3_position, key_3_color);
	// darker away from the team
	color.rgb *= clamp(1.0 - distance(world_position, team_position) / max_distance, 0.0, 1.0);
	out_color = vec4(color.rgb, 1.0);
}
