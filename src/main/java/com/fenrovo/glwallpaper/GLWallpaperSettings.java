package com.fenrovo.glwallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Settings kept in the default SharedPreferences; subclasses read and write their own values in the
 * hooks.
 */
public class GLWallpaperSettings {
	public Context context;

	public GLWallpaperSettings(Context context) {
		this.context = context;
	}

	public void load() {
		loadCustom(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public void save() {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		saveCustom(editor);
		editor.commit();
	}

	public void loadCustom(SharedPreferences preferences) {
	}

	public void saveCustom(SharedPreferences.Editor editor) {
	}

	public void loadDefaults() {
	}
}
