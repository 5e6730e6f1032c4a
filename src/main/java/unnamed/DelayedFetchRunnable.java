/*
 * Delayed step that builds the details request URL for one movie id, with the primary key and an
 * English language parameter. It starts a MovieDetailTask for the collection activity, which it
 * reaches through the two static getters.
 */
package unnamed;

import com.android.morpheus.BaseApplication;

class DelayedFetchRunnable implements Runnable {
    private final CollectionPostRunnable collectionPost;
    private final String tmdbId;

    DelayedFetchRunnable(CollectionPostRunnable collectionPostRunnable, String tmdbId) {
        this.collectionPost = collectionPostRunnable;
        this.tmdbId = tmdbId;
    }

    @Override
    public void run() {
        new MovieDetailTask(CollectionResponseCallback.getCollection(CollectionPostRunnable.getHost(this.collectionPost))).execute(new String[]{new StringBuffer().append("https://api.themoviedb.org/3/movie/").append(this.tmdbId).append("?api_key=").append(BaseApplication.signatureHashPrimary).append("&language=en-US").toString()});
    }
}
