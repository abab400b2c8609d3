package com.fenrovo.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLU;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * A scene of sprites seen through a 45 degree perspective; half the view at depth z spans
 * |z| * 0.415 (tan 22.5) high and that times aspect wide. Change or walk sprites under
 * synchronized(engine).
 */
public class OpenGLEngine {
	public Context context;
	public Random rand = new Random();
	public boolean initialized;
	// Uptime at this frame, and its length in 60ths of a second.
	public long millis;
	public float tf = 1;
	public float aspect = 1;
	// The x the view should look at, and the one it does.
	public float offsetX;
	public float realOffsetX;
	public Drawables drawables = new Drawables();
	public List<Sprite> sprites = new ArrayList<>();

	public void start(Context context) {
		this.context = context;
	}

	public void resize(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		aspect = (float) width / height;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, 45, aspect, 0.1f, 100);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	public void init(GL10 gl) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		initialized = true;
	}

	public void draw(GL10 gl) {
		long now = SystemClock.uptimeMillis();
		tf = millis == 0 ? 1 : (now - millis) * 60 / 1000f;
		millis = now;
		synchronized (this) {
			for (Sprite sprite : sprites) {
				sprite.tick();
			}
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			sprites.sort((a, b) -> Float.compare(a.z, b.z));
			for (Sprite sprite : sprites) {
				sprite.draw(gl);
			}
		}
	}

	/** The resource unscaled in config; a negative sampleSize decodes at 1/-sampleSize of its size. */
	public Bitmap loadBitmap(int resourceId, int sampleSize, Bitmap.Config config) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = config;
		if (sampleSize < 0) {
			options.inSampleSize = -sampleSize;
		}
		return BitmapFactory.decodeResource(context.getResources(), resourceId, options);
	}

	public boolean isVisible(Sprite sprite) {
		return Math.abs(sprite.x - realOffsetX) <= getX(1, sprite.z, sprite.plane.width);
	}

	/** x from the view's centre: percent 0 is just past its left edge, 1 just past its right. */
	public float getX(float percent, float z, float width) {
		return (percent * 2 - 1) * (Math.abs(z) * aspect * 0.415f + width / 2);
	}

	public float getY(float percent, float z, float height) {
		return (percent * 2 - 1) * (Math.abs(z) * 0.415f + height / 2);
	}

	public void removeSprites(Class<?> spriteClass) {
		synchronized (this) {
			sprites.removeIf(sprite -> sprite.getClass() == spriteClass);
		}
	}

	/** A double tap on the view; scenes override it. */
	public void doubleTap(float x, float y) {
	}
}
