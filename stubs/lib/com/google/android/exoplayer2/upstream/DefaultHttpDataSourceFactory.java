// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory (not served here): keeps its user agent, timeouts and request headers so a test can read them.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

	public final String userAgent;

	public final TransferListener listener;

	public final int connectTimeoutMillis;

	public final int readTimeoutMillis;

	public final boolean allowCrossProtocolRedirects;

	private final Map<String, String> defaultRequestProperties = new HashMap<String, String>();

	public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
		this.userAgent = userAgent;
		this.listener = listener;
		this.connectTimeoutMillis = connectTimeoutMillis;
		this.readTimeoutMillis = readTimeoutMillis;
		this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
	}

	/** The headers sent with every request (none unless a caller adds some). */
	public Map<String, String> getDefaultRequestProperties() {
		return defaultRequestProperties;
	}
}
