/*
 * Robolectric tests that start the scene through Device with set preferences and a RecordingGL,
 * then check the engine's sprites, drawables and GL call counts.
 */
package com.fenrovo.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SceneTest {
	RecordingGL gl = new RecordingGL();

	static List<Sprite> of(FinalEngine engine, Class<?> spriteClass) {
		return engine.sprites.stream().filter(sprite -> sprite.getClass() == spriteClass).collect(Collectors.toList());
	}

	static double grassRowGap(FinalEngine engine) {
		// The front grass row stands at z = -4; the filter skips it and max picks the next row, so
		// a row at -4.9 gives a gap of 0.9.
		return -4 - of(engine, FinalEngine.Grass.class).stream().mapToDouble(grass -> grass.z).filter(z -> z < -4.01).max().getAsDouble();
	}

	@Test
	public void startPlantsTheSceneAndEachFrameDrawsIt() {
		GLActivity activity = Device.start("", gl);
		FinalEngine engine = activity.engine;
		assertEquals(1, of(engine, FlowerEngine.Background.class).size());
		assertEquals(40, of(engine, FinalEngine.Flower.class).size());
		assertEquals(20, of(engine, FinalEngine.Petal.class).size());
		// background, four clovers, one clover patch, three petals
		assertEquals(9, gl.count("glGenTextures"));
		assertEquals(0.9, grassRowGap(engine), 1e-4);
		Device.frames(activity, gl, 2);
		// Plane.draw issues one glDrawArrays, so each sprite adds one a frame and two frames give
		// twice the sprite count.
		assertEquals(2 * engine.sprites.size(), gl.count("glDrawArrays"));
	}

	@Test
	public void preferencesSteerTheSceneAndLockedOnesKeepTheirDefaults() {
		// bird_count is written as 9 but must read back as 5, while cloud_speed's 7 is taken.
		FinalEngine engine = Device.start("particle_count=3,grass_models=1,flower_models=5,bird_count=9,cloud_speed=7", gl).engine;
		assertEquals(3, of(engine, FinalEngine.Petal.class).size());
		// No flowers means no Flower planes were loaded for model 5, since plantFlowers returns
		// before planting when that list is empty.
		assertEquals(0, of(engine, FinalEngine.Flower.class).size());
		assertEquals(2, engine.drawables.getModelCount(FinalEngine.Grass.class));
		assertEquals(1.0, grassRowGap(engine), 1e-4);
		assertEquals(5, engine.ls.birdCount);
		assertEquals(7, engine.ls.cloudSpeed);
	}

	@Test
	public void petalsFallDriftWrapAtTheEdgeAndRestartOnTheGround() {
		GLActivity activity = Device.start("particle_count=1", gl);
		FinalEngine engine = activity.engine;
		FinalEngine.Petal petal = (FinalEngine.Petal) of(engine, FinalEngine.Petal.class).get(0);
		float x = petal.x;
		float y = petal.y;
		Device.frames(activity, gl, 1);
		// The engine's first draw sees millis 0 and uses tf 1, so this frame moves the petal by
		// exactly one xBaseDir and 0.01 down.
		assertEquals(x + petal.xBaseDir, petal.x, 1e-5);
		assertEquals(y - 0.01f, petal.y, 1e-5);

		petal.x = 100;
		Device.frames(activity, gl, 1);
		// An x of 100 lies far right of the view, so the petal must come back at getX(0, z,
		// width), just past the left edge, with aspect 800 / 480.
		assertEquals(-Math.abs(petal.z) * engine.aspect * 0.415f - petal.plane.width / 2, petal.x, 1e-4);

		petal.x = 0;
		petal.y = engine.getPlantY(petal) - 0.1f;
		Device.frames(activity, gl, 1);
		assertEquals(engine.getY(1, petal.z, petal.plane.height), petal.y, 1e-5);
	}

	@Test
	public void doubleTapReplantsTheFlowersSunkByYOffset() {
		GLActivity activity = Device.start("", gl);
		List<Sprite> before = of(activity.engine, FinalEngine.Flower.class);
		Device.doubleTap(activity, 400, 240);
		List<Sprite> after = of(activity.engine, FinalEngine.Flower.class);
		assertEquals(40, after.size());
		assertTrue(Collections.disjoint(before, after));
		for (Sprite sprite : after) {
			FinalEngine.Flower flower = (FinalEngine.Flower) sprite;
			assertTrue(flower.yOffset <= -0.2f && flower.yOffset > -0.5f);
			// The flower's y stays exactly on the ground; the sink lives only in yOffset, which
			// Flower.draw scales by the plane's height.
			assertEquals(activity.engine.getPlantY(flower), flower.y, 1e-5);
		}
	}

	@Test
	public void flowerSizeScalesFlowersAndGrassOnlyOutsideThirtyToForty() {
		FinalEngine engine = Device.start("flower_size=50", gl).engine;
		Plane flower = engine.drawables.getPlanes(FinalEngine.Flower.class)[0];
		Plane grass = engine.drawables.getPlanes(FinalEngine.Grass.class)[0];
		// setFlowerSize scales by 0.5 + 4 * 50 / 100 = 2.5 here and by 0.5 + 4 * 35 / 100 = 1.9
		// below.
		assertEquals(flower.origWidth * 2.5f, flower.width, 1e-5);
		assertEquals(grass.origHeight * 2.1f, grass.height, 1e-5);

		engine.fs.flowerSize = 35;
		engine.setFlowerSize();
		assertEquals(flower.origWidth * 1.9f, flower.width, 1e-5);
		assertEquals(grass.origHeight * 2.1f, grass.height, 1e-5);

		engine.fs.flowerSize = 10;
		engine.setFlowerSize();
		assertEquals(grass.origHeight * 1.7f, grass.height, 1e-5);
	}

	@Test
	public void flowerColorIsBlackInSilhouetteElseTheTimeOfDaysTintLightened() {
		GLActivity activity = Device.start("silhouette=true,time_of_day=0", gl);
		Device.frames(activity, gl, 1);
		assertEquals(0xff000000, activity.engine.flowerColor);

		activity.engine.ls.silhouette = false;
		Device.frames(activity, gl, 1);
		// Each channel is halfway from 0xff404858 to white, red being round(0x40 + (0xff - 0x40) *
		// 0.5) = 160 = 0xa0.
		assertEquals(0xffa0a4ac, activity.engine.flowerColor);
	}

	@Test
	public void menuItemOpensTheFullVersion() {
		GLActivity activity = Device.start("", gl);
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.getItem(0));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.fenrovo.cloverfull", intent.getDataString());
	}
}
