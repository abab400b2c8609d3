package com.fenrovo.flowers;

import android.graphics.Bitmap;

import com.fenrovo.landscapewallpaper.LandscapeSettings;
import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;
import com.kaleghis.game.Util;

import javax.microedition.khronos.opengles.GL10;

/**
 * A field of grass and flowers in front of a background. The field runs from startZ to
 * startZ + plantMaxDistance deep; its ground rises from the view's bottom at the front to
 * maxHorizonLevel of the view at the back.
 */
public class FlowerEngine extends OpenGLEngine {
	public FlowerSettings fs;
	public LandscapeSettings ls;
	public Helper helper;
	public int flowerColor = 0xffffffff;
	public Image[] imgParticles;
	public float particleSize = 0.15f;
	public float grassXDistance = 1;
	public float maxHorizonLevel = 0.5f;
	public float startZ = 4;
	public float plantMaxDistance = 10;
	public int flowerCount = 40;
	// In the order of the Flower planes.
	public Image[] flowerImages = {};

	public void registerSettings(FlowerSettings settings) {
		fs = settings;
		ls = settings;
		settings.load();
	}

	public void registerHelper(Helper helper) {
		this.helper = helper;
	}

	public class Particle extends Sprite {
		public Particle(OpenGLEngine engine) {
			super(engine);
		}
	}

	public class Grass extends Sprite {
		public Grass(OpenGLEngine engine) {
			super(engine);
		}

		@Override
		public void draw(GL10 gl) {
			plane.setColor(flowerColor);
			super.draw(gl);
		}
	}

	public class Background extends Sprite {
		public Background(OpenGLEngine engine) {
			super(engine);
		}
	}

	/** y is the ground; the stem's foot stands yOffset plane heights from it. */
	public class Flower extends Sprite {
		public float yOffset;
		public FlowerImage image;
		public double phase = rand.nextDouble() * 2 * Math.PI;

		public Flower(OpenGLEngine engine) {
			super(engine);
		}

		@Override
		public void draw(GL10 gl) {
			gl.glLoadIdentity();
			gl.glTranslatef(x - realOffsetX, y + yOffset * plane.height, z);
			gl.glRotatef((float) Math.sin(millis * image.sway + phase) * fs.swayLevel, 0, 0, 1);
			gl.glTranslatef(plane.width * (0.5f - image.stemX / 100f), plane.height * (0.5f - image.stemY / 100f), 0);
			plane.setColor(flowerColor);
			plane.draw(gl);
		}
	}

	public float getPlantY(Sprite sprite) {
		return getY(maxHorizonLevel * (-sprite.z - startZ) / plantMaxDistance, sprite.z, 0);
	}

	public Plane loadPlane(GL10 gl, Image image, float width, float height) {
		Bitmap bitmap = loadBitmap(image.resourceId, -2, image.config);
		Plane plane = new Plane(gl, bitmap, width, height, 1, 1);
		bitmap.recycle();
		return plane;
	}

	@Override
	public void init(GL10 gl) {
		super.init(gl);

		// The background spans image.width by image.height of the view behind the field, standing
		// on the horizon.
		Image image = helper.getBackgroundImage(0);
		Background background = new Background(this);
		background.z = -(startZ + plantMaxDistance) - 1;
		background.plane = loadPlane(gl, image, image.width * 2 * getX(1, background.z, 0), image.height * 2 * getY(1, background.z, 0));
		background.x = realOffsetX + image.x;
		background.y = getY(maxHorizonLevel, background.z, 0) + background.plane.height / 2 + image.y;
		removeSprites(Background.class);
		synchronized (this) {
			sprites.add(background);
		}

		drawables.clear(gl, Flower.class);
		flowerImages = helper.getFlowerImages(fs.flowerModels);
		for (Image flowerImage : flowerImages) {
			drawables.add(Flower.class, loadPlane(gl, flowerImage, flowerImage.width, flowerImage.height));
		}
		loadGrass(gl);
		initParticles(gl);
		setFlowerSize();
		emitParticles();
	}

	public void loadGrass(GL10 gl) {
		drawables.clear(gl, Grass.class);
		for (Image image : helper.getGrassImages(fs.grassModels)) {
			drawables.add(Grass.class, loadPlane(gl, image, image.width, image.height));
		}
		plantGrass();
	}

	/** Rows grassXDistance apart through the field, grassXDistance apart across the view. */
	public void plantGrass() {
		removeSprites(Grass.class);
		synchronized (this) {
			for (float distance = startZ; distance <= startZ + plantMaxDistance; distance += grassXDistance) {
				float halfWidth = getX(1, distance, 0);
				for (float x = -halfWidth; x <= halfWidth; x += grassXDistance) {
					Grass grass = new Grass(this);
					grass.generateRandomPlane();
					grass.z = -distance;
					grass.x = realOffsetX + x;
					grass.y = getPlantY(grass) + grass.plane.height / 2;
					sprites.add(grass);
				}
			}
		}
	}

	public void plantFlowers() {
		removeSprites(Flower.class);
		Plane[] planes = drawables.getPlanes(Flower.class);
		if (planes.length == 0) {
			return;
		}
		synchronized (this) {
			for (int i = 0; i < flowerCount; i++) {
				int model = rand.nextInt(planes.length);
				Flower flower = new Flower(this);
				flower.plane = planes[model];
				flower.image = (FlowerImage) flowerImages[model];
				flower.z = -startZ - rand.nextFloat() * plantMaxDistance;
				flower.x = realOffsetX + getX(rand.nextFloat(), flower.z, 0);
				flower.y = getPlantY(flower);
				sprites.add(flower);
			}
		}
	}

	public void rearrangeFlowers() {
		plantFlowers();
	}

	public void setFlowerSize() {
		float scale = 0.5f + 4 * fs.flowerSize / 100f;
		for (Plane plane : drawables.getPlanes(Flower.class)) {
			plane.setSize(plane.origWidth * scale, plane.origHeight * scale);
		}
		plantFlowers();
	}

	/** Black in silhouette, else from a dark blue-grey at night to white at midday. */
	public void initFlowerDraw() {
		flowerColor = ls.silhouette ? 0xff000000 : Util.colorTransition(0xff404858, 0xffffffff, (float) Math.sin(Math.PI * ls.timeOfDay / 100));
	}

	/** Loads the particle planes of a scene; none here. */
	public void initParticles(GL10 gl) {
	}

	/** Starts the particles of a scene; none here. */
	public void emitParticles() {
	}

	@Override
	public void draw(GL10 gl) {
		initFlowerDraw();
		super.draw(gl);
	}
}
