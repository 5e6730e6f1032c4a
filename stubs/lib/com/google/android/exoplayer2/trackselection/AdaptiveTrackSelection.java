// Stand-in for ExoPlayer 2's AdaptiveTrackSelection.Factory (not served here).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public class AdaptiveTrackSelection {

	public static final class Factory {

		/**
		 * Ignores the meter; ExoPlayer's factory keeps it.
		 */
		public Factory(DefaultBandwidthMeter bandwidthMeter) {
		}
	}
}
