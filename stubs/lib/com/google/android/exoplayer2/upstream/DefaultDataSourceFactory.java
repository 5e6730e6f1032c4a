// Stand-in for ExoPlayer 2's DefaultDataSourceFactory (not served here): keeps its user agent so a test can read it.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

	public final String userAgent;

	/**
	 * Context is dropped; ExoPlayer's factory keeps it.
	 */
	public DefaultDataSourceFactory(Context context, String userAgent) {
		this.userAgent = userAgent;
	}
}
