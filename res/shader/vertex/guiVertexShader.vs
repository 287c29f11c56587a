in vec2 p;

out vec2 uv;

uniform mat4 transformationMatrix;

void main(void){
	gl_Position = transformationMatrix * vec4(p, 0.0, 1.0);
	uv = vec2((p.x + 1.0) / 2.0, 1.0 - (p.y + 1.0) / 2.0);
}
