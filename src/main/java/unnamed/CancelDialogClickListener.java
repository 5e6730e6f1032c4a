/*
 * Dialog click listener that keeps a reference to the MoviesMain activity and does nothing when
 * its button is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.android.morpheus.content.MoviesMain;

public class CancelDialogClickListener implements DialogInterface.OnClickListener {
    private final MoviesMain moviesMain;

    public CancelDialogClickListener(MoviesMain moviesMain) {
        this.moviesMain = moviesMain;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
    }
}
