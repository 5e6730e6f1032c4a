// Stand-in for ExoPlayer 2's DefaultAllocator (not served here): keeps its values so a test can read them.
package com.google.android.exoplayer2.upstream;

public class DefaultAllocator {

	public final boolean trimOnReset;

	public final int individualAllocationSize;

	public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
		this.trimOnReset = trimOnReset;
		this.individualAllocationSize = individualAllocationSize;
	}
}
