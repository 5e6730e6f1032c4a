/*
 * Handles D-pad keys on the show grid; key codes 19 to 23 are KeyEvent's DPAD_UP, DPAD_DOWN,
 * DPAD_LEFT, DPAD_RIGHT and DPAD_CENTER. For each move key it shows the grid's selected item in
 * the header, as overview text and a Glide backdrop, and redraws the grid. On key down, LEFT and
 * RIGHT also move the selection by one themselves. The listener runs for both key down and key up,
 * so on release the header reflects the position the grid moved to. Returning false passes the key
 * on to the grid's own handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.ShowList;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class ShowKeyListener2 implements View.OnKeyListener {
    private final ShowPageLoader owner;

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        String str;
        TextView textView;
        ImageView imageView;
        switch (i) {
            case 19:
                HashMap upItem = new HashMap();
                // onKey runs before the grid handles the key, so this is the item selected before
                // the move. With nothing selected (-1) there is none, and the grid takes the key.
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() == -1) {
                    break;
                }
                // The item comes from ShowList's items at the grid's selected position. On key
                // down this is still the item from before the move.
                upItem = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition());
                str = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) upItem.get("backdrop_path");
                String upOverview = (String) upItem.get("overview");
                textView = (TextView) ShowPageLoader.getShowList(this.owner).findViewById(2131296510);
                imageView = (ImageView) ShowPageLoader.getShowList(this.owner).findViewById(2131296333);
                textView.setText("" + upOverview);
                Glide.with(ShowPageLoader.getShowList(this.owner)).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
                ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
                Toast.makeText(ShowPageLoader.getShowList(this.owner), "UP", Toast.LENGTH_SHORT);
                // Falls through to return false, so the grid itself moves the selection up a row.
                break;
            case 20:
                // As with UP, no selected item means there is nothing to show, and the key goes to
                // the grid.
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap downItem = new HashMap();
                downItem = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition());
                str = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) downItem.get("backdrop_path");
                String downOverview = (String) downItem.get("overview");
                textView = (TextView) ShowPageLoader.getShowList(this.owner).findViewById(2131296510);
                imageView = (ImageView) ShowPageLoader.getShowList(this.owner).findViewById(2131296333);
                textView.setText("" + downOverview);
                Glide.with(ShowPageLoader.getShowList(this.owner)).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
                ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
                Toast.makeText(ShowPageLoader.getShowList(this.owner), "DOWN", Toast.LENGTH_SHORT);
                // Returns false after the refresh, so the grid moves the selection down a row.
                break;
            case 21:
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap leftItem = new HashMap();
                leftItem = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition());
                str = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) leftItem.get("backdrop_path");
                String leftOverview = (String) leftItem.get("overview");
                textView = (TextView) ShowPageLoader.getShowList(this.owner).findViewById(2131296510);
                imageView = (ImageView) ShowPageLoader.getShowList(this.owner).findViewById(2131296333);
                textView.setText("" + leftOverview);
                Glide.with(ShowPageLoader.getShowList(this.owner)).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
                ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
                Toast.makeText(ShowPageLoader.getShowList(this.owner), "LEFT", Toast.LENGTH_SHORT);
                // Action 0 is KeyEvent.ACTION_DOWN. On key up this block is skipped and the method
                // returns false.
                if (keyEvent.getAction() == 0) {
                    try {
                        // At position 0 there is nothing to the left, so the key is passed on with
                        // false.
                        if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() <= 0) {
                            return false;
                        }
                        // Moves back by one and consumes the key, so the grid does not move again;
                        // for example, position 5 becomes 4.
                        ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).setSelection(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() - 1);
                        return true;
                    } catch (Exception e) {
                        // If anything in the step throws, the selection falls back to the first
                        // item and the key is still consumed.
                        ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).setSelection(0);
                        return true;
                    }
                }
                break;
            case 22:
                HashMap rightItem = new HashMap();
                // Nothing selected: no item to show, but the step below still runs.
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() != -1) {
                    rightItem = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition());
                    str = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) rightItem.get("backdrop_path");
                    String rightOverview = (String) rightItem.get("overview");
                    textView = (TextView) ShowPageLoader.getShowList(this.owner).findViewById(2131296510);
                    imageView = (ImageView) ShowPageLoader.getShowList(this.owner).findViewById(2131296333);
                    textView.setText("" + rightOverview);
                    Glide.with(ShowPageLoader.getShowList(this.owner)).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
                    ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
                }
                Toast.makeText(ShowPageLoader.getShowList(this.owner), "RIGHT", 0);
                if (keyEvent.getAction() == 0) {
                    try {
                        // The bound is the adapter's count, which is the size of items: with 40
                        // items, position 39 returns false. With nothing selected, -1 is below the
                        // bound, so the step below selects -1 + 1 = 0.
                        if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() >= ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).getCount() - 1) {
                            return false;
                        }
                        // Moves forward by one and consumes the key; for example, position 5
                        // becomes 6.
                        ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).setSelection(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() + 1);
                        return true;
                    } catch (Exception e2) {
                        // If the step throws, the selection jumps to the last item instead.
                        ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).setSelection(ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).getCount() - 1);
                        return true;
                    }
                }
                break;
            case 23:
                HashMap centerItem = new HashMap();
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() != -1) {
                    centerItem = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition());
                }
                Toast.makeText(ShowPageLoader.getShowList(this.owner), "CENTER", Toast.LENGTH_SHORT);
                // Nothing selected yet: select the first item
                if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getSelectedItemPosition() == -1) {
                    if (ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).getCount() > 0) {
                        ShowList.getGridView(ShowPageLoader.getShowList(this.owner)).setSelection(0);
                    }
                    // Returns false even after selecting, so the grid still receives the CENTER
                    // key.
                    return false;
                }
                // With an item selected, the key falls through to return false and is left to the
                // grid.
                break;
            default:
                // Any other key code falls through to return false untouched.
                Toast.makeText(ShowPageLoader.getShowList(this.owner), new StringBuffer().append("ELSE").append(i).toString(), Toast.LENGTH_SHORT);
                break;
        }
        return false;
    }

    ShowKeyListener2(ShowPageLoader owner) {
        this.owner = owner;
    }
}
