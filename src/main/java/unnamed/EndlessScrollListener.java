/*
 * Drives paging for the downloads list. Each request posts the next page number with the stored
 * bearer token to the screen's downloadsUrl. PageFetchCallback and PageJsonParser then append the
 * reply on the UI thread. The number sent is kept through the screen's getViewMode and
 * setViewMode, not in the page field here.
 */
package unnamed;

import android.widget.AbsListView;

import com.android.morpheus.content.MyDebridDownloads;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Loads further download pages as the list nears its end. Sending a request sets loading, and
 * PageJsonParser sets it again after appending a page.
 */
public class EndlessScrollListener implements android.widget.AbsListView.OnScrollListener {
    public EndlessScrollListener(MyDebridDownloads downloads) {
        this.downloads = downloads;
        // A request fires once at most 20 rows remain below the visible ones.
        visibleThreshold = 20;
        page = 0;
        previousTotal = 0;
        loading = true;
    }

    // Requests the next page once the list scrolls near its end
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
            totalItemCount) {
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
            page++;
        }
        // Example: 50 rows with 10 visible from row 20 gives 50 - 10 = 40 <= 20 + 20, so the next
        // page is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // Stops requesting once the counter has passed 10000.
            if (MyDebridDownloads.getViewMode(downloads) <= 10000) {
                MyDebridDownloads.setViewMode(downloads, 1 + MyDebridDownloads.getViewMode
                        (downloads));
                int currentPage = MyDebridDownloads.getViewMode(downloads);

                // A missing token gives the header "Bearer null".
                String accessToken = downloads.getSharedPreferences("sharedPrefs", 0).getString
                        ("accesstoken1", null);

                OkHttpClient client = new OkHttpClient();
                FormBody requestBody = new FormBody.Builder().add("page", String.valueOf
                        (currentPage)).build();

                client.newCall(new Request.Builder()
                        .addHeader("User-Agent", "Morpheus")
                        .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken)
                                .toString()).url(MyDebridDownloads.downloadsUrl)
                        .post(requestBody)
                        .build()).enqueue(new PageFetchCallback(this));
                // Set straight after enqueue so further scroll events don't request the same page
                // again before its rows arrive.
                loading = true;
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    static MyDebridDownloads getDownloads(EndlessScrollListener listener) {
        return listener.downloads;
    }

    boolean loading;
    private int visibleThreshold;
    private int page;
    private int previousTotal;
    private final MyDebridDownloads downloads;
}
