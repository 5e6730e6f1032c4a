/*
 * Listens to interstitial ad events for MovieList. Only closing an ad has an effect: it requests a
 * fresh ad.
 */
package unnamed;

import com.android.morpheus.content.MovieList;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class MovieListObserver extends AdListener{

    @Override
    public void onAdLoaded()
    {
    }

    @Override
    public void onAdFailedToLoad(int i)
    {
    }

    @Override
    public void onAdOpened()
    {
    }

    @Override
    public void onAdLeftApplication()
    {
    }

    @Override
    public void onAdClosed()
    {
        // Loading right after the ad closes keeps a new interstitial ready for the next time one
        // is shown.
        MovieList.getInterstitialAd(movieList).loadAd((new AdRequest.Builder()).build());
    }

    public MovieListObserver(MovieList _movieList)
    {
        movieList = _movieList;
    }

    private final MovieList movieList;
}
