/*
 * Builds the torrent list from the first reply. It parses a JSON array into row maps appended to
 * the activity's torrentItems, then installs a new TorrentAdapter over that list and attaches an
 * EndlessScrollListener2 to fetch later pages.
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.content.MyDebridTorrents;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class TorrentsParseRunnable implements Runnable {
	private final TorrentsCallback callback;
	private final String json;

	@Override
    public void run() {
        try {
            JSONArray array = new JSONArray(json);
            int i = 0;
            while (i < array.length()) {
                JSONObject item = array.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();
                // optString yields "" for missing fields. The "links" text is stored under the
                // activity's sizeFilter key, which UnrestrictListener reads back when a row's
                // action is chosen.
                map.put("filename", item.optString("filename").toString());
                map.put("download", item.optString("download").toString());
                map.put("generated", item.optString("generated").toString());
                map.put("host_icon", item.optString("host_icon").toString());
                map.put("status", item.optString("status").toString());
                map.put("id", item.optString("id").toString());
                map.put("host", item.optString("host").toString());
                map.put(TorrentsCallback.getActivity(callback).sizeFilter, item.optString("links").toString());
                TorrentsCallback.getActivity(callback).torrentItems.add(map);
                i += 1;
            }
        } catch (Exception e) {
            // A bad reply or item stops parsing, but the steps below still run, so the list shows
            // whatever rows were added, possibly none.
            Log.e("TOP RATED", "Error in downloading: " + e.toString());
        }
        MyDebridTorrents.setTorrentsAdapter(TorrentsCallback.getActivity(callback),
                new TorrentAdapter(TorrentsCallback.getActivity(callback), TorrentsCallback.getActivity(callback),
                		TorrentsCallback.getActivity(callback).torrentItems));
        MyDebridTorrents.getTorrentsList(TorrentsCallback.getActivity(callback))
                .setAdapter(MyDebridTorrents.getTorrentsAdapter(TorrentsCallback.getActivity(callback)));
        MyDebridTorrents.getTorrentsAdapter(TorrentsCallback.getActivity(callback)).notifyDataSetChanged();
        // The scroll listener is attached last, after the adapter holds the rows. On its first
        // onScroll, a count above zero counts as growth and clears its loading flag.
        MyDebridTorrents.getTorrentsList(TorrentsCallback.getActivity(callback))
                .setOnScrollListener(new EndlessScrollListener2(TorrentsCallback.getActivity(callback)));
    }

    TorrentsParseRunnable(TorrentsCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }
}
