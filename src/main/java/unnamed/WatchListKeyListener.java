/*
 * Handles D-pad keys on the MyWatchListShow grid, reaching the activity through a ShowDetailTask2.
 * With a show selected, each arrow key writes its overview into show_detail_overview, loads its
 * backdrop through Glide into showdetailbackdrop and notifies the adapter. Left and right also
 * move the selection by one on key down and consume that event, while the center key only makes
 * sure something is selected. The stored selected index used by the click listener is not changed
 * here.
 */
package unnamed;

import com.android.morpheus.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.MyWatchListShow;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class WatchListKeyListener implements View.OnKeyListener {
    
    /**
     * All access to the activity's grid, adapter and shows list goes through this task via
     * ShowDetailTask2.getActivity.
     */
    private final ShowDetailTask2 watchList;
    
    WatchListKeyListener(ShowDetailTask2 showDetailTask2) {
        this.watchList = showDetailTask2;
    }
    
    /**
     * Called before the grid's own key handling, once for key down and once for key up. Returning
     * true consumes the event, and false lets the grid handle it next.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // 23 is KEYCODE_DPAD_CENTER. This branch returns false on every path, so the grid still
        // handles the press.
        if (keyCode == 23) {
            HashMap<String, String> home = new HashMap<>();
            // -1 is AdapterView.INVALID_POSITION; this check keeps shows.get from receiving it.
            if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() != -1) {
                String idd = (String) ((HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition())).get(MyWatchListShow.getIdKey());
            }
            CharSequence target = "CENTER";
            int length = Toast.LENGTH_SHORT;
            Toast.makeText(ShowDetailTask2.getActivity(watchList), target, length);
            if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() == -1) {
                // With nothing selected, a non-empty grid gets position 0 selected; an empty grid
                // is left unchanged.
                if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getCount() > 0) {
                    MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).setSelection(0);
                    return false;
                }
                return false;
            }
            return false;
        }
        // 19 to 22 are KEYCODE_DPAD_UP, DOWN, LEFT and RIGHT.
        switch (keyCode) {
            case 19:
                // Nothing selected: no show to preview, and the key is left to the grid.
                if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home2 = new HashMap<>();
                // This runs before the grid moves, so the key-down event previews the show
                // selected when the key arrived. The key-up event previews the show the grid moved
                // to, so the preview ends on the new selection.
                HashMap<String, String> home3 = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition());
                // The backdrop URL is a fixed image base plus the stored path; StringBuffer
                // appends a null path as the text "null".
                String backdropUrl = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) home3.get(MyWatchListShow.getBackdropPathKey())).toString();
                String overview = (String) home3.get(MyWatchListShow.getOverviewKey());
                TextView nTitleView = (TextView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.show_detail_overview);
                ImageView backdropView = (ImageView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.showdetailbackdrop);
                // Going through StringBuffer makes a null overview appear as the text "null".
                nTitleView.setText(new StringBuffer().append("").append(overview).toString());
                // Glide loads the image asynchronously and center-crops it. With
                // DiskCacheStrategy.ALL it caches both the original and the transformed image on
                // disk.
                Glide.with(ShowDetailTask2.getActivity(watchList)).load(backdropUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView);
                MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).notifyDataSetChanged();
                CharSequence target2 = "UP";
                int length2 = Toast.LENGTH_SHORT;
                Toast.makeText(ShowDetailTask2.getActivity(watchList), target2, length2);
                break;
            // Down repeats the Up preview and leaves the movement to the grid.
            case 20:
                if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home4 = new HashMap<>();
                HashMap<String, String> home5 = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition());
                String backdropUrl2 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) home5.get(MyWatchListShow.getBackdropPathKey())).toString();
                String overview2 = (String) home5.get(MyWatchListShow.getOverviewKey());
                TextView nTitleView3 = (TextView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.show_detail_overview);
                ImageView backdropView2 = (ImageView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.showdetailbackdrop);
                nTitleView3.setText(new StringBuffer().append("").append(overview2).toString());
                Glide.with(ShowDetailTask2.getActivity(watchList)).load(backdropUrl2).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView2);
                MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).notifyDataSetChanged();
                CharSequence target3 = "DOWN";
                int length3 = Toast.LENGTH_SHORT;
                Toast.makeText(ShowDetailTask2.getActivity(watchList), target3, length3);
                break;
            // Left previews the current show and then, on key down, moves the selection itself.
            case 21:
                if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home6 = new HashMap<>();
                HashMap<String, String> home7 = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition());
                String backdropUrl3 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) home7.get(MyWatchListShow.getBackdropPathKey())).toString();
                String overview3 = (String) home7.get(MyWatchListShow.getOverviewKey());
                TextView nTitleView5 = (TextView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.show_detail_overview);
                ImageView backdropView3 = (ImageView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.showdetailbackdrop);
                nTitleView5.setText(new StringBuffer().append("").append(overview3).toString());
                Glide.with(ShowDetailTask2.getActivity(watchList)).load(backdropUrl3).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView3);
                MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).notifyDataSetChanged();
                CharSequence target4 = "LEFT";
                int length4 = Toast.LENGTH_SHORT;
                Toast.makeText(ShowDetailTask2.getActivity(watchList), target4, length4);
                // 0 is KeyEvent.ACTION_DOWN, so the move happens once per press; the key-up event
                // only refreshes the preview and returns false.
                if (event.getAction() == 0) {
                    try {
                        // Example: selection 4 becomes 3, and returning true stops the grid from
                        // moving it again. At 0 nothing moves and the key goes on to the grid.
                        if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() > 0) {
                            MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).setSelection(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() - 1);
                            return true;
                        }
                    } catch (Exception e) {
                        // Any exception while moving falls back to the first show and consumes the
                        // key.
                        MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).setSelection(0);
                        return true;
                    }
                }
                break;
            case 22:
                HashMap<String, String> home8 = new HashMap<>();
                // Nothing selected: no show to preview, but the step below still runs.
                if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() != -1) {
                    HashMap<String, String> home9 = (HashMap<String, String>) ShowDetailTask2.getActivity(watchList).shows.get(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition());
                    String backdropUrl4 = new StringBuffer().append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) home9.get(MyWatchListShow.getBackdropPathKey())).toString();
                    String overview4 = (String) home9.get(MyWatchListShow.getOverviewKey());
                    TextView nTitleView7 = (TextView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.show_detail_overview);
                    ImageView backdropView4 = (ImageView) ShowDetailTask2.getActivity(watchList).findViewById(R.id.showdetailbackdrop);
                    nTitleView7.setText(new StringBuffer().append("").append(overview4).toString());
                    Glide.with(ShowDetailTask2.getActivity(watchList)).load(backdropUrl4).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(backdropView4);
                    MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).notifyDataSetChanged();
                }
                CharSequence target5 = "RIGHT";
                int length5 = Toast.LENGTH_SHORT;
                Toast.makeText(ShowDetailTask2.getActivity(watchList), target5, length5);
                if (event.getAction() == 0) {
                    try {
                        // The bound is the adapter's count minus one. Example: with 5 shows,
                        // selection 3 moves to 4 and the key is consumed, while at 4 nothing
                        // moves. With nothing selected, -1 passes this check whenever there is at
                        // least one show, so the selection goes to 0. With no shows, -1 < -1
                        // fails.
                        if (MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() < MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).getCount() - 1) {
                            MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).setSelection(MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).getSelectedItemPosition() + 1);
                            return true;
                        }
                    } catch (Exception e2) {
                        // Any exception falls back to the last show and consumes the key.
                        MyWatchListShow.getGridView(ShowDetailTask2.getActivity(watchList)).setSelection(MyWatchListShow.getAdapter(ShowDetailTask2.getActivity(watchList)).getCount() - 1);
                        return true;
                    }
                }
                break;
            default:
                // Other keys fall through to the return false below and reach the grid.
                Toast.makeText(ShowDetailTask2.getActivity(watchList), new StringBuffer().append("ELSE").append(keyCode).toString(), Toast.LENGTH_SHORT);
                break;
        }
        return false;
    }
}
