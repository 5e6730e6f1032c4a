/*
 * Lists movie or TV genres. After picking one of four list layouts from the "background"
 * preference, it reads the "content" extra and starts GenreLoader on the matching genre-list
 * request. Code given this activity reaches its private content type, list view, adapter, selected
 * index and stream reader through the static accessors. The adapter is only ever assigned through
 * setGenreAdapter, so it stays null until code outside calls that. A Remote Config fetch starts in
 * onCreate with GenreCallback as its success listener.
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
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.GenreAdapter;
import unnamed.GenreCallback;
import unnamed.GenreLoader;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class Genres extends AppCompatActivity {

	/**
	 * 1 selects movie genres and 2 selects TV genres. The value is replaced from the intent's
	 * "content" extra in loadGenres.
	 */
	private int contentType = 1;

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	public ArrayList genres = new ArrayList<>();

	private GenreAdapter genreAdapter;

	private String query = "";

	private String title = "";

	private ListView genreList;

	private int selectedIndex = 0;

	private ImageView backIcon;

	private TextView headerText;

	private TextView subtitleText;

	/**
	 * Fullscreen applies only in landscape. The Remote Config fetch is started before loadGenres
	 * but does not hold it up.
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
		remoteConfig.fetch(0).addOnSuccessListener(this, new GenreCallback(this));
		this.loadGenres();
	}

	public void loadGenres() {
		// SETUP ACTIVITY LAYOUT
		SharedPreferences background = PreferenceManager.getDefaultSharedPreferences(this);
		// Only "1" to "4" set a layout. Any other value leaves none, and the findViewById calls
		// below then return null.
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
		Intent intent = getIntent();
		// A missing "content" extra falls back to 1, which means movie genres.
		contentType = intent.getIntExtra("content", 1);
		query = intent.getStringExtra("query");
		title = intent.getStringExtra("title");
		backIcon = (ImageView)findViewById(R.id.list_back_button);
		headerText = (TextView)findViewById(R.id.list_header_text);
		subtitleText = (TextView)findViewById(R.id.list_subtitle);
		genreList = (ListView)findViewById(R.id.list_list_view);
		// The two checks cannot both match, so at most one request is made. Any value other than 1
		// or 2 starts no request and leaves the header text unset.
		if (contentType == 1) {
			// The request is genre/movie/list with api_key and language=en-US. The TV branch below
			// differs only in using genre/tv/list.
			new GenreLoader(this).execute(new String[]{new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/genre/movie/list?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString()});
			backIcon.setBackgroundResource(R.drawable.ic_back_gradient);
			headerText.setText("Genres");
		}
		if (contentType == 2) {
			new GenreLoader(this).execute(new String[]{new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/genre/tv/list?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString()});
			backIcon.setBackgroundResource(R.drawable.ic_back_gradient);
			headerText.setText("Genres");
		}
	}

	/**
	 * Collects every line with a trailing '\n' in the platform default charset. On IOException it
	 * prints the error and returns what was read so far. The stream is closed in the finally block
	 * either way.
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

	/**
	 * Static accessors give code outside this activity its private fields and stream reader.
	 */
	public static int getContentType(Genres activity) {
		return activity.contentType;
	}

	public static String readStreamOf(Genres activity, InputStream is) {
		return activity.readStream(is);
	}

	public static void setSelectedIndex(Genres list, int index) {
		list.selectedIndex = index;
	}

	public static void setGenreAdapter(Genres list, GenreAdapter adapter) {
		list.genreAdapter = adapter;
	}

	public static FirebaseRemoteConfig getRemoteConfig(Genres genres) {
		return genres.remoteConfig;
	}

	public static GenreAdapter getGenreAdapter(Genres list) {
		return list.genreAdapter;
	}

	public static ListView getGenreList(Genres list) {
		return list.genreList;
	}

	public static int getSelectedIndex(Genres list) {
		return list.selectedIndex;
	}

	/**
	 * Closes this screen directly rather than through super.onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

}
