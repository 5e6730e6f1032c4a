/*
 * Handles taps on the source list. Items whose debrid type is "RD" show a spinner and send the
 * stored access token and the item's URL to the unrestrict endpoint. LinkCallback takes over from
 * there and ends in ChoiceDialogRunnable. Other items open the same four-action dialog at once,
 * handled by SourceActionListener with the clicked item. The client, body and request are kept in
 * ShowSourceList statics and replaced on each tap.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.ShowSourceList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import android.support.v7.app.AlertDialog;

public class SourceClickListener implements AdapterView.OnItemClickListener {
    private final ShowSourceList showList;
    
    public SourceClickListener(ShowSourceList showList) {
        this.showList = showList;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // position indexes sourceItems directly, so that list must be the one backing the adapter,
        // in the same order.
        StreamItem clickedItem = (StreamItem) showList.sourceItems.get(position);
        
        if (clickedItem.getDebridType().equals("RD")) {
            final ProgressDialog progress = new ProgressDialog(showList);
            progress.setMessage("Unrestricting Link..");
            // Style 0 is the spinner style.
            progress.setProgressStyle(0);
            // The user cannot dismiss it; it stays until the reply path closes it.
            progress.setCancelable(false);
            progress.show();
            
            final SharedPreferences prefs = showList.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            // If no token is saved, the headers read "Bearer null".
            final String accessToken1 = prefs.getString("accesstoken1", null);
            
            ShowSourceList.setHttpClient(new OkHttpClient());
            
            ShowSourceList.setRequestBody(new FormBody.Builder()
                                             .add("link", clickedItem.getUrl())
                                             .add("Authorization", "Bearer " + accessToken1)
                                             .build()
                                        );
            
            // post() comes after get() in the chain and sets the method last, so this is a POST
            // carrying the form body; the token and link also travel as headers.
            ShowSourceList.setRequest(new Request.Builder()
                                              .header("User-Agent", "Morpheus")
                                              .header("Authorization", "Bearer " + accessToken1)
                                              .header("link", clickedItem.getUrl())
                                              .url(RealDebridActivationActivity.unrestrictLinkUrl)
                                              .get()
                                              .post(ShowSourceList.getRequestBody())
                                              .build()
                                         );
            
            // enqueue returns at once, and LinkCallback runs later on an OkHttp thread.
            ShowSourceList.getHttpClient().newCall(ShowSourceList.getRequest()).enqueue(new LinkCallback(this, progress));
            
        }
        else {
            final AlertDialog.Builder alert = new AlertDialog.Builder(showList);
            alert.setTitle("" + clickedItem.getFileName());
            alert.setItems(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new SourceActionListener(this, clickedItem));
            alert.create().show();
        }
        
    }
    
    /**
     * Static accessor that the callback, runnable and click listeners chain through.
     */
    static ShowSourceList getShowList(SourceClickListener listener) {
        return listener.showList;
    }
}
