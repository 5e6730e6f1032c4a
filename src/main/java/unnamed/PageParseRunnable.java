/*
 * Turns one page reply, a JSON array of objects, into row maps appended to the activity's
 * torrentItems. It then refreshes the adapter and sets the scroll listener's loading flag, so the
 * coming growth in row count is noticed.
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.content.MyDebridTorrents;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PageParseRunnable implements Runnable {

    private final PageCallback callback;
    private final String json;

    @Override
    public void run() {
        try {
            JSONArray array = new JSONArray(json);
            int i = 0;
            while (i < array.length()) {
                JSONObject item = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<String, String>();
                // optString gives "" for a missing field, so every field is present, empty when
                // absent from the reply. The link list goes under the activity's sizeFilter key,
                // which UnrestrictListener later reads.
                map.put("filename", item.optString("filename").toString());
                map.put("download", item.optString("download").toString());
                map.put("generated", item.optString("generated").toString());
                map.put("host_icon", item.optString("host_icon").toString());
                map.put("status", item.optString("status").toString());
                map.put("id", item.optString("id").toString());
                map.put("host", item.optString("host").toString());
                map.put(EndlessScrollListener2.getActivity(PageCallback.getScrollListener(callback)).sizeFilter,
                        item.optString("links").toString());
                EndlessScrollListener2.getActivity(PageCallback.getScrollListener(callback)).torrentItems.add(map);
                i += 1;
            }
        } catch (Exception e) {
            // Items parsed before a bad one stay in the list, and the adapter is still notified
            // below.
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        MyDebridTorrents.getTorrentsAdapter(EndlessScrollListener2.getActivity(PageCallback.getScrollListener(callback))).notifyDataSetChanged();
        // If the page added no rows, the count does not grow, so loading stays set and no further
        // page is requested.
        PageCallback.getScrollListener(callback).loading = true;
    }

    PageParseRunnable(PageCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }
}
