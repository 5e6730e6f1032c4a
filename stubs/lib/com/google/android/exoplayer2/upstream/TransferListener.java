// Stand-in for ExoPlayer 2's TransferListener (not served here).
package com.google.android.exoplayer2.upstream;

/**
 * Declares no transfer callbacks, unlike ExoPlayer's.
 */
public interface TransferListener {
}
