package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;

/** The images and model names of one flower scene. */
public abstract class Helper {

	public abstract String[] getFlowerStrings();

	public abstract String[] getGrassStrings();

	public abstract Image[] getFlowerImages(int flowerIndex);

	public abstract Image getBackgroundImage(int levelIndex);

	public abstract Image[] getGrassImages(int grassIndex);
}
