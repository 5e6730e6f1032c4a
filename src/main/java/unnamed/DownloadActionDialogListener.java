/*
 * Carries out the choice made in a download row's action dialog, using the row position captured
 * when the dialog was built. On each click it gets the screen through
 * DownloadItemClickListener.getDownloads and reads that row's map from downloadItems. Choice 0
 * opens the row's URL in PlayerActivity, choice 1 sends it to an external video player through a
 * VIEW intent, choice 2 copies it to the clipboard and choice 3 queues it with DownloadManager.
 * Any other index does nothing.
 */
package unnamed;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.morpheus.content.MyDebridDownloads;

import java.util.HashMap;

class DownloadActionDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item in the array built by DownloadItemClickListener,
        // so these case numbers must follow the order "Play", "Select other player...", "Copy
        // URL", "Download".
        switch (which)
        {
            case 0:
            {
                MyDebridDownloads localMySearchResults = DownloadItemClickListener.getDownloads(parent);
                final ProgressDialog progress = new ProgressDialog(localMySearchResults);
                progress.setMessage("Unrestricting Link..");
                progress.setProgressStyle(0);
                progress.setCancelable(false);
                progress.show();
                HashMap<String, String> localHashMap = new HashMap();
                // position was fixed when the dialog opened, so this reads whatever map sits at
                // that index in downloadItems at click time.
                localHashMap = (HashMap)DownloadItemClickListener.getDownloads(parent).downloadItems.get(position);
                progress.dismiss();
                // PlayerActivity gets the row's URL under "url" and its filename under "filename";
                // "title" and "videoinfo" are fixed labels rather than row data.
                Intent localIntent = new Intent(DownloadItemClickListener.getDownloads(parent), com.android.morpheus.content.PlayerActivity.class);
                localIntent.putExtra("url", (String)localHashMap.get("download"));
                localIntent.putExtra("title", "RD Download");
                localIntent.putExtra("filename", (String)localHashMap.get("filename"));
                localIntent.putExtra("videoinfo", "Real Debrid Download");
                DownloadItemClickListener.getDownloads(parent).startActivity(localIntent);
                return;
            }
            case 1:
            {
                final MyDebridDownloads localMySearchResults1 = DownloadItemClickListener.getDownloads(parent);
                ProgressDialog progress1 = new ProgressDialog(localMySearchResults1);
                progress1.setMessage("Unrestricting Link..");
                progress1.setProgressStyle(0);
                progress1.setCancelable(false);
                HashMap<String, String> localHashMap1 = new HashMap();
                localHashMap1 = (HashMap)DownloadItemClickListener.getDownloads(parent).downloadItems.get(position);
                progress1.dismiss();
                Uri localUri = Uri.parse((String)localHashMap1.get("download"));
                // A VIEW intent on the URL lets the system offer the apps that can open it.
                Intent localIntent1 = new Intent("android.intent.action.VIEW", localUri);
                localIntent1.putExtra("title", (String)localHashMap1.get("filename"));
                localIntent1.putExtra("position", true);
                localIntent1.setDataAndType(localUri, "video/*");
                DownloadItemClickListener.getDownloads(parent).startActivity(localIntent1);
                return;
            }
            case 2:
            {
                // Copy URL puts the row's "download" URL on the clipboard as plain text labelled
                // "Copied Text", then toasts it.
                HashMap<String, String> localHashMap2 = new HashMap();
                localHashMap2 = (HashMap)DownloadItemClickListener.getDownloads(parent).downloadItems.get(position);
                MyDebridDownloads localMySearchResults2 = DownloadItemClickListener.getDownloads(parent);
                final ProgressDialog progress2 = new ProgressDialog(localMySearchResults2);
                progress2.setMessage("Unrestricting Link..");
                progress2.setProgressStyle(0);
                progress2.setCancelable(false);
                progress2.dismiss();
                String url = (String)localHashMap2.get("download");
                System.out.println(url);
                ((ClipboardManager)DownloadItemClickListener.getDownloads(parent).getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Copied Text", url));
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(DownloadItemClickListener.getDownloads(parent), url, 0).show();
                return;
            }
            case 3:
                // Download queues the URL with the system DownloadManager in the public Downloads
                // folder, named and titled with the row's filename.
                HashMap<String, String> localHashMap3 = new HashMap();
                localHashMap3 = (HashMap)DownloadItemClickListener.getDownloads(parent).downloadItems.get(position);
                MyDebridDownloads localMySearchResults3 = DownloadItemClickListener.getDownloads(parent);
                final ProgressDialog progress3 = new ProgressDialog(localMySearchResults3);
                progress3.setMessage("Unrestricting Link..");
                progress3.setProgressStyle(0);
                progress3.setCancelable(false);
                progress3.dismiss();
                String url1 = (String)localHashMap3.get("download");
                // "download" is the DOWNLOAD_SERVICE name, which gives the system DownloadManager.
                DownloadManager localDownloadManager = (DownloadManager)DownloadItemClickListener.getDownloads(parent).getSystemService("download");
                Uri localUri1 = Uri.parse(url1);
                DownloadManager.Request localRequest = new DownloadManager.Request(localUri1);
                // Appending to an empty buffer turns a null filename into the title "null" rather
                // than throwing.
                localRequest.setTitle(new StringBuffer().append("").append((String)localHashMap3.get("filename")).toString());
                localRequest.setDescription("Downloading");
                localRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, (String)localHashMap3.get("filename"));
                // The id returned by enqueue is not kept, so nothing here can later query or
                // cancel this download.
                localDownloadManager.enqueue(localRequest);
                return;
            default:
                break;
        }
    }

    /**
     * DownloadItemClickListener.onItemClick builds one for each dialog it opens, passing the
     * tapped row's position.
     */
    DownloadActionDialogListener(DownloadItemClickListener listener, int position) {
        this.parent = listener;
        this.position = position;
    }

    /**
     * Back-reference used only to reach the downloads screen through the static getDownloads
     * accessor.
     */
    private final DownloadItemClickListener parent;
    private final int position;
}
