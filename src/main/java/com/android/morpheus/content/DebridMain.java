/*
 * Shows the debrid home screen in one of four layouts picked from the "background" preference, and
 * starts a Firebase Remote Config fetch whose success goes to DebridCallback. Two button handlers
 * open the torrents or downloads screen. Each looks up its target class by name and tags the
 * intent with a numeric "content" extra, 1 or 2. The static getRemoteConfig accessor gives code
 * outside the class the activity's private Remote Config instance.
 */
package com.android.morpheus.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import adrt.ADRTLogCatReader;
import unnamed.DebridCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class DebridMain extends AppCompatActivity {

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
	String prefsName = "sharedPrefs";

	// Base Url
	private String searchUrl = "https://api.themoviedb.org/3/search/movie?query=";

	// API KEY//
	private String apiKeySuffix = new StringBuffer().append("&api_key=").append(BaseApplication.signatureHashPrimary).toString();

	/**
	 * The fullscreen choice follows orientation and is made before super.onCreate: landscape adds
	 * FLAG_FULLSCREEN and portrait clears it.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN);
		} else {
			this.getWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build());
		// A cache expiration of 0 sends each fetch to the server. The listener is scoped to this
		// activity, so it is dropped once the activity stops.
		remoteConfig.fetch(0).addOnSuccessListener(this, new DebridCallback(this));
		// SETUP ACTIVITY LAYOUT
		applyBackground();
	}

	public void applyBackground() {
		SharedPreferences background = PreferenceManager.getDefaultSharedPreferences(this);
		// With nothing stored, the default "1" gives the main layout. Only "1" to "4" set a
		// layout, and any other stored value leaves no content view set.
		String backgroundRef = background.getString("background", "1");
		if (backgroundRef.equals("1")) {
			setContentView(R.layout.activity_my_debrid_main);
		}
		else if (backgroundRef.equals("2")) {
			setContentView(R.layout.activity_my_debrid_menu);
		}
		else if (backgroundRef.equals("3")) {
			setContentView(R.layout.activity_my_debrid_menu_2);
		}
		else if (backgroundRef.equals("4")) {
			setContentView(R.layout.activity_my_debrid_main_2);
		}
	}

	/**
	 * This is public and takes a View so a layout can bind it as an onClick handler. A missing
	 * target class is rethrown as the unchecked NoClassDefFoundError.
	 */
	public void Torrents(View v) {
		Context baseContext = getBaseContext();
		Class target;
		try {
			target = Class.forName("com.android.morpheus.content.MyDebridTorrents");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		Intent intent = new
			Intent(baseContext, 
			   target);
		// The value 1 here and 2 in Downloads tell the opened screen which content it was started
		// for.
		intent.putExtra("content", 1);
		startActivity(intent);
	}

	public void Downloads(View v) {
		Context baseContext = getBaseContext();
		Class target;
		try {
			target = Class.forName("com.android.morpheus.content.MyDebridDownloads");
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		Intent intent = new
			  Intent(baseContext, 
			     target);
		intent.putExtra("content", 2);
		startActivity(intent);
	}

	public static FirebaseRemoteConfig getRemoteConfig(DebridMain activity) {
		return activity.remoteConfig;
	}

}
