package unnamed;

import android.view.View;

import com.android.morpheus.content.PlayerActivity;

/**
 * Only the two-argument a callback changes the UI. Every other override is empty.
 */
public class PlayerStateListener implements bsh {
    
    @Override
    public void a(final boolean showButtons, final int i) {
        // The bottom bar is visible only when i is 2.
        if(i == 2){ playerActivity.bottomBar.setVisibility(View.VISIBLE); } else { playerActivity.bottomBar.setVisibility(View.GONE); }
        if (i == 2) {
            playerActivity.controlsLayout.setVisibility(View.VISIBLE);
        }else {
            playerActivity.controlsLayout.setVisibility(View.GONE);
        }
        
        // This check runs last, so showButtons alone decides controlsLayout's final visibility.
        // Example: i = 2 with showButtons true leaves the bar visible and the controls gone.
        if (!showButtons) {
            playerActivity.controlsLayout.setVisibility(View.VISIBLE);
        }else {
            playerActivity.controlsLayout.setVisibility(View.GONE);
        }
    }
    
    private final PlayerActivity playerActivity;
    
    public PlayerStateListener(final PlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
    
    @Override
    public void j() {
        
    }
    
    @Override
    public void a(final cel trackGroups, final cjh trackSelections) {
        
    }
    
    @Override
    public void b(final boolean isLoading) {
        
    }
    
    @Override
    public void c(final boolean playWhenReady) {
        
    }
    
    @Override
    public void b(final int i) {
        
    }
    
    @Override
    public void c(final int repeatMode) {
        
    }
    
    @Override
    public void a(final brg error) {
        
    }
    
    @Override
    public void a(final bsv timeline, final Object manifest, final int reason) {
        
    }
    
    @Override
    public void a(final bsd parameters) {
        
    }
}
