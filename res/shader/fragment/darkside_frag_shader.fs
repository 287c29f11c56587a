in vec2 uv;

out vec4 out_color;

uniform sampler2D entities_tex;
uniform sampler2D terrains_tex;
uniform sampler2D eye_tex;
uniform sampler2D path_tex;
uniform sampler2D sky_tex;
uniform sampler2D beam_tex;
uniform sampler2D particle_tex;
uniform sampler2D gate_tex;
uniform sampler2D back_gate_tex;

uniform float darkness_p1;
uniform bool is_inverted;

vec3 over(vec3 color, sampler2D layer){
	vec4 c = texture(layer, uv);
	return mix(color, c.rgb, c.a);
}

// stacks the layers from the back to the front, then darkens one side of the screen
void main(void){
	vec3 color = texture(sky_tex, uv).rgb;
	color = over(color, back_gate_tex);
	color = over(color, terrains_tex);
	color = over(color, path_tex);
	color = over(color, gate_tex);
	color = over(color, entities_tex);
	color = over(color, eye_tex);
	vec4 particle = texture(particle_tex, uv);
	vec4 beam = texture(beam_tex, uv);
	color += particle.rgb * particle.a + beam.rgb * beam.a;
	float side = is_inverted ? 1.0 - uv.x : uv.x;
	out_color = vec4(color * (1.0 - darkness_p1 * side), 1.0);
}
