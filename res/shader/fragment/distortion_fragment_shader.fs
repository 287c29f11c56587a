in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;
uniform vec2 drift;

// ripples the picture, the ripples moving with the drift
void main(void){
	vec2 offset = 0.005 * sin(uv.yx * 20.0 + drift * 6.2832);
	out_color = texture(scene_tex, uv + offset);
}
