in vec3 p;

uniform mat4 transformation;
uniform mat4 view;
uniform int use_distortion;

// use_distortion: 0 none, 1-6 curves, 7-10 expansion, 11-12 hamster wheel, 13-14 square, 15-16 elastic,
// 17-18 sphere, 19-20 contraction, 21-22 2-wave, 23-24 3-wave, 25-26 bi-wave, 27 egg (v in view space)
vec4 warp(vec4 v, int d){
	float s = (d % 2 == 0) ? -1.0 : 1.0;
	float z = -0.1 * v.z;
	if(d <= 0) return v;
	else if(d <= 6){ if(d <= 2 || d >= 5) v.x += s*z*z; if(d >= 3) v.y += s*z*z; }
	else if(d <= 10) v.xy *= (d <= 8) ? vec2(1.0 + s*z) : vec2(1.0 + s*z, 1.0);
	else if(d <= 12) v.xy = mat2(cos(s*z), sin(s*z), -sin(s*z), cos(s*z)) * v.xy;
	else if(d <= 14) v.xy *= 1.0 + s*0.1*max(abs(v.x), abs(v.y));
	else if(d <= 16) v.x *= 1.0 + s*0.2*sin(3.0*v.y);
	else if(d <= 18) v.z += s*0.1*dot(v.xy, v.xy);
	else if(d <= 20) v.xy /= 1.0 + s*0.1*length(v.xy);
	else if(d <= 22) v.y += s*0.1*sin(2.0*v.x);
	else if(d <= 24) v.y += s*0.1*sin(3.0*v.x);
	else if(d <= 26) v.xy += s*0.1*sin(2.0*v.yx);
	else v.x *= 1.0 + 0.15*v.y;
	return v;
}

// the point in view space, the geometry shader makes it a quad
void main(void){
	gl_Position = warp(view * transformation * vec4(p, 1.0), use_distortion);
}
