/*
 * Lets D-pad keys on the movie grid update the backdrop and overview views of the
 * MyCollectionMovie activity reached through MovieDetailTask. For up, down, left and right with an
 * item selected, the entry at the grid's selected position is read from the activity's collection,
 * its backdrop is loaded with Glide and its overview is set, and the adapter is redrawn. Left and
 * right also move the selection themselves on key down when there is room, and return true. Center
 * only selects the first item when none is selected. Every other path returns false, so the grid
 * still handles the key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionMovie;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class MovieKeyListener2 implements View.OnKeyListener {

    /**
     * Held only to reach the activity through MovieDetailTask.getMovie; the grid, adapter,
     * collection and detail views all come from there.
     */
    private final MovieDetailTask task;

    /**
     * onKey is called for both the key-down and the key-up event of one press, before the grid's
     * own key handling. The detail refresh therefore runs twice per press: on key down with the
     * entry still selected, and on key up with the entry the grid or this listener has moved to.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_CENTER:

                HashMap hashMap2 = new HashMap();
                // getSelectedItemPosition is -1 (AdapterView.INVALID_POSITION) when nothing is
                // selected; the empty map is kept then, so movieId below is null.
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() != -1) {
                    hashMap2 = (HashMap)MovieDetailTask.getMovie(MovieKeyListener2.this.task).collection.get(
                            MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task))
                                    .getSelectedItemPosition());
                }
                String movieId = (String) hashMap2.get(MyCollectionMovie.getIdKey());

                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), "CENTER", Toast.LENGTH_SHORT);
                // With nothing selected, center only puts the selection on the first item; the
                // count check leaves an empty grid untouched.
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() == -1) {
                    if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getCount() > 0) {
                        MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).setSelection(0);
                    }
                    break;
                }

                // Both center paths return false, so the grid still processes the key itself.
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Nothing selected: no movie to show, and the key is left to the grid.
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap hashMap = new HashMap();
                hashMap = (HashMap)MovieDetailTask.getMovie(MovieKeyListener2.this.task).collection.get(
                        MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition());
                // Example: a backdrop path of /b.jpg gives the w1000_and_h563_face base followed
                // by /b.jpg; the other cases build the URL the same way.
                String imgURl1 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) hashMap.get(MyCollectionMovie.getBackdropPathKey())).toString();
                String overviewStr1 =  (String) hashMap.get(MyCollectionMovie.getOverviewKey());
                TextView tv = (TextView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.textView7);
                ImageView photoThumbnail = (ImageView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.Backdrop);
                tv.setText(""+overviewStr1);
                Glide.with(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).load(imgURl1).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(photoThumbnail);

                // Redraws the cells. This case leaves the selected index unchanged, so the marker
                // stays where MovieSelectListener2 or MovieClickListener put it.
                MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), "DOWN", Toast.LENGTH_SHORT);
                // break returns false, so the grid then moves its selection down itself; up works
                // the same way.
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() == -1) {
                    break;
                }

                String imgURl2;
                HashMap infoMap2 = new HashMap();
                infoMap2 = (HashMap)MovieDetailTask.getMovie(MovieKeyListener2.this.task).collection.get(MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition());
                imgURl2 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) infoMap2.get(MyCollectionMovie.getBackdropPathKey())).toString();
                String overviewStr =  (String) infoMap2.get(MyCollectionMovie.getOverviewKey());
                TextView tv2 = (TextView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.textView7);

                ImageView backdrop2 = (ImageView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.Backdrop);
                tv2.setText(""+overviewStr);
                Glide.with(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).load(imgURl2).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into((backdrop2));

                MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), "UP", Toast.LENGTH_SHORT);
                break;

            case 22: // Right button pressed

                HashMap hashMap3 = new HashMap();
                // Nothing selected: no movie to show, but the step below still runs.
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() != -1) {
                    hashMap3 = (HashMap)MovieDetailTask.getMovie(MovieKeyListener2.this.task).collection.get(MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition());
                    String imgURl3 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) hashMap3.get(MyCollectionMovie.getBackdropPathKey())).toString();
                    String overviewStr2 =  (String) hashMap3.get(MyCollectionMovie.getOverviewKey());
                    TextView tv3 = (TextView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.textView7);
                    ImageView photoThumbnail2 = (ImageView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.Backdrop);
                    tv3.setText(""+overviewStr2);
                    Glide.with(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).load(imgURl3).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(photoThumbnail2);

                    MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).notifyDataSetChanged();
                }
                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), "RIGHT", Toast.LENGTH_SHORT);
                // Key up skips the move and reaches break, returning false, so the grid gets that
                // key-up event.
                if (event.getAction() == 0) {
                    // move the selection one item to the right on key down
                    try {
                        // Example with 5 items: positions 0 to 3 step to the next one, and 4 falls
                        // to break. With nothing selected, -1 is below the bound too, so the
                        // selection becomes 0. In an empty grid the check is -1 < -1, which is
                        // false.
                        if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() < (MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task))).getCount() - 1)
                        {

                            MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).setSelection(MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() + 1);

                            // Returning true consumes the key, so the grid does not also run its
                            // own handling and move the selection a second step.
                            return true;
                        }
                        // At the last item the key is not consumed and goes on to the grid.
                        break;
                    }
                    catch (Exception e) {
                        // Any exception during the move puts the selection on the last item and
                        // consumes the key.
                        MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).setSelection((MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task))).getCount() - 1);

                        return true;
                    }
                }
                break;

            case 21: // Left button pressed
                // Unlike right, left with nothing selected does nothing and leaves the key to the
                // grid.
                if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() == -1) {
                    break;
                }

                HashMap hashMap4 = new HashMap();
                hashMap4 = (HashMap)MovieDetailTask.getMovie(MovieKeyListener2.this.task).collection.get(MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition());
                String imgURl4 = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) hashMap4.get(MyCollectionMovie.getBackdropPathKey())).toString();
                String overviewStr3 =  (String) hashMap4.get(MyCollectionMovie.getOverviewKey());
                TextView tv4 = (TextView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.textView7);
                ImageView photoThumbnail3 = (ImageView)MovieDetailTask.getMovie(MovieKeyListener2.this.task).findViewById(R.id.Backdrop);
                tv4.setText(""+overviewStr3);
                Glide.with(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).load(imgURl4).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(photoThumbnail3);

                MyCollectionMovie.getAdapter(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).notifyDataSetChanged();
                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), "LEFT", Toast.LENGTH_SHORT);

                if (event.getAction() == 0) {
                    // move the selection one item to the left on key down
                    try
                    {
                        // Steps left only from position 1 upward, e.g. 3 becomes 2. At position 0
                        // the key is not consumed and goes to the grid.
                        if (MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() > 0)
                        {

                            MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).setSelection(MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).getSelectedItemPosition() - 1);

                            return true;
                        }
                        break;
                    }
                    catch (Exception e) {
                        // Any exception during the move puts the selection on the first item and
                        // consumes the key.
                        MyCollectionMovie.getGridView(MovieDetailTask.getMovie(MovieKeyListener2.this.task)).setSelection(0);
                        return true;
                    }

                }
                break;


            default:
                Toast.makeText(MovieDetailTask.getMovie(MovieKeyListener2.this.task), (new StringBuffer()).append("ELSE").append(keyCode).toString(), Toast.LENGTH_SHORT);

                break;
        }
        // Keys not consumed above, including every unlisted key code, return false and keep the
        // grid's own handling.
        return false;

    }

    /**
     * Created in MovieDetailTask.onPostExecute after the first entry is shown.
     */
    MovieKeyListener2(MovieDetailTask exp) {
        super();
        task = exp;
    }
}
