/*
 * Counts down to autoplaying the first source of either a movie source list or a show source list.
 * It updates that screen's label on every tick and acts on the first source when time runs out.
 * Exactly one of list and showList is set, by whichever constructor was used, and onTick and
 * onFinish dispatch on whether showList is null. An "RD" source is posted to unrestrictLinkUrl and
 * its reply is handed to an enqueued callback; any other source goes straight to PlayerActivity
 * after the rewarded-ad check. The static getList and getShowList accessors let those callbacks
 * reach the owning screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ListView;

import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.MovieSourceList;
import com.android.morpheus.sources.ShowSourceList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AutoPlayTimer extends CountDownTimer {
    private final MovieSourceList list;
    private final ShowSourceList showList;
    /**
     * Milliseconds are divided by this to get the whole seconds shown in the label; it must be
     * non-zero or onTick throws ArithmeticException.
     */
    private final int divisor;

    /**
     * Movie-side constructor: showList stays null, which routes every tick and the finish to the
     * movie branches.
     */
    public AutoPlayTimer(MovieSourceList list, long millisInFuture, long countDownInterval, int divisor) {
        super(millisInFuture, countDownInterval);

        this.list = list;
        this.divisor = divisor;
        this.showList = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (showList != null) { onTickShow(millisUntilFinished); return; }
        // Integer division truncates: with divisor 1000 and 7500 ms left, the label reads 7
        // seconds.
        MovieSourceList.getAutoplayLabel(list).setText("AutoPlaying Movie In: " + millisUntilFinished / divisor + " seconds");
    }

    @Override
    public void onFinish() {
        if (showList != null) { onFinishShow(); return; }
        MovieSourceList.getAutoplayLabel(list).setText("Done!");
        MovieSourceList.getEmptyLayout(list).setVisibility(View.GONE);
        final ListView sourceList = MovieSourceList.getSourceList(list);
        if (sourceList != null) {
            if (sourceList.getCount() > 0) {

                // Simulates a tap on position 0 through the list view's own item-click handling,
                // passing the first visible child and the adapter's id for position 0; the play or
                // unrestrict step below then works on sources.get(0) directly.
                sourceList.performItemClick(sourceList.getChildAt((int) 0), (int) 0, sourceList.getAdapter().getItemId((int) 0));
                StreamItem firstItem = (StreamItem) list.sources.get(0);

                // Only the exact type "RD" takes the unrestrict path; getType() must be non-null
                // or equals throws.
                if (firstItem.getType().equals("RD")) {
                    final ProgressDialog progressDialog = new ProgressDialog(list);
                    progressDialog.setMessage("Unrestricting Link..");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    final SharedPreferences sharedPrefs = list.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                    // The token is read at finish time; if the key is absent the value is null and
                    // concatenation sends "Bearer null".
                    final String apiToken = sharedPrefs.getString("accesstoken1", null);

                    // Client, body and request go into MovieSourceList's static slots, shared with
                    // the tap path in MovieItemClickListener3, so the call is made with whatever
                    // was stored last.
                    MovieSourceList.setHttpClient(new OkHttpClient());
                    MovieSourceList.setRequestBody(new FormBody.Builder()
                            .add("link", firstItem.getUrl())
                            .add("Authorization", "Bearer " + apiToken)
                            .build());

                    // Link and token travel both as headers and as form fields; the later post
                    // call overrides get, so the call is a POST carrying the form body.
                    MovieSourceList.setRequest(new Request.Builder()
                            .addHeader("User-Agent", "Morpheus")
                            .addHeader("Authorization", "Bearer " + apiToken)
                            .addHeader("link", firstItem.getUrl())
                            .url(RealDebridActivationActivity.unrestrictLinkUrl)
                            .get()
                            .post(MovieSourceList.getRequestBody())
                            .build());

                    // The non-cancelable spinner is handed to PlayResolveCallback, which dismisses
                    // it on a parse error or before starting the player.
                    MovieSourceList.getHttpClient().newCall(MovieSourceList.getRequest())
                            .enqueue(new PlayResolveCallback(this, progressDialog));

                } else {
                    if (MovieSourceList.getRewardedVideoAd(list).isLoaded()) {
                        MovieSourceList.getRewardedVideoAd(list).show();
                    } else {
                        MovieSourceList.requestRewardedVideoAd(list);
                    }
                    // The player starts in both ad branches.
                    Intent playerIntent;
                    try {
                        // The player class is looked up by name at run time; if it is missing, the
                        // checked exception is rethrown as NoClassDefFoundError.
                        playerIntent = new Intent(list, Class.forName("com.android.morpheus.content.PlayerActivity"));
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                    playerIntent.putExtra("url", firstItem.getUrl());
                    playerIntent.putExtra("title", list.movieName);
                    playerIntent.putExtra("filename", firstItem.getFilename());
                    playerIntent.putExtra("videoinfo", firstItem.getVideoInfo());
                    list.startActivity(playerIntent);
                }
            } else {
                ToastUtil.show(list.getApplicationContext(), "Sorry no links found for your autoplay settings", 1, 3);
            }
        }
        MovieSourceList.getSourceList(list).setVisibility(View.VISIBLE);
    }

    /**
     * Lets PlayResolveCallback reach the movie screen for its UI thread, ad and fields; returns
     * null for a show timer.
     */
    static MovieSourceList getList(AutoPlayTimer timer) {
        return timer.list;
    }
    
    /**
     * Show-side constructor: list stays null, so getList returns null for this timer and only the
     * show branches run.
     */
    public AutoPlayTimer(ShowSourceList showList, long startTime, long interval, int divisor) {
        super(startTime, interval);
        this.showList = showList;
        this.divisor = divisor;
        this.list = null;
    }
    
    private void onTickShow(long millisUntilFinished) {
        // Same truncating seconds as the movie label, with Show in place of Movie.
        ShowSourceList.getAutoplayLabel(showList).setText("AutoPlaying Show In: " + millisUntilFinished / divisor + " seconds");
    }
    
    private void onFinishShow() {
        ShowSourceList.getAutoplayLabel(showList).setText("Done!");
        ShowSourceList.getEmptyLayout(showList).setVisibility(View.GONE);
        
        if (ShowSourceList.getSourceList(showList) != null) {
            if (ShowSourceList.getSourceList(showList).getCount() > 0) {
                ShowSourceList.getSourceList(showList).performItemClick(ShowSourceList.getSourceList(showList).getChildAt(0), 0, ShowSourceList.getSourceList(showList).getAdapter().getItemId(0));
                
                
                // The item comes from showList.sourceItems and is read through getDebridType,
                // getHost and getFileName, where the movie branch uses getType, getVideoInfo and
                // getFilename.
                final StreamItem link = (StreamItem)showList.sourceItems.get(0);
                
                if (link.getDebridType().equals("RD")) {
                    final ProgressDialog progress = new ProgressDialog(showList);
                    progress.setMessage("Unrestricting Link..");
                    // 0 is ProgressDialog.STYLE_SPINNER, the style the movie branch names.
                    progress.setProgressStyle(0);
                    progress.setCancelable(false);
                    progress.show();
                    
                    final SharedPreferences prefs = showList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                    final String accessToken1 = prefs.getString("accesstoken1", null);
                    
                    ShowSourceList.setHttpClient(new OkHttpClient());
                    
                    ShowSourceList.setRequestBody(new FormBody.Builder()
                                                     .add("link", link.getUrl())
                                                     .add("Authorization", "Bearer " + accessToken1)
                                                     .build()
                                                );
                    
                    // header() replaces any earlier value of the same name where addHeader()
                    // appends; otherwise this is the same POST as the movie branch, and its reply
                    // goes to UnrestrictCallback with the spinner.
                    ShowSourceList.setRequest(new Request.Builder()
                                                      .header("User-Agent", "Morpheus")
                                                      .header("Authorization", "Bearer " + accessToken1)
                                                      .header("link", link.getUrl())
                                                      .url(RealDebridActivationActivity.unrestrictLinkUrl)
                                                      .get()
                                                      .post(ShowSourceList.getRequestBody())
                                                      .build()
                                                 );
                    
                    ShowSourceList.getHttpClient().newCall(ShowSourceList.getRequest()).enqueue(new UnrestrictCallback(this, progress));
                    
                }
                else {
                    // Shows a loaded ad, otherwise requests one; playback starts either
                    // way.
                    if (ShowSourceList.getRewardedVideoAd(showList).isLoaded()) {
                        ShowSourceList.getRewardedVideoAd(showList).show();
                    }
                    else {
                        ShowSourceList.requestRewardedVideoAd(showList);
                    }
                    
                    final Intent intent = new Intent(showList, PlayerActivity.class);
                    intent.putExtra("url", link.getUrl());
                    // The title is "<show> <season>x<episode>", padded, from ShowSourceList's static
                    // getters.
                    intent.putExtra("title", SeasonList.showTitle + " " + ShowSourceList.getPaddedSeason() + "x" + ShowSourceList.getPaddedEpisode());
                    intent.putExtra("filename", link.getFileName());
                    // videoinfo carries the source host here.
                    intent.putExtra("videoinfo", link.getHost());
                    this.showList.startActivity(intent);
                    
                }
            }
            else {
                ToastUtil.show(showList.getApplicationContext(), "Sorry no links found for your autoplay settings", 1, 3);
            }
        }
        ShowSourceList.getSourceList(showList).setVisibility(View.VISIBLE);
        
    }
    
    /**
     * Lets the show-side callback reach the show screen; returns null for a movie timer.
     */
    static ShowSourceList getShowList(AutoPlayTimer timer) {
        return timer.showList;
    }
}
