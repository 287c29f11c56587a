in vec2 position;
in vec2 texture_coords;

out vec2 pass_texture_coords;

// top left of the text, in screen space (0 to 1 from the top left corner)
uniform vec2 translation;

void main(void){
	vec2 p = position + translation;
	gl_Position = vec4(p.x * 2.0 - 1.0, 1.0 - p.y * 2.0, 0.0, 1.0);
	pass_texture_coords = texture_coords;
}
