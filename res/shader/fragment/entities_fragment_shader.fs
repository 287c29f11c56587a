in vec2 pass_tex_coord;
in vec2 border_coord;

out vec4 out_color;

uniform sampler2D tex_sampler;
uniform sampler2D entity_border_tex;
uniform sampler2D entity_patron_tex;
uniform bool has_patron;
uniform vec3 entity_hue;
uniform float luminosity_factor;

void main(void){
	vec4 color = texture(tex_sampler, pass_tex_coord);
	if(color.a < 0.5) discard;
	if(has_patron){
		// the pattern is recoloured with the entity's hue
		vec4 patron = texture(entity_patron_tex, pass_tex_coord);
		color.rgb = mix(color.rgb, patron.rgb * entity_hue, patron.a);
	}
	color.rgb *= 0.8 + 0.2 * texture(entity_border_tex, border_coord).rgb;
	out_color = vec4(color.rgb * luminosity_factor, color.a);
}
