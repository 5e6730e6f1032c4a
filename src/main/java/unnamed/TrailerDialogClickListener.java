/*
 * Handles the choice made in the long-press dialog from ShowItemLongClickListener. Choosing entry
 * 0, "Watch trailer", stores a new ProgressDialog in ShowList and shows it. It then starts a
 * TrailerLoader with the videos URL for the show id captured at construction. The ShowList is
 * reached through the owner's ShowPageLoader.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.ShowList;

class TrailerDialogClickListener implements DialogInterface.OnClickListener {
    private final ShowItemLongClickListener owner;
    private final String showId;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case 0:
                ShowList.setProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner)), new ProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))));
                ShowList.getProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))).setMessage("Finding Trailer link..");
                // Style 0 is ProgressDialog.STYLE_SPINNER, and setCancelable(false) keeps the back
                // key from closing the dialog.
                ShowList.getProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))).setProgressStyle(0);
                ShowList.getProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))).setCancelable(false);
                ShowList.getProgressDialog(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))).show();
                // The query string is the api_key from BaseApplication followed by language=en-US.
                String str = new StringBuffer().append(new StringBuffer().append("?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString();
                new TrailerLoader(ShowPageLoader.getShowList(ShowItemLongClickListener.getOwner(this.owner))).execute(new String[]{new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/tv/").append(this.showId).toString()).append("/videos").toString()).append(str).toString()});
                break;
            default:
                // Other indexes do nothing, since the dialog offers only one entry.
                break;
        }
    }

    TrailerDialogClickListener(ShowItemLongClickListener owner, String showId) {
        this.owner = owner;
        this.showId = showId;
    }
}
