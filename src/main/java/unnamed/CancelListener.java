/*
 * Dialog button listener that stores the MainActivity it is created with; its onClick runs no
 * statements of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.MainActivity;

public class CancelListener
implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public CancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
