// Stand-in for ExoPlayer 2's DefaultRenderersFactory (not served here).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {

	/**
	 * Ignores the context; ExoPlayer's factory keeps it.
	 */
	public DefaultRenderersFactory(Context context) {
	}
}
