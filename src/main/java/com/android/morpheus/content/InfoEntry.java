/*
 * Shows one information entry whose header text is the "CONTENT" extra, in one of four layouts
 * chosen from the "background" preference, with the info icon on the header image. A Remote Config
 * fetch starts in onCreate with InfoEntryCallback as its success listener. Code outside can reach
 * the private config through the static getRemoteConfig.
 */
package com.android.morpheus.content;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;

import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.InfoEntryCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class InfoEntry extends AppCompatActivity {

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	private ImageView iconView;

	private TextView titleText;

	String content = "";

	private int position = 0;

	ArrayList items = new ArrayList<>();

	/**
	 * Landscape adds FLAG_FULLSCREEN and portrait clears it, both before super.onCreate.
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
		// A cache expiration of 0 sends every fetch to the server. The listener is tied to this
		// activity's lifetime.
		remoteConfig.fetch(0).addOnSuccessListener(this, new InfoEntryCallback(this));
		this.loadEntry();
	}

	public void loadEntry() {
		// SETUP ACTIVITY LAYOUT
		SharedPreferences background = PreferenceManager.getDefaultSharedPreferences(this);
		// Only "1" to "4" set a layout. With any other value the findViewById calls below return
		// null.
		String backgroundRef = background.getString("background", "1");
		if (backgroundRef.equals("1")) {
			setContentView(R.layout.activity_info_entry);
		}
		else if (backgroundRef.equals("2")) {
			setContentView(R.layout.activity_info_entry_2);
		}
		else if (backgroundRef.equals("3")) {
			setContentView(R.layout.activity_info_entry_3);
		}
		else if (backgroundRef.equals("4")) {
			setContentView(R.layout.activity_info_entry_4);
		}
		Intent intent = getIntent();
		// This key is upper-case "CONTENT", unlike the lower-case int "content" extra other
		// screens use. A missing extra gives null.
		content = intent.getStringExtra("CONTENT");
		iconView = (ImageView)findViewById(R.id.list_back_button);
		// The header's back-button view is reused to show the info icon.
		iconView.setBackgroundResource(R.drawable.ic_info);
		titleText = (TextView)this.findViewById(R.id.entry_header_text);
		titleText.setText(content);
	}

	public static FirebaseRemoteConfig getRemoteConfig(InfoEntry entry) {
		return entry.remoteConfig;
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

}
