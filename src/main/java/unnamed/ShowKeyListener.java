/*
 * Keeps the show screen's detail area in step with grid navigation. For the up, down, left and
 * right keys with a selection, it takes the selected show's map from collection. It loads that
 * show's backdrop from a TMDB image URL with Glide into one image view and writes its overview
 * into one text view. On key-down, left and right also move the selection by one, stopping at the
 * ends, and consume the event. keyCode 23 only selects the first item when nothing is selected.
 * Every other path returns false, so the grid still handles the key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.MyCollectionShow;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Key handler for the show grid. Every branch reaches the screen through
 * ShowDetailTask.getShow(task) and reads the row map at the grid's current selection, if any.
 */
class ShowKeyListener implements android.view.View.OnKeyListener {
    /**
     * Used only to reach the show screen through ShowDetailTask.getShow on every key event.
     */
    private final ShowDetailTask task;

    // D-pad navigation: refreshes the backdrop and overview for the selected show
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With no selection and a non-empty grid, the first item is selected; this key is never
        // consumed.
        if (keyCode == 23)
        {
            HashMap localHashMap = new HashMap();
            if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() != -1)
            {
                String s = (String)((HashMap)ShowDetailTask.getShow(task).collection.get(MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition())).get(MyCollectionShow.getIdKey());
            }
            Toast.makeText(ShowDetailTask.getShow(task), "CENTER", 0);
            if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() == -1)
            {
                // An empty grid stays without a selection.
                if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getCount() > 0)
                    MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).setSelection(0);
                return false;
            }
        }
        else if (keyCode == KeyEvent.KEYCODE_DPAD_UP)
        {
            // Nothing selected: no show to preview, and the key is left to the grid.
            if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() == -1)
                return false;
            HashMap localHashMap1 = new HashMap();
            // The grid position indexes collection directly, so collection must hold the shows in
            // the adapter's order.
            HashMap localHashMap2 = (HashMap)ShowDetailTask.getShow(task).collection.get(MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
            // Fixed TMDB size prefix plus the row's backdrop path; a missing path yields a URL
            // ending in "null".
            String s1 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)localHashMap2.get(MyCollectionShow.getBackdropPathKey())).toString();
            String s2 = (String)localHashMap2.get(MyCollectionShow.getOverviewKey());
            TextView localTextView = (TextView)ShowDetailTask.getShow(task).findViewById(0x7f0900fe);
            // The text and image views are looked up on the screen by resource id on every key
            // press.
            ImageView localImageView = (ImageView)ShowDetailTask.getShow(task).findViewById(0x7f09004d);
            // Appending to "" prints a null overview as "null" instead of throwing.
            localTextView.setText(new StringBuffer().append("").append(s2).toString());
            // Glide loads asynchronously, tied to the screen's lifecycle. It caches on disk with
            // DiskCacheStrategy.ALL and scales the image with fitCenter.
            Glide.with(ShowDetailTask.getShow(task))
                    .load(s1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .into(localImageView);
            // Asks the grid to rebind its visible items after the preview changes.
            MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).notifyDataSetChanged();
            Toast localToast1 = Toast.makeText(ShowDetailTask.getShow(task), "UP", 0);
        }
        else
        {
            // Same preview as up. An OnKeyListener runs before the grid handles the key, so the
            // preview shows the show selected when the key arrived; the grid then moves the
            // selection itself.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
            {
                if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() == -1)
                    return false;
                HashMap localHashMap3 = new HashMap();
                HashMap localHashMap4 = (HashMap)ShowDetailTask.getShow(task).collection.get(MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
                String s3 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)localHashMap4.get(MyCollectionShow.getBackdropPathKey())).toString();
                String s4 = (String)localHashMap4.get(MyCollectionShow.getOverviewKey());
                TextView localTextView1 = (TextView)ShowDetailTask.getShow(task).findViewById(0x7f0900fe);
                ImageView localImageView1 = (ImageView)ShowDetailTask.getShow(task).findViewById(0x7f09004d);
                localTextView1.setText(new StringBuffer().append("").append(s4).toString());
                Glide.with(ShowDetailTask.getShow(task))
                        .load(s3)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(localImageView1);
                MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).notifyDataSetChanged();
                Toast localToast2 = Toast.makeText(ShowDetailTask.getShow(task), "DOWN", 0);
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
            {
                // As with up and down, left with no selection is left to the grid.
                if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() == -1)
                    return false;
                HashMap localHashMap5 = new HashMap();
                HashMap localHashMap6 = (HashMap)ShowDetailTask.getShow(task).collection.get(MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
                String s5 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)localHashMap6.get(MyCollectionShow.getBackdropPathKey())).toString();
                String s6 = (String)localHashMap6.get(MyCollectionShow.getOverviewKey());
                TextView localTextView2 = (TextView)ShowDetailTask.getShow(task).findViewById(0x7f0900fe);
                ImageView localImageView2 = (ImageView)ShowDetailTask.getShow(task).findViewById(0x7f09004d);
                localTextView2.setText(new StringBuffer().append("").append(s6).toString());
                Glide.with(ShowDetailTask.getShow(task))
                        .load(s5)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(localImageView2);
                MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).notifyDataSetChanged();
                Toast localToast3 = Toast.makeText(ShowDetailTask.getShow(task), "LEFT", 0);
                // Action 0 is ACTION_DOWN, so the selection moves once per press and not again on
                // key-up.
                if (event.getAction() == 0)
                    try
                    {
                        // Example: selection 5 becomes 4 and the key is consumed; at 0 nothing
                        // moves and the key falls through to the grid.
                        if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() > 0)
                        {
                            MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).setSelection(-1 + MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
                            return true;
                        }
                    }
                    catch (Exception localException2)
                    {
                        // If reading or setting the selection throws, the first item is selected
                        // and the key is consumed.
                        MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).setSelection(0);
                        return true;
                    }
            }
            else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
            {
                HashMap localHashMap7 = new HashMap();
                // Nothing selected: no show to preview, but the step below still runs.
                if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() != -1)
                {
                    HashMap localHashMap8 = (HashMap)ShowDetailTask.getShow(task).collection.get(MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
                    String s7 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String)localHashMap8.get(MyCollectionShow.getBackdropPathKey())).toString();
                    String s8 = (String)localHashMap8.get(MyCollectionShow.getOverviewKey());
                    TextView localTextView3 = (TextView)ShowDetailTask.getShow(task).findViewById(0x7f0900fe);
                    ImageView localImageView3 = (ImageView)ShowDetailTask.getShow(task).findViewById(0x7f09004d);
                    localTextView3.setText(new StringBuffer().append("").append(s8).toString());
                    Glide.with(ShowDetailTask.getShow(task))
                            .load(s7)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .fitCenter()
                            .into(localImageView3);
                    MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).notifyDataSetChanged();
                }
                Toast localToast4 = Toast.makeText(ShowDetailTask.getShow(task), "RIGHT", 0);
                if (event.getAction() == 0)
                    try
                    {
                        // Example: with 12 shows the last index is 11, so 10 becomes 11, 11 is
                        // left to the grid, and no selection (-1) becomes 0. An empty adapter
                        // gives -1 < -1, so nothing moves.
                        if (MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition() < -1 + MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).getCount())
                        {
                            MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).setSelection(1 + MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).getSelectedItemPosition());
                            return true;
                        }
                    }
                    catch (Exception localException3)
                    {
                        // If reading or setting the selection throws, the last item (count minus
                        // one) is selected and the key is consumed.
                        MyCollectionShow.getGridView(ShowDetailTask.getShow(task)).setSelection(-1 + MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(task)).getCount());
                        return true;
                    }
            }
            else
            {
                // Any other key falls through to return false and is handled by the grid.
                Toast localToast5 = Toast.makeText(ShowDetailTask.getShow(task), new StringBuffer().append("ELSE").append(keyCode).toString(), 0);
            }
        }
        // Returning false lets the grid apply its own handling of the key after this listener.
        return false;
    }

    /**
     * Created with the ShowDetailTask that gives access to the show screen.
     */
    ShowKeyListener(ShowDetailTask task) {
        this.task = task;
    }
}
