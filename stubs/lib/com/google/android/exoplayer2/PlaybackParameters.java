// Stand-in for ExoPlayer 2's PlaybackParameters (not served here).
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch, unlike ExoPlayer's.
 */
public final class PlaybackParameters {
}
