in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;
uniform sampler2D skybox_tex;
uniform sampler2D beam_tex;

// the scene over the sky, the beams added on top
void main(void){
	vec4 scene = texture(scene_tex, uv);
	vec4 beam = texture(beam_tex, uv);
	vec3 color = mix(texture(skybox_tex, uv).rgb, scene.rgb, scene.a);
	out_color = vec4(color + beam.rgb * beam.a, 1.0);
}
