/*
 * Success listener for Genres' remote-config fetch; it activates the fetched values once the fetch
 * task succeeds.
 */
package unnamed;

import com.android.morpheus.content.Genres;
import com.google.android.gms.tasks.OnSuccessListener;

public class GenreCallback implements OnSuccessListener<Void> {

	private final Genres genres;
	
	@Override
	public void onSuccess(Void result) {
		Genres.getRemoteConfig(genres).activateFetched();
	}

	public GenreCallback(Genres Genres) {
		this.genres = Genres;
	}
}
