/*
 * Downloads one page of TV shows as JSON on a background thread and appends each result to
 * ShowList's items as a map of string fields. Then, on the UI thread, it hides the loading view,
 * shows the first item in the header, and wires the grid to the adapter and the listeners. Those
 * listeners keep a reference to this loader and reach the ShowList through getShowList. AsyncTask
 * runs doInBackground before onPostExecute. The returned string is always null, so results travel
 * only through the shared items list.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.ShowList;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ShowPageLoader extends AsyncTask {
    private final ShowList showList;

    public ShowPageLoader(ShowList showList) {
        this.showList = showList;
    }

    @Override
    protected Object doInBackground(Object[] anObject) {
        // Only the first URL in the argument array is used.
        return fetchShows((String[])anObject);
    }

    @Override
    protected void onPostExecute(Object anObject) {
        showResults((String)anObject);
    }

    protected String fetchShows(String... urls) {
        try {
            JSONObject show;
            HttpURLConnection connection = (HttpURLConnection)(new URL(urls[0])).openConnection();
            BufferedInputStream buff = new BufferedInputStream(connection.getInputStream());
            // ShowList.readStream turns the response body into a string, and the JSON is read for
            // a "results" array.
            String in = ShowList.readStream(this.showList, buff);
            // optJSONArray returns null when "results" is missing or is not an array.
            // results.length() then throws, which lands in the catch below with nothing added.
            JSONArray results = (new JSONObject(in)).optJSONArray("results");

            // One map per result is appended from the background thread, in the order of the
            // response.
            for(int index = 0; index < results.length(); ++index) {
                show = results.getJSONObject(index);
                HashMap entry = new HashMap();
                // optString returns every field as a string, so numbers such as id 123 or
                // vote_average 8.3 are stored as "123" and "8.3".
                entry.put("name", show.optString("name").toString());
                entry.put("overview", show.optString("overview").toString());
                entry.put("first_air_date", show.optString("first_air_date").toString());
                entry.put("vote_average", show.optString("vote_average").toString());
                entry.put("poster_path", show.optString("poster_path").toString());
                entry.put("backdrop_path", show.optString("backdrop_path").toString());
                entry.put("id", show.optString("id").toString());
                this.showList.items.add(entry);
            }
        } catch (Exception e) {
            // Any failure is only logged, and maps added before it stay in items.
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }

        // Always null; onPostExecute passes it to showResults, which ignores it.
        return null;
    }

    protected void showResults(String result) {
        // Runs on the UI thread. The loading view is hidden and its animations are stopped whether
        // or not any shows arrived.
        ShowList.getLoadingLayout(this.showList).setVisibility(View.GONE);
        this.showList.findViewById(2131296459).clearAnimation();
        this.showList.findViewById(2131296338).clearAnimation();
        ShowList.getGridView(this.showList).setSelection(1);
        // The header shows the first item; when nothing came, the screen stays without rows.
        if (this.showList.items.isEmpty()) {
            return;
        }
        HashMap first = new HashMap();
        first = (HashMap)this.showList.items.get(0);
        String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String)first.get("backdrop_path");
        String overview = (String)first.get("overview");
        TextView overviewView = (TextView)this.showList.findViewById(2131296510);
        ImageView backdropView = (ImageView)this.showList.findViewById(2131296333);
        overviewView.setText("" + overview);
        Glide.with(this.showList).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView);
        // The adapter and listeners are attached only when items exist, and each listener holds
        // this loader so it can reach the ShowList.
        ShowList.getGridView(this.showList).setAdapter(ShowList.getAdapter(this.showList));
        ShowList.getGridView(this.showList).setOnItemLongClickListener(new ShowItemLongClickListener(this));
        ShowList.getGridView(this.showList).setOnItemSelectedListener(new ShowItemSelectedListener(this));
        ShowList.getGridView(this.showList).setOnItemClickListener(new ShowItemClickListener(this));
        ShowList.getGridView(this.showList).setOnKeyListener(new ShowKeyListener2(this));
        // The scroll listener starts later pages, which run in TopRatedLoader tasks rather than in
        // this class.
        ShowList.getGridView(this.showList).setOnScrollListener(new ShowListScrollListener(this.showList));
    }

    /**
     * Static accessor the grid listeners use to reach the private ShowList field.
     */
    static ShowList getShowList(ShowPageLoader showPageLoader) {
        return showPageLoader.showList;
    }
}
