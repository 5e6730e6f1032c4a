/*
 * Hosts PlaybackPrefsFragment as the whole screen of the activity.
 */
package com.android.morpheus.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import adrt.ADRTLogCatReader;
import unnamed.PlaybackPrefsFragment;

/**
 * Opened from the player's settings button; shows the playback preferences the player reads.
 */
public class PlayerSettings extends AppCompatActivity {

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Replacing android.R.id.content fills the activity's root view without any layout file.
		getFragmentManager().beginTransaction().replace(android.R.id.content, new PlaybackPrefsFragment()).commit();
	}

}
