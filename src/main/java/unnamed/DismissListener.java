/*
 * Dialog button listener that closes the DebugActivity given to its constructor, whichever button
 * was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.DebugActivity;

public class DismissListener
implements DialogInterface.OnClickListener {
    private final DebugActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    public DismissListener(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }
}
