/*
 * Shows the episodes of one TV season. It picks one of four layouts from the "background"
 * preference, copies the intent extras into static fields, loads a backdrop with Glide and starts
 * EpisodeLoader on a season-details request. The loader and the grid's selection, click and key
 * listeners all receive this activity. They reach its private grid, adapter, position and stream
 * reader through the static accessors at the end. The show id, backdrop path and header overview
 * are read from SeasonList's static fields, so those must hold values before this screen opens.
 */
package com.android.morpheus.content;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeClickListener;
import unnamed.EpisodeKeyListener;
import unnamed.EpisodeListCallback;
import unnamed.EpisodeLoader;
import unnamed.EpisodeSelectionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class EpisodeList extends AppCompatActivity {

	// IMAGE BASE URL FOR GETTING IMAGES
	private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

	public String posterBaseUrl = "http://image.tmdb.org/t/p/w500";

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	private String seasonKey = "";

	private int position = 0;

	private int selectedIndex = 0;

	/**
	 * These static fields are shared by every EpisodeList instance, so opening another one
	 * overwrites them.
	 */
	public static String seasonNumber = "";

	public static String movieId = "";

	public static String backdrop = "";

	public static String overview = "";

	static String seasonName = "";

	private boolean isFirstLoad = true;

	private GridView episodeGrid;

	public static String episodeNumberKey = "episode_number";

	private EpisodeAdapter episodeAdapter;

	private ImageView backdropView;

	private TextView titleView;

	private TextView overviewView;

	public ArrayList episodes = new ArrayList<>();

	static String showTitle = "";

	/**
	 * Window flags are set before super.onCreate. loadDetails runs once the fetch has been
	 * started, so the screen does not wait for Remote Config.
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
		remoteConfig.fetch(0).addOnSuccessListener(this, new EpisodeListCallback(this));
		this.loadDetails();
	}

	public void loadDetails() {
		SharedPreferences background = PreferenceManager.getDefaultSharedPreferences(this);
		// Only "1" to "4" set a layout. Any other value leaves none, and the findViewById calls
		// below then return null.
		String backgroundRef = background.getString("background", "1");
		if (backgroundRef.equals("1")) {
			setContentView(R.layout.activity_episode_list);
		}
		else if (backgroundRef.equals("2")) {
			setContentView(R.layout.activity_episode_menu_2);
		}
		else if (backgroundRef.equals("3")) {
			setContentView(R.layout.activity_episode_menu_3);
		}
		else if (backgroundRef.equals("4")) {
			setContentView(R.layout.activity_episode_list_2);
		}
		Intent intent = getIntent();
		EpisodeList.movieId = intent.getStringExtra("id");
		EpisodeList.backdrop = intent.getStringExtra("backdrop");
		EpisodeList.showTitle = intent.getStringExtra("title");
		EpisodeList.overview = intent.getStringExtra("overview");
		// The key is spelled "seasonumber". A sender using another spelling leaves seasonNumber
		// null.
		EpisodeList.seasonNumber = intent.getStringExtra("seasonumber");
		TextView episodeNameView = (TextView)findViewById(R.id.episode_selection_episode_name);
		ImageView backdropHolder = (ImageView)findViewById(R.id.backdrop);
		// The image URL is imageBaseUrl plus SeasonList.backdropPath, not the backdrop extra read
		// above. DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
		Glide.with(this).load(new StringBuffer().append(imageBaseUrl).append(SeasonList.backdropPath).toString()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropHolder);
		// Builds tv/<SeasonList.showId>/season/<seasonNumber> followed by api_key and
		// language=en-US. For example, show 42 and season 3 give
		// .../3/tv/42/season/3?api_key=<key>&language=en-US.
		new EpisodeLoader(EpisodeList.this).execute(new String[]{new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/tv/").append(SeasonList.showId).toString()).append("/season/").toString()).append(seasonNumber).toString()).append("?api_key=").toString()).append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString()});
		episodeGrid = (GridView)findViewById(R.id.episode_grid_view);
		// Each listener gets this activity so it can use the static accessors below.
		episodeGrid.setOnItemSelectedListener(new EpisodeSelectionListener(this));
		episodeGrid.setOnItemClickListener(new EpisodeClickListener(this));
		episodeGrid.setOnKeyListener(new EpisodeKeyListener(this));
		// The header's back-button view is hidden, and the subtitle is made visible to hold the
		// show title.
		backdropView = (ImageView)findViewById(R.id.list_back_button);
		backdropView.setVisibility(View.GONE);
		titleView = (TextView)findViewById(R.id.list_subtitle);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(EpisodeList.this.showTitle);
		overviewView = (TextView)findViewById(R.id.list_header_text);
		// The header text comes from SeasonList.overview, not from the overview extra stored
		// above.
		overviewView.setText(SeasonList.overview);
	}

	/**
	 * Reads the whole stream line by line in the platform default charset, ending every line with
	 * '\n' even when the source's last line had none. An IOException is printed and the text read
	 * so far is returned. The stream is closed in either case.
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

	public static FirebaseRemoteConfig getRemoteConfig(EpisodeList activity) {
		return activity.remoteConfig;
	}

	public static String readStreamOf(EpisodeList activity, InputStream is) {
		return activity.readStream(is);
	}

	/**
	 * These static setters and getters let code outside this activity write and read its private
	 * state.
	 */
	public static void setPosition(EpisodeList activity, int position) {
		activity.position = position;
	}

	public static void setEpisodeAdapter(EpisodeList activity, EpisodeAdapter adapter) {
		activity.episodeAdapter = adapter;
	}

	public static EpisodeAdapter getEpisodeAdapter(EpisodeList activity) {
		return activity.episodeAdapter;
	}

	public static GridView getEpisodeGrid(EpisodeList activity) {
		return activity.episodeGrid;
	}

	/**
	 * Ends this activity directly instead of calling super.onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	public static int getPosition(EpisodeList list) {
		return list.position;
	}

}
