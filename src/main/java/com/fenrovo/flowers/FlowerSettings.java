/*
 * Adds four scene values to the stored LandscapeSettings: loadCustom reads them after the
 * superclass hook, with defaults for absent keys, and saveCustom writes the same keys. swayLevel
 * is never read or written here.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.landscapewallpaper.LandscapeSettings;

public class FlowerSettings extends LandscapeSettings {
	public int flowerModels;
	public int grassModels;
	public int flowerSize;
	public int particleCount;
	// Set by the engine, not stored.
	public int swayLevel;

	public FlowerSettings(Context context) {
		super(context);
	}

	@Override
	public void loadCustom(SharedPreferences preferences) {
		super.loadCustom(preferences);
		flowerModels = preferences.getInt("flower_models", 0);
		grassModels = preferences.getInt("grass_models", 0);
		// The default 35 gives flowers a scale of 0.5 + 4 * 35 / 100 = 1.9 in
		// FlowerEngine.setFlowerSize.
		flowerSize = preferences.getInt("flower_size", 35);
		particleCount = preferences.getInt("particle_count", 20);
	}

	@Override
	public void saveCustom(SharedPreferences.Editor editor) {
		super.saveCustom(editor);
		editor.putInt("flower_models", flowerModels);
		editor.putInt("grass_models", grassModels);
		editor.putInt("flower_size", flowerSize);
		editor.putInt("particle_count", particleCount);
	}
}
