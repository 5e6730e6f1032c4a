/*
 * Builds the TMDB TV details URL for one show id and starts a new ShowDetailTask with it. The task
 * is bound to the activity reached through ShowListParser and ShowResponseCallback.
 */
package unnamed;

import com.android.morpheus.BaseApplication;

class DelayedShowFetcher implements Runnable  {
    private final ShowListParser parent;
    private final String tmdbId;

    public void run() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer = stringbuffer.append("https://api.themoviedb.org/3/tv/");
        stringbuffer = stringbuffer.append(tmdbId);
        stringbuffer = stringbuffer.append("?api_key=");
        stringbuffer = stringbuffer.append(BaseApplication.signatureHashPrimary);
        stringbuffer = stringbuffer.append("&language=en-US");
        // Example: id 1399 gives the tv base, then 1399, then ?api_key= with the app's value, then
        // &language=en-US.
        String showInfoUrl = stringbuffer.toString();
        (new ShowDetailTask(ShowResponseCallback.getCollection(ShowListParser.getParent(parent)))).execute(new String[] { showInfoUrl });
    }

    DelayedShowFetcher(ShowListParser exp, String s) {
        super();
        parent = exp;
        tmdbId = s;
    }
}
