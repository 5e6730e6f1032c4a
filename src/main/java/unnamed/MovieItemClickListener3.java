/*
 * Handles a tap on a movie source row. An "RD" source is first posted to unrestrictLinkUrl behind
 * a non-cancelable spinner, and LinkResolveCallback then offers options for the resolved link. Any
 * other source gets the same four options at once, acting on its own URL through
 * OptionsItemClickListener.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.MovieSourceList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import android.support.v7.app.AlertDialog;

public class MovieItemClickListener3 implements AdapterView.OnItemClickListener {
    private final MovieSourceList list;

    public MovieItemClickListener3(MovieSourceList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes list.sources directly, so the adapter must present the sources in that
        // list's order.
        StreamItem item = (StreamItem) list.sources.get(position);
        if (item.getType().equals("RD")) {
            final ProgressDialog progressDialog = new ProgressDialog(list);
            progressDialog.setMessage("Unrestricting Link..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);

            progressDialog.show();
            final SharedPreferences sharedPrefs = list.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            // A missing token gives null, which the concatenation below sends as "Bearer null".
            final String apiToken = sharedPrefs.getString("accesstoken1", null);

            MovieSourceList.setHttpClient(new OkHttpClient());
            MovieSourceList.setRequestBody(new FormBody.Builder()
                    .add("link", item.getUrl())
                    .add("Authorization", "Bearer " + apiToken)
                    .build());

            // Built like the autoplay request: link and token go in both headers and form, and
            // post after get makes it a POST.
            MovieSourceList.setRequest(new Request.Builder()
                    .addHeader("User-Agent", "Morpheus")
                    .addHeader("Authorization", "Bearer " + apiToken)
                    .addHeader("link", item.getUrl())
                    .url(RealDebridActivationActivity.unrestrictLinkUrl)
                    .get()
                    .post(MovieSourceList.getRequestBody())
                    .build());

            MovieSourceList.getHttpClient().newCall(MovieSourceList.getRequest())
                    .enqueue(new LinkResolveCallback(this, progressDialog));
        } else {
            AlertDialog.Builder optionsDialog = new AlertDialog.Builder(list);
            // Prefixing "" turns a null filename into the text "null" instead of failing.
            optionsDialog.setTitle("" + item.getFilename());
            // Item order fixes the which index handled by OptionsItemClickListener: 0 play, 1
            // other player, 2 copy, 3 download.
            optionsDialog.setItems(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new OptionsItemClickListener(this, item));
            AlertDialog shareDialog = optionsDialog.create();
            shareDialog.show();
        }
    }

    static MovieSourceList getList(MovieItemClickListener3 listener) {
        return listener.list;
    }
}
