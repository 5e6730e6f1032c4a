/*
 * Downloads one show's details off the UI thread and adds them to a MyWatchListShow activity's
 * watch-list grid. doInBackground passes the URL to fetchShow, which turns the JSON reply into one
 * HashMap kept in the task's loaded list. onPostExecute then runs showShow on the UI thread, which
 * appends that list to shows, rebinds the grid, shows the first entry's backdrop and overview and
 * installs the grid's listeners. One task runs per show id, so showShow runs once per finished
 * download.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyWatchListShow;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShowDetailTask2 extends AsyncTask {
    private final MyWatchListShow activity;
    /**
     * Holds at most one entry: fetchShow adds one map on success and none on failure, and showShow
     * copies it into the activity's list.
     */
    private final ArrayList loaded = new ArrayList();

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchShow(((String[])params));
    }

    /**
     * Only urls[0] is read. The string returned goes to showShow, which ignores it: the name key
     * on success, a fixed marker after any exception.
     */
    protected String fetchShow(String[] urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection)new URL(urls[0]).openConnection();
            String body = MyWatchListShow.readStreamFrom(this.activity, new BufferedInputStream(connection.getInputStream()));
            // Each field is read with optString, so a field absent from the reply is stored as an
            // empty string instead of failing the whole entry, and numbers such as id and
            // vote_average are stored as their text.
            Object json = new JSONObject(body);
            HashMap show = new HashMap();
            show.put(MyWatchListShow.getNameKey(), ((JSONObject)json).optString("name").toString());
            show.put(MyWatchListShow.getIdKey(), ((JSONObject)json).optString("id").toString());
            show.put(MyWatchListShow.getVoteAverageKey(), ((JSONObject)json).optString("vote_average").toString());
            show.put(MyWatchListShow.getFirstAirDateKey(), ((JSONObject)json).optString("first_air_date").toString());
            show.put(MyWatchListShow.getBackdropPathKey(), ((JSONObject)json).optString("backdrop_path").toString());
            show.put(MyWatchListShow.getPosterPathKey(), ((JSONObject)json).optString("poster_path").toString());
            show.put(MyWatchListShow.getOverviewKey(), ((JSONObject)json).optString("overview").toString());
            // Kept here off the UI thread; showShow appends it. Entries are appended in the order
            // the tasks finish, not the order the ids were listed.
            this.loaded.add(show);
            return MyWatchListShow.getNameKey();
        }
        catch(Exception e) {
            Object[] message = new Object[1];
            message[0] = "Error in downloading: " + e.getClass().getName();
            Log.e("Get Url", ((String)message[0]));
            return "tobi";
        }
    }

    protected void onPostExecute(Object result) {
        this.showShow(((String)result));
    }

    @Override
    protected void onPreExecute() {
    }

    protected void showShow(String result) {
        // This runs on the UI thread after doInBackground, so the activity's shared list is
        // changed here rather than from the worker thread.
        this.activity.shows.addAll(this.loaded);
        MyWatchListShow.getGridView(this.activity).setSelection(1);
        MyWatchListShow.getGridView(this.activity).setAdapter(MyWatchListShow.getAdapter(this.activity));
        MyWatchListShow.getAdapter(this.activity).notifyDataSetChanged();
        MyWatchListShow.getLoadingLayout(this.activity).setVisibility(8);
        this.activity.findViewById(2131296459).clearAnimation();
        this.activity.findViewById(2131296338).clearAnimation();
        // The first entry fills the backdrop and overview; while no entry has been added (every
        // finished task failed) there is nothing to show.
        if (this.activity.shows.isEmpty()) {
            return;
        }
        new HashMap();
        // Entry 0 is whichever download finished first, so each later task sets the backdrop and
        // overview back to that same entry.
        HashMap first = (HashMap) this.activity.shows.get(0);
        String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) first.get(MyWatchListShow.getBackdropPathKey());
        String overview = (String) first.get(MyWatchListShow.getOverviewKey());
        TextView overviewText = (TextView) this.activity.findViewById(2131296510);
        ImageView backdrop = (ImageView) this.activity.findViewById(2131296333);
        overviewText.setText("" + "" + overview);
        Glide.with(this.activity).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
        // New listener objects are installed on every call; each holds this task only to reach the
        // activity.
        MyWatchListShow.getGridView(this.activity).setOnItemSelectedListener(new ShowSelectionListener(this));
        MyWatchListShow.getGridView(this.activity).setOnItemClickListener(new WatchListItemClickListener(this));
        MyWatchListShow.getGridView(this.activity).setOnKeyListener(new WatchListKeyListener(this));
    }

    public ShowDetailTask2(MyWatchListShow activity) {
        this.activity = activity;
    }

    static MyWatchListShow getActivity(ShowDetailTask2 task) {
        return task.activity;
    }
}
