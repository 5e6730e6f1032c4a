/*
 * Downloads one movie's details off the UI thread and adds them to a MyWatchListMovie activity's
 * watch-list grid. doInBackground passes the URL to fetchMovie, which turns the JSON reply into
 * one HashMap kept in the task's loaded list. onPostExecute then runs showMovie on the UI thread,
 * which appends that list to watchlistItems, rebinds the grid, shows the first entry's backdrop
 * and overview and installs the grid's listeners. One task runs per movie id, so showMovie runs
 * once per finished download.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyWatchListMovie;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MovieDetailTask2 extends AsyncTask {
    private final MyWatchListMovie activity;
    /**
     * Holds at most one entry: fetchMovie adds one map on success and none on failure, and
     * showMovie copies it into the activity's list.
     */
    private final ArrayList loaded = new ArrayList();

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchMovie(((String[])params));
    }

    /**
     * Only urls[0] is read. The string returned goes to showMovie, which ignores it: the title key
     * on success, a fixed marker after any exception.
     */
    protected String fetchMovie(String[] urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection)new URL(urls[0]).openConnection();
            String body = MyWatchListMovie.readStreamOf(this.activity, new BufferedInputStream(connection.getInputStream()));
            // Each field is read with optString, so a field absent from the reply is stored as an
            // empty string instead of failing the whole entry, and numbers such as id and
            // vote_average are stored as their text.
            Object json = new JSONObject(body);
            HashMap movie = new HashMap();
            movie.put(MyWatchListMovie.getTitleKey(), ((JSONObject)json).optString("title").toString());
            movie.put(MyWatchListMovie.getIdKey(), ((JSONObject)json).optString("id").toString());
            movie.put(MyWatchListMovie.getVoteAverageKey(), ((JSONObject)json).optString("vote_average").toString());
            movie.put(MyWatchListMovie.getReleaseDateKey(), ((JSONObject)json).optString("release_date").toString());
            movie.put(MyWatchListMovie.getBackdropPathKey(), ((JSONObject)json).optString("backdrop_path").toString());
            movie.put(MyWatchListMovie.getPosterPathKey(), ((JSONObject)json).optString("poster_path").toString());
            movie.put(MyWatchListMovie.getOverviewKey(), ((JSONObject)json).optString("overview").toString());
            // Kept here off the UI thread; showMovie appends it. Entries are appended in the order
            // the tasks finish, not the order the ids were listed.
            this.loaded.add(movie);
            return MyWatchListMovie.getTitleKey();
        }
        catch(Exception e) {
            Object[] message = new Object[1];
            message[0] = "Error in downloading: " + e.getClass().getName();
            Log.e("Get Url", ((String)message[0]));
            return "tobi";
        }
    }

    protected void onPostExecute(Object result) {
        this.showMovie(((String)result));
    }

    @Override
    protected void onPreExecute() {
    }

    protected void showMovie(String result) {
        // This runs on the UI thread after doInBackground, so the activity's shared list is
        // changed here rather than from the worker thread.
        this.activity.watchlistItems.addAll(this.loaded);
        MyWatchListMovie.getGridView(this.activity).setSelection(1);
        MyWatchListMovie.getGridView(this.activity).setAdapter(MyWatchListMovie.getAdapter(this.activity));
        MyWatchListMovie.getAdapter(this.activity).notifyDataSetChanged();
        MyWatchListMovie.getLoadingLayout(this.activity).setVisibility(8);
        this.activity.findViewById(2131296459).clearAnimation();
        this.activity.findViewById(2131296338).clearAnimation();
        // The first entry fills the backdrop and overview; while no entry has been added (every
        // finished task failed) there is nothing to show.
        if (this.activity.watchlistItems.isEmpty()) {
            return;
        }
        new HashMap();
        // Entry 0 is whichever download finished first, so each later task sets the backdrop and
        // overview back to that same entry.
        HashMap first = (HashMap) this.activity.watchlistItems.get(0);
        String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) first.get(MyWatchListMovie.getBackdropPathKey());
        String overview = (String) first.get(MyWatchListMovie.getOverviewKey());
        TextView overviewText = (TextView) this.activity.findViewById(2131296510);
        ImageView backdrop = (ImageView) this.activity.findViewById(2131296333);
        overviewText.setText("" + "" + overview);
        Glide.with(this.activity).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
        // New listener objects are installed on every call; each holds this task only to reach the
        // activity.
        MyWatchListMovie.getGridView(this.activity).setOnItemSelectedListener(new MovieSelectionListener(this));
        MyWatchListMovie.getGridView(this.activity).setOnItemClickListener(new MovieItemClickListener2(this));
        MyWatchListMovie.getGridView(this.activity).setOnKeyListener(new MovieKeyListener3(this));
    }

    public MovieDetailTask2(MyWatchListMovie activity) {
        this.activity = activity;
    }

    static MyWatchListMovie getActivity(MovieDetailTask2 task) {
        return task.activity;
    }
}
