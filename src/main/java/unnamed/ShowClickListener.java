/*
 * Turns taps on the show grid of the MyCollectionShow activity, reached through
 * ShowDetailTask.getShow, into either a selection or a move to SeasonList. The branch depends on
 * the activity's selected index, which ShowSelectListener also writes when the grid selection
 * moves. So a tap on an item already highlighted by the keys opens SeasonList on the first tap.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionShow;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * A click on a new item selects it and shows its backdrop and overview. A click on the item
 * that is already selected opens SeasonList.
 */
class ShowClickListener implements AdapterView.OnItemClickListener {

    private final ShowDetailTask task;

    public void onItemClick(AdapterView parent, View v, int position, long id){
        HashMap infoMap2;
        // The tapped position is compared with the stored index, not with the grid's own
        // selection. On the first tap of a new item the two differ and the else branch runs.
        if (position == MyCollectionShow.getSelectedIndex(ShowDetailTask.getShow(ShowClickListener.this.task))) {

            //clicking the selected show opens its season list

            infoMap2 = new HashMap();
            infoMap2 = (HashMap)ShowDetailTask.getShow(ShowClickListener.this.task).collection.get(position);
            String showId = (String) infoMap2.get(MyCollectionShow.getIdKey());

            // The backdrop extra is the raw path, without the image base that the else branch
            // prepends.
            String backdrop = (String) infoMap2.get(MyCollectionShow.getBackdropPathKey());
            String title = (String) infoMap2.get(MyCollectionShow.getNameKey());
            String overview = (String) infoMap2.get(MyCollectionShow.getOverviewKey());
            Class seasonList;
            try {
                // The class is looked up by name at run time. A missing class becomes an unchecked
                // NoClassDefFoundError, since onItemClick cannot throw ClassNotFoundException.
                seasonList = Class.forName("com.android.morpheus.content.SeasonList");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Intent intent = new Intent(ShowDetailTask.getShow(ShowClickListener.this.task), seasonList);

            // The receiving activity must read these four string extras under the same keys.
            intent.putExtra("id",showId);
            intent.putExtra("backdrop",backdrop);
            intent.putExtra("title",title);
            intent.putExtra("overview",overview);
            ShowDetailTask.getShow(ShowClickListener.this.task).startActivity(intent);
        } else {


            // Storing the position first makes the next tap on this item open SeasonList.
            MyCollectionShow.setSelectedIndex(ShowDetailTask.getShow(ShowClickListener.this.task), position);


            infoMap2 = new HashMap();
            infoMap2 = (HashMap)ShowDetailTask.getShow(ShowClickListener.this.task).collection.get(position);
            String imgURl = (new StringBuffer()).append("http://image.tmdb.org/t/p/w1000_and_h563_face").append((String) infoMap2.get(MyCollectionShow.getBackdropPathKey())).toString();
            String overviewStr =  (String) infoMap2.get(MyCollectionShow.getOverviewKey());
            TextView overview = (TextView) (ShowDetailTask.getShow(ShowClickListener.this.task)).findViewById(R.id.textView7);
            ImageView backdrop=(ImageView)ShowDetailTask.getShow(ShowClickListener.this.task).findViewById(R.id.Backdrop);
            overview.setText(""+overviewStr);
            // Glide loads the backdrop asynchronously and center-crops it. With
            // DiskCacheStrategy.ALL it keeps both the source and the resized image on disk.
            Glide.with((ShowDetailTask.getShow(ShowClickListener.this.task))).load(imgURl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into((backdrop));

        }

        // Redraws in both branches so the selection marker follows the new position.
        MyCollectionShow.getShowAdapter(ShowDetailTask.getShow(ShowClickListener.this.task)).notifyDataSetChanged();

    }

    ShowClickListener(ShowDetailTask exp) {
        super();
        this.task = exp;
    }

}
