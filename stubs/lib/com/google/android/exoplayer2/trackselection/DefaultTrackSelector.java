// Stand-in for ExoPlayer 2's DefaultTrackSelector (not served here).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

	/**
	 * Ignores the factory; ExoPlayer's selector uses it.
	 */
	public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
	}
}
