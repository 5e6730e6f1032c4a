/*
 * Keeps ShowList's selected index in step with the grid's own selection as D-pad focus moves. It
 * then redraws the grid so the highlight follows.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.ShowList;

class ShowItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final ShowPageLoader owner;

    @Override
    public void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        ShowList.setSelectedIndex(ShowPageLoader.getShowList(this.owner), i);
        ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }

    ShowItemSelectedListener(ShowPageLoader owner) {
        this.owner = owner;
    }
}
