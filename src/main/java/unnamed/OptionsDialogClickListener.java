/*
 * Runs the action picked in the options dialog for an "RD" source whose link LinkResolveCallback
 * has already resolved. Each case reaches the movie list by walking from the runnable to the
 * callback, the listener and then the list. It shows a rewarded ad if one is loaded or requests
 * one otherwise, and then acts whether or not an ad was shown. Link, filename and host are read
 * from the list's fields at click time, so they reflect the most recent resolution stored there.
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

/**
 * Acts on the resolved RD link kept in the list's unrestrictedLink; the four cases follow the item order
 * in ShowOptionsRunnable.
 */
class OptionsDialogClickListener implements DialogInterface.OnClickListener {
    private final ShowOptionsRunnable runnable;

    OptionsDialogClickListener(ShowOptionsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item; any value outside 0 to 3 matches no case and does
        // nothing.
        switch (which) {
            case 0:
                // The ad check never holds back the action: showing an ad and starting the player
                // happen in the same click.
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))));
                }
                Intent playerIntent;
                try {
                    // The player class is resolved by name; if it is missing, the error surfaces
                    // as NoClassDefFoundError instead of a checked exception.
                    playerIntent = new Intent(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))), Class.forName("com.android.morpheus.content.PlayerActivity"));
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The player gets the resolved download link, not the source's original URL,
                // together with the resolved filename and the list's lastHost as video info.
                playerIntent.putExtra("url", MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink);
                playerIntent.putExtra("title", MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).movieName);
                playerIntent.putExtra("filename", MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedFileName);
                playerIntent.putExtra("videoinfo", MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).lastHost);
                MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).startActivity(playerIntent);

                break;

            case 1:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))));
                }

                Uri path = Uri.parse(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink);
                // An implicit ACTION_VIEW intent lets the system offer any installed app that
                // handles the link.
                Intent intent = new Intent(Intent.ACTION_VIEW, path);
                intent.putExtra("title", MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).movieName);
                intent.putExtra("position", true);
                intent.setDataAndType(Uri.parse(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink), "video/*");
                // startActivity throws ActivityNotFoundException if no installed app handles the
                // intent.
                MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).startActivity(intent);

                break;
            case 2:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))));
                }
                // Both the copied text and the toast are the resolved link, so the link also
                // appears on screen.
                String text = MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink;
                ClipboardManager clipboard = (ClipboardManager) MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", text);
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip);

                Toast.makeText(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))), MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink, Toast.LENGTH_SHORT).show();

                break;
            case 3:
                if (MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).isLoaded()) {
                    MovieSourceList.getRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable)))).show();
                } else {
                    MovieSourceList.requestRewardedVideoAd(MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))));
                }
                String urls = MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedLink;
                DownloadManager mgr = (DownloadManager) MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).getSystemService(Context.DOWNLOAD_SERVICE);
                // Uri.parse throws if unrestrictedLink is null.
                Uri downloadUri = Uri.parse(urls);
                // DownloadManager.Request accepts only http and https URIs and throws
                // IllegalArgumentException for any other scheme.
                DownloadManager.Request request = new DownloadManager.Request(
                        downloadUri);

                // Every download gets the same fixed title and description, whatever the file.
                request.setTitle("My File");
                request.setDescription("Downloading");
                // Every download is saved in the public Downloads folder under the resolved file
                // name.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, MovieItemClickListener3.getList(LinkResolveCallback.getListener(ShowOptionsRunnable.getCallback(runnable))).unrestrictedFileName);
                // The id returned by enqueue is not kept, so the download is not followed here
                // afterwards.
                mgr.enqueue(request);
                break;
        }
    }
}
