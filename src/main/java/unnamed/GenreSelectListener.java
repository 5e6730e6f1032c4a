/*
 * Stores each newly focused genre row as the selected index in Genres and redraws the rows. A tap
 * on the focused row then opens it without a first selecting tap.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.Genres;

class GenreSelectListener implements AdapterView.OnItemSelectedListener{
  private final GenreLoader loader;

  
  public void onItemSelected(AdapterView adapterView, View view, int i, long l)
  {
    Genres.setSelectedIndex(GenreLoader.getGenres(loader), i);
    Genres.getGenreAdapter(GenreLoader.getGenres(loader)).notifyDataSetChanged();
  }

  public void onNothingSelected(AdapterView adapterview)
  {
  }

  GenreSelectListener(GenreLoader genres1)
  {
      loader = genres1;
  }
}
