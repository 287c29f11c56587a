in vec2 uv;

out vec4 out_color;

uniform sampler2D scene_tex;
uniform sampler2D beam_tex;
uniform int blur_radius;

// the beams, box blurred over blur_radius pixels, added to the scene
void main(void){
	vec2 pixel = 1.0 / vec2(textureSize(beam_tex, 0));
	vec4 sum = vec4(0.0);
	for(int x = -blur_radius; x <= blur_radius; x++){
		for(int y = -blur_radius; y <= blur_radius; y++){
			sum += texture(beam_tex, uv + vec2(x, y) * pixel);
		}
	}
	float n = float((2 * blur_radius + 1) * (2 * blur_radius + 1));
	out_color = texture(scene_tex, uv) + sum / n;
}
