/*
 * Builds a bloom-style chain: a highlight pass, a horizontal and then a vertical Gaussian blur at
 * reduced resolution, and a combine pass that lays the blurred highlights over the input. Every
 * stage takes a texture id and returns the id of its output, and render chooses how much of the
 * chain runs.
 */
package postprocessing;

import solsatix.Combine;

import miretia.GaussianBlur;

import drarolia.Highlight;

import render_engine.DisplayManager;

public class Blurator {

	private GaussianBlur pp_gb_h;
	private GaussianBlur pp_gb_v;
	private Highlight pp_hl;
	private Combine pp_comb_generic;
	
	
	/**
	 * The blur resolution is the display size divided by the ranges using integer division, e.g.
	 * 1920/5 = 384; a range of zero throws ArithmeticException.
	 */
	public Blurator(int range_x, int range_y) {
		this.pp_gb_h = new GaussianBlur(true, DisplayManager.get_width() / range_x, DisplayManager.get_height() / range_y);
		this.pp_gb_v = new GaussianBlur(false, DisplayManager.get_width() / range_x, DisplayManager.get_height() / range_y);
		this.pp_hl = new Highlight();
		this.pp_comb_generic = new Combine();
	}
	
	public int render(int in_tex, boolean only_highlight, boolean only_gaussian_blur) {
		
		// When both flags are set, only_gaussian_blur wins.
		if(only_gaussian_blur) return render_only_gaussian_blur(in_tex);
		if(only_highlight) return render_only_highlight(in_tex);
		return render_default(in_tex);
	}
	
	private int render_default(int in_tex) {
		int highlight = pp_hl.render(in_tex);
		highlight = pp_gb_h.render(highlight);
		highlight = pp_gb_v.render(highlight);
		return pp_comb_generic.render(in_tex, highlight);
	}
	
	/**
	 * Returns the blurred highlights alone, without merging them back onto the input.
	 */
	private int render_only_highlight(int in_tex) {
		in_tex = pp_hl.render(in_tex);
		in_tex = pp_gb_h.render(in_tex);
		return pp_gb_v.render(in_tex);
	}
	
	private int render_only_gaussian_blur(int in_tex) {
		in_tex = pp_gb_h.render(in_tex);
		return pp_gb_v.render(in_tex);
	}
	
	public void clean_up() {
		pp_gb_h.cleanUp();
		pp_gb_v.cleanUp();
		pp_hl.cleanUp();
		pp_comb_generic.cleanUp();
	}
	
}
