package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Handles the autoplay unrestrict response and starts the player with the returned download URL.
 */
class UnrestrictCallback implements HttpCallback {
    
    private final AutoPlayTimer autoPlayTimer;
    private final ProgressDialog dialog;
    
    UnrestrictCallback(AutoPlayTimer autoPlayTimer, ProgressDialog dialog) {
        this.autoPlayTimer = autoPlayTimer;
        this.dialog = dialog;
    }
    
    @Override public void onFailure(HttpCall call, IOException e) {
        // On failure only the stack trace is logged and no player is started.
        e.printStackTrace();
    }
    
    @Override public void onResponse(HttpCall call, HttpResponse response) {
        
        // The raw body is kept in the backdropPath static and parsed from there. airDate then
        // holds the filename and posterPath the download URL.
        ShowSourceList.setBackdropPath(response.body().string());
        try {
            ShowSourceList.setResponseJson(new JSONObject(ShowSourceList.getBackdropPath()));
            ShowSourceList.setAirDate(ShowSourceList.getResponseJson().getString("filename"));
            ShowSourceList.setPosterPath(ShowSourceList.getResponseJson().getString("download"));
        } catch (Exception e) {
            Log.e("Get Url", "Error in downloading: " + e.toString());
        }
        dialog.dismiss();
        if (ShowSourceList.getInterstitialAd(AutoPlayTimer.getShowList(autoPlayTimer)).isLoaded()) {
            ShowSourceList.getInterstitialAd(AutoPlayTimer.getShowList(autoPlayTimer)).show();
        }
        else {
            ShowSourceList.requestInterstitialAd(AutoPlayTimer.getShowList(autoPlayTimer));
        }
        
        
        // Zero-pads to two digits, e.g. season "3", episode "7" gives "03x07". A non-numeric value
        // throws NumberFormatException.
        final String episodeNumber = String.format("%02d", Integer.parseInt(ShowSourceList.getEpisodeNumber(AutoPlayTimer.getShowList(autoPlayTimer)).toString()));
        final String seasonNumber = String.format("%02d", Integer.parseInt(EpisodeList.seasonNumber.toString()));
        final Intent intent = new Intent(AutoPlayTimer.getShowList(autoPlayTimer), PlayerActivity.class);
        intent.putExtra("url", ShowSourceList.getPosterPath());
        intent.putExtra("title", SeasonList.showTitle + " " + seasonNumber + "x" + episodeNumber);
        intent.putExtra("filename", ShowSourceList.getAirDate());
        // videoinfo carries the show list's posterUrl.
        intent.putExtra("videoinfo", AutoPlayTimer.getShowList(autoPlayTimer).posterUrl);
        AutoPlayTimer.getShowList(autoPlayTimer).startActivity(intent);
        
    }
}
