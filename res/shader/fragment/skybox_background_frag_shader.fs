in vec2 uv;

out vec4 out_color;

uniform sampler2D skybox_tex;

uniform sampler2D random_0_tex;
uniform sampler2D random_1_tex;
uniform sampler2D random_2_tex;
uniform sampler2D random_3_tex;

uniform vec4 sky_line_specs_0;
uniform vec4 sky_line_specs_1;
uniform vec4 sky_line_specs_2;
uniform vec4 sky_line_specs_3;
uniform float time;

// a horizontal line of the colour of a random texture: x its height, y its speed, z its slope, w its sharpness
vec3 sky_line(vec4 spec, sampler2D color){
	float height = fract(spec.x + spec.y * time) + (spec.z - 0.5) * (uv.x - 0.5);
	return texture(color, vec2(0.5)).rgb * exp(-abs(uv.y - height) * 40.0 * spec.w);
}

vec3 sky_lines(){
	return sky_line(sky_line_specs_0, random_0_tex) + sky_line(sky_line_specs_1, random_1_tex)
			+ sky_line(sky_line_specs_2, random_2_tex) + sky_line(sky_line_specs_3, random_3_tex);
}

void main(void){
	out_color = vec4(texture(skybox_tex, uv).rgb + sky_lines(), 1.0);
}
