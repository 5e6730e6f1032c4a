/*
 * Stores each newly focused grid cell as the list's selected index and redraws the cells, so
 * MovieAdapter's highlight follows focus.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.MovieList;

class MovieSelectListener implements AdapterView.OnItemSelectedListener{
  private final MovieLoadTask task;
   
  
  public void onItemSelected(AdapterView adapterview, View view, int i, long l)
  {
      MovieList.setSelectedIndex(MovieLoadTask.getMovieList(task), i);
      MovieList.getAdapter(MovieLoadTask.getMovieList(task)).notifyDataSetChanged();
  }

  public void onNothingSelected(AdapterView adapterview)
  {
  }
    
  MovieSelectListener(MovieLoadTask task2)
  {
	  task = task2;
  }
  
}
