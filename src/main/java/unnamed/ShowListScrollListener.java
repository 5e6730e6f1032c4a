/*
 * Loads further pages of shows as the grid scrolls toward its end. A loading flag blocks new
 * requests until the grid's total row count grows past the count last seen. Once the flag clears,
 * a single request for the next page is sent. The URL depends on ShowList's content type, and the
 * page number is read from ShowList and then advanced. The request runs in a TopRatedLoader task,
 * and onScroll is the only method that acts.
 */
package unnamed;

import android.widget.AbsListView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.ShowList;

public class ShowListScrollListener implements AbsListView.OnScrollListener {
    private final ShowList showList;
    private int threshold;
    private int loadCount;
    private int lastTotal;
    private boolean loading;

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    public ShowListScrollListener(ShowList showList) {
        this.showList = showList;
        // A page is requested once 20 or fewer rows lie beyond the visible window.
        this.threshold = 20;
        this.loadCount = 0;
        this.lastTotal = 0;
        // Starts true, so no request is sent before the first page has added rows.
        this.loading = true;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        String str;
        // A rise in the total row count marks the last request as done, and lastTotal keeps that
        // count for the next comparison. If a page adds no rows, the total never rises and loading
        // stays true, so no further page is requested.
        if (this.loading && totalItemCount > this.lastTotal) {
            this.loading = false;
            this.lastTotal = totalItemCount;
            this.loadCount++;
        }
        // Request the next page once the end of the list comes near
        if (!this.loading && totalItemCount - visibleItemCount <= this.threshold + firstVisibleItem && ShowList.getPage(this.showList) <= 10000) {
            // Only types 1, 2, 4 and 5 send a request. For any other type, loading stays false and
            // scrolling fetches nothing.
            if (ShowList.getContentType(this.showList) == 1) {
                // The page number goes into the URL before it is advanced, so page N is fetched
                // and N+1 is stored for the next request.
                str = new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/trending/tv/day?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&page=").toString()).append(ShowList.getPage(this.showList)).toString();
                ShowList.setPage(this.showList, ShowList.getPage(this.showList) + 1);
                new TopRatedLoader(this.showList).execute(new String[]{str});
                this.loading = true;
            }
            if (ShowList.getContentType(this.showList) == 2) {
                str = new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/tv/popular?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US&page=").toString()).append(ShowList.getPage(this.showList)).toString();
                ShowList.setPage(this.showList, ShowList.getPage(this.showList) + 1);
                new TopRatedLoader(this.showList).execute(new String[]{str});
                this.loading = true;
            }
            if (ShowList.getContentType(this.showList) == 4) {
                // Types 4 and 5 use the stored query URL, which must already carry its parameters,
                // since only "&page=N" is appended to it.
                str = new StringBuffer().append(new StringBuffer().append(ShowList.getQuery(this.showList)).append("&page=").toString()).append(ShowList.getPage(this.showList)).toString();
                ShowList.setPage(this.showList, ShowList.getPage(this.showList) + 1);
                new TopRatedLoader(this.showList).execute(new String[]{str});
                this.loading = true;
            }
            if (ShowList.getContentType(this.showList) == 5) {
                str = new StringBuffer().append(new StringBuffer().append(ShowList.getQuery(this.showList)).append("&page=").toString()).append(ShowList.getPage(this.showList)).toString();
                ShowList.setPage(this.showList, ShowList.getPage(this.showList) + 1);
                new TopRatedLoader(this.showList).execute(new String[]{str});
                this.loading = true;
            }
        }
    }
}
