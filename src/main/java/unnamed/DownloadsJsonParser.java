/*
 * Runs on the UI thread with the text of a downloads reply. It turns each object of the JSON array
 * into a map of string fields and appends it to the screen's downloadItems. It then puts a new
 * DownloadsAdapter on the list, refreshes it and attaches an EndlessScrollListener so that further
 * pages load on scroll.
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.content.MyDebridDownloads;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class DownloadsJsonParser implements Runnable {
    @Override
    public void run() {
        try {
            // If the text is not a JSON array or an element is not an object, the catch logs it;
            // rows added before the error stay, and the list set-up below still runs.
            JSONArray listItems = new JSONArray(json);
            int i = 0;
            for (; i < listItems.length(); ) {
                JSONObject element = listItems.getJSONObject(i);
                HashMap data = new HashMap();
                // optString gives an empty string for a missing key, so every map gets all of
                // these keys.
                data.put("filename", element.optString("filename").toString());
                data.put("download", element.optString("download").toString());
                data.put("generated", element.optString("generated").toString());
                data.put("host_icon", element.optString("host_icon").toString());
                data.put("status", element.optString("status").toString());
                data.put("id", element.optString("id").toString());
                data.put("host", element.optString("host").toString());
                // The "links" value is stored under the key held in the screen's sizeFilter field,
                // not under a fixed name.
                data.put(DownloadsFetchCallback.getDownloads(parent).sizeFilter, element.optString(
                        "links").toString());
                DownloadsFetchCallback.getDownloads(parent).downloadItems.add(data);
                i++;
            }
        } catch (Exception e) {
            Log.e("TOP RATED", new StringBuffer().append("Error in downloading: ").append(
                    e.toString()).toString());
        }
        MyDebridDownloads.setDownloadsAdapter(DownloadsFetchCallback.getDownloads(parent),
                new DownloadsAdapter(DownloadsFetchCallback.getDownloads(parent),
                        DownloadsFetchCallback.getDownloads(parent), DownloadsFetchCallback
                        .getDownloads(parent).downloadItems));
        MyDebridDownloads.getDownloadsList(DownloadsFetchCallback.getDownloads(parent)).setAdapter(
                MyDebridDownloads.getDownloadsAdapter(DownloadsFetchCallback.getDownloads(parent)));
        MyDebridDownloads.getDownloadsAdapter(DownloadsFetchCallback.getDownloads(parent))
                .notifyDataSetChanged();
        MyDebridDownloads.getDownloadsList(DownloadsFetchCallback.getDownloads(parent))
                .setOnScrollListener(new EndlessScrollListener(DownloadsFetchCallback.getDownloads(
                        parent)));
    }

    DownloadsJsonParser(DownloadsFetchCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    private final String json;
    private final DownloadsFetchCallback parent;
}
