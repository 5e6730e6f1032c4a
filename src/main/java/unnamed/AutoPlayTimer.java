package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;

import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.MovieSourceList;

/**
 * Counts down before autoplay, updating the label each tick; on finish plays the first listed
 * source, resolving RD sources first.
 */
public class AutoPlayTimer extends CountDownTimer {
    private final MovieSourceList list;
    private final int divisor;

    public AutoPlayTimer(MovieSourceList list, long millisInFuture, long countDownInterval, int divisor) {
        super(millisInFuture, countDownInterval);

        this.list = list;
        this.divisor = divisor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // divisor turns remaining milliseconds into the shown count, e.g. 7400 / 1000 = 7 by
        // integer division; it must be non-zero.
        MovieSourceList.getAutoplayLabel(list).setText("AutoPlaying Movie In: " + millisUntilFinished / divisor + " seconds");
    }

    @Override
    public void onFinish() {
        MovieSourceList.getAutoplayLabel(list).setText("Done!");
        MovieSourceList.getEmptyLayout(list).setVisibility(View.GONE);
        final ListView sourceList = MovieSourceList.getSourceList(list);
        if (sourceList != null) {
            // An empty list only shows a message; nothing plays.
            if (sourceList.getCount() > 0) {

                // performItemClick also fires any item listener set on the list, before the
                // autoplay path below starts its own playback.
                sourceList.performItemClick(sourceList.getChildAt((int) 0), (int) 0, sourceList.getAdapter().getItemId((int) 0));
                // sources index 0 must match adapter row 0 so the click and playback refer to the
                // same item.
                StreamItem firstItem = list.sources.get(0);

                if (firstItem.getType().equals("RD")) {
                    final ProgressDialog progressDialog = new ProgressDialog(list);
                    progressDialog.setMessage("Unrestricting Link..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    final SharedPreferences sharedPrefs = list.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                    // A missing token makes the header read "Bearer null".
                    final String apiToken = sharedPrefs.getString("accesstoken1", null);

                    MovieSourceList.setLinkResolver(new gbz());
                    MovieSourceList.setRequestBody(new gbp()
                            .a("link", firstItem.getUrl())
                            .a("Authorization", "Bearer " + apiToken)
                            .a());

                    MovieSourceList.setRequest(new gcg()
                            .a("User-Agent", "Morpheus")
                            .a("Authorization", "Bearer " + apiToken)
                            .a("link", firstItem.getUrl())
                            .a(RealDebridActivationActivity.unrestrictLinkUrl)
                            .a()
                            .a(MovieSourceList.getRequestBody())
                            .b());

                    MovieSourceList.getLinkResolver().a(MovieSourceList.getRequest())
                            .a(new PlayResolveCallback(this, progressDialog));

                } else {
                    if (MovieSourceList.getInterstitialAd(list).a()) {
                        MovieSourceList.getInterstitialAd(list).b();
                    } else {
                        MovieSourceList.requestInterstitialAd(list);
                    }
                    // The player starts in both interstitial branches.
                    Intent playerIntent;
                    try {
                        // Looking the player up by name turns a missing class into an unchecked
                        // NoClassDefFoundError.
                        playerIntent = new Intent(list, Class.forName("com.android.morpheus.content.PlayerActivity"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    playerIntent.putExtra("url", firstItem.getUrl());
                    playerIntent.putExtra("title", list.movieReleaseDate);
                    playerIntent.putExtra("filename", firstItem.getFilename());
                    playerIntent.putExtra("videoinfo", firstItem.getVideoInfo());
                    list.startActivity(playerIntent);
                }
            } else {
                gaj.a(list.getApplicationContext(), "Sorry no links found for your autoplay settings", 1, 3);
            }
        }
        MovieSourceList.getSourceList(list).setVisibility(View.VISIBLE);
    }

    static MovieSourceList getList(AutoPlayTimer timer) {
        return timer.list;
    }
}
