package unnamed;

import com.android.morpheus.sources.MovieSourceList;

/**
 * Only b() does anything: it requests an interstitial. All other callbacks are no-ops.
 */
public class MovieSourcePlayerListener implements cwy {
    private final MovieSourceList list;

    public MovieSourcePlayerListener(MovieSourceList list) {
        this.list = list;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        MovieSourceList.requestInterstitialAd(list);
    }

    @Override
    public void c() {
    }


    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a(int bufferPosition) {
    }

    @Override
    public void a(cww sourceEvent) {
    }
}
