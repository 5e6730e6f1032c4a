/*
 * Acts on the choice made in the long-press dialog for one movie. It shows a non-cancellable
 * progress dialog and starts a TrailerUrlTask on that movie's TMDB videos URL. The progress dialog
 * is stored on the MovieList, which the task receives. The listener reaches the activity through
 * the owning long-click listener and its load task.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.content.MovieList;

class TrailerDialogListener implements DialogInterface.OnClickListener{
  private final MovieLongClickListener owner;

  private final String movieId;

  
  public void onClick(final DialogInterface dialogInterface, int i)
  {
    switch(i)
    {
    case 0:
        MovieList.setProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner)), new ProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner))));
        MovieList.getProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner))).setMessage("Finding Trailer link..");
        // Style 0 is the spinner style, and the user cannot cancel the dialog, so it stays until
        // it is dismissed in code.
        MovieList.getProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner))).setProgressStyle(0);
        MovieList.getProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner))).setCancelable(false);
        MovieList.getProgressDialog(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner))).show();
        String s = (new StringBuffer()).append((new StringBuffer()).append("?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString();
        // Example: movie id 550 gives the path /3/movie/550/videos followed by the api_key and
        // language=en-US parameters.
        String s2 = (new StringBuffer()).append((new StringBuffer()).append((new StringBuffer()).append("https://api.themoviedb.org/3/movie/").append(movieId).toString()).append("/videos").toString()).append(s).toString();
        (new TrailerUrlTask(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner)))).execute(new String[] {
            s2
        });
        break;
    case 1:
        Toast.makeText(MovieLoadTask.getMovieList(MovieLongClickListener.getLoadTask(owner)), "Under constructiom!", 1).show();
        break;
    default:
        break;
    }
  }

  TrailerDialogListener(MovieLongClickListener task1, String movieId1)
  {
    super();
    owner = task1;
    movieId = movieId1;
  }
}
