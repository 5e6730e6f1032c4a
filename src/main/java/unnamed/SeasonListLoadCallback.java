package unnamed;

import com.android.morpheus.content.SeasonList;

public class SeasonListLoadCallback implements fuh {
    
    private final SeasonList seasonList;
    
    public void a(final Void nothing) {
        SeasonList.getLoader(this.seasonList).b();
    }
    
    public SeasonListLoadCallback(final SeasonList seasonsListActivity) {
        this.seasonList = seasonsListActivity;
    }
    
    /**
     * Casts to Void, so only null passes. Any other object throws ClassCastException.
     */
    @Override
    public void a(final Object o) {
        a((Void) o);
    }
}
