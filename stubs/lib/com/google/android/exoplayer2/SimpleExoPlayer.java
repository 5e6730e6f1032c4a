// Stand-in for ExoPlayer 2's SimpleExoPlayer (not served here): renders nothing; keeps the source, play state, position and listeners so a test can read them.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

	private final DefaultLoadControl loadControl;

	private final List<Player.EventListener> listeners = new ArrayList<Player.EventListener>();

	private MediaSource mediaSource;

	private boolean playWhenReady;

	private int windowIndex;

	private long positionMs;

	private boolean released;

	SimpleExoPlayer(DefaultLoadControl loadControl) {
		this.loadControl = loadControl;
	}

	/**
	 * Stores the source and loads nothing, and resetState is ignored, whereas ExoPlayer prepares
	 * the source and moves its state.
	 */
	public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
		this.mediaSource = mediaSource;
		if (resetPosition) {
			windowIndex = 0;
			positionMs = 0;
		}
	}

	/**
	 * No bounds check or seek callback, unlike ExoPlayer.
	 */
	public void seekTo(int windowIndex, long positionMs) {
		this.windowIndex = windowIndex;
		this.positionMs = positionMs;
	}

	/**
	 * Listeners get no onPlayerStateChanged here, unlike ExoPlayer.
	 */
	public void setPlayWhenReady(boolean playWhenReady) {
		this.playWhenReady = playWhenReady;
	}

	public boolean getPlayWhenReady() {
		return playWhenReady;
	}

	public void addListener(Player.EventListener listener) {
		listeners.add(listener);
	}

	public long getCurrentPosition() {
		return positionMs;
	}

	public int getCurrentWindowIndex() {
		return windowIndex;
	}

	public void release() {
		released = true;
	}

	/** For tests: the source last given to prepare, or null. */
	public MediaSource getMediaSource() {
		return mediaSource;
	}

	/** For tests: the load control the player was built with. */
	public DefaultLoadControl getLoadControl() {
		return loadControl;
	}

	/** For tests: the listeners added so far. */
	public List<Player.EventListener> getListeners() {
		return listeners;
	}

	/** For tests: whether release() was called. */
	public boolean isReleased() {
		return released;
	}

	/** For tests: reports a playback error to every listener, as a failing source would. */
	public void raisePlayerError(ExoPlaybackException error) {
		for (Player.EventListener listener : new ArrayList<Player.EventListener>(listeners)) {
			listener.onPlayerError(error);
		}
	}
}
