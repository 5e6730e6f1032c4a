// Stand-in for ExoPlayer 2's ProgressiveMediaSource and its Factory (not served here): keeps its URI and data source factory so a test can read them.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource implements MediaSource {

	public final Uri uri;

	public final DataSource.Factory dataSourceFactory;

	private ProgressiveMediaSource(Uri uri, DataSource.Factory dataSourceFactory) {
		this.uri = uri;
		this.dataSourceFactory = dataSourceFactory;
	}

	public static final class Factory {

		private final DataSource.Factory dataSourceFactory;

		public Factory(DataSource.Factory dataSourceFactory) {
			this.dataSourceFactory = dataSourceFactory;
		}

		/**
		 * Builds a holder that loads nothing; ExoPlayer's source fetches and extracts the media.
		 */
		public ProgressiveMediaSource createMediaSource(Uri uri) {
			return new ProgressiveMediaSource(uri, dataSourceFactory);
		}
	}
}
