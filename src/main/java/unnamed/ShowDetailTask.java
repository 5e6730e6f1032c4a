/*
 * Fetches one TMDB TV show's details off the UI thread and copies seven JSON fields into a map
 * keyed by MyCollectionShow's key names. On the UI thread it appends that map to the activity's
 * shared collection. onPostExecute then puts a new ShowAdapter on the grid, hides the loading
 * view, shows the first entry's backdrop and overview, and installs the select, click and key
 * listeners. DelayedShowFetcher starts one task per show id, so this display step repeats as each
 * task finishes.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionShow;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShowDetailTask extends AsyncTask<String, Void, String> {

    private final MyCollectionShow show;
    /**
     * Carries the result from doInBackground to onPostExecute. It holds at most one map, since
     * only urls[0] is fetched, and it stays empty when the fetch fails.
     */
    private final ArrayList loaded = new ArrayList();

    /*Download the show details and add them to the collection*/
    @Override
    protected String doInBackground(String...urls) {
        URL url;
        HttpURLConnection urlConnection;
        BufferedInputStream response;
        try {
            //open the connection to the show details url
            url = new URL(urls[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            response = new BufferedInputStream(urlConnection.getInputStream());

            String resp = MyCollectionShow.readStream(ShowDetailTask.this.show, response);   //read response to string
            JSONObject respObj = new JSONObject(resp);                          //convert to json object

            //retrieve data from JSON data
            HashMap JSONMovie = new HashMap();
            // optString returns an empty string for a missing field and the text form of a number,
            // so every stored value is a non-null String; e.g. a vote average of 8.4 becomes
            // "8.4".
            JSONMovie.put(MyCollectionShow.getNameKey(), respObj.optString("name").toString());
            JSONMovie.put(MyCollectionShow.getIdKey(), respObj.optString("id").toString());
            JSONMovie.put(MyCollectionShow.getVoteAverageKey(), respObj.optString("vote_average").toString());
            JSONMovie.put(MyCollectionShow.getFirstAirDateKey(), respObj.optString("first_air_date").toString());
            JSONMovie.put(MyCollectionShow.getBackdropPathKey(), respObj.optString("backdrop_path").toString());
            JSONMovie.put(MyCollectionShow.getPosterPathKey(), respObj.optString("poster_path").toString());
            JSONMovie.put(MyCollectionShow.getOverviewKey(), respObj.optString("overview").toString());
            // Kept here off the UI thread; onPostExecute appends it to the collection that
            // ShowAdapter reads.
            ShowDetailTask.this.loaded.add(JSONMovie);
            // Results travel through loaded; onPostExecute does not read this return value.
            return MyCollectionShow.getNameKey();

        } catch (Exception e) {

            // A bad URL, a network error, an HTTP error status that makes getInputStream throw, or
            // invalid JSON all end here with loaded empty; onPostExecute still runs.
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return "robin";
        }


    }

    protected void onPreExecute() {
    }


    /*display the collection and the first show's details*/
    @Override
    protected void onPostExecute(String str){
        // Appending here rather than in doInBackground keeps every change to the collection on the
        // UI thread, where the grid reads it.
        ShowDetailTask.this.show.collection.addAll(ShowDetailTask.this.loaded);
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setVisibility(View.VISIBLE);
        // Each finished task replaces the adapter with a new one, which reads the collection
        // through the activity.
        MyCollectionShow.setShowAdapter(ShowDetailTask.this.show, new ShowAdapter(ShowDetailTask.this.show, ShowDetailTask.this.show, ShowDetailTask.this.show.collection));
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setSelection(1);
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setAdapter(MyCollectionShow.getShowAdapter(ShowDetailTask.this.show));
        MyCollectionShow.getShowAdapter(ShowDetailTask.this.show).notifyDataSetChanged();
        MyCollectionShow.setActionButton(ShowDetailTask.this.show, (Button) ShowDetailTask.this.show.findViewById(R.id.button));

        //hide loading image and stop animating
        MyCollectionShow.getLoadingLayout(ShowDetailTask.this.show).setVisibility(View.GONE);
        ShowDetailTask.this.show.findViewById(R.id.tvSignin).clearAnimation();
        ShowDetailTask.this.show.findViewById(R.id.imageView).clearAnimation();


        //Show backdrop and overview of the first show
        // This always shows entry 0, whichever show this task added; while the collection is
        // still empty (every finished download failed) there is nothing to show.
        if (ShowDetailTask.this.show.collection.isEmpty()) {
            // Returning here also skips the listener setup below, so the grid has no select, click
            // or key listeners until a task finishes with a non-empty collection.
            return;
        }
        HashMap details = new HashMap();
        details = (HashMap) ShowDetailTask.this.show.collection.get(0);
        // The backdrop path goes after the fixed image base, as in the click and key listeners.
        String imgURl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) details.get(MyCollectionShow.getBackdropPathKey());
        String overviewStr = (String) details.get(MyCollectionShow.getOverviewKey());
        TextView overview = (TextView) ShowDetailTask.this.show.findViewById(R.id.textView7);
        ImageView backdrop = (ImageView) ShowDetailTask.this.show.findViewById(R.id.Backdrop);
        overview.setText("" + overviewStr);
        Glide.with((ShowDetailTask.this.show)).load(imgURl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into((backdrop));

        // New listeners replace those of the previous task. Each uses this task only to reach the
        // activity, so they act on the whole collection.
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setOnItemSelectedListener(new ShowSelectListener(this));
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setOnItemClickListener(new ShowClickListener(this));
        MyCollectionShow.getGridView(ShowDetailTask.this.show).setOnKeyListener(new ShowKeyListener(this));

    }

    public ShowDetailTask(MyCollectionShow exp) {
        super();
        this.show = exp;
    }

    /**
     * Static accessor that the three listeners use to reach the activity.
     */
    static MyCollectionShow getShow(ShowDetailTask exp) {
        return exp.show;
    }


}
