/*
 * Fetches one page of movie results off the main thread and shows them in the MovieList grid on
 * the main thread. The background step appends a map of seven string fields per result to
 * movieList.items. The main-thread step fills the header from the first item, attaches the
 * adapter, and wires the long-click, selection, click, key and scroll listeners. Those listeners
 * reach the activity through the static getMovieList accessor, and the scroll listener starts
 * further page loads.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.MovieList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MovieLoadTask extends AsyncTask{

    /**
     * Expects the page URL in strings[0]. The body is read through MovieList.readStream and parsed
     * as an object with a results array.
     */
    protected String fetchMovies(String strings[])
    {
        try
        {

            URL url = new URL(strings[0]);
            HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
            BufferedInputStream bufferedinputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            String s1 = MovieList.readStream(movieList, bufferedinputstream);
            JSONObject jsonobject = new JSONObject(s1);
            JSONArray jsonarray = jsonobject.optJSONArray("results");
            // A missing results array, a network failure or bad JSON throws into the catch, which
            // only logs; items keeps whatever was added before the failure.
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                HashMap hashmap = new HashMap();
                // optString returns an empty string for a missing key, so every map holds all
                // seven keys even when a result lacks a field.
                hashmap.put("title", jsonobject1.optString("title").toString());
                hashmap.put("overview", jsonobject1.optString("overview").toString());
                hashmap.put("release_date", jsonobject1.optString("release_date").toString());
                hashmap.put("vote_average", jsonobject1.optString("vote_average").toString());
                hashmap.put("poster_path", jsonobject1.optString("poster_path").toString());
                hashmap.put("backdrop_path", jsonobject1.optString("backdrop_path").toString());
                hashmap.put("id", jsonobject1.optString("id").toString());
                movieList.items.add(hashmap);
            }

        }
        catch(Exception exception)
        {
            Log.e("TOP RATED", (new StringBuffer()).append("Error in downloading: ").append(exception.toString()).toString());
        }
        // Always returns null; the data travels through items.
        return null;
    }

    /**
     * Hides the loading layout and stops its animations, then fills the header with the first
     * movie's backdrop and overview. When nothing came, the screen stays without rows.
     */
    protected void showMovies(String s)
    {
        MovieList.getLoadingLayout(movieList).setVisibility(View.GONE);
        movieList.findViewById(0x7f0900cb).clearAnimation();
        movieList.findViewById(0x7f090052).clearAnimation();
        // The selection is requested before the empty check, so it runs even when no rows arrive.
        MovieList.getGridView(movieList).setSelection(1);
        if(movieList.items.isEmpty())
            return;
        HashMap hashmap = new HashMap();
        // The first result supplies the header: its backdrop at w1000_and_h563_face size and its
        // overview text.
        hashmap = (HashMap)movieList.items.get(0);
        String s1 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)hashmap.get("backdrop_path")).toString();
        String s2 = (String)hashmap.get("overview");
        TextView textview = (TextView)movieList.findViewById(0x7f0900fe);
        ImageView imageview = (ImageView)movieList.findViewById(0x7f09004d);
        textview.setText((new StringBuffer()).append("").append(s2).toString());
        // DiskCacheStrategy.ALL keeps the backdrop cached, and centerCrop fills the view.
        Glide.with(movieList).load(s1).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageview);
        (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append("http://webservice.fanart.tv/v3/movies/").append((String)hashmap.get("id")).toString()).append("?api_key=").toString()).append(BaseApplication.signatureHashSecondary).toString();
        // The adapter and every listener are attached only after a non-empty load, so an empty
        // first page leaves the grid without scroll paging.
        MovieList.getGridView(movieList).setAdapter(MovieList.getAdapter(movieList));
        MovieList.getGridView(movieList).setOnItemLongClickListener(new MovieLongClickListener(this));
        MovieList.getGridView(movieList).setOnItemSelectedListener(new MovieSelectListener(this));
        MovieList.getGridView(movieList).setOnItemClickListener(new MovieItemClickListener(this));
        MovieList.getGridView(movieList).setOnKeyListener(new MovieKeyListener(this));
        // A new scroll listener is built on each run with the activity, so each run of this step
        // installs a fresh one with its own paging state.
        MovieList.getGridView(movieList).setOnScrollListener(new MovieScrollListener(movieList));
    }

    public MovieLoadTask(MovieList _movieList)
    {
        movieList = _movieList;
    }

    /**
     * Lets the listener classes reach the activity that owns this task.
     */
    static MovieList getMovieList(MovieLoadTask movieLoadTask)
    {
        return movieLoadTask.movieList;
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchMovies((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showMovies((String)obj);
    }

    private final MovieList movieList;
}
