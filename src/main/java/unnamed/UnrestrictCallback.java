/*
 * An OkHttp callback for unrestrict replies, working in one of two modes chosen by the constructor
 * used. In stream-list mode, StreamLinksTask calls it synchronously, and it copies the reply's
 * filename and link into the task's example for the task to read. In autoplay mode, it parses
 * filename and download into ShowSourceList's static fields and dismisses the dialog. It then
 * shows or requests a rewarded ad and starts PlayerActivity with the unrestricted URL, titled with
 * the show name and a zero-padded season and episode. onFailure acts only in autoplay mode.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class UnrestrictCallback implements Callback {
    private final StreamLinksTask task;
    private final AutoPlayTimer autoPlayTimer;
    private final ProgressDialog dialog;

    /**
     * Stream-list mode: autoPlayTimer stays null, which is the value onResponse tests to take this
     * path.
     */
    UnrestrictCallback(StreamLinksTask task) {
        this.task = task;
        this.autoPlayTimer = null;
        this.dialog = null;
    }
    
    /**
     * Autoplay mode: task stays null and is not read on this path.
     */
    UnrestrictCallback(AutoPlayTimer autoPlayTimer, ProgressDialog dialog) {
        this.autoPlayTimer = autoPlayTimer;
        this.dialog = dialog;
        this.task = null;
    }

    @Override public void onFailure(Call call, IOException e) {
        // A failure starts no player; the autoplay spinner is closed and the error toast shown.
        e.printStackTrace();
        // In stream-list mode a failure is only printed; StreamLinksTask calls execute directly
        // and handles the IOException itself.
        if (autoPlayTimer != null) AutoPlayTimer.getShowList(autoPlayTimer).runOnUiThread(new RequestFailedRunnable(dialog));
    }

    @Override  public void onResponse(Call call, Response response) throws IOException {
        // The mode is decided by autoPlayTimer alone.
        if (autoPlayTimer != null) { onAutoplayResponse(call, response); return; }
        // body().string() reads the whole body and closes it, so it can be called only once per
        // response.
        String JsonRequest = response.body().string();


        try {
            JSONObject object = new JSONObject(JsonRequest);
            // optString leaves "" for a missing field, so a reply without link gives sourceUrl ""
            // and StreamLinksTask skips that enclosure.
            StreamLinksTask.getExample(task).fileName = object.optString("filename");
            StreamLinksTask.getExample(task).sourceUrl = object.optString("link");


        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            // A reply that is not JSON clears the link too, so no item is added with an old one.
            StreamLinksTask.getExample(task).sourceUrl = "";
        }

    }
    
    private void onAutoplayResponse(Call call, Response response) throws IOException {
        
        // The raw body is kept in the unrestrictReply static and parsed from there. unrestrictedFileName then
        // holds the filename and unrestrictedLink the download URL.
        ShowSourceList.setUnrestrictReply(response.body().string());
        try {
            ShowSourceList.setResponseJson(new JSONObject(ShowSourceList.getUnrestrictReply()));
            ShowSourceList.setUnrestrictedFileName(ShowSourceList.getResponseJson().getString("filename"));
            ShowSourceList.setUnrestrictedLink(ShowSourceList.getResponseJson().getString("download"));
        } catch (Exception e) {
            // A reply without both fields closes the spinner and starts no player.
            Log.e("Get Url", "Error in downloading: " + e.toString());
            AutoPlayTimer.getShowList(autoPlayTimer).runOnUiThread(dialog::dismiss);
            return;
        }
        dialog.dismiss();
        // A loaded ad is shown, otherwise a new one is requested; playback starts in both cases.
        if (ShowSourceList.getRewardedVideoAd(AutoPlayTimer.getShowList(autoPlayTimer)).isLoaded()) {
            ShowSourceList.getRewardedVideoAd(AutoPlayTimer.getShowList(autoPlayTimer)).show();
        }
        else {
            ShowSourceList.requestRewardedVideoAd(AutoPlayTimer.getShowList(autoPlayTimer));
        }
        
        
        // %02d pads to two digits, e.g. season 1 episode 5 gives "01x05" in the title; a
        // non-numeric value makes parseInt throw NumberFormatException out of this method.
        final String episodeNumber = String.format("%02d", Integer.parseInt(ShowSourceList.getEpisodeNumber(AutoPlayTimer.getShowList(autoPlayTimer)).toString()));
        final String seasonNumber = String.format("%02d", Integer.parseInt(EpisodeList.seasonNumber.toString()));
        final Intent intent = new Intent(AutoPlayTimer.getShowList(autoPlayTimer), PlayerActivity.class);
        intent.putExtra("url", ShowSourceList.getUnrestrictedLink());
        intent.putExtra("title", SeasonList.showTitle + " " + seasonNumber + "x" + episodeNumber);
        intent.putExtra("filename", ShowSourceList.getUnrestrictedFileName());
        // videoinfo carries the show list's lastHost.
        intent.putExtra("videoinfo", AutoPlayTimer.getShowList(autoPlayTimer).lastHost);
        AutoPlayTimer.getShowList(autoPlayTimer).startActivity(intent);
        
    }
}
