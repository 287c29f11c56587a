in vec2 uv;

out vec4 out_color;

uniform sampler2D tex;
uniform float sensitivity;

// keeps only the bright parts
void main(void){
	vec4 color = texture(tex, uv);
	float brightness = dot(color.rgb, vec3(0.2126, 0.7152, 0.0722)) * sensitivity;
	out_color = color * smoothstep(0.6, 1.0, brightness);
}
