/*
 * Handles the choice made in a torrent row's action dialog. For the row at index, it reads the
 * stored links text, splits it with MyDebridTorrents.extractUrls and posts each link to the
 * unrestrict URL. Each reply goes to a play, open-video, copy or download callback, depending on
 * the chosen option. The callbacks climb back through getItemClickListener and
 * TorrentItemClickListener.getTorrents to reach the activity.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.android.morpheus.content.MyDebridTorrents;
import com.android.morpheus.settings.RealDebridActivationActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class UnrestrictListener implements DialogInterface.OnClickListener
{
  private final TorrentItemClickListener itemClickListener;
  /**
   * Position of the chosen row in the activity's torrentItems. It is read when onClick runs, so
   * the list must still hold that row then.
   */
  private final int index;

  UnrestrictListener(TorrentItemClickListener itemClickListener, int index)
  {
    this.itemClickListener = itemClickListener;
    this.index = index;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    // Each branch sends one request per link of the item. All callbacks share one dialog, and each
    // hands its own reply's filename and link to what it posts.
    switch (which)
    {
    // Option numbers map as 0 play, 1 open video, 2 copy and 3 download; any other value does
    // nothing.
    default:
      break;
    case 0:
      ProgressDialog playDialog = new ProgressDialog(TorrentItemClickListener.getTorrents(itemClickListener));
      playDialog.setMessage("Unrestricting Link..");
      playDialog.setProgressStyle(0);
      playDialog.setCancelable(false);
      playDialog.show();
      new HashMap<>();
      // The row map holds the links text under sizeFilter, put there by TorrentsParseRunnable or
      // PageParseRunnable from the reply's "links" field.
      Iterator<String> playLinks = ((List<String>) MyDebridTorrents.extractUrls((String)((HashMap)TorrentItemClickListener.getTorrents(itemClickListener).torrentItems.get(index)).get(TorrentItemClickListener.getTorrents(itemClickListener).sizeFilter))).iterator();
      while (playLinks.hasNext())
      {
        String link = playLinks.next().replaceAll("\\\\", "");
        // With no stored token, getString returns null and the header reads "Bearer null".
        String token = TorrentItemClickListener.getTorrents(itemClickListener).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("link", link).add("Authorization", "Bearer " + token).build();
        // The token goes both in the Authorization header and in a form field. post replaces the
        // earlier get, so the request is sent as a POST with the link form body.
        Request request = new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", "Bearer " + token).addHeader("link", link).url(RealDebridActivationActivity.unrestrictLinkUrl).get().post(body).build();
        // A new OkHttpClient is built for each link, and each call runs asynchronously, so replies
        // may arrive in any order.
        client.newCall(request).enqueue(new UnrestrictPlayCallback(this , playDialog));
      }
      break;
    case 1:
      ProgressDialog videoDialog = new ProgressDialog(TorrentItemClickListener.getTorrents(itemClickListener));
      videoDialog.setMessage("Unrestricting Link..");
      videoDialog.setProgressStyle(0);
      videoDialog.setCancelable(false);
      Iterator<String> videoLinks = ((List<String>) MyDebridTorrents.extractUrls((String)((HashMap)TorrentItemClickListener.getTorrents(itemClickListener).torrentItems.get(index)).get(TorrentItemClickListener.getTorrents(itemClickListener).sizeFilter))).iterator();
      while (videoLinks.hasNext())
      {
        String link = videoLinks.next().replaceAll("\\\\", "");
        String token = TorrentItemClickListener.getTorrents(itemClickListener).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("link", link).add("Authorization", "Bearer " + token).build();
        Request request = new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", "Bearer " + token).addHeader("link", link).url(RealDebridActivationActivity.unrestrictLinkUrl).get().post(body).build();
        // Replies go to UnrestrictVideoCallback, which opens each link's URL, so several links
        // mean several open requests.
        client.newCall(request).enqueue(new UnrestrictVideoCallback(this , videoDialog));
      }
      break;
    case 3:
      HashMap downloadItem = (HashMap)TorrentItemClickListener.getTorrents(itemClickListener).torrentItems.get(index);
      ProgressDialog downloadDialog = new ProgressDialog(TorrentItemClickListener.getTorrents(itemClickListener));
      downloadDialog.setMessage("Unrestricting Link..");
      downloadDialog.setProgressStyle(0);
      downloadDialog.setCancelable(false);
      Iterator<String> downloadLinks = ((List<String>) MyDebridTorrents.extractUrls((String)downloadItem.get(TorrentItemClickListener.getTorrents(itemClickListener).sizeFilter))).iterator();
      while (downloadLinks.hasNext())
      {
        String link = downloadLinks.next().replaceAll("\\\\", "");
        String token = TorrentItemClickListener.getTorrents(itemClickListener).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("link", link).add("Authorization", "Bearer " + token).build();
        Request request = new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", "Bearer " + token).addHeader("link", link).url(RealDebridActivationActivity.unrestrictLinkUrl).get().post(body).build();
        // Replies go to UnrestrictDownloadCallback, which saves each link's file under the name in
        // its own reply.
        client.newCall(request).enqueue(new UnrestrictDownloadCallback(this , downloadDialog));
      }
      break;
    case 2:
      final HashMap copyItem = (HashMap)TorrentItemClickListener.getTorrents(itemClickListener).torrentItems.get(index);
      ProgressDialog copyDialog = new ProgressDialog(TorrentItemClickListener.getTorrents(itemClickListener));
      copyDialog.setMessage("Unrestricting Link..");
      copyDialog.setProgressStyle(0);
      copyDialog.setCancelable(false);
      Iterator<String> copyLinks = ((List<String>) MyDebridTorrents.extractUrls((String)copyItem.get(TorrentItemClickListener.getTorrents(itemClickListener).sizeFilter))).iterator();
      while (copyLinks.hasNext())
      {
        // The link before backslash removal goes to the copy callback, which prints it; the
        // request itself uses the cleaned link.
        String rawLink = copyLinks.next();
        String link = rawLink.replaceAll("\\\\", "");
        final String token = TorrentItemClickListener.getTorrents(itemClickListener).getSharedPreferences("sharedPrefs", 0).getString("accesstoken1", null);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("link", link).add("Authorization", "Bearer " + token).build();
        Request request = new Request.Builder().addHeader("User-Agent", "Morpheus").addHeader("Authorization", "Bearer " + token).addHeader("link", link).url(RealDebridActivationActivity.unrestrictLinkUrl).get().post(body).build();
        // With several links, each reply overwrites the clipboard, so the last to arrive stays.
        client.newCall(request).enqueue(new UnrestrictCopyCallback(this , copyDialog , rawLink));
      }
      break;
    }
  }

  /**
   * Gives the callbacks access to the private itemClickListener field.
   */
  static TorrentItemClickListener getItemClickListener(UnrestrictListener listener)
  {
    return listener.itemClickListener;
  }
}
