package unnamed;

import android.util.Log;

import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Handles one unlock reply. It parses the JSON body and hands the file name and link to the
 * scraper.
 */
class RealDebridUnlockCallback implements Callback {
    private final RealDebridScraper scraper;

    RealDebridUnlockCallback(RealDebridScraper paramRealDebridScraper) {
        this.scraper = paramRealDebridScraper;
    }

    @Override
    public void onFailure(Call paramCall, IOException paramIOException) {
        // Failure is only logged. Nothing is posted and the count label is not updated.
        paramIOException.printStackTrace();
    }

    @Override
    public void onResponse(Call paramCall, Response paramResponse) throws IOException {
        ShowSourceList.setBackdropPath(paramResponse.body().string());
        try {
            ShowSourceList.setResponseJson(new JSONObject(ShowSourceList.getBackdropPath()));
            // Both values are kept on the shared source list, not in this callback.
            RealDebridScraper.getSourceList(this.scraper).seasonName = ShowSourceList.getResponseJson().getString("filename");
            RealDebridScraper.getSourceList(this.scraper).episodeDescription = ShowSourceList.getResponseJson().getString("link");
        } catch (Exception localException) {
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(localException.toString()).toString());
        }
        // This runs even if parsing failed. In that case the two fields still hold whatever an
        // earlier reply set, and that is what gets posted.
        this.scraper.postDownload(RealDebridScraper.getSourceList(this.scraper).episodeDescription, RealDebridScraper.getSourceList(this.scraper).seasonName);
    }
}
