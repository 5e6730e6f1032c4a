/*
 * Opens an options dialog on a long press of a grid cell, titled with the movie's title. Choosing
 * its single entry hands the movie's id to TrailerDialogListener, which starts the trailer lookup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import android.support.v7.app.AlertDialog;

class MovieLongClickListener implements AdapterView.OnItemLongClickListener{
  private final MovieLoadTask task;

  
  public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l)
  {
    HashMap hashmap = new HashMap();
    hashmap = (HashMap)MovieLoadTask.getMovieList(task).items.get(i);
    String s = (String)hashmap.get("title");
    final String movieId = (String)hashmap.get("id");
    String s2 = (String)hashmap.get("poster_path");
    String s3 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)hashmap.get("backdrop_path")).toString();
    String s4 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w780").append((String)hashmap.get("poster_path")).toString();
    AlertDialog.Builder dialog = new AlertDialog.Builder(MovieLoadTask.getMovieList(task));
    dialog.setTitle(s);
    // The entry sits at index 0, which is the case that TrailerDialogListener acts on.
    dialog.setItems(new String[] {
        "Watch trailer"
    }, new TrailerDialogListener(this,movieId));
    dialog.create().show();
    // Returning true consumes the long press, so no ordinary click follows.
    return true;
  }

  MovieLongClickListener(MovieLoadTask task1)
  {

    super();
    task = task1;
  }

  /**
   * Gives TrailerDialogListener access to the load task and, through it, to the activity.
   */
  static MovieLoadTask getLoadTask(MovieLongClickListener movieLongClickListener)
  {
    return movieLongClickListener.task;
  }

}
