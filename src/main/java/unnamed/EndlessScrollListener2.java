/*
 * Requests further pages of the torrent list as the user nears its end. onScroll clears loading
 * when the row count grows past lastItemCount. When few unseen rows remain, it raises the
 * activity's view-mode value by one, posts it as "page" and sets loading; PageCallback and
 * PageParseRunnable then append the rows.
 */
package unnamed;

import android.widget.AbsListView;

import com.android.morpheus.content.MyDebridTorrents;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EndlessScrollListener2 implements AbsListView.OnScrollListener {
    private final MyDebridTorrents activity;
    private int threshold;
    private int pageCount;
    private int lastItemCount;
    /**
     * True while the list is expected to grow. A sent request sets it, PageParseRunnable sets it
     * after each page, and growth clears it.
     */
    boolean loading;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (loading && totalItemCount > lastItemCount) {
            loading = false;
            lastItemCount = totalItemCount;
            ++pageCount;
        }
        // A page is fetched when at most threshold rows lie below the visible ones. With 50 rows,
        // 10 visible and the first visible at 21, 50 - 10 = 40 <= 20 + 21, so a page is requested.
        // Requests stop once the view-mode value passes 10000.
        if (!loading && (totalItemCount - visibleItemCount) <= threshold + firstVisibleItem && MyDebridTorrents.getViewMode(activity) <= 10000) {
            MyDebridTorrents.setViewMode(activity, MyDebridTorrents.getViewMode(activity) + 1);
            String token = activity.getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder().add("page", String.valueOf(MyDebridTorrents.getViewMode(activity))).build();
            Request request = new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", "Bearer " + token).url(MyDebridTorrents.torrentsUrl).post(body).build();
            client.newCall(request).enqueue(new PageCallback(this));
            loading = true;
        }
    }

    public EndlessScrollListener2(MyDebridTorrents activity) {
        this.activity = activity;
        threshold = 20;
        pageCount = 0;
        lastItemCount = 0;
        loading = true;
    }

    static MyDebridTorrents getActivity(EndlessScrollListener2 listener) {
        return listener.activity;
    }
}
