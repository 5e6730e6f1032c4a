package unnamed;

import com.android.morpheus.content.Genres;

public class GenreCallback implements Callback<Void> {

	private final Genres genres;
	
	@Override
	public void onCallback(Void result) {
		Genres.getAdManager(genres).show();
	}

	public GenreCallback(Genres Genres) {
		this.genres = Genres;
	}
}
