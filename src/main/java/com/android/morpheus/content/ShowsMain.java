/*
 * TV show home screen. onCreate sets fullscreen in landscape, starts a remote config fetch handled
 * by ShowsMainCallback, and then sets the layout. The button handlers start ShowList or Genres
 * with an int "content" extra. Search opens a dialog whose listener gets this activity and the
 * input field. The static getters let that listener reach the private URL parts and config.
 */
package com.android.morpheus.content;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import adrt.ADRTLogCatReader;
import unnamed.NoOpClickListener;
import unnamed.ShowsMainCallback;
import unnamed.SearchClickListener;

/**
 * TV show home screen: opens the trending, popular and genre lists, and searches shows by name.
 */
public class ShowsMain extends AppCompatActivity {

	/**
	 * Assigned at construction, so it already exists when onCreate configures it.
	 */
	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	// Base Url
	private String searchUrl = "https://api.themoviedb.org/3/search/tv?query=";

	// API KEY//
	private String apiKeySuffix = new StringBuffer().append("&api_key=").append(BaseApplication.signatureHashPrimary).toString();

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
		// fetch(0) asks for fresh values on every create. The listener is bound to this activity's
		// lifecycle.
		remoteConfig.fetch(0).addOnSuccessListener(this, new ShowsMainCallback(this));
		setContentView(R.layout.activity_shows_main);
	}

	/**
	 * The View parameters let these methods serve as click handlers of the layout's buttons.
	 */
	public void Trending(View v) {
		Intent intent = new Intent(getBaseContext(), ShowList.class);
		// ShowList receives 1 from this handler and 2 from Popular.
		intent.putExtra("content", 1);
		startActivity(intent);
	}

	public void Popular(View v) {
		Intent intent = new Intent(getBaseContext(), ShowList.class);
		intent.putExtra("content", 2);
		startActivity(intent);
	}

	public void Genres(View v) {
		Intent intent = new Intent(getBaseContext(), Genres.class);
		// Genres gets the same "content" value, 2, as Popular.
		intent.putExtra("content", 2);
		startActivity(intent);
	}

	/**
	 * Asks for a name; SearchClickListener opens ShowList with the search URL.
	 */
	public void Search(View v) {
		// The same EditText goes into the dialog and into the listener, which reads its text when
		// Search is pressed.
		EditText input = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Search");
		builder.setView(input);
		builder.setPositiveButton("Search", new SearchClickListener(this, input));
		builder.setNegativeButton("Cancel", new NoOpClickListener(this));
		builder.create().show();
	}

	public static FirebaseRemoteConfig getRemoteConfig(ShowsMain activity) {
		return activity.remoteConfig;
	}

	public static String getSearchUrl(ShowsMain activity) {
		return activity.searchUrl;
	}

	public static String getApiKeySuffix(ShowsMain activity) {
		return activity.apiKeySuffix;
	}

}
