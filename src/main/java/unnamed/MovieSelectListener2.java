package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MyCollectionMovie;

class MovieSelectListener2 implements AdapterView.OnItemSelectedListener {

    private final MovieDetailTask task;

    public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {


        // Stores the selected position, so MovieClickListener treats a later click on it
        // as opening the source list.
        MyCollectionMovie.setSelectedIndex(MovieDetailTask.getMovie(MovieSelectListener2.this.task), arg2);
        MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieSelectListener2.this.task)).notifyDataSetChanged();

    }

    MovieSelectListener2(MovieDetailTask exp) {
        super();
        task = exp;
    }

    public void onNothingSelected(AdapterView adapterview) {
    }

}
