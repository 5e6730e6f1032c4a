/*
 * Completes autoplay for an "RD" movie source by receiving the unrestrict reply and storing the
 * resolved filename and download link on the movie list. It then dismisses the spinner, runs the
 * rewarded-ad check and starts PlayerActivity with the resolved link. The raw reply and parsed
 * JSON pass through MovieSourceList's static slots, shared with the tap path, and the list is
 * reached through AutoPlayTimer.getList.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.morpheus.sources.MovieSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class PlayResolveCallback implements Callback {
    private final AutoPlayTimer timer;
    private final ProgressDialog dialog;

    PlayResolveCallback(AutoPlayTimer timer, ProgressDialog dialog) {
        this.timer = timer;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A network failure passes the spinner to RequestFailedRunnable on the UI thread, and no
        // player starts.
        AutoPlayTimer.getList(timer).runOnUiThread(new RequestFailedRunnable(dialog));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        MovieSourceList.setUnrestrictReply(response.body().string());

        // getString throws on a missing filename or download; the spinner then closes and no
        // player starts.
        try {
            MovieSourceList.setResponseJson(new JSONObject(MovieSourceList.getUnrestrictReply()));
            AutoPlayTimer.getList(timer).unrestrictedFileName = MovieSourceList.getResponseJson().getString("filename");

            // If download is missing, unrestrictedFileName has already been overwritten while
            // unrestrictedLink keeps its old value.
            AutoPlayTimer.getList(timer).unrestrictedLink = MovieSourceList.getResponseJson().getString("download");

        } catch (final Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
            // The error path posts the dismissal to the UI thread and returns before any ad or
            // player step.
            AutoPlayTimer.getList(timer).runOnUiThread(dialog::dismiss);
            return;
        }

        dialog.dismiss();
        // Playback does not wait for the ad: the player is started right after the show call or
        // the load request.
        if (MovieSourceList.getRewardedVideoAd(AutoPlayTimer.getList(timer)).isLoaded()) {
            MovieSourceList.getRewardedVideoAd(AutoPlayTimer.getList(timer)).show();
        } else {
            MovieSourceList.requestRewardedVideoAd(AutoPlayTimer.getList(timer));
        }
        Intent playerIntent;
        try {
            playerIntent = new Intent(AutoPlayTimer.getList(timer), Class.forName("com.android.morpheus.content.PlayerActivity"));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        // Extras reuse list fields: unrestrictedLink holds the resolved download link, unrestrictedFileName the
        // resolved filename.
        playerIntent.putExtra("url", AutoPlayTimer.getList(timer).unrestrictedLink);
        playerIntent.putExtra("title", AutoPlayTimer.getList(timer).movieName);
        playerIntent.putExtra("filename", AutoPlayTimer.getList(timer).unrestrictedFileName);
        playerIntent.putExtra("videoinfo", AutoPlayTimer.getList(timer).lastHost);
        AutoPlayTimer.getList(timer).startActivity(playerIntent);
    }
}
