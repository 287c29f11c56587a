in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;
uniform float contrast;

// 0 leaves the picture as it is
void main(void){
	vec4 color = texture(scene_tex, uv);
	out_color = vec4((color.rgb - 0.5) * (1.0 + contrast) + 0.5, color.a);
}
