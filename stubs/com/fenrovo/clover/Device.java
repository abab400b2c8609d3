package com.fenrovo.clover;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.fenrovo.opengl.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Stand-in for the phone, and the program's start: `mvn -q test -Dtest=Device -Dprefs=key=value,...`.
 * It writes the preferences, starts GLActivity, plays the GL thread with RecordingGL (surface
 * created, changed to 800x480, frames 16 ms apart), double-taps the screen and prints the scene.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

	/** Writes prefs ("key=value,...", true/false or a number) and starts GLActivity with its surface. */
	public static GLActivity start(String prefs, RecordingGL gl) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (String pref : prefs.split(",")) {
			String[] keyValue = pref.split("=");
			if (keyValue.length < 2) {
				continue;
			}
			if (keyValue[1].matches("true|false")) {
				editor.putBoolean(keyValue[0], Boolean.parseBoolean(keyValue[1]));
			} else {
				editor.putInt(keyValue[0], Integer.parseInt(keyValue[1]));
			}
		}
		editor.commit();
		GLActivity activity = Robolectric.buildActivity(GLActivity.class).setup().get();
		// Passes a null EGLConfig and calls the renderer on the test thread, whereas GLSurfaceView
		// calls it on its own GL thread with a chosen config.
		activity.renderer.onSurfaceCreated(gl.gl, null);
		activity.renderer.onSurfaceChanged(gl.gl, 800, 480);
		return activity;
	}

	public static void frames(GLActivity activity, RecordingGL gl, int count) {
		for (int i = 0; i < count; i++) {
			// Frames here are exactly 16 ms apart, whereas GLSurfaceView's continuous mode draws
			// on its GL thread at no fixed step.
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			activity.renderer.onDrawFrame(gl.gl);
		}
	}

	public static void doubleTap(GLActivity activity, float x, float y) {
		long time = SystemClock.uptimeMillis();
		for (long at : new long[] { time, time + 100 }) {
			activity.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
			activity.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, x, y, 0));
		}
	}

	static List<Sprite> some(FinalEngine engine, Class<?> spriteClass) {
		return engine.sprites.stream().filter(sprite -> sprite.getClass() == spriteClass).limit(3).collect(Collectors.toList());
	}

	static String describe(List<Sprite> sprites) {
		StringBuilder text = new StringBuilder();
		for (Sprite sprite : sprites) {
			text.append(String.format(" (%.2f, %.2f, %.2f)", sprite.x, sprite.y, sprite.z));
		}
		return text.toString();
	}

	@Test
	public void run() {
		RecordingGL gl = new RecordingGL();
		GLActivity activity = start(System.getProperty("prefs", ""), gl);
		FinalEngine engine = activity.engine;
		System.out.printf("settings: particle_count=%d grass_models=%d flower_models=%d flower_size=%d silhouette=%b time_of_day=%d bird_count=%d (locked)%n",
				engine.fs.particleCount, engine.fs.grassModels, engine.fs.flowerModels, engine.fs.flowerSize, engine.ls.silhouette, engine.ls.timeOfDay, engine.ls.birdCount);
		System.out.println("textures loaded: " + gl.count("glGenTextures") + ", grass spacing " + engine.grassXDistance);
		List<Sprite> petals = some(engine, FinalEngine.Petal.class);
		System.out.println("petals at start:" + describe(petals));
		frames(activity, gl, 300);
		Map<String, Integer> scene = new TreeMap<>();
		for (Sprite sprite : engine.sprites) {
			scene.merge(sprite.getClass().getSimpleName(), 1, Integer::sum);
		}
		System.out.println("sprites: " + scene);
		System.out.println("quads drawn in 300 frames: " + gl.count("glDrawArrays"));
		System.out.println("petals after 300 frames:" + describe(petals));
		System.out.println("flowers before the double tap:" + describe(some(engine, FinalEngine.Flower.class)));
		doubleTap(activity, 400, 240);
		System.out.println("flowers after the double tap:" + describe(some(engine, FinalEngine.Flower.class)));
		System.out.printf("flowerColor: %08x%n", engine.flowerColor);
	}
}
