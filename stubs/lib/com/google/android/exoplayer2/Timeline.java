// Stand-in for ExoPlayer 2's Timeline (not served here).
package com.google.android.exoplayer2;

/**
 * Declares no windows or periods, unlike ExoPlayer's Timeline.
 */
public abstract class Timeline {
}
