in vec2 corner;

out vec4 out_color;

uniform int effect_type;
uniform vec3 effect_color;
uniform float destructor_angle;	// in turns

// a soft disc; the destructor's (type 2) is the half facing its angle
void main(void){
	float alpha = 1.0 - smoothstep(0.5, 1.0, length(corner));
	if(effect_type == 2){
		float a = destructor_angle * 6.2832;
		alpha *= step(0.0, dot(corner, vec2(cos(a), sin(a))));
	}
	if(alpha <= 0.0) discard;
	out_color = vec4(effect_color, alpha);
}
