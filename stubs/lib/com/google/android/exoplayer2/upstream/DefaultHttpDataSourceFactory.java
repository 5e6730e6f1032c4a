// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (not served here): keeps its user agent and timeouts so a test can read them.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

	public final String userAgent;

	public final int connectTimeoutMillis;

	public final int readTimeoutMillis;

	/**
	 * Drops the listener and redirect flag, which ExoPlayer's factory uses.
	 */
	public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
		this.userAgent = userAgent;
		this.connectTimeoutMillis = connectTimeoutMillis;
		this.readTimeoutMillis = readTimeoutMillis;
	}
}
