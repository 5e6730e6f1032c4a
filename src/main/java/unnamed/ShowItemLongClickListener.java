/*
 * Answers a long press on a show with a dialog titled with the show's name and a single "Watch
 * trailer" entry. That entry is handled by TrailerDialogClickListener, which receives the show id
 * and reaches the ShowList through getOwner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import android.support.v7.app.AlertDialog;

class ShowItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ShowPageLoader owner;

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        HashMap hashMap = new HashMap();
        hashMap = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(i);
        String name = (String) hashMap.get("name");
        String showId = (String) hashMap.get("id");
        AlertDialog.Builder builder = new AlertDialog.Builder(ShowPageLoader.getShowList(this.owner));
        builder.setTitle(name);
        String[] options = new String[1];
        options[0] = "Watch trailer";
        // TrailerDialogClickListener switches on the index in this array, so "Watch trailer" must
        // stay at index 0.
        builder.setItems(options, new TrailerDialogClickListener(this, showId));
        builder.create().show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    ShowItemLongClickListener(ShowPageLoader owner) {
        this.owner = owner;
    }

    /**
     * Static accessor for the private owner, used by TrailerDialogClickListener.
     */
    static ShowPageLoader getOwner(ShowItemLongClickListener showItemLongClickListener) {
        return showItemLongClickListener.owner;
    }
}
