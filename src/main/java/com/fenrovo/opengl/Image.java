package com.fenrovo.opengl;

import android.graphics.Bitmap;

/** A drawable resource and the size, in world units, of the plane it becomes. */
public class Image {
	public int x;
	public int y;
	public int resourceId;
	public float width;
	public float height;
	// null leaves the choice to the decoder.
	public Bitmap.Config config;

	public Image(int resourceId, float width, float height, Bitmap.Config config) {
		this.resourceId = resourceId;
		this.width = width;
		this.height = height;
		this.config = config;
	}

	public Image(int x, int y, int resourceId, float width, float height) {
		this(resourceId, width, height, null);
		this.x = x;
		this.y = y;
	}
}
