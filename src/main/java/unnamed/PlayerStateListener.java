/*
 * Reacts to ExoPlayer events by showing or hiding two views owned by a PlayerActivity. The
 * listener keeps no state of its own. Every state change writes the activity's bottomBar and
 * controlsLayout fields directly, so those fields have to be reachable from this package and set
 * before playback events arrive.
 */
package unnamed;

import android.view.View;

import com.android.morpheus.content.PlayerActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only onPlayerStateChanged changes the UI. Every other override is empty.
 */
public class PlayerStateListener implements Player.EventListener {
    
    /**
     * i is the playback state, and 2 is Player.STATE_BUFFERING, so bottomBar is visible only while
     * buffering and gone in the idle, ready and ended states. Example: state 3 (ready) with
     * playWhenReady false hides the bar and shows controlsLayout, as when playback is paused.
     */
    @Override
    public void onPlayerStateChanged(final boolean playWhenReady, final int i) {
        if(i == 2){ playerActivity.bottomBar.setVisibility(View.VISIBLE); } else { playerActivity.bottomBar.setVisibility(View.GONE); }
        if (i == 2) {
            playerActivity.controlsLayout.setVisibility(View.VISIBLE);
        }else {
            playerActivity.controlsLayout.setVisibility(View.GONE);
        }
        
        // This check runs last, so playWhenReady alone decides controlsLayout's final visibility.
        // Example: i = 2 with playWhenReady true leaves the bar visible and the controls gone.
        if (!playWhenReady) {
            playerActivity.controlsLayout.setVisibility(View.VISIBLE);
        }else {
            playerActivity.controlsLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Activity whose public view fields this listener writes; the field is final, so it is never
     * replaced after construction.
     */
    private final PlayerActivity playerActivity;
    
    public PlayerStateListener(final PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
    
    @Override
    public void onSeekProcessed() {
        
    }
    
    @Override
    public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray trackSelections) {
        
    }
    
    @Override
    public void onLoadingChanged(final boolean isLoading) {
        
    }
    
    @Override
    public void onShuffleModeEnabledChanged(final boolean shuffleModeEnabled) {
        
    }
    
    @Override
    public void onPositionDiscontinuity(final int i) {
        
    }
    
    @Override
    public void onRepeatModeChanged(final int repeatMode) {
        
    }
    
    @Override
    public void onPlayerError(final ExoPlaybackException error) {
        
    }
    
    @Override
    public void onTimelineChanged(final Timeline timeline, final Object manifest, final int reason) {
        
    }
    
    @Override
    public void onPlaybackParametersChanged(final PlaybackParameters parameters) {
        
    }
}
