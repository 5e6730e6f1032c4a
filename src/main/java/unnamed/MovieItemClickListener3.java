package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.sources.MovieSourceList;

/**
 * RD sources are resolved over the network before the options dialog opens; other sources get the
 * dialog at once.
 */
public class MovieItemClickListener3 implements AdapterView.OnItemClickListener {
    private final MovieSourceList list;

    public MovieItemClickListener3(MovieSourceList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes sources directly, so sources must stay in adapter order.
        StreamItem item = list.sources.get(position);
        if (item.getType().equals("RD")) {
            final ProgressDialog progressDialog = new ProgressDialog(list);
            progressDialog.setMessage("Unrestricting Link..");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so only the UI step after a resolve response dismisses it.
            progressDialog.setCancelable(false);

            progressDialog.show();
            final SharedPreferences sharedPrefs = list.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
            // A missing token makes the header read "Bearer null".
            final String apiToken = sharedPrefs.getString("accesstoken1", null);

            MovieSourceList.setLinkResolver(new gbz());
            MovieSourceList.setRequestBody(new gbp()
                    .a("link", item.getUrl())
                    .a("Authorization", "Bearer " + apiToken)
                    .a());

            MovieSourceList.setRequest(new gcg()
                    .a("User-Agent", "Morpheus")
                    .a("Authorization", "Bearer " + apiToken)
                    .a("link", item.getUrl())
                    .a(RealDebridActivationActivity.unrestrictLinkUrl)
                    .a()
                    .a(MovieSourceList.getRequestBody())
                    .b());

            MovieSourceList.getLinkResolver().a(MovieSourceList.getRequest())
                    .a(new LinkResolveCallback(this, progressDialog));
        } else {
            act optionsDialog = new act(list);
            optionsDialog.a("" + item.getFilename());
            // Option order fixes the which index in OptionsItemClickListener: 0 play, 1 other
            // player, 2 copy, 3 download.
            optionsDialog.a(new String[]{"Play", "Select other player...", "Copy URL", "Download"}, new OptionsItemClickListener(this, item));
            acs shareDialog = optionsDialog.b();
            shareDialog.show();
        }
    }

    static MovieSourceList getList(MovieItemClickListener3 listener) {
        return listener.list;
    }
}
