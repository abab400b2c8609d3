/*
 * Holds the landscape wallpaper's options and bird-hunt counters in public fields and copies them
 * between SharedPreferences and those fields. It extends the generic GL wallpaper settings, and
 * each overridden hook calls the parent version first. Per-option lock flags come from boolean
 * resources. A locked option is never read from or written to preferences and always takes its
 * resource default. loadDefaults resets to resource defaults only those options whose control
 * names are missing from the freeControls string resource.
 */
package com.fenrovo.landscapewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenrovo.glwallpaper.GLWallpaperSettings;
import com.fenrovo.opengl.R;

public class LandscapeSettings extends GLWallpaperSettings {
	public int treeModel;
	
	/**
	 * Lockable through lockedBirdCount. In loadDefaults it is tied to the control name
	 * sbBirdCount.
	 */
	public int birdCount;
	public boolean birdHuntMode;
	/**
	 * The four hunt counters have no lock. They are loaded and saved on every call, start at 0
	 * when nothing is stored, and loadDefaults does not touch them.
	 */
	public int birdHuntShots;
	public int birdHuntHits;
	public int birdHuntKills;
	public int birdHuntDirectKills;

	public int cloudSpeed;
	public int sunSpinSpeed;
	
	/**
	 * Has no lock, so it is always read and written, but loadDefaults still resets it unless
	 * sbTimeOfDay appears in freeControls.
	 */
	public int timeOfDay;
	public boolean silhouette;
	
	public int starCount;
	public boolean shootingStars;
	public boolean twinklingStars;
	
	public int moonSize;
	public int moonHorizontal;
	public int moonVertical;
	
	public boolean sun;
	public boolean highClouds;
	public boolean lowClouds;
	
	/**
	 * Only loadCustom sets these. Until it runs they are all false, so a saveCustom call before
	 * any load writes every option.
	 */
	public boolean lockedBirdCount;
	public boolean lockedBirdHuntMode;
	public boolean lockedCloudSpeed;
	public boolean lockedSilhouette;
	public boolean lockedHighClouds;
	public boolean lockedLowClouds;
	public boolean lockedMoonSize;
	public boolean lockedStarCount;
	public boolean lockedTwinklingStars;
	public boolean lockedShootingStars;
	public boolean lockedMoonHorizontal;
	public boolean lockedMoonVertical;
	
	public LandscapeSettings(Context ctx) {
		super(ctx);
	}
	
	@Override
	public void loadCustom(SharedPreferences preferences) {
		super.loadCustom(preferences);
		
		// The locks must be read before the options, because each option below chooses between its
		// stored value and its resource default by its lock.
		lockedBirdCount = context.getResources().getBoolean(R.bool.LockedBirdCount);
		lockedBirdHuntMode = context.getResources().getBoolean(R.bool.LockedBirdHuntMode);
		lockedCloudSpeed = context.getResources().getBoolean(R.bool.LockedCloudSpeed);
		lockedSilhouette = context.getResources().getBoolean(R.bool.LockedSilhouette);
		lockedHighClouds = context.getResources().getBoolean(R.bool.LockedHighClouds);
		lockedLowClouds = context.getResources().getBoolean(R.bool.LockedLowClouds);
		lockedMoonSize = context.getResources().getBoolean(R.bool.LockedMoonSize);
		lockedStarCount = context.getResources().getBoolean(R.bool.LockedStarCount);
		lockedTwinklingStars = context.getResources().getBoolean(R.bool.LockedTwinklingStars);
		lockedShootingStars = context.getResources().getBoolean(R.bool.LockedShootingStars);
		lockedMoonHorizontal = context.getResources().getBoolean(R.bool.LockedMoonHorizontal);
		lockedMoonVertical = context.getResources().getBoolean(R.bool.LockedMoonVertical);
		
		// Missing keys give 0, so a fresh install starts every counter at zero.
		birdHuntShots = preferences.getInt("bird_hunt_shots", 0);
		birdHuntHits = preferences.getInt("bird_hunt_hits", 0);
		birdHuntKills = preferences.getInt("bird_hunt_kills", 0);
		birdHuntDirectKills = preferences.getInt("bird_hunt_direct_kills", 0);
		Log.d("landscape", "loaded settings: " + birdHuntShots);
		
		// Locked settings always take the resource default instead of the stored value
		if (!lockedBirdCount) birdCount = preferences.getInt("bird_count", context.getResources().getInteger(R.integer.BirdCountDefault));
		else birdCount = context.getResources().getInteger(R.integer.BirdCountDefault);
		if (!lockedBirdHuntMode) birdHuntMode = preferences.getBoolean("bird_hunt_mode", context.getResources().getBoolean(R.bool.BirdHuntModeDefault));
		else birdHuntMode = context.getResources().getBoolean(R.bool.BirdHuntModeDefault);
		if (!lockedCloudSpeed) cloudSpeed = preferences.getInt("cloud_speed", context.getResources().getInteger(R.integer.CloudSpeedDefault));
		else cloudSpeed = context.getResources().getInteger(R.integer.CloudSpeedDefault);
		if (!lockedSilhouette) silhouette = preferences.getBoolean("silhouette", context.getResources().getBoolean(R.bool.SilhouetteDefault));
		else silhouette = context.getResources().getBoolean(R.bool.SilhouetteDefault);
		
		// Unlike its neighbours this option has no lock branch, so a stored value always wins over
		// the resource default.
		timeOfDay = preferences.getInt("time_of_day", context.getResources().getInteger(R.integer.TimeOfDayDefault));
		if (!lockedStarCount) starCount = preferences.getInt("star_count", context.getResources().getInteger(R.integer.StarCountDefault));
		else starCount = context.getResources().getInteger(R.integer.StarCountDefault);
		if (!lockedShootingStars) shootingStars = preferences.getBoolean("shooting_stars", context.getResources().getBoolean(R.bool.ShootingStarsDefault));
		else shootingStars = context.getResources().getBoolean(R.bool.ShootingStarsDefault);
		if (!lockedTwinklingStars) twinklingStars = preferences.getBoolean("twinkling_stars", context.getResources().getBoolean(R.bool.TwinklingStarsDefault));
		else twinklingStars = context.getResources().getBoolean(R.bool.TwinklingStarsDefault);
		if (!lockedMoonSize) moonSize = preferences.getInt("moon_size", context.getResources().getInteger(R.integer.MoonSizeDefault));
		else moonSize = context.getResources().getInteger(R.integer.MoonSizeDefault);
		if (!lockedMoonHorizontal) moonHorizontal = preferences.getInt("moon_horizontal", context.getResources().getInteger(R.integer.MoonHorizontalDefault));
		else moonHorizontal = context.getResources().getInteger(R.integer.MoonHorizontalDefault);
		if (!lockedMoonVertical) moonVertical = preferences.getInt("moon_vertical", context.getResources().getInteger(R.integer.MoonVerticalDefault));
		else moonVertical = context.getResources().getInteger(R.integer.MoonVerticalDefault);
		
		// These four defaults are fixed here rather than taken from resources. Locked clouds take
		// that fixed default.
		sunSpinSpeed = preferences.getInt("sun_spin_speed", 30);
		// Neither sun nor sunSpinSpeed has a lock, so a stored value always overrides these fixed
		// defaults.
		sun = preferences.getBoolean("sun", true);
		if (!lockedHighClouds) highClouds = preferences.getBoolean("high_clouds", true);
		else highClouds = true;
		if (!lockedLowClouds) lowClouds = preferences.getBoolean("low_clouds", true);
		else lowClouds = true;
	}

	@Override
	public void saveCustom(SharedPreferences.Editor editor) {
		super.saveCustom(editor);
		
		// The counters are written on every save, so values changed in memory since the last load
		// replace whatever was stored.
		editor.putInt("bird_hunt_shots", birdHuntShots);
		editor.putInt("bird_hunt_hits", birdHuntHits);
		editor.putInt("bird_hunt_kills", birdHuntKills);
		editor.putInt("bird_hunt_direct_kills", birdHuntDirectKills);
		Log.d("landscape", "saved settings: " + birdHuntShots);

		// Skipping a locked key leaves its earlier stored value in place. loadCustom ignores that
		// value while the lock holds, but reads it again if the resource lock becomes false.
		if (!lockedBirdCount) editor.putInt("bird_count", birdCount);
		if (!lockedBirdHuntMode) editor.putBoolean("bird_hunt_mode", birdHuntMode);
		if (!lockedCloudSpeed) editor.putInt("cloud_speed", cloudSpeed);
		
		editor.putInt("time_of_day", timeOfDay);
		if (!lockedSilhouette) editor.putBoolean("silhouette", silhouette);
		if (!lockedStarCount) editor.putInt("star_count", starCount);
		if (!lockedTwinklingStars) editor.putBoolean("twinkling_stars", twinklingStars);
		if (!lockedShootingStars) editor.putBoolean("shooting_stars", shootingStars);
		if (!lockedMoonSize) editor.putInt("moon_size", moonSize);
		if (!lockedMoonHorizontal) editor.putInt("moon_horizontal", moonHorizontal);
		if (!lockedMoonVertical) editor.putInt("moon_vertical", moonVertical);

		// Written without a lock check, matching loadCustom, which always reads these two keys.
		editor.putInt("sun_spin_speed", sunSpinSpeed);
		
		editor.putBoolean("sun", sun);
		// Clouds are only written when unlocked.
		if (!lockedHighClouds) editor.putBoolean("high_clouds", highClouds);
		if (!lockedLowClouds) editor.putBoolean("low_clouds", lowClouds);
	}

	@Override
	public void loadDefaults() {
		super.loadDefaults();
		
		// Each test is a plain substring search over the whole freeControls string. For example,
		// if it contains "sbBirdCount" and "sbStarCount" but no other listed name, birdCount and
		// starCount keep their current values. birdHuntMode, timeOfDay, twinklingStars,
		// shootingStars and moonSize go back to their resource defaults. Options not listed here
		// (cloud speed, silhouette, moon position, sun and clouds) are left as they were after the
		// parent's loadDefaults.
		if (!context.getResources().getString(R.string.freeControls).contains("sbBirdCount")) birdCount = context.getResources().getInteger(R.integer.BirdCountDefault);
		if (!context.getResources().getString(R.string.freeControls).contains("cbBirdHuntMode")) birdHuntMode = context.getResources().getBoolean(R.bool.BirdHuntModeDefault);
		
		if (!context.getResources().getString(R.string.freeControls).contains("sbTimeOfDay")) timeOfDay = context.getResources().getInteger(R.integer.TimeOfDayDefault);
		if (!context.getResources().getString(R.string.freeControls).contains("sbStarCount")) starCount = context.getResources().getInteger(R.integer.StarCountDefault);
		if (!context.getResources().getString(R.string.freeControls).contains("cbTwinklingStars")) twinklingStars = context.getResources().getBoolean(R.bool.TwinklingStarsDefault);
		if (!context.getResources().getString(R.string.freeControls).contains("cbShootingStars")) shootingStars = context.getResources().getBoolean(R.bool.ShootingStarsDefault);
		if (!context.getResources().getString(R.string.freeControls).contains("sbMoonSize")) moonSize = context.getResources().getInteger(R.integer.MoonSizeDefault);
	}
}
