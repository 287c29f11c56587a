in vec2 p;

out vec2 uv;

void main(void){
	gl_Position = vec4(p, 0.0, 1.0);
	uv = p * 0.5 + 0.5;
}
