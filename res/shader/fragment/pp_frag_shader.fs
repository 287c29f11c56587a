in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;

void main(void){
	out_color = texture(scene_tex, uv);
}
