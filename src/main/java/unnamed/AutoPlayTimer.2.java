package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;

import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.ShowSourceList;

/**
 * Countdown shown before autoplay. On finish it plays the first source, unrestricting it first
 * when it is an "RD" link.
 */
public class AutoPlayTimer extends CountDownTimer {
    
    private final ShowSourceList showList;
    private final int divisor;
    
    public AutoPlayTimer(ShowSourceList showList, long startTime, long interval, int divisor) {
        super(startTime, interval);
        this.showList = showList;
        this.divisor = divisor;
    }
    
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates; with a divisor of 1000, 4500 ms shows "4 seconds".
        ShowSourceList.getAutoplayLabel(showList).setText("AutoPlaying Show In: " + millisUntilFinished / divisor + " seconds");
    }
    
    @Override
    public void onFinish() {
        ShowSourceList.getAutoplayLabel(showList).setText("Done!");
        ShowSourceList.getEmptyLayout(showList).setVisibility(View.GONE);
        
        if (ShowSourceList.getSourceList(showList) != null) {
            if (ShowSourceList.getSourceList(showList).getCount() > 0) {
                // Fires the list's item click for row 0 as if tapped; the code below then also
                // handles sourceItems.get(0) itself.
                ShowSourceList.getSourceList(showList).performItemClick(ShowSourceList.getSourceList(showList).getChildAt(0), 0, ShowSourceList.getSourceList(showList).getAdapter().getItemId(0));
                
                
                // Assumes sourceItems is in the same order as the list adapter, so index 0 is the
                // clicked row.
                final LinkItem link = (LinkItem)showList.sourceItems.get(0);
                
                // "RD" items need the link unrestricted with the account token before playback;
                // other items open the player directly.
                if (link.getDebridType().equals("RD")) {
                    final ProgressDialog progress = new ProgressDialog(showList);
                    progress.setMessage("Unrestricting Link..");
                    progress.setProgressStyle(0);
                    // Not cancelable; it is dismissed by UnrestrictCallback once a response
                    // arrives.
                    progress.setCancelable(false);
                    progress.show();
                    
                    final SharedPreferences prefs = showList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
                    // The token lives under "accesstoken1" in the "sharedPrefs" file. When absent,
                    // the header becomes "Bearer null".
                    final String accessToken1 = prefs.getString("accesstoken1", null);
                    
                    ShowSourceList.setLinkResolver(new HttpClient());
                    
                    // The link and token go both into form fields and into headers. The client,
                    // body and request are kept in ShowSourceList's static fields.
                    ShowSourceList.setHosterInfo(new FormBodyBuilder()
                                                     .add("link", link.getUrl())
                                                     .add("Authorization", "Bearer " + accessToken1)
                                                     .build()
                                                );
                    
                    ShowSourceList.setTorrentInfo(new RequestBuilder()
                                                      .header("User-Agent", "Morpheus")
                                                      .header("Authorization", "Bearer " + accessToken1)
                                                      .header("link", link.getUrl())
                                                      .url(RealDebridActivationActivity.unrestrictLinkUrl)
                                                      .get()
                                                      .post(ShowSourceList.getHosterInfo())
                                                      .build()
                                                 );
                    
                    // enqueue returns at once; playback continues in UnrestrictCallback.
                    ShowSourceList.getLinkResolver().newCall(ShowSourceList.getTorrentInfo()).enqueue(new UnrestrictCallback(this, progress));
                    
                }
                else {
                    // Shows a loaded interstitial, otherwise requests one; playback starts either
                    // way.
                    if (ShowSourceList.getInterstitialAd(showList).isLoaded()) {
                        ShowSourceList.getInterstitialAd(showList).show();
                    }
                    else {
                        ShowSourceList.requestInterstitialAd(showList);
                    }
                    
                    final Intent intent = new Intent(showList, PlayerActivity.class);
                    intent.putExtra("url", link.getUrl());
                    // The title is "<show> <overview>x<episode name>" from ShowSourceList's static
                    // getters.
                    intent.putExtra("title", SeasonList.showTitle + " " + ShowSourceList.getOverview() + "x" + ShowSourceList.getEpisodeName());
                    intent.putExtra("filename", link.getFileName());
                    intent.putExtra("videoinfo", link.getHost());
                    this.showList.startActivity(intent);
                    
                }
            }
            else {
                ToastHelper.showToast(showList.getApplicationContext(), "Sorry no links found for your autoplay settings", 1, 3);
            }
        }
        ShowSourceList.getSourceList(showList).setVisibility(View.VISIBLE);
        
    }
    
    static ShowSourceList getShowList(AutoPlayTimer timer) {
        return timer.showList;
    }
}
