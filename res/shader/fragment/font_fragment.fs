in vec2 pass_texture_coords;

out vec4 out_colour;

uniform vec3 colour;
uniform vec3 outline_colour;
uniform sampler2D font_atlas;

void main(void){
	// red: the glyph, green: the glyph widened by its outline
	vec2 coverage = texture(font_atlas, pass_texture_coords).rg;
	float alpha = max(coverage.r, coverage.g);
	if(alpha <= 0.0){
		discard;
	}
	out_colour = vec4(mix(outline_colour, colour, coverage.r / alpha), alpha);
}
