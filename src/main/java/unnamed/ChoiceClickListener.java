/*
 * Carries out the action picked in the four-item choice dialog that ChoiceDialogRunnable shows
 * once a link has been unrestricted: play in PlayerActivity, hand off to any video app, copy the
 * URL, or queue a download. Every branch first shows the rewarded ad if it has loaded, otherwise
 * requests one, and then goes straight on with the action. The URL and filename come from
 * ShowSourceList statics that LinkCallback set just before. The activity is reached through the
 * chain runnable, callback, click listener, show list, so those objects must still be in place
 * when the user taps.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

/**
 * Acts on the chosen item, using the download URL (unrestrictedLink) and filename (unrestrictedFileName) that
 * LinkCallback stored in ShowSourceList statics.
 */
class ChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * Its only use is as the start of the accessor chain that leads back to the ShowSourceList
     * activity.
     */
    private final ChoiceDialogRunnable dialogRunnable;
    ChoiceClickListener(ChoiceDialogRunnable dialogRunnable) {
        this.dialogRunnable = dialogRunnable;
    }
    
    /**
     * The index i is the position in the items array built in ChoiceDialogRunnable, so the cases
     * must keep the order "Play", "Select other player...", "Copy URL", "Download".
     */
    @Override
    public void onClick(DialogInterface dialog, final int i) {
        switch (i) {
            case 0:
                // show() does not wait, so the action below runs in the same call whether or not
                // the ad appears.
                if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).isLoaded()) {
                    ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).show();
                }
                else {
                    // Requesting here gives a later pick a chance to find an ad already loaded.
                    ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))));
                }
                // Zero-pads the episode number to two digits, e.g. "3" becomes "03", and for
                // season 1 the title reads "<show> 01x03"; three-digit numbers keep all their
                // digits. A value that is not an integer throws NumberFormatException and the
                // player is not opened.
                final String episodeNumber = String.format("%02d", Integer.parseInt(ShowSourceList.getEpisodeNumber(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).toString()));
                // The season number comes from the EpisodeList static, so it reflects whatever
                // season that screen last set.
                final String seasonNumber = String.format("%02d", Integer.parseInt(EpisodeList.seasonNumber.toString()));
                // Opens the built-in player with the URL, the "<show> SSxEE" title, the filename,
                // and the show's lastHost as videoinfo.
                final Intent intent = new Intent(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))), PlayerActivity.class);
                intent.putExtra("url", ShowSourceList.getUnrestrictedLink());
                intent.putExtra("title", SeasonList.showTitle + " " + seasonNumber + "x" + episodeNumber);
                intent.putExtra("filename", ShowSourceList.getUnrestrictedFileName());
                intent.putExtra("videoinfo", SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))).lastHost);
                SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))).startActivity(intent);
        
        
                break;
            case 1:
                if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).isLoaded()) {
                    ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).show();
                }
                else {
                    ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))));
                }
                // Same padding as the Play case, used here only for the title extra.
                final String episodeNumber1 = String.format("%02d", Integer.parseInt(ShowSourceList.getEpisodeNumber(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).toString()));
                final String seasonNumber1 = String.format("%02d", Integer.parseInt(EpisodeList.seasonNumber.toString()));
                
                final Uri uri = Uri.parse(ShowSourceList.getUnrestrictedLink());
                final Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                intent1.putExtra("title", SeasonList.showTitle + " " + seasonNumber1 + "x" + episodeNumber1);
                intent1.putExtra("position", true);
                intent1.setDataAndType(Uri.parse(ShowSourceList.getUnrestrictedLink()), "video/*");
        
                SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))).startActivity(intent1);
                break;
            case 2:
                if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).isLoaded()) {
                    ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).show();
                }
                else {
                    ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))));
                }
                final String url2 = ShowSourceList.getUnrestrictedLink();
                final ClipboardManager clipboard2 = (ClipboardManager)SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))).getSystemService(Context.CLIPBOARD_SERVICE);
                // The label is only shown by the system; the clip text is the bare URL.
                final ClipData clip2 = ClipData.newPlainText("Copied Text", url2);
                clipboard2.setPrimaryClip(clip2);
                // The toast shows the copied URL itself as confirmation.
                Toast.makeText(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))), ShowSourceList.getUnrestrictedLink(), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).isLoaded()) {
                    ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable)))).show();
                }
                else {
                    ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))));
                }
                
                final String url3 = ShowSourceList.getUnrestrictedLink();
                final DownloadManager downloadManager3 = (DownloadManager) SourceClickListener.getShowList(LinkCallback.getListener(ChoiceDialogRunnable.getCallback(dialogRunnable))).getSystemService(Context.DOWNLOAD_SERVICE);
                final Uri uriLink = Uri.parse(url3);
                final DownloadManager.Request request3 = new DownloadManager.Request(uriLink);
                // Every download gets the same title; the file is saved in the public Downloads
                // folder under the link's own file name.
                request3.setTitle("My File");
                request3.setDescription("Downloading");
                request3.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ShowSourceList.getUnrestrictedFileName());
                
                // The system service runs the download in the background; the returned id is not
                // kept, so this code cannot track or cancel it.
                downloadManager3.enqueue(request3);
                break;
                
            // Any other index does nothing.
            default:
                break;
        }
        
        
    }
}
