in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;
uniform sampler2D path_tex;
uniform float darkness;

// darkens the scene away from the path
void main(void){
	vec4 color = texture(scene_tex, uv);
	float path = texture(path_tex, uv).a;
	out_color = vec4(color.rgb * mix(1.0 - darkness, 1.0, path), color.a);
}
