/*
 * Keeps the activity's selected index equal to the grid's selected position and redraws the grid;
 * ShowGridAdapter does not read that index, and when the selection is cleared, the stored index
 * stays unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyWatchListShow;

class ShowSelectionListener implements AdapterView.OnItemSelectedListener {
    private final ShowDetailTask2 task;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyWatchListShow.setSelectedIndex(ShowDetailTask2.getActivity(this.task), position);
        MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(this.task)).notifyDataSetChanged();
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }


    ShowSelectionListener(ShowDetailTask2 task) {
        super();
        this.task = task;
    }
}
