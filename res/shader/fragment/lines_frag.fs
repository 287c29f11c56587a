in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;

uniform float darkness_p2;
uniform float darkness_p3;
uniform float darkness_p4;
uniform float darkness_p5;
uniform float darkness_p6;
uniform bool is_inverted;

float line(float c, float spacing){
	return mod(c, spacing) < 1.0 ? 1.0 : 0.0;
}

// dark lines of five spacings, each as dark as its parameter; rows, or columns when inverted
void main(void){
	float c = is_inverted ? gl_FragCoord.x : gl_FragCoord.y;
	float dark = darkness_p2 * line(c, 3.0) + darkness_p3 * line(c, 5.0) + darkness_p4 * line(c, 7.0)
			+ darkness_p5 * line(c, 11.0) + darkness_p6 * line(c, 13.0);
	vec4 color = texture(scene_tex, uv);
	out_color = vec4(color.rgb * (1.0 - min(dark, 1.0)), color.a);
}
