package unnamed;

import com.android.morpheus.content.EpisodeList;

public class EpisodeListCallback implements Callback<Void> {

	private final EpisodeList episodeList;
	
	@Override
	public void onCallback(Void result) {
		EpisodeList.getAdManager(episodeList).show();
	}

	public EpisodeListCallback(EpisodeList EpisodeList) {
		this.episodeList = EpisodeList;
	}
}
