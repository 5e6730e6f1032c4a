/*
 * Handles taps on the genre list with a two-tap pattern. A tap on an unselected row only moves the
 * selection stored in Genres. A tap on the row that is already selected opens a title list for
 * that genre. The row's ID and TITLE come from the activity's genres list at the tapped position,
 * and the screen that opens depends on the activity's content type.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.Genres;

import java.util.HashMap;

class GenreItemClickListener implements AdapterView.OnItemClickListener{
  private final GenreLoader loader;

  
  public void onItemClick(AdapterView adapterView, View view, int i, long l)
  {
    // Example: with row 3 selected, tapping row 3 opens its list, while tapping row 5 only selects
    // row 5.
    if(i == Genres.getSelectedIndex(GenreLoader.getGenres(loader)))
    {
        // Content type 1 opens movies and type 2 opens shows; any other type opens nothing.
        if(Genres.getContentType(GenreLoader.getGenres(loader)) == 1)
        {
            HashMap hashmap = new HashMap();
            hashmap = (HashMap)GenreLoader.getGenres(loader).genres.get(i);
            String s = (String)hashmap.get("ID");
            String s1 = (String)hashmap.get("TITLE");
            Intent intent = new Intent(GenreLoader.getGenres(loader), com.android.morpheus.content.MovieList.class);
            intent.putExtra("content", 5);
            // The genre ID is appended as the with_genres filter after the api_key value.
            intent.putExtra("query", (new StringBuffer()).append((new StringBuffer()).append("http://api.themoviedb.org/3/discover/movie?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&with_genres=").append(s).toString());
            intent.putExtra("title", s1);
            GenreLoader.getGenres(loader).startActivity(intent);
        }
        if(Genres.getContentType(GenreLoader.getGenres(loader)) == 2)
        {
            HashMap hashmap1 = new HashMap();
            hashmap1 = (HashMap)GenreLoader.getGenres(loader).genres.get(i);
            String s2 = (String)hashmap1.get("ID");
            String s3 = (String)hashmap1.get("TITLE");
            Intent intent1 = new Intent(GenreLoader.getGenres(loader), com.android.morpheus.content.ShowList.class);
            intent1.putExtra("content", 5);
            intent1.putExtra("query", (new StringBuffer()).append((new StringBuffer()).append("http://api.themoviedb.org/3/discover/tv?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&with_genres=").append(s2).toString());
            intent1.putExtra("title", s3);
            GenreLoader.getGenres(loader).startActivity(intent1);
        }
    } else
    {
        Genres.setSelectedIndex(GenreLoader.getGenres(loader), i);
    }
    // Redraws the rows in every case so the highlight follows the new selection.
    Genres.getGenreAdapter(GenreLoader.getGenres(loader)).notifyDataSetChanged();
  }

  GenreItemClickListener(GenreLoader genres1)
  {
      loader = genres1;
  }
}
