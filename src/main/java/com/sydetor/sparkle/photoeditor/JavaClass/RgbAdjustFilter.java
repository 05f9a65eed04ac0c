package com.sydetor.sparkle.photoeditor.JavaClass;

public class RgbAdjustFilter
extends PixelFilter {

	public float redScale;
	public float greenScale;
	public float blueScale;

	/**
	 * With no arguments every scale is 1, so pixels pass through unchanged.
	 */
	public RgbAdjustFilter() {
		this(0, 0, 0);
	}

	/**
	Creates a new filter for adjusting the red, green, and blue values of an image 
	individually. Each value defaults to 0.
	@param r The amount to brighten or darken the red values by.
	@param g The amount to brighten or darken the green values by.
	@param b The amount to brighten or darken the blue values by.
	*/
	public RgbAdjustFilter(float r, float g, float b) {
		// Stores a multiplier of one plus the offset: r = 0.5 gives 1.5, turning red 100 into 150,
		// while r = -1 gives 0 and removes red.
		redScale = 1 + r;
		greenScale = 1 + g;
		blueScale = 1 + b;
		enabled = true;
	}

	/**
	Sets the amount to brighten or darken the red values by.
	@param amount The amount to brighten or darken the red values by.
	*/
	public void setRedScale(float amount) { redScale = 1 + amount; }

	/**
	Sets the amount to brighten or darken the green values by.
	@param amount The amount to brighten or darken the green values by.
	*/
	public void setGreenScale(float amount) { greenScale = 1 + amount; }

	/**
	Sets the amount to brighten or darken the blue values by.
	@param amount The amount to brighten or darken the blue values by.
	*/
	public void setBlueScale(float amount) { blueScale = 1 + amount; }

	@Override
	public int filterPixel(int x, int y, int rgb) {
		// Alpha is kept as is. Each channel is scaled, truncated by the int cast, then passed
		// through ColorMath.clamp before being shifted back.
		return (rgb & 0xff000000) | 
		       (ColorMath.clamp((int)(redScale * ((rgb >> 16) & 0xff))) << 16) |
		       (ColorMath.clamp((int)(greenScale * ((rgb >> 8) & 0xff))) << 8) |
		       (ColorMath.clamp((int)(blueScale * (rgb & 0xff))));
	}

	public String toString() { return "Colors/Adjust RGB..."; }

}
