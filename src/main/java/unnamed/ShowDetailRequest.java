/*
 * Runnable posted by ShowListRunnable, one per show id; when run it builds the TMDB tv-details URL
 * for its id and starts a ShowDetailTask2 on the activity held by the list callback.
 */
package unnamed;

import com.android.morpheus.BaseApplication;

class ShowDetailRequest implements Runnable {
    private final ShowListRunnable parent;
    private final String showId;

    @Override
    public void run() {
        Object[] args = new Object[1];
        args[0] = "" + "" + "https://api.themoviedb.org/3/tv/" + this.showId + "?api_key=" + BaseApplication.signatureHashPrimary + "&language=en-US";
        new ShowDetailTask2(ShowListCallback.getActivity(ShowListRunnable.getParent(this.parent))).execute(new String[]{((String)args[0])});
    }


    ShowDetailRequest(ShowListRunnable parent, String showId) {
        this.parent = parent;
        this.showId = showId;
    }
}
