in vec2 uv;

out vec4 out_color;

uniform sampler2D gui_tex;
uniform int has_background;
uniform vec4 color_background;

void main(void){
	vec4 color = texture(gui_tex, uv);
	if(has_background == 1){
		color = mix(color_background, color, color.a);
	}
	out_color = color;
}
