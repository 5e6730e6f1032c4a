package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyCollectionShow;

class ShowSelectListener implements AdapterView.OnItemSelectedListener   {

    private final ShowDetailTask task;

    public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3){


        // The selected position becomes the selected index. ShowAdapter draws the marker there after the
        // redraw, and ShowClickListener compares clicks against it.
        MyCollectionShow.setSelectedIndex(ShowDetailTask.getShow(ShowSelectListener.this.task), arg2);
        MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(ShowSelectListener.this.task)).notifyDataSetChanged();

    }

    ShowSelectListener(ShowDetailTask exp) {
        super();
        this.task = exp;
    }

    public void onNothingSelected(AdapterView adapterview){

    }


}
