/*
 * Success listener for EpisodeList's remote-config fetch; when the fetch task succeeds it
 * activates the fetched values so later reads see them.
 */
package unnamed;

import com.android.morpheus.content.EpisodeList;
import com.google.android.gms.tasks.OnSuccessListener;

public class EpisodeListCallback implements OnSuccessListener<Void> {

	private final EpisodeList episodeList;
	
	@Override
	public void onSuccess(Void result) {
		EpisodeList.getRemoteConfig(episodeList).activateFetched();
	}

	public EpisodeListCallback(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
