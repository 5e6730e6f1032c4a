/*
 * Appends one page of downloads to the screen's downloadItems on the UI thread, building each row
 * map as DownloadsJsonParser does, then notifies the existing adapter. It reaches the screen
 * through its PageFetchCallback and that callback's EndlessScrollListener, and finally sets the
 * listener's loading flag.
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.content.MyDebridDownloads;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class PageJsonParser implements Runnable {
    @Override
    public void run() {
        try {
            // A malformed body is logged; rows parsed before the error stay and the refresh below
            // still runs.
            JSONArray listItems = new JSONArray(json);
            int i = 0;
            for (; i < listItems.length(); ) {
                JSONObject element = listItems.getJSONObject(i);
                HashMap data1 = new HashMap();
                data1.put("filename", element.optString("filename").toString());
                data1.put("download", element.optString("download").toString());
                data1.put("generated", element.optString("generated").toString());
                data1.put("host_icon", element.optString("host_icon").toString());
                data1.put("status", element.optString("status").toString());
                data1.put("id", element.optString("id").toString());
                data1.put("host", element.optString("host").toString());
                data1.put(EndlessScrollListener.getDownloads(PageFetchCallback.getParent(parent))
                        .sizeFilter, element.optString("links").toString());
                EndlessScrollListener.getDownloads(PageFetchCallback.getParent(parent)).downloadItems
                        .add(data1);
                i++;
            }
        } catch (Exception e) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(e.toString
                    ()).toString());
        }
        MyDebridDownloads.getDownloadsAdapter(EndlessScrollListener.getDownloads(PageFetchCallback
                .getParent(parent))).notifyDataSetChanged();
        // With loading true, the next onScroll sees a larger row count and re-enables paging. For
        // example, previousTotal 100 plus 50 new rows gives 150 > 100, so loading turns false and
        // 150 is recorded.
        PageFetchCallback.getParent(parent).loading = true;
    }

    PageJsonParser(PageFetchCallback parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    private final String json;
    private final PageFetchCallback parent;
}
