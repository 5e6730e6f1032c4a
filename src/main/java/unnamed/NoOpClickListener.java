/*
 * A dialog click handler whose onClick takes no action; the ShowsMain it holds is not read there.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.content.ShowsMain;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    private final ShowsMain showsMain;

    public NoOpClickListener(ShowsMain showsMain) {
        this.showsMain = showsMain;
    }

    @Override public void onClick(DialogInterface dialog, int which) { /* no op */ }
}
