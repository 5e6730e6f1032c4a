/*
 * Fills each grid cell from the map at the same position in the MyCollectionShow activity's
 * collection. A cell gets name, year and rating text, a poster loaded with Glide, and a background
 * marker when its position equals the activity's selected index. ShowSelectListener and
 * ShowClickListener change that index and call notifyDataSetChanged, so the grid binds its cells
 * again and the marker follows. The marker drawable comes from the "background" preference, which
 * is read on every bind.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyCollectionShow;

import java.util.ArrayList;
import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Grid adapter over myCollection.collection, where position i indexes that collection. getCount follows
 * the collection size.
 */
public  class ShowAdapter  extends BaseAdapter {

    /**
     * The activity supplies the data, through its collection field, and the selected index.
     */
    private final MyCollectionShow myCollection;
    public HashMap cache;
    public Context context;
    public ArrayList items;

    public View getView(int i, View view, ViewGroup viewgroup) {
        Object obj;
        MyCollectionShow exp = myCollection;
        // A recycled cell is reused as it is. Only a null view is inflated, with attachToRoot
        // false because the grid adds the view itself.
        if (view == null) {
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater layoutinflater = (LayoutInflater) exp.getSystemService("layout_inflater");
            view = layoutinflater.inflate(0x7f040065, viewgroup, false);
        }

        obj = new HashMap();
        obj = (HashMap) myCollection.collection.get(i);

        // Get name, year, and rating and set them to TextViews
        String TVName = (String) ((HashMap) obj).get(MyCollectionShow.getNameKey());
        String localVoteAverage = (String) ((HashMap) obj).get(MyCollectionShow.getVoteAverageKey());
        String localReleaseDate = (String) ((HashMap) obj).get(MyCollectionShow.getFirstAirDateKey());
        // Keeps the text before the first dash, so a value shaped YYYY-MM-DD shows as YYYY, and an
        // empty date stays empty. Entries from ShowDetailTask always hold a string here, because
        // optString gives an empty string for a missing field.
        localReleaseDate = localReleaseDate.split("-")[0];

        // Get reference to TextViews in view
        TextView localNameTextView = (TextView) view.findViewById(R.id.textview);
        TextView localYearTextView = (TextView) view.findViewById(R.id.textView5);
        TextView localRatingTextView = (TextView) view.findViewById(R.id.textview2);

        localNameTextView.setText(TVName);
        localRatingTextView.setText(localVoteAverage);
        localYearTextView.setText(localReleaseDate);

        // Look up the backdrop and overview, then load the poster
        ImageView backdrop = (ImageView) myCollection.findViewById(R.id.Backdrop);
        ImageView photoThumbnail = (ImageView) view.findViewById(R.id.grdimg);
        String overviewStr = (String) ((HashMap) obj).get(MyCollectionShow.getOverviewKey());
        TextView overviewTextView = (TextView) myCollection.findViewById(R.id.textView7);

        StringBuffer localStringBuffer = new StringBuffer().append("http://image.tmdb.org/t/p/w780");
        String str3 = (String) ((HashMap) obj).get(MyCollectionShow.getPosterPathKey());
        // The placeholder shows until the poster arrives. Glide ties the request to the ImageView,
        // so a recycled cell's earlier load is replaced by this one.
        Glide.with(myCollection).load(localStringBuffer.append(str3).toString()).placeholder(R.drawable.itunes).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(photoThumbnail);

        // Mark the selected item with the chosen marker style
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(myCollection);
        // A missing preference counts as "1". A value outside 1 to 4 matches no branch, so the
        // cell keeps whatever background it had.
        String markerStyle = sharedPreferences.getString("background", "1");
        // Each branch also clears the background (resource 0) on the other cells, because a
        // recycled view may still carry the marker from the position it showed before.
        if (markerStyle.equals("1")) {
            if (MyCollectionShow.getSelectedIndex(myCollection) == i) {
                view.setBackgroundResource(R.drawable.node_type1);
            } else {
                view.setBackgroundResource(0);
            }
        }else if(markerStyle.equals("2")){
            if (MyCollectionShow.getSelectedIndex(myCollection) == i) {
                view.setBackgroundResource(R.drawable.node_type4);
            } else {
                view.setBackgroundResource(0);
            }
        }else if(markerStyle.equals("3")){
            if (MyCollectionShow.getSelectedIndex(myCollection) == i) {
                view.setBackgroundResource(R.drawable.node_type2);
            } else {
                view.setBackgroundResource(0);
            }
        }else if(markerStyle.equals("4")){
            if (MyCollectionShow.getSelectedIndex(myCollection) == i) {
                view.setBackgroundResource(R.drawable.node_type3);
            } else {
                view.setBackgroundResource(0);
            }

        }

        return view;
    }

    public ShowAdapter(MyCollectionShow tv, Context context, ArrayList items){
        super();
        this.myCollection = tv;
        this.cache = new HashMap();
        this.context = context;
        this.items = items;
    }

    public int getCount() {
        return myCollection.collection.size();
    }

    public Object getItem(int i) {
        // Returns the position boxed, not the show map; callers read entries from the collection
        // themselves.
        return new Integer(i);
    }

    public long getItemId(int i){
        // Ids are the positions, so an item's id changes when entries before it are added or
        // removed.
        return (long) i;
    }
}
