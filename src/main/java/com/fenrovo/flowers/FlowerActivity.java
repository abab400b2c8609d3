/*
 * Hosts a scene in a GLSurfaceView: onCreate builds an engine from engineClass, starts it with
 * this activity as its Context, wraps it in an OpenGLRenderer and gives that to the view. Double
 * taps, found by a GestureDetector, go to the engine in view pixels, and pause and resume pass to
 * the view so its GL thread stops and restarts.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.OpenGLRenderer;

/** Shows an engineClass scene; subclasses set fullVersionURL and engineClass before onCreate. */
public class FlowerActivity extends Activity {
	public String fullVersionURL;
	/**
	 * Needs an accessible no-argument constructor, or initRenderer throws IllegalStateException.
	 */
	public Class<? extends OpenGLEngine> engineClass;
	public OpenGLRenderer renderer;
	private GLSurfaceView view;
	private GestureDetector gestures;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setRenderer, which takes the renderer this creates.
		initRenderer();
		view = new GLSurfaceView(this);
		view.setRenderer(renderer);
		setContentView(view);
		gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent event) {
				renderer.engine.doubleTap(event.getX(), event.getY());
				return true;
			}
		});
	}

	public void initRenderer() {
		OpenGLEngine engine;
		try {
			engine = engineClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		engine.start(this);
		renderer = new OpenGLRenderer(engine);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestures.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		view.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		view.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.full_version);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The menu holds only the one item, so any selection opens fullVersionURL.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL)));
		return true;
	}
}
