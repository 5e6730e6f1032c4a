/*
 * Success listener for a remote-config fetch; once the fetch task succeeds it activates the
 * fetched values on DebridMain's remote config.
 */
package unnamed;

import com.android.morpheus.content.DebridMain;
import com.google.android.gms.tasks.OnSuccessListener;

public class DebridCallback implements OnSuccessListener<Void> {

	private final DebridMain debridMain;
	
	@Override
	public void onSuccess(Void result) {
		DebridMain.getRemoteConfig(debridMain).activateFetched();
	}

	public DebridCallback(DebridMain DebridMain) {
		debridMain = DebridMain;
	}
}
