/*
 * Runs the action picked from a source's dialog for one StreamItem: 0 plays it in the app's
 * player, 1 offers the url to any video app, 2 copies it to the clipboard and 3 queues a download.
 * Each of these first shows the rewarded ad or requests one, then acts; other values of which do
 * nothing. The ShowSourceList it works on is reached through SourceClickListener.getShowList.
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

import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

/**
 * Source menu action listener.
 *
 */
class SourceActionListener implements DialogInterface.OnClickListener {
  /**
   * The listener that opened the dialog; every action reaches the ShowSourceList through it.
   */
  private final SourceClickListener activity;
  /**
   * The entry the dialog was opened for; its url, file name and host feed each action.
   */
  private final StreamItem selectedLink;

  SourceActionListener(SourceClickListener activity, StreamItem selectedLink) {
    this.activity = activity;
    this.selectedLink = selectedLink;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent intent;
    // which is the index of the tapped item in the dialog's list.
    switch (which) {
      // Every action first shows a loaded ad, or else requests one so it can
      // be ready next time; the action itself runs either way.
      case 0:
        if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).isLoaded()) {
          ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).show();
        } else {
          ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(activity));
	      }
		
        // Plays in the app's own player. The title reads show, season, then episode, e.g. "Show
        // 01x03", from the padded season and episode.
        intent = new Intent(SourceClickListener.getShowList(activity), PlayerActivity.class);
        intent.putExtra("url", selectedLink.getUrl());
        intent.putExtra("title", (SeasonList.showTitle + " " + ShowSourceList.getPaddedSeason() + "x"+ ShowSourceList.getPaddedEpisode()));
		    intent.putExtra("filename", selectedLink.getFileName());
        // The entry's own host is passed as videoinfo, along with its file name, so the player
        // shows this link's details.
        intent.putExtra("videoinfo", selectedLink.getHost());
        SourceClickListener.getShowList(activity).startActivity(intent);
        break;
      case 1:
        if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).isLoaded()) {
          ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).show();
        } else {
          ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(activity));
	      }
        // Shared by the chooser intent below; the title uses the same show, season and episode
        // format as case 0.
        Uri uri = Uri.parse(selectedLink.getUrl());
		
        intent = new Intent(Intent.ACTION_VIEW, uri);
		    intent.putExtra("title", (SeasonList.showTitle + " " + ShowSourceList.getPaddedSeason() + "x"+ ShowSourceList.getPaddedEpisode()));
        intent.putExtra("position", true);
        intent.setDataAndType(Uri.parse(selectedLink.getUrl()), "video/*");
        SourceClickListener.getShowList(activity).startActivity(intent);
        break;
      case 2:
        if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).isLoaded()) {
          ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).show();
        } else {
          ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(activity));
	      }
        String text = selectedLink.getUrl();
        // The clipboard holds the url as plain text under the label "Copied Text".
        ClipboardManager clipboard = (ClipboardManager) SourceClickListener.getShowList(activity).getSystemService(Context.CLIPBOARD_SERVICE);
        // Create a new ClipData.
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        // Set it as primary to clipboard.
        clipboard.setPrimaryClip(clip);
        // The toast repeats the copied url as confirmation.
        Toast.makeText(SourceClickListener.getShowList(activity), selectedLink.getUrl(), Toast.LENGTH_SHORT).show();
        break;
      case 3:
        if (ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).isLoaded()) {
          ShowSourceList.getRewardedVideoAd(SourceClickListener.getShowList(activity)).show();
        } else {
          ShowSourceList.requestRewardedVideoAd(SourceClickListener.getShowList(activity));
	      }
        // Queues the link with the system download manager, saved in the public Downloads
        // directory under the link's own file name.
        String url = selectedLink.getUrl();
		    DownloadManager downloadManager = (DownloadManager) SourceClickListener.getShowList(activity).getSystemService(Context.DOWNLOAD_SERVICE);
		    Uri uridownload = Uri.parse(url);
		    DownloadManager.Request request = new DownloadManager.Request(uridownload);
		    // Every download gets the same fixed title and description, whatever the file.
		    request.setTitle("My File");
		    request.setDescription("Downloading");
		    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, selectedLink.getFileName());
		    // enqueue hands the transfer to the system service and returns at once.
		    downloadManager.enqueue(request);
      // Case 3 falls into default, which only breaks.
      default:
        break;
    }
  }

}
