/*
 * Shows a news list. It picks one of four list layouts from the "background" preference, puts the
 * info icon on the header image and starts InfoLoadTask on a fixed news feed. Code given this
 * activity uses the static accessors to read the stream reader, list view and adapter, to store
 * the adapter and to track a position. A Remote Config fetch runs from onCreate with
 * InformationCallback as its success listener.
 */
package com.android.morpheus.content;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.morpheus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.InformationCallback;
import unnamed.InfoAdapter;
import unnamed.InfoLoadTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class Information extends AppCompatActivity {

	/**
	 * This public list can be read and written by code outside the class. Nothing in this class
	 * adds to it.
	 */
	public ArrayList newsItems = new ArrayList<>();

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	private InfoAdapter newsAdapter;

	private int position = 0;

	private ListView newsList;

	private ImageView iconView;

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
		remoteConfig.fetch(0).addOnSuccessListener(this, new InformationCallback(this));
		// loadNews runs right after the fetch is started, not after it finishes.
		this.loadNews();
	}

	public void loadNews() {
		// SETUP ACTIVITY LAYOUT
		SharedPreferences background = PreferenceManager.getDefaultSharedPreferences(this);
		// Only "1" to "4" set a layout. Any other value leaves none, so the findViewById calls
		// below return null.
		String backgroundRef = background.getString("background", "1");
		if (backgroundRef.equals("1")) {
			setContentView(R.layout.activity_list);
		}
		else if (backgroundRef.equals("2")) {
			setContentView(R.layout.activity_list_2);
		}
		else if (backgroundRef.equals("3")) {
			setContentView(R.layout.activity_list_3);
		}
		else if (backgroundRef.equals("4")) {
			setContentView(R.layout.activity_list_4);
		}
		iconView = (ImageView)findViewById(R.id.list_back_button);
		iconView.setBackgroundResource(R.drawable.ic_info);
		newsList = (ListView)findViewById(R.id.list_list_view);
		// The feed address is fixed, and a new request is started each time loadNews runs.
		new InfoLoadTask(this).execute(new String[]{"https://updates.example/news.json"});
	}

	/**
	 * Joins all lines with a trailing '\n' in the platform default charset. An IOException is
	 * printed and the partial text is returned. The stream is always closed in finally.
	 */
	private String readStream(InputStream is) {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public static InfoAdapter getNewsAdapter(Information activity) {
		return activity.newsAdapter;
	}

	public static String readStreamOf(Information activity, InputStream is) {
		return activity.readStream(is);
	}

	/**
	 * Position is only written and read through these static accessors. Nothing else in this class
	 * changes it.
	 */
	public static void setPosition(Information list, int position) {
		list.position = position;
	}

	public static void setNewsAdapter(Information list, InfoAdapter adapter) {
		list.newsAdapter = adapter;
	}

	public static FirebaseRemoteConfig getRemoteConfig(Information activity) {
		return activity.remoteConfig;
	}

	public static ListView getNewsList(Information list) {
		return list.newsList;
	}

	public static int getPosition(Information list) {
		return list.position;
	}


	/**
	 * Closes the screen with finish() alone, without super.onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

}
