// Stand-in for ExoPlayer 2's DefaultLoadControl (not served here): keeps its buffer values so a test can read them.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public class DefaultLoadControl {

	public final int minBufferMs;

	public final int maxBufferMs;

	public final int bufferForPlaybackMs;

	public final int bufferForPlaybackAfterRebufferMs;

	/**
	 * Ignores allocator, byte target and priority flag; ExoPlayer also range-checks these values.
	 */
	public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds) {
		this.minBufferMs = minBufferMs;
		this.maxBufferMs = maxBufferMs;
		this.bufferForPlaybackMs = bufferForPlaybackMs;
		this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
	}
}
