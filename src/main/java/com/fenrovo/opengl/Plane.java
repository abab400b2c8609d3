/*
 * Owns one GL texture and a quad's vertex and texture-coordinate buffers, and construction, draw
 * and delete need the GL context current on the calling thread. setSize rebuilds only the
 * vertices, and origWidth and origHeight keep the first size so callers scale from it rather than
 * compounding.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A textured quad centred on the origin; the texture repeats repeatX by repeatY times across it. */
public class Plane {
	public float width;
	public float height;
	public float origWidth;
	public float origHeight;
	public float alpha = 1;
	private float red = 1;
	private float green = 1;
	private float blue = 1;
	private final int[] texture = new int[1];
	private FloatBuffer vertices;
	private final FloatBuffer textureCoordinates;

	public Plane(GL10 gl, Bitmap bitmap, float width, float height, int repeatX, int repeatY) {
		gl.glGenTextures(1, texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// Pairs with setSize's vertex order: the bottom corners get t = repeatY and the top ones t
		// = 0, and a bitmap's first row lands at t = 0, so the image shows upright. A repeatX of 2
		// makes s run from 0 to 2, which tiles the image twice under GL_REPEAT.
		textureCoordinates = buffer(0, repeatY, repeatX, repeatY, 0, 0, repeatX, 0);
		origWidth = width;
		origHeight = height;
		setSize(width, height);
	}

	private static FloatBuffer buffer(float... values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * The colour's alpha byte is dropped; transparency comes only from the alpha field.
	 */
	public void setColor(int color) {
		red = Color.red(color) / 255f;
		green = Color.green(color) / 255f;
		blue = Color.blue(color) / 255f;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		float x = width / 2;
		float y = height / 2;
		vertices = buffer(-x, -y, 0, x, -y, 0, -x, y, 0, x, y, 0);
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glColor4f(red, green, blue, alpha);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureCoordinates);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void delete(GL10 gl) {
		gl.glDeleteTextures(1, texture, 0);
	}
}
