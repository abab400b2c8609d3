/*
 * Robolectric tests of CustomSettings, which load and save through the same default
 * SharedPreferences that the preferences field reads and writes directly.
 */
package com.fenrovo.clover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	CustomSettings settings = new CustomSettings(RuntimeEnvironment.getApplication());

	@Test
	public void lockedValuesAreNotSavedAndUnlockedCloudsAreRead() {
		preferences.edit().putBoolean("high_clouds", false).commit();
		settings.load();
		assertFalse(settings.highClouds);

		// Clearing first makes the contains checks see only what save writes.
		preferences.edit().clear().commit();
		settings.lockedHighClouds = true;
		settings.birdCount = 9;
		settings.cloudSpeed = 7;
		settings.particleCount = 4;
		settings.save();
		// Locked values are left out of the file rather than written with their defaults.
		assertFalse(preferences.contains("bird_count"));
		assertFalse(preferences.contains("high_clouds"));
		assertEquals(7, preferences.getInt("cloud_speed", 0));
		assertEquals(4, preferences.getInt("particle_count", 0));
	}

	@Test
	public void loadDefaultsResetsOnlyTheControlsMissingFromFreeControls() {
		settings.timeOfDay = 3;
		settings.starCount = 4;
		settings.moonSize = 9;
		settings.cloudSpeed = 2;
		// Only moonSize is expected back at its default of 50; the other three keep the values set
		// above.
		settings.loadDefaults();
		assertEquals(3, settings.timeOfDay);
		assertEquals(4, settings.starCount);
		assertEquals(50, settings.moonSize);
		assertEquals(2, settings.cloudSpeed);
	}
}
