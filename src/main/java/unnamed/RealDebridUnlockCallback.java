/*
 * Receives the asynchronous reply to one unrestrict request, takes the file name and the link from
 * its JSON, and passes them to the scraper for posting on the UI thread. A transport failure only
 * prints a stack trace. A reply that is not JSON, or that lacks either field, is logged and
 * dropped.
 */
package unnamed;

import android.util.Log;

import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class RealDebridUnlockCallback implements Callback {
    private final RealDebridScraper scraper;

    RealDebridUnlockCallback(RealDebridScraper paramRealDebridScraper) {
        this.scraper = paramRealDebridScraper;
    }

    @Override
    public void onFailure(Call paramCall, IOException paramIOException) {
        paramIOException.printStackTrace();
    }

    @Override
    public void onResponse(Call paramCall, Response paramResponse) throws IOException {
        // An OkHttp body can be read only once, so the text is kept in a string and reused both
        // for the shared reply field and for parsing.
        String body = paramResponse.body().string();
        final String fileName, link;
        ShowSourceList.setUnrestrictReply(body);
        try {
            JSONObject reply = new JSONObject(body);
            ShowSourceList.setResponseJson(reply);
            // Both values stay in this callback, as other links' replies arrive at the same time.
            fileName = reply.getString("filename");
            link = reply.getString("link");
        } catch (Exception localException) {
            // getString throws when a field is missing, so a reply without "filename" or "link"
            // ends here and nothing is posted.
            Log.e("Get Url", new StringBuffer().append("Error in downloading: ").append(localException.toString()).toString());
            return;
        }
        // Runs only when parsing succeeded, with this reply's own values.
        this.scraper.postDownload(link, fileName);
    }
}
