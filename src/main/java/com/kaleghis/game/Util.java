package com.kaleghis.game;

public class Util {

	/** Moves each ARGB channel of from toward to by percent (0 gives from, 1 gives to). */
	public static int colorTransition(int from, int to, float percent) {
		int color = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int start = (from >>> shift) & 0xff;
			int end = (to >>> shift) & 0xff;
			color |= Math.round(start + (end - start) * percent) << shift;
		}
		return color;
	}

	/** 1 at from, 0 at to, clamped to [0, 1]. */
	public static float invertedRangePercent(float value, float from, float to) {
		return 1 - Math.max(0, Math.min(1, (value - from) / (to - from)));
	}
}
