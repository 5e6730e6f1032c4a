/*
 * D-pad key handler for MovieList's grid, working through the MovieLoadTask it holds. Center
 * selects the first cell when nothing is selected. Up, down, left and right preview the movie at
 * the grid's current selection by setting the overview text and backdrop image and then redrawing
 * the adapter. On key down, left and right also move the selection by one cell and consume the
 * event. In every other case the method returns false, and the grid handles the key itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;
import com.android.morpheus.content.MovieList;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class MovieKeyListener implements View.OnKeyListener {
    /**
     * Gives access to the MovieList activity through MovieLoadTask.getMovieList.
     */
    private final MovieLoadTask task;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // There is no check on the key action, so this branch runs for both the press and the
        // release of the center key.
        if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            HashMap<String, String> clickedMovie = new HashMap<>();
            // getSelectedItemPosition returns AdapterView.INVALID_POSITION (-1) when nothing is
            // selected, and then there is no movie to look up.
            int selectedPosition = MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition();
            if (selectedPosition != AdapterView.INVALID_POSITION) {
                clickedMovie = MovieLoadTask.getMovieList(this.task).items.get(selectedPosition);
            }
            // With nothing selected, clickedMovie stays the empty map, so the id is null.
            String clickedMovieId = clickedMovie.get("id");
            Toast.makeText(MovieLoadTask.getMovieList(this.task), "CENTER", Toast.LENGTH_SHORT);

            // Nothing selected in a non-empty grid: the first cell is selected and false is
            // returned. With a selection, the branch ends and the method reaches the final return
            // false.
            if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() == AdapterView.INVALID_POSITION){
                if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getCount() > 0){
                    MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).setSelection(0);
                }
                return false;
            }

        }
         else switch (keyCode) {
            // Up and down are not filtered by action and return false, so the grid still moves the
            // selection itself. Because this listener runs before the grid's own key handling, the
            // press previews the old cell and the release previews the new one. For example, from
            // cell 3, the press previews item 3, the grid moves, say to 7, and the release
            // previews item 7.
            case KeyEvent.KEYCODE_DPAD_UP:
                // Nothing selected: no movie to preview, and the key is left to the grid.
                if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    break;
                }

                HashMap<String, String> movieItemUp = new HashMap<>();
                // The grid's selected position is used directly as an index into the activity's
                // items, so the two must stay in the same order.
                movieItemUp = MovieLoadTask.getMovieList(this.task).items.get(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition());
                String urlUp = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItemUp.get("backdrop_path")).toString();
                String overviewUp = movieItemUp.get("overview");

                String movie_idUp = movieItemUp.get("id");
                String url_fanartUp = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_idUp).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();
                String titleUp = movieItemUp.get("title");

                TextView textOverviewUp = (TextView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.textOverview);
                ImageView imageViewUp = (ImageView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.background_backdrop);

                // As with clicks, a null overview is shown as the text "null".
                textOverviewUp.setText(new StringBuffer("").append(overviewUp).toString());
                Glide.with(MovieLoadTask.getMovieList(this.task)).load(urlUp).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageViewUp);
                // This path does not call MovieList.setSelectedIndex, unlike
                // MovieItemClickListener, so the rebind draws from whatever selected index the
                // activity already holds.
                MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieLoadTask.getMovieList(this.task), "UP", Toast.LENGTH_SHORT);
                break;
            // Same steps as up: the preview follows the grid selection at each press and release,
            // and the grid performs the move.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    break;
                }

                HashMap<String, String> movieItemDown = new HashMap<>();
                movieItemDown = MovieLoadTask.getMovieList(this.task).items.get(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition());
                String urlDown = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItemDown.get("backdrop_path")).toString();
                String overviewDown = movieItemDown.get("overview");

                String movie_idDown = movieItemDown.get("id");
                String url_fanartDown = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_idDown).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();

                String titleDown = movieItemDown.get("title");

                TextView textOverviewDown = (TextView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.textOverview);
                ImageView imageViewDown = (ImageView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.background_backdrop);

                textOverviewDown.setText(new StringBuffer("").append(overviewDown).toString());
                Glide.with(MovieLoadTask.getMovieList(this.task)).load(urlDown).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageViewDown);
                MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieLoadTask.getMovieList(this.task), "DOWN", Toast.LENGTH_SHORT);
                break;
            // Left previews the current cell first, then moves the selection itself on key down.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() == AdapterView.INVALID_POSITION) {
                    break;
                }

                HashMap<String, String> movieItemLeft = new HashMap<>();
                movieItemLeft = MovieLoadTask.getMovieList(this.task).items.get(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition());
                String urlLeft = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItemLeft.get("backdrop_path")).toString();
                String overviewLeft = movieItemLeft.get("overview");

                String movie_idLeft = movieItemLeft.get("id");
                String url_fanartLeft = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_idLeft).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();

                String titleLeft = movieItemLeft.get("title");

                TextView textOverviewLeft = (TextView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.textOverview);
                ImageView imageViewLeft = (ImageView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.background_backdrop);

                textOverviewLeft.setText(new StringBuffer("").append(overviewLeft).toString());
                Glide.with(MovieLoadTask.getMovieList(this.task)).load(urlLeft).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageViewLeft);
                MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieLoadTask.getMovieList(this.task), "LEFT", Toast.LENGTH_SHORT);
                // The move happens only on key down and returns true, so the grid does not move a
                // second time. The release only previews and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At position 0 nothing moves, and the event falls through to return
                        // false. From cell 5, the selection becomes cell 4 and the event is
                        // consumed.
                        if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() > 0){
                            MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).setSelection(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() - 1);
                            return true;}
                    }
                    catch(Exception e){
                        MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).setSelection(0);
                        return true;
                    }
                }
                break;
            // Unlike the other directions, right does not stop when nothing is selected. The
            // preview is skipped, but the move step below still runs.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                HashMap<String, String> movieItemRight = new HashMap<>();
                // Nothing selected: no movie to preview, but the step below still runs.
                if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
                    movieItemRight = MovieLoadTask.getMovieList(this.task).items.get(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition());
                    String urlRight = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append(movieItemRight.get("backdrop_path")).toString();
                    String overviewRight = movieItemRight.get("overview");

                    String movie_idRight = movieItemRight.get("id");
                    String url_fanartRight = new StringBuffer().append("http://webservice.fanart.tv/v3/movies/").append(movie_idRight).append("?api_key=").append(BaseApplication.signatureHashSecondary).toString();

                    String titleRight = movieItemRight.get("title");

                    TextView textOverviewRight = (TextView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.textOverview);
                    ImageView imageViewRight = (ImageView) MovieLoadTask.getMovieList(this.task).findViewById(R.id.background_backdrop);

                    textOverviewRight.setText(new StringBuffer("").append(overviewRight).toString());
                    Glide.with(MovieLoadTask.getMovieList(this.task)).load(urlRight).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageViewRight);
                    MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).notifyDataSetChanged();
                }
                Toast.makeText(MovieLoadTask.getMovieList(this.task), "RIGHT", Toast.LENGTH_SHORT);
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // With no selection, -1 is less than count - 1 in any non-empty grid. For
                        // example, with 10 cells, -1 < 9, so cell 0 is selected. At the last cell,
                        // or in an empty grid where -1 < -1 is false, nothing moves and false is
                        // returned.
                        if (MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() < MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).getCount() -1){
                            MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).setSelection(MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).getSelectedItemPosition() + 1);
                            return true;
                        }
                    }
                    catch(Exception e){
                        // Any exception during the move jumps the selection to the last cell and
                        // consumes the event.
                        MovieList.getGridView(MovieLoadTask.getMovieList(this.task)).setSelection(MovieList.getAdapter(MovieLoadTask.getMovieList(this.task)).getCount()-1);
                        return true;
                    }
                }
               break;
            // Every other key is left to the grid through the final return false.
            default:
                Toast.makeText(MovieLoadTask.getMovieList(this.task), new StringBuffer().append("ELSE").append(keyCode).toString(), Toast.LENGTH_SHORT);
                break;
        }
        return false;
    }

    MovieKeyListener(MovieLoadTask movieListController) {
        this.task = movieListController;
    }
}
