/*
 * Key handler for the movie grid's D-pad navigation, reaching the activity through the
 * MovieDetailTask2 that installed it. The center key selects the first tile when none is selected.
 * Each arrow key, while a tile is selected, shows that tile's backdrop and overview and redraws
 * the grid; left and right also move the selection one tile themselves on the press and consume
 * the event, except at the ends of the list. Every other path returns false, so the grid still
 * handles the key itself.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.MyWatchListMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class MovieKeyListener3 implements View.OnKeyListener {
    private final MovieDetailTask2 task;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 23 is the D-pad center key
        if(keyCode == 23) {
            new HashMap();
            if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() != -1) {
                HashMap selected = ((HashMap)MovieDetailTask2.getActivity(this.task).watchlistItems.get(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition()));
                String movieId = (String) selected.get(MyWatchListMovie.getIdKey());
            }
            Toast.makeText(MovieDetailTask2.getActivity(this.task), "CENTER", 0);
            // With a tile already selected the key is left to the grid; only with no selection
            // does the code go on.
            if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() != -1) {
                return false;
            }
            // An empty grid has no tile 0, so nothing is selected.
            if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getCount() <= 0) {
                return false;
            }
            // Returning false even here lets the grid process the center key as well.
            MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).setSelection(0);
            return false;
        }

        // 19 to 22 are the D-pad up, down, left and right keys
        switch(keyCode) {
            case 19: {
                // Nothing selected: no movie to show, and the key is left to the grid.
                if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() == -1) {
                    break;
                }
                new HashMap();
                // onKey runs on both the press and the release, so this runs twice per key: on the
                // press the selection is still the tile being left, and if the grid then moves it,
                // the release shows the new tile's details.
                HashMap selected = ((HashMap)MovieDetailTask2.getActivity(this.task).watchlistItems.get(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition()));
                // The stored backdrop_path is appended to a fixed TMDB image size prefix.
                String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) selected.get(MyWatchListMovie.getBackdropPathKey());
                String overview = (String) selected.get(MyWatchListMovie.getOverviewKey());
                TextView overviewText = (TextView) MovieDetailTask2.getActivity(this.task).findViewById(2131296510);
                ImageView backdrop = (ImageView) MovieDetailTask2.getActivity(this.task).findViewById(2131296333);
                overviewText.setText("" + "" + overview);
                Glide.with(MovieDetailTask2.getActivity(this.task)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
                // Redraws so the adapter's highlight follows the selected index, which
                // MovieSelectionListener keeps in step with the grid.
                MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask2.getActivity(this.task), "UP", 0);
                break;
            }
            case 20: {
                // Same steps as the up key; only the toast text differs.
                if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() == -1) {
                    break;
                }
                new HashMap();
                HashMap selected = ((HashMap)MovieDetailTask2.getActivity(this.task).watchlistItems.get(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition()));
                String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) selected.get(MyWatchListMovie.getBackdropPathKey());
                String overview = (String) selected.get(MyWatchListMovie.getOverviewKey());
                TextView overviewText = (TextView) MovieDetailTask2.getActivity(this.task).findViewById(2131296510);
                ImageView backdrop = (ImageView) MovieDetailTask2.getActivity(this.task).findViewById(2131296333);
                overviewText.setText("" + "" + overview);
                Glide.with(MovieDetailTask2.getActivity(this.task)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
                MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask2.getActivity(this.task), "DOWN", 0);
                break;
            }
            case 21: {
                if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() == -1) {
                    break;
                }
                new HashMap();
                HashMap selected = ((HashMap)MovieDetailTask2.getActivity(this.task).watchlistItems.get(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition()));
                String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) selected.get(MyWatchListMovie.getBackdropPathKey());
                String overview = (String) selected.get(MyWatchListMovie.getOverviewKey());
                TextView overviewText = (TextView) MovieDetailTask2.getActivity(this.task).findViewById(2131296510);
                ImageView backdrop = (ImageView) MovieDetailTask2.getActivity(this.task).findViewById(2131296333);
                overviewText.setText("" + "" + overview);
                Glide.with(MovieDetailTask2.getActivity(this.task)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
                MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask2.getActivity(this.task), "LEFT", 0);
                // Only the press (action 0, ACTION_DOWN) moves the selection; the release falls
                // through to break and returns false.
                if(event.getAction() == 0) {
                    try {
                        // At position 0 nothing is moved and the key goes on to the grid. Example:
                        // with tile 3 selected, the press selects 2 and the event is consumed.
                        if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() > 0) {
                            MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).setSelection(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() - 1);
                            return true;
                        }
                    }
                    catch(Exception e) {
                        MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).setSelection(0);
                        return true;
                    }
                }

                break;
            }
            case 22: {
                new HashMap();
                // Nothing selected: no movie to show, but the step below still runs.
                if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() != -1) {
                    // With a selection, the same display steps as the other arrows run before the
                    // move below.
                    HashMap selected = ((HashMap)MovieDetailTask2.getActivity(this.task).watchlistItems.get(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition()));
                    String backdropUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) selected.get(MyWatchListMovie.getBackdropPathKey());
                    String overview = (String) selected.get(MyWatchListMovie.getOverviewKey());
                    TextView overviewText = (TextView) MovieDetailTask2.getActivity(this.task).findViewById(2131296510);
                    ImageView backdrop = (ImageView) MovieDetailTask2.getActivity(this.task).findViewById(2131296333);
                    overviewText.setText("" + "" + overview);
                    Glide.with(MovieDetailTask2.getActivity(this.task)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(backdrop);
                    MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).notifyDataSetChanged();
                }
                Toast.makeText(MovieDetailTask2.getActivity(this.task), "RIGHT", 0);
                if(event.getAction() == 0) {
                    try {
                        // With no selection (-1) the test passes whenever the grid has tiles, so
                        // the press selects position 0. Example with 5 tiles: selected 4 is not
                        // below 4, so the key goes to the grid; selected 2 becomes 3.
                        if(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() < MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).getCount() - 1) {
                            MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).setSelection(MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).getSelectedItemPosition() + 1);
                            return true;
                        }
                    }
                    catch(Exception e) {
                        // On any exception the selection jumps to the last tile, count - 1, and
                        // the event is consumed.
                        MyWatchListMovie.getGridView(MovieDetailTask2.getActivity(this.task)).setSelection(MyWatchListMovie.getAdapter(MovieDetailTask2.getActivity(this.task)).getCount() - 1);
                        return true;
                    }
                }

                break;
            }
            default: {
                // Any other key is left to the grid.
                Toast.makeText(MovieDetailTask2.getActivity(this.task), "" + "ELSE" + keyCode, 0);
                break;
            }
        }

        // Reached after every break, so the grid handles the key too.
        return false;
    }


    MovieKeyListener3(MovieDetailTask2 task) {
        this.task = task;
    }
}
