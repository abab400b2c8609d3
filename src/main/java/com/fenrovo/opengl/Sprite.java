/*
 * Places a shared Plane in the scene; draw resets the modelview matrix and subtracts realOffsetX
 * from x, so panning moves no sprite.
 */
package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	public OpenGLEngine engine;
	public float x;
	public float y;
	public float z;
	public Plane plane;

	public Sprite(OpenGLEngine engine) {
		this.engine = engine;
	}

	public void init() {
	}

	/** Called each frame before drawing. */
	public void tick() {
	}

	public void draw(GL10 gl) {
		gl.glLoadIdentity();
		gl.glTranslatef(x - engine.realOffsetX, y, z);
		plane.draw(gl);
	}

	public void generateRandomPlane() {
		Plane[] planes = engine.drawables.getPlanes(getClass());
		// Throws when no plane is registered for this runtime class.
		plane = planes[engine.rand.nextInt(planes.length)];
	}
}
