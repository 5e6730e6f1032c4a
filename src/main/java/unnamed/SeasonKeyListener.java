/*
 * Handles D-pad keys on the SeasonList grid, reaching the activity through the SeasonsLoadTask
 * that installed it. With an item selected, each arrow key copies that season's "overview" into
 * show_detail_overview and its "title" into info_text, then notifies the adapter. Left and right
 * also move the selection by one on key down and consume that event, while the center key only
 * makes sure something is selected. The activity's selected position, which decides whether a
 * click opens episodes, is not changed here; the grid's selection listener updates it when the
 * selection moves.
 */
package unnamed;

import com.android.morpheus.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.morpheus.content.SeasonList;

import java.util.HashMap;

class SeasonKeyListener implements View.OnKeyListener
{
    
    /**
     * Every lookup of the activity and of its grid, adapter and seasons list goes through this
     * task via SeasonsLoadTask.getSeasonList.
     */
    private final SeasonsLoadTask seasonsTask;
    
    /**
     * Android calls this before the grid's own key handling, once for key down and once for key
     * up. Returning true stops the grid from handling the event, and false lets the grid act on it
     * afterwards.
     */
    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // 23 is KEYCODE_DPAD_CENTER. Every path of this branch returns false, so the grid still
        // handles the press.
        if (keyCode == 23) {
            HashMap<String, String> home = new HashMap<String, String>();
            // -1 is AdapterView.INVALID_POSITION; this check keeps seasons.get from being called
            // with it.
            if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() != -1) {
                home = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition());
            }
            final String target = "CENTER";
            final int length = 0;
            Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), target, length);
            if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() == -1) {
                // With nothing selected and at least one item, position 0 is selected; an empty
                // grid is left as it is.
                if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getCount() > 0) {
                    SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setSelection(0);
                    return false;
                }
            }
            return false;
        }
        // 19, 20, 21 and 22 are KEYCODE_DPAD_UP, DOWN, LEFT and RIGHT.
        switch (keyCode) {
            case 19: {
                // Nothing selected: no season to show, and the key is left to the grid.
                if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home2 = new HashMap<String, String>();
                // This runs before the grid moves, so the key-down event previews the season
                // selected when the key arrived. By the key-up event the grid has moved, so the
                // preview ends on the new season. Example: with selection 3, pressing up shows
                // season 3 on key down and the newly selected season on key up.
                home2 = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition());
                final String text_body;
 
                // SeasonsLoadTask.downloadSeasons puts every key read here into each map, so these
                // lookups find values for downloaded seasons.
                text_body = home2.get("overview");
                
                TextView nTitleView = (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.show_detail_overview);
                // Appending through StringBuffer turns a null value into the text "null" rather
                // than passing null to setText.
                nTitleView.setText(new StringBuffer().append("").append(text_body).toString());
                // The view is looked up again and stored on the activity, so the two getInfoText
                // calls below read the view stored here.
                SeasonList.setInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask), (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.info_text));
                // 0 is View.VISIBLE.
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setVisibility(0);
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setText(home2.get("title"));
                // Redraw so the adapter reflects the current selected position.
                SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
                final String target2 = "UP";
                final int length2 = 0;
                Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), target2, length2);
                break;
            }
            // Down shows the same preview as Up and leaves the movement to the grid.
            case 20: {
                if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home3 = new HashMap<String, String>();
                home3 = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition());
                final String text_body2;
                text_body2 = home3.get("overview");
                
                TextView nTitleView2 = (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.show_detail_overview);
                nTitleView2.setText(new StringBuffer().append("").append(text_body2).toString());
                SeasonList.setInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask), (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.info_text));
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setVisibility(0);
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setText(home3.get("title"));
                SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
                final String target2 = "DOWN";
                final int length2 = 0;
                Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), target2, length2);
                break;
            }
            // Left previews the current season and then, on key down, moves the selection itself.
            case 21: {
                if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() == -1) {
                    break;
                }
                HashMap<String, String> home4 = new HashMap<String, String>();
                home4 = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition());
                final String text_body3;
                text_body3 = home4.get("overview");
                
                TextView nTitleView3 = (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.show_detail_overview);
                nTitleView3.setText(new StringBuffer().append("").append(text_body3).toString());
                SeasonList.setInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask), (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.info_text));
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setVisibility(0);
                SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setText(home4.get("title"));
                SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
                final String target2 = "LEFT";
                final int length2 = 0;
                Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), target2, length2);
                // 0 is KeyEvent.ACTION_DOWN, so the move happens once per press; the key-up event
                // only refreshes the preview and returns false.
                if (event.getAction() == 0) {
                    try {
                        // Example: selection 4 becomes 3 and true is returned, so the grid does
                        // not move it a second time. At position 0 nothing moves and the key goes
                        // on to the grid.
                        if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() > 0) {
                            SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setSelection(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() - 1);
                            return true;
                        }
                    }
                    catch (Exception e) {
                        // Any exception while moving falls back to the first item and still
                        // consumes the key.
                        SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setSelection(0);
                        return true;
                    }
                    break;
                }
                break;
            }
            case 22: {
                HashMap<String, String> home5 = new HashMap<String, String>();
                // Nothing selected: no season to show, but the step below still runs.
                if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() != -1) {
                    home5 = (HashMap<String, String>) SeasonsLoadTask.getSeasonList(this.seasonsTask).seasons.get(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition());
                    final String text_body3;
                    text_body3 = home5.get("overview");
                
                    TextView nTitleView4 = (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.show_detail_overview);
                    nTitleView4.setText(new StringBuffer().append("").append(text_body3).toString());
                    SeasonList.setInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask), (TextView)SeasonsLoadTask.getSeasonList(this.seasonsTask).findViewById(R.id.info_text));
                    SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setVisibility(0);
                    SeasonList.getInfoText(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setText(home5.get("title"));
                    SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).notifyDataSetChanged();
                }
                final String target2 = "RIGHT";
                final int length2 = 0;
                Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), target2, length2);
                if (event.getAction() == 0) {
                    try {
                        // The upper bound is the adapter's count minus one. Example: with 5 items,
                        // selection 3 moves to 4 and the key is consumed, while at 4 nothing
                        // moves. With nothing selected, -1 passes this check whenever there is at
                        // least one item, so the selection goes to 0. With no items, -1 < -1 fails
                        // and nothing moves.
                        if (SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() < SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getCount() - 1) {
                            SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setSelection(SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getSelectedItemPosition() + 1);
                            return true;
                        }
                    }
                    catch (Exception e2) {
                        // Any exception falls back to the last item, at count minus one, and
                        // consumes the key.
                        SeasonList.getGridView(SeasonsLoadTask.getSeasonList(this.seasonsTask)).setSelection(SeasonList.getAdapter(SeasonsLoadTask.getSeasonList(this.seasonsTask)).getCount() - 1);
                        return true;
                    }
                    break;
                }
                break;
            }
            default: {
                // Other keys are left to the grid by the return false below.
                Toast.makeText(SeasonsLoadTask.getSeasonList(this.seasonsTask), new StringBuffer().append("ELSE").append(keyCode).toString(), 0);
                break;
            }
        }
        return false;
    }
    
    SeasonKeyListener(final SeasonsLoadTask seasonsLoadTask) {
        super();
        this.seasonsTask = seasonsLoadTask;
    }
}
