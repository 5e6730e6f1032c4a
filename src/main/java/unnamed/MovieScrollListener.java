/*
 * Pages more movies into the MovieList grid as the user scrolls near the end. It waits in a
 * loading state until the grid's total count grows past the count seen at the last load. Once few
 * unseen rows remain, it builds the next page URL for the activity's content type and runs a
 * MovieListLoadTask. The page number lives in MovieList and is advanced on each request.
 */
package unnamed;

import android.widget.AbsListView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.MovieList;

public class MovieScrollListener implements AbsListView.OnScrollListener
{
    /**
     * i is the first visible position, j the visible count and k the total item count.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        // A growth in the total count means the previous page arrived. Starting with loading true
        // and previousTotal 0 makes the first batch end the initial wait.
        if(loading && k > previousTotal)
        {
            loading = false;
            previousTotal = k;
            pageCount++;
        }
        // Example: with 40 items, 12 visible and the first at position 10, 40 - 12 = 28 is within
        // 10 + 20 = 30, so the next page is requested. No request is made past page 10000.
        if(!loading && k - j <= i + visibleThreshold && MovieList.getPage(movieList) <= 10000)
        {
            if(MovieList.getContentType(movieList) == 1)
            {
                String s = (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append("https://api.themoviedb.org/3/trending/movie/day?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&page=").toString()).append(MovieList.getPage(movieList)).toString();
                // The URL is built before the page is advanced, so it holds the page being
                // requested.
                MovieList.setPage(movieList, 1 + MovieList.getPage(movieList));
                (new MovieListLoadTask(movieList)).execute(new String[] {
                    s
                });
                loading = true;
            }
            if(MovieList.getContentType(movieList) == 2)
            {
                String s1 = (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append("https://api.themoviedb.org/3/movie/popular?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en").toString()).append("&page=").toString()).append(MovieList.getPage(movieList)).toString();
                MovieList.setPage(movieList, 1 + MovieList.getPage(movieList));
                (new MovieListLoadTask(movieList)).execute(new String[] {
                    s1
                });
                loading = true;
            }
            if(MovieList.getContentType(movieList) == 4)
            {
                String s2 = (new StringBuffer()).append((new StringBuffer()).append(MovieList.getQuery(movieList)).append("&page=").toString()).append(MovieList.getPage(movieList)).toString();
                MovieList.setPage(movieList, 1 + MovieList.getPage(movieList));
                (new MovieListLoadTask(movieList)).execute(new String[] {
                    s2
                });
                loading = true;
            }
            if(MovieList.getContentType(movieList) == 5)
            {
                String s3 = (new StringBuffer()).append((new StringBuffer()).append(MovieList.getQuery(movieList)).append("&page=").toString()).append(MovieList.getPage(movieList)).toString();
                MovieList.setPage(movieList, 1 + MovieList.getPage(movieList));
                (new MovieListLoadTask(movieList)).execute(new String[] {
                    s3
                });
                loading = true;
            }
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    public MovieScrollListener(MovieList _movieList)
    {
        super();
        movieList = _movieList;
        visibleThreshold = 20;
        pageCount = 0;
        previousTotal = 0;
        loading = true;
    }

    private int visibleThreshold;
    private int pageCount;
    private int previousTotal;
    private boolean loading;

    private final MovieList movieList;
}
