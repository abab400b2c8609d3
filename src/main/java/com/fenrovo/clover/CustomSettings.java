/*
 * Settings subclass whose load and save hooks only pass the preferences and editor on to
 * FlowerSettings, adding no keys of its own.
 */
package com.fenrovo.clover;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class CustomSettings extends FlowerSettings {

	public CustomSettings(Context context) {
		super(context);
	}
	
	@Override
	public void loadCustom(SharedPreferences prefs) {
		super.loadCustom(prefs);
	}	
	
	@Override
	public void saveCustom(SharedPreferences.Editor editor) {
		super.saveCustom(editor);
	}
	
}
