/*
 * Opens an action dialog when a row of the downloads list is tapped, titled with that row's
 * filename. Its four entries keep the order that DownloadActionDialogListener's case numbers
 * expect. That listener gets the tapped position and this object, through which getDownloads
 * reaches the screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyDebridDownloads;

import java.util.HashMap;
import android.support.v7.app.AlertDialog;

public class DownloadItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView adapter, View v, int position, long id)
    {
        HashMap localHashMap = new HashMap();
        // position indexes downloadItems directly, so that list must match the adapter's row
        // order.
        localHashMap = (HashMap)downloads.downloadItems.get(position);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(downloads);
        dialogBuilder.setTitle((String)localHashMap.get("filename"));
        String[] arrayOfString = new String[4];
        arrayOfString[0] = "Play";
        arrayOfString[1] = "Select other player...";
        arrayOfString[2] = "Copy URL";
        arrayOfString[3] = "Download";
        dialogBuilder.setItems(arrayOfString, new DownloadActionDialogListener(this, position));
        dialogBuilder.create().show();
    }

    public DownloadItemClickListener(MyDebridDownloads downloads) {
        this.downloads = downloads;
    }

    static MyDebridDownloads getDownloads(DownloadItemClickListener listener) {
        return listener.downloads;
    }

    private final MyDebridDownloads downloads;
}
