/*
 * Plays a video URL full screen with ExoPlayer and overlays title, filename, info and clock labels
 * taken from the launching intent. The player is built in preparePlayer, whose buffer sizes, seek
 * steps, user agent and read timeout come from the default preferences. Creation and release
 * follow the API level: above 23 the player lives from onStart to onStop, and at 23 and below from
 * onResume to onPause. releasePlayer keeps the position, window and play state so the next
 * preparePlayer resumes there, and source errors open a dialog that cannot be dismissed without
 * pressing its button.
 */
package com.android.morpheus.content;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.morpheus.R;
import com.google.android.exoplayer2.ui.PlayerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import adrt.ADRTLogCatReader;
import android.support.v7.app.AlertDialog;
import unnamed.PlayerStateListener;
import unnamed.ExitDialogClickListener;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

public class PlayerActivity extends AppCompatActivity implements Player.EventListener {

	PlayerView playerView;

	SimpleExoPlayer player;

	Uri videoUri;

	/**
	 * Starts true so the first preparation plays at once; releasePlayer then overwrites it with
	 * the player's own state.
	 */
	Boolean playWhenReady = new Boolean(true);

	/**
	 * Together with resumePosition this is the resume point restored by preparePlayer. 0/0 starts
	 * the first window from the beginning.
	 */
	int resumeWindow = 0;

	long resumePosition = 0;

	public RelativeLayout controlsLayout;

	public LinearLayout bottomBar;

	TextView filenameView;

	TextView clockView;

	TextView infoView;

	TextView titleView;

	private String videoInfo = "";

	private String fileName = "";

	private String videoTitle = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
                ADRTLogCatReader.onContext(this, "com.aide.ui");

		super.onCreate(savedInstanceState);

		// Landscape (orientation 2) sets the fullscreen flag. Unlike the other activities here,
		// portrait does not clear it.
		if(getResources().getConfiguration().orientation == 2) {

			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			
		}

		setContentView(R.layout.activity_player);

		playerView = findViewById(R.id.player_view);

		Intent intent = getIntent();

		videoTitle = getIntent().getStringExtra("title");

		fileName = getIntent().getStringExtra("filename");

		videoInfo = getIntent().getStringExtra("videoinfo");

		// The clock label is set once from the device time at creation, for example 14:05, and
		// nothing here updates it afterwards.
		String currentTime = new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime());

		// preparePlayer reads this same extra again to choose the source type.
		videoUri = Uri.parse(intent.getStringExtra("url"));

		System.out.println(videoUri);

		controlsLayout = (RelativeLayout)findViewById(R.id.controlsLayout);

		bottomBar = (LinearLayout)findViewById(R.id.videoBottomBar);

		infoView = (TextView)findViewById(R.id.playerInfo);

		clockView = (TextView)findViewById(R.id.playerClock);

		filenameView = (TextView)findViewById(R.id.playerFilename);

		titleView = (TextView)findViewById(R.id.playerTitle);

		infoView.setText(videoInfo);

		filenameView.setText(fileName);

		titleView.setText(videoTitle);

		clockView.setText(currentTime);

	}

	/**
	 * Opens the player settings screen, resolving its class by name at run time. A missing class
	 * is rethrown as the unchecked NoClassDefFoundError, so the click handler needs no throws
	 * clause.
	 */
	public void setSettings(View view) {

		Class settingsClass = null;

		try {

			settingsClass = Class.forName("com.android.morpheus.settings.PlayerSettings");

		} catch(ClassNotFoundException e) {

			String message = e.getMessage();

			throw new NoClassDefFoundError(message);

		}

		Intent playerSettings = new Intent(PlayerActivity.this, settingsClass);

		startActivity(playerSettings);

	}			
	/**
	 * Finishing the activity passes through onPause and onStop, where the player is released.
	 */
	public void stopPlayer(View view) {

		finish();

	}

	/**
	 * Builds a new player each time it runs. Lifecycle callers invoke it once per visible period:
	 * in onStart above API 23, and otherwise in onResume or whenever no player exists.
	 */
	private void preparePlayer() {

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The buffer settings are stored as strings and parsed here. Defaults are 3000 ms minimum,
		// 5000 ms maximum, 1500 ms before playback starts and 5000 ms after a rebuffer. A
		// non-numeric stored value makes Integer.valueOf throw NumberFormatException.
		int minimumBuffer = (Integer)Integer.valueOf(String.valueOf(prefs.getString("own", "3000")).toString());

		int maximumBuffer = (Integer)Integer.valueOf(String.valueOf(prefs.getString("own1", "5000")).toString());

		int bufferForPlay = (Integer)Integer.valueOf(String.valueOf(prefs.getString("own2", "1500")).toString());

		int bufferForRebuffer = (Integer)Integer.valueOf(String.valueOf(prefs.getString("own3", "5000")).toString());
		
		// Arguments follow DefaultLoadControl's order: allocator, minimum buffer, maximum buffer,
		// buffer for playback, buffer for playback after rebuffer, target bytes, then true to put
		// the time thresholds ahead of the size limit.
		DefaultLoadControl loadControl = new DefaultLoadControl(new DefaultAllocator(true, 16), minimumBuffer, maximumBuffer, bufferForPlay, bufferForRebuffer, -1, true);
		
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		
		AdaptiveTrackSelection.Factory trackSelectionFactory =
			new AdaptiveTrackSelection.Factory(bandwidthMeter);

		// Adaptive selection lets the selector switch between track variants using the meter's
		// bandwidth estimates.
		DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);

		
		player = ExoPlayerFactory.newSimpleInstance(
		new DefaultRenderersFactory(this),
		trackSelector,
		loadControl);

		playerView.setPlayer(player);

		// PlayerView takes milliseconds, so the default 10000 means 10
		// s.
		int rewindMs = (Integer)Integer.valueOf(String.valueOf(prefs.getString("rewindseconds", "10000")).toString());
		
		playerView.setRewindIncrementMs(rewindMs);

		// Same millisecond unit as the rewind step, so the default 10000 jumps ten seconds
		// forward.
		int fastForwardMs = (Integer)Integer.valueOf(String.valueOf(prefs.getString("fastfowardseconds", "10000")).toString());

		playerView.setFastForwardIncrementMs(fastForwardMs);

		String useragent = prefs.getString("useragentplayer", "Morpheus");

		// Util.getUserAgent combines the stored name (default "Morpheus") with app and platform
		// details.
		String userAgent = Util.getUserAgent(this, useragent);

		// Read timeout in milliseconds, default 12000.
		int timeOut = (Integer)Integer.valueOf(String.valueOf(prefs.getString("time000", "12000")).toString());                

		// connect timeout of 8 seconds, read timeout from the settings
		DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, (TransferListener) null, 8000, timeOut, true);

		// The source type is chosen from how the URL ends, case-sensitively and over the whole
		// string. .m3u8 goes to HLS with the configured HTTP factory, while mp4, mkv and avi go to
		// buildMediaSource. A URL such as "clip.mp4?t=1", or any other ending, prepares nothing.
		if(getIntent().getStringExtra("url").endsWith("m3u8")) {
			
			HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);

			HlsMediaSource mediaSource = hlsFactory.createMediaSource(videoUri);

			player.prepare(mediaSource, true, false);

		}
		String url = getIntent().getStringExtra("url");

		if(url.endsWith("mp4")) {

			MediaSource mediaSource = buildMediaSource(videoUri);

			player.prepare(mediaSource, true, false);

		}if(url.endsWith("mkv")) {

			MediaSource mediaSource = buildMediaSource(videoUri);

			player.prepare(mediaSource, true, false);

		}if(url.endsWith("avi")) {

			MediaSource mediaSource = buildMediaSource(videoUri);

			player.prepare(mediaSource, true, false);

		}

		// The seek comes after prepare, which was told to reset the position, so this call is what
		// carries the saved resume point.
		player.seekTo(resumeWindow, resumePosition);

		player.setPlayWhenReady(playWhenReady.booleanValue());

		// Each new player starts with no listeners, so both are attached on every preparation.
		player.addListener(this);

		player.addListener(new PlayerStateListener(this));

	}
	/**
	 * Progressive sources use their own DefaultDataSourceFactory with the fixed user agent
	 * "Morpheus". The stored user agent and read timeout therefore reach only HLS streams.
	 */
	private MediaSource buildMediaSource(Uri uri) {

		DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "Morpheus");
		
		ProgressiveMediaSource.Factory builder = new ProgressiveMediaSource.Factory(dataSourceFactory);
		
		return builder.createMediaSource(uri);

	}

	/**
	 * The remaining Player.EventListener callbacks are left empty; in this class only
	 * onPlayerError reacts to events.
	 */
	@Override
	public void onPlaybackParametersChanged(PlaybackParameters parameters) {

	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

	}

	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {

	}

	@Override
	public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

	}

	@Override
	public void onLoadingChanged(boolean isLoading) {

	}

	@Override
	public void onPositionDiscontinuity(int reason) {

	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {

	    // Any other error type falls through with no action.
	    switch(error.type) {

		   // source error
		   case 0: {
			   AlertDialog.Builder diag = new AlertDialog.Builder(this);

			   diag.setTitle("Error playing");

			   diag.setMessage("you may want to download this not able to play");

			   // Back and outside taps cannot close the dialog; only the ok button, handled by
			   // ExitDialogClickListener, does.
			   diag.setCancelable(false);

			   diag.setPositiveButton("ok", new ExitDialogClickListener(this));

			   diag.create().show();

			   System.out.println("i am called");


			   break;
		   }

	   }

	}

	@Override
	public void onSeekProcessed() {

	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Above API 23 the player is created in onStart, since in multi-window mode a started
		// activity can be visible without being resumed.
		if(Util.SDK_INT > 23) {

			preparePlayer();

		}


	}

	@Override
	public void onResume() {
		super.onResume();

		// Reapplied on every resume because the system bars can come back while the activity is
		// not in front.
		hideSystemUi();

		// At API 23 and below creation waits for onResume. The null check also covers a missing
		// player on newer versions.
		if(Util.SDK_INT <=23 || player == null) {

			preparePlayer();

		}

	}

	@SuppressLint("InlinedApi")

	private void hideSystemUi() {

		// Low profile, fullscreen and hidden navigation with immersive sticky keep the bars
		// hidden, so a swipe shows them only briefly. The layout flags keep content from resizing
		// when the bars appear.
		playerView.setSystemUiVisibility(PlayerView.SYSTEM_UI_FLAG_LOW_PROFILE | PlayerView.SYSTEM_UI_FLAG_FULLSCREEN
				| PlayerView.SYSTEM_UI_FLAG_LAYOUT_STABLE | PlayerView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| PlayerView.SYSTEM_UI_FLAG_HIDE_NAVIGATION | PlayerView.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Release mirrors creation: in onPause at API 23 and below, in onStop above it.
		if(Util.SDK_INT <= 23) {

			releasePlayer();

		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if(Util.SDK_INT > 23) {

			releasePlayer();

		}
	}

	/**
	 * Saves position, window index and play-when-ready before release so the next preparePlayer
	 * resumes at the same point. Setting player to null is what lets onResume see that a new one
	 * is needed.
	 */
	private void releasePlayer() {
		if(player != null) {

			resumePosition = player.getCurrentPosition();

			resumeWindow = player.getCurrentWindowIndex();

			boolean shouldPlay = player.getPlayWhenReady();

			playWhenReady = new Boolean(shouldPlay);

			player.release();

			player = null;

		}
	}

}
