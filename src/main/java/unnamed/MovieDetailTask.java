package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionMovie;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Downloads one movie's details, appends them to the activity's collection, then rebinds the grid
 * and shows the first movie's backdrop and overview.
 */
public class MovieDetailTask extends AsyncTask<String, Void, String> {

    private final MyCollectionMovie movie;
    private final ArrayList loaded = new ArrayList();

    @Override
    protected void onPreExecute() {

    }

    /*Download the movie details and add them to the collection*/
    @Override
    protected String doInBackground(String... urls) {
        URL url;
        HttpURLConnection urlConnection;
        BufferedInputStream response;
        // Only urls[0] is used. Any failure while opening, reading or parsing is caught below, and
        // nothing is added to the collection in that case.
        try {
            //open the connection to the movie details url
            url = new URL(urls[0]);
            urlConnection = (HttpURLConnection) url.openConnection();
            response = new BufferedInputStream(urlConnection.getInputStream());
            String resp = MyCollectionMovie.readStream(MovieDetailTask.this.movie, response);   //read response to string
            JSONObject respObj = new JSONObject(resp);                          //convert to json object

            //retrieve data from JSON data

            HashMap JSONMovie = new HashMap();
            // optString stores a missing key as text instead of throwing, and numbers come back as
            // text; e.g. vote_average 7.5 is stored as "7.5". Readers cast these values to String.
            JSONMovie.put(MyCollectionMovie.getTitleKey(), respObj.optString("title").toString());
            JSONMovie.put(MyCollectionMovie.getIdKey(), respObj.optString("id").toString());
            JSONMovie.put(MyCollectionMovie.getVoteAverageKey(), respObj.optString("vote_average").toString());
            JSONMovie.put(MyCollectionMovie.getReleaseDateKey(), respObj.optString("release_date").toString());
            JSONMovie.put(MyCollectionMovie.getBackdropPathKey(), respObj.optString("backdrop_path").toString());
            JSONMovie.put(MyCollectionMovie.getPosterPathKey(), respObj.optString("poster_path").toString());
            JSONMovie.put(MyCollectionMovie.getOverviewKey(), respObj.optString("overview").toString());
            // Kept here off the UI thread; onPostExecute appends it to the collection that the grid
            // and the listeners read.
            MovieDetailTask.this.loaded.add(JSONMovie);
            // The returned key is passed to onPostExecute, which does not read it.
            return MyCollectionMovie.getTitleKey();

        } catch (Exception e) {

            // Errors are only logged; onPostExecute still runs with the collection as it was.
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return "robin";
        }

    }
    /*display the collection and the first movie's details*/
    @Override
    protected void onPostExecute(String str) {
        HashMap details;

        MovieDetailTask.this.movie.collection.addAll(MovieDetailTask.this.loaded);

        //display the collection
        MyCollectionMovie.getGridView(MovieDetailTask.this.movie).setSelection(1);

        // The adapter is attached after setSelection(1) and then notified, so the grid redraws
        // with the new entry.
        MyCollectionMovie.getGridView(MovieDetailTask.this.movie).setAdapter(MyCollectionMovie.getAdapter(MovieDetailTask.this.movie));
        MyCollectionMovie.getAdapter(MovieDetailTask.this.movie).notifyDataSetChanged();

        //hide loading image and stop animating, Display detail view
        MyCollectionMovie.getLoadingLayout(MovieDetailTask.this.movie).setVisibility(View.GONE);
        MovieDetailTask.this.movie.findViewById(R.id.tvSignin).clearAnimation();
        MovieDetailTask.this.movie.findViewById(R.id.imageView).clearAnimation();



        //Show backdrop and overview of the first movie
        // This always shows entry 0, whichever entry this task added; while the collection is
        // still empty (every finished request failed) there is nothing to show.
        if (MovieDetailTask.this.movie.collection.isEmpty()) {
            return;
        }
        details = new HashMap();
        details = (HashMap)MovieDetailTask.this.movie.collection.get(0);
        String imgURl = "http://image.tmdb.org/t/p/w1000_and_h563_face"+(String) details.get(MyCollectionMovie.getBackdropPathKey());
        String overviewStr =  (String) details.get(MyCollectionMovie.getOverviewKey());
        TextView overview = (TextView) MovieDetailTask.this.movie.findViewById(R.id.textView7);
        ImageView backdrop=(ImageView)MovieDetailTask.this.movie.findViewById(R.id.Backdrop);
        overview.setText(""+overviewStr);
        Glide.with((MovieDetailTask.this.movie)).load(imgURl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into((backdrop));


        // Listeners are set again on every completed task, replacing earlier ones; each reaches
        // the same activity through this task.
        MyCollectionMovie.getGridView(MovieDetailTask.this.movie).setOnItemSelectedListener(new MovieSelectListener2(MovieDetailTask.this));
        MyCollectionMovie.getGridView(MovieDetailTask.this.movie).setOnItemClickListener(new MovieClickListener(MovieDetailTask.this));
        MyCollectionMovie.getGridView(MovieDetailTask.this.movie).setOnKeyListener(new MovieKeyListener2(MovieDetailTask.this));


    }

    public MovieDetailTask(MyCollectionMovie exp) {
        super();
        movie = exp;
    }

    static MyCollectionMovie getMovie(MovieDetailTask exp) {
        return exp.movie;
    }
}
