// Stand-in for ExoPlayer 2's Player interface and its EventListener (not served here).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

	/**
	 * All ten methods are abstract here; ExoPlayer's have empty default bodies.
	 */
	interface EventListener {

		void onTimelineChanged(Timeline timeline, Object manifest, int reason);

		void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

		void onLoadingChanged(boolean isLoading);

		void onPlayerStateChanged(boolean playWhenReady, int playbackState);

		void onRepeatModeChanged(int repeatMode);

		void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

		void onPlayerError(ExoPlaybackException error);

		void onPositionDiscontinuity(int reason);

		void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

		void onSeekProcessed();
	}
}
