/*
 * Passes GLSurfaceView's callbacks to one engine: every surface change resizes the projection and
 * reruns init, so the scene is rebuilt for the new size, and each frame calls draw.
 */
package com.fenrovo.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLSurfaceView.Renderer {
	public OpenGLEngine engine;

	public OpenGLRenderer(OpenGLEngine engine) {
		this.engine = engine;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The aspect must be known before init plants the scene.
		engine.resize(gl, width, height);
		engine.init(gl);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		engine.draw(gl);
	}
}
