/*
 * Opens an action dialog when a row of the torrents list is tapped, titled with that row's
 * filename and offering Play, Select other player, Copy URL and Download. The chosen index goes to
 * an UnrestrictListener built from this listener and the tapped position. getTorrents gives that
 * listener the screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyDebridTorrents;

import java.util.HashMap;
import android.support.v7.app.AlertDialog;

public class TorrentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView adapter, View v, int position, long id)
    {
        HashMap localHashMap = new HashMap();
        // position indexes torrentItems directly, so that list must match the list view's row
        // order.
        localHashMap = (HashMap)torrents.torrentItems.get(position);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(torrents);
        dialogBuilder.setTitle((String)localHashMap.get("filename"));
        String[] arrayOfString = new String[4];
        arrayOfString[0] = "Play";
        arrayOfString[1] = "Select other player...";
        arrayOfString[2] = "Copy URL";
        arrayOfString[3] = "Download";
        dialogBuilder.setItems(arrayOfString, new UnrestrictListener(this, position));
        dialogBuilder.create().show();
    }

    public TorrentItemClickListener(MyDebridTorrents torrents) {
        this.torrents = torrents;
    }

    static MyDebridTorrents getTorrents(TorrentItemClickListener listener) {
        return listener.torrents;
    }

    private final MyDebridTorrents torrents;
}
