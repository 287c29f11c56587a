layout (points) in;
layout (triangle_strip, max_vertices = 4) out;

out vec2 corner;

uniform mat4 projection;
uniform float effect_scale;

// a quad facing the camera around each point
void main(void){
	vec2 corners[4] = vec2[](vec2(-1.0, -1.0), vec2(1.0, -1.0), vec2(-1.0, 1.0), vec2(1.0, 1.0));
	for(int i = 0; i < 4; i++){
		corner = corners[i];
		gl_Position = projection * (gl_in[0].gl_Position + vec4(corner * effect_scale * 0.5, 0.0, 0.0));
		EmitVertex();
	}
	EndPrimitive();
}
