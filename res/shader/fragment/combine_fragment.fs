in vec2 uv;

out vec4 out_color;

uniform sampler2D tex_0;
uniform sampler2D tex_1;

void main(void){
	out_color = texture(tex_0, uv) + texture(tex_1, uv);
}
