// Stand-in for ExoPlayer 2's PlayerView (not served here): an empty FrameLayout that renders nothing and keeps the player and seek increments it is given.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {

	private Player player;

	private int rewindMs;

	private int fastForwardMs;

	public PlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Only stores the player; ExoPlayer's view attaches it to its surface and controls.
	 */
	public void setPlayer(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void setRewindIncrementMs(int rewindMs) {
		this.rewindMs = rewindMs;
	}

	public void setFastForwardIncrementMs(int fastForwardMs) {
		this.fastForwardMs = fastForwardMs;
	}

	/** For tests: the last value given to setRewindIncrementMs. */
	public int getRewindIncrementMs() {
		return rewindMs;
	}

	/** For tests: the last value given to setFastForwardIncrementMs. */
	public int getFastForwardIncrementMs() {
		return fastForwardMs;
	}
}
