/*
 * Keeps the activity's selected index equal to the grid's selected position and redraws the grid
 * so MovieGridAdapter moves its highlight; when the selection is cleared, the stored index stays
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyWatchListMovie;

class MovieSelectionListener implements AdapterView.OnItemSelectedListener {
    private final MovieDetailTask2 task;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyWatchListMovie.setSelectedIndex(MovieDetailTask2.getActivity(this.task), position);
        MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }


    MovieSelectionListener(MovieDetailTask2 task) {
        this.task = task;
    }
}
