in vec2 uv;

out vec4 out_color;

uniform sampler2D tex;
uniform float blur_radius;	// size of the target in pixels along the blur
uniform bool is_horizontal;

const float weights[6] = float[](0.198596, 0.175713, 0.121703, 0.065984, 0.028002, 0.0093);

void main(void){
	vec2 step = is_horizontal ? vec2(1.0 / blur_radius, 0.0) : vec2(0.0, 1.0 / blur_radius);
	out_color = texture(tex, uv) * weights[0];
	for(int i = 1; i < 6; i++){
		out_color += (texture(tex, uv + step * i) + texture(tex, uv - step * i)) * weights[i];
	}
}
