/*
 * Runs the action picked in the options dialog for a non-"RD" source, using the item's own URL and
 * filename with no resolution step. It keeps the tapping listener, to reach the movie list, and
 * the item the dialog was opened for. Each case first shows a loaded rewarded ad or requests one.
 * It then plays, hands off, copies or downloads; any other which value does nothing.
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

import com.android.morpheus.sources.MovieSourceList;

class OptionsItemClickListener implements DialogInterface.OnClickListener {
    private final MovieItemClickListener3 listener;
    private final StreamItem item;

    /**
     * The item is fixed when the dialog is built, so later changes to list.sources do not change
     * what the options act on.
     */
    OptionsItemClickListener(MovieItemClickListener3 listener, StreamItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Declared before the switch and assigned only in case 0.
        Intent playerIntent;

        switch (which) {
            case 0:
                // The action below runs whether or not an ad was available; a missing ad only
                // triggers a new load request.
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(listener));
                }
                try {
                    playerIntent = new Intent(MovieItemClickListener3.getList(listener), Class.forName("com.android.morpheus.content.PlayerActivity"));

                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Extras come from the tapped item, with the list's movieName as the title.
                playerIntent.putExtra("url", item.getUrl());
                playerIntent.putExtra("title", MovieItemClickListener3.getList(listener).movieName);
                playerIntent.putExtra("filename", item.getFilename());
                playerIntent.putExtra("videoinfo", item.getVideoInfo());
                MovieItemClickListener3.getList(listener).startActivity(playerIntent);
                break;

            case 1:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(listener));
                }
                Uri path = Uri.parse(item.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, path);
                intent.putExtra("title", MovieItemClickListener3.getList(listener).movieName);
                intent.putExtra("position", true);
                intent.setDataAndType(Uri.parse(item.getUrl()), "video/*");
                MovieItemClickListener3.getList(listener).startActivity(intent);

                break;
            case 2:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(listener));
                }
                // Copies the item's URL and echoes it in a short toast.
                String text = item.getUrl();
                ClipboardManager clipboard = (ClipboardManager) MovieItemClickListener3.getList(listener).getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(MovieItemClickListener3.getList(listener), item.getUrl(), Toast.LENGTH_SHORT).show();

                break;
            case 3:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(listener)).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(listener));
                }
                String urls = item.getUrl();
                DownloadManager mgr = (DownloadManager) MovieItemClickListener3.getList(listener).getSystemService(Context.DOWNLOAD_SERVICE);
                // DownloadManager.Request accepts only http and https, so any other URL scheme
                // throws IllegalArgumentException here.
                Uri downloadUri = Uri.parse(urls);
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // The title and description are the same fixed text for every download.
                request.setTitle("My File");
                request.setDescription("Downloading");
                // Saved in public Downloads under the item's own file name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, item.getFilename());
                // The id returned by enqueue is discarded, so progress is not followed here.
                mgr.enqueue(request);
                break;
        }
    }
}
