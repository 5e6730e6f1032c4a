/*
 * Downloads a JSON feed off the main thread and turns it into the rows of the information list.
 * The background step appends one map per entry to information.newsItems. The main-thread step
 * builds an InfoAdapter over that list and attaches the selection and click listeners to the
 * activity's list. The listeners reach the activity through the static getInformation accessor.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.content.Information;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoLoadTask extends AsyncTask{

    /**
     * Expects the feed URL in strings[0]. A missing entries array, a network error or malformed
     * JSON ends in the catch, which only logs.
     */
    protected String fetchEntries(String strings[])
    {
        try
        {

            URL url = new URL(strings[0]);
            HttpURLConnection httpurlconnection = (HttpURLConnection)url.openConnection();
            BufferedInputStream bufferedinputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            String s1 = Information.readStreamOf(information,bufferedinputstream);
            JSONObject jsonobject = new JSONObject(s1);
            JSONArray jsonarray = jsonobject.optJSONArray("entries");
            for(int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject jsonobject1 = jsonarray.getJSONObject(i);
                HashMap hashmap = new HashMap();
                hashmap.put("TITLE", jsonobject1.optString("TITLE").toString());
                hashmap.put("CONTENT",jsonobject1.optString("CONTENT").toString());
                hashmap.put("ID",jsonobject1.optString("ID").toString());
                // Entries are appended, so a second run adds to the rows already in the list.
                information.newsItems.add(hashmap);
            }

        }

        catch(Exception exception)
        {
            Log.e("TOP RATED", (new StringBuffer()).append("Error in downloading: ").append(exception.toString()).toString());
        }
        // Always returns null; the results reach the UI through newsItems, not through the return
        // value.
        return null;
    }

    protected void showEntries(String s)
    {
        Information.getNewsList(information).setSelection(1);
        Information.setNewsAdapter(information, new InfoAdapter(information, information, information.newsItems));
        Information.getNewsList(information).setAdapter(Information.getNewsAdapter(information));
        Information.getNewsList(information).setOnItemSelectedListener(new InfoSelectListener(this));
        Information.getNewsList(information).setOnItemClickListener(new InfoItemClickListener(this));
        Information.getNewsList(information).requestFocus();
        Information.getNewsAdapter(information).notifyDataSetChanged();
    }

    public InfoLoadTask(Information _information)
    {
        information = _information;

    }

    static Information getInformation(InfoLoadTask infoLoadTask)
    {
        return infoLoadTask.information;
    }

    protected Object doInBackground(Object aobj[])
    {
        // The execute arguments arrive here as the String array that fetchEntries reads.
        return fetchEntries((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showEntries((String)obj);
    }

    private final Information information;
}
