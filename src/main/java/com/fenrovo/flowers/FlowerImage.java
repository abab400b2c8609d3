package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.opengl.Image;

public class FlowerImage extends Image {
	// The stem's foot in percent of the image, from its left and from its bottom.
	public int stemX;
	public int stemY;
	// Sway speed in radians a millisecond.
	public double sway;

	public FlowerImage(int resourceId, float width, float height, Bitmap.Config config, int stemX, int stemY, double sway) {
		super(resourceId, width, height, config);
		this.stemX = stemX;
		this.stemY = stemY;
		this.sway = sway;
	}
}
