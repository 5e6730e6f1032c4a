// Stand-in for ExoPlayer 2's DefaultBandwidthMeter (not served here).
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter {

	/**
	 * Estimates no bitrate, unlike ExoPlayer's meter.
	 */
	public DefaultBandwidthMeter() {
	}
}
