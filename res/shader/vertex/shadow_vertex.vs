in vec3 p;

uniform mat4 mvp;

void main(void){
	gl_Position = mvp * vec4(p, 1.0);
}
