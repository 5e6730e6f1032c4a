// Stand-in for ExoPlayer 2's DefaultAllocator (not served here): the player's load control takes one; nothing reads it.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {

	/**
	 * Has no size check; ExoPlayer requires a positive allocation size.
	 */
	public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
	}
}
