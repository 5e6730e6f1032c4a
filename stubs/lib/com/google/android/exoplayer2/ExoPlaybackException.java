// Stand-in for ExoPlayer 2's ExoPlaybackException (not served here).
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Has no getSourceException, unlike ExoPlayer's.
 */
public final class ExoPlaybackException extends Exception {

	public final int type;

	private ExoPlaybackException(int type, Throwable cause) {
		super(cause);
		this.type = type;
	}

	/** A source error: type 0. */
	public static ExoPlaybackException createForSource(IOException cause) {
		return new ExoPlaybackException(0, cause);
	}
}
