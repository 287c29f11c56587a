in vec2 uv;

out vec4 out_color;

uniform sampler2D skybox_fractal;
uniform mat2 mat_fractal;

// the fractal, turned around the centre
void main(void){
	out_color = texture(skybox_fractal, mat_fractal * (uv - 0.5) + 0.5);
}
