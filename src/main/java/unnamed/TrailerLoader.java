/*
 * Looks up a show's first trailer key from a JSON results list in the background and stores it on
 * showList. On the UI thread, it dismisses showList's progress dialog and opens a video watch page
 * for that key through an ACTION_VIEW intent. The key travels through ShowList's trailer-key
 * accessors; the returned string only signals success (non-null) or failure (null).
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.ShowList;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrailerLoader extends AsyncTask<String, Void, String> {
    private final ShowList showList;

    public TrailerLoader(ShowList showList) {

        this.showList = showList;
    }


    protected String fetchTrailerKey(String... url) {
        String jsonloadtrail;
        try {
            URL url_show = new URL(url[0]);
            HttpURLConnection urlConnection = (HttpURLConnection) url_show.openConnection();
            InputStream in = new BufferedInputStream(urlConnection.getInputStream());
            jsonloadtrail = ShowList.readStream(showList, in);
            JSONObject json = new JSONObject(jsonloadtrail);
            JSONArray array = json.optJSONArray("results");
            // Only the first result is used; an empty array makes getJSONObject(0) throw, and a
            // missing one leaves array null, so both cases end in the catch with null.
            JSONObject rec = array.getJSONObject(0);
            // optString gives "" when the entry has no key, which openTrailer treats as no
            // trailer.
            ShowList.setTrailerKey(showList, rec.optString("key"));
            return ShowList.getTrailerKey(showList);
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            return null;
        }

    }

    protected void openTrailer(String result) {
        // Dismissed before any early return, so the dialog is closed whatever the outcome.
        ShowList.getProgressDialog(showList).dismiss();
        // A failed lookup (null result) or an empty key opens nothing.
        if (result == null || ShowList.getTrailerKey(showList).contentEquals("")) {
            return;
        }

        // The key goes in as the v query parameter; ACTION_VIEW lets the system choose an app or
        // browser to open it.
        String url = "https://www.youtube.com/watch?v=" + ShowList.getTrailerKey(showList);
        Intent in = new Intent(Intent.ACTION_VIEW);
        in.setData(Uri.parse(url));
        showList.startActivity(in);
    }

    @Override
    protected String doInBackground(String... params) {
        return fetchTrailerKey(params);
    }

    @Override
    protected void onPostExecute(String result) {
        openTrailer(result);
    }
}
