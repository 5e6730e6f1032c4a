/*
 * Receives the reply to the unrestrict request that SourceClickListener queued. OkHttp calls both
 * methods off the UI thread, so every dialog change is posted with runOnUiThread. A failed call
 * posts RequestFailedRunnable. A reply is parsed for "filename" and "download", which are stored
 * in ShowSourceList statics, and ChoiceDialogRunnable then replaces the spinner with the choice
 * dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.morpheus.sources.ShowSourceList;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

class LinkCallback implements Callback {
    private final SourceClickListener parent;
    private final ProgressDialog dialog;
    
    LinkCallback(SourceClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // The spinner is passed on so the failure runnable can deal with it.
        SourceClickListener.getShowList(parent).runOnUiThread(new RequestFailedRunnable(dialog));
    }
    
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Reached for any HTTP status; an error reply only fails later, when its JSON lacks the
        // two fields. string() reads the whole body and may throw IOException back to OkHttp.
        final String newString = response.body().string();
        
        try {
            final JSONObject jObject = new JSONObject(newString);
            // The filename goes to the unrestrictedFileName static and the download URL to unrestrictedLink, where
            // ChoiceClickListener reads them back.
            ShowSourceList.setUnrestrictedFileName(jObject.getString("filename"));
            ShowSourceList.setUnrestrictedLink(jObject.getString("download"));
        } catch (Exception e) {
            // A reply without both fields closes the spinner and opens no choice dialog.
            Log.e("Get Url", "Error in downloading: " + e.toString());
            SourceClickListener.getShowList(parent).runOnUiThread(dialog::dismiss);
            return;
        }
        
        // Passes the spinner so the dialog runnable can dismiss it.
        SourceClickListener.getShowList(parent).runOnUiThread(new ChoiceDialogRunnable(this, dialog));
        
        
    }
    
    /**
     * Used by ChoiceDialogRunnable and ChoiceClickListener to reach the click listener and,
     * through it, the activity.
     */
    static SourceClickListener getListener(LinkCallback callback) {
        return callback.parent;
    }
}
