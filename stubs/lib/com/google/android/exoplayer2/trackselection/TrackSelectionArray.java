// Stand-in for ExoPlayer 2's TrackSelectionArray (not served here).
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections, unlike ExoPlayer's.
 */
public final class TrackSelectionArray {
}
