package com.fenrovo.opengl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** The planes that the sprites of each class draw with. */
public class Drawables {
	private final Map<Class<?>, List<Plane>> planes = new HashMap<>();

	public void add(Class<?> spriteClass, Plane plane) {
		planes.computeIfAbsent(spriteClass, key -> new ArrayList<>()).add(plane);
	}

	public Plane[] getPlanes(Class<?> spriteClass) {
		return planes.getOrDefault(spriteClass, List.of()).toArray(new Plane[0]);
	}

	public int getModelCount(Class<?> spriteClass) {
		return getPlanes(spriteClass).length;
	}

	/** Removes the planes of spriteClass and deletes their textures. */
	public void clear(GL10 gl, Class<?> spriteClass) {
		for (Plane plane : planes.getOrDefault(spriteClass, List.of())) {
			plane.delete(gl);
		}
		planes.remove(spriteClass);
	}
}
