/*
 * Success listener that activates the values fetched into the SeasonList activity's remote config.
 * The raw onSuccess(Object) override casts its argument to Void and delegates to the typed method.
 */
package unnamed;

import com.android.morpheus.content.SeasonList;
import com.google.android.gms.tasks.OnSuccessListener;

public class SeasonListLoadCallback implements OnSuccessListener {
    
    private final SeasonList seasonList;
    
    public void onSuccess(final Void nothing) {
        SeasonList.getRemoteConfig(this.seasonList).activateFetched();
    }
    
    public SeasonListLoadCallback(final SeasonList seasonsListActivity) {
        this.seasonList = seasonsListActivity;
    }
    
    @Override
    public void onSuccess(final Object o) {
        onSuccess((Void) o);
    }
}
