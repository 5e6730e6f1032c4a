/*
 * Handles taps on the show grid in two steps. A tap on an unselected item makes it the selected
 * one and shows its overview and backdrop in the screen's header. A tap on the item that is
 * already selected opens the SeasonList screen for it. Item data comes from ShowList's items maps,
 * reached through the owning ShowPageLoader. The selected index it compares against lives in
 * ShowList and is also set by ShowItemSelectedListener.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.ShowList;

import java.util.HashMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class ShowItemClickListener implements AdapterView.OnItemClickListener {
    private final ShowPageLoader owner;

    ShowItemClickListener(ShowPageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        HashMap hashMap;
        String str;
        Class cls;
        // A click on the already selected item opens it; any other click only selects it
        if (i == ShowList.getSelectedIndex(ShowPageLoader.getShowList(this.owner))) {
            hashMap = new HashMap();
            hashMap = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(i);
            String showId = (String) hashMap.get("id");
            String backdrop = (String) hashMap.get("backdrop_path");
            String title = (String) hashMap.get("name");
            String overview = (String) hashMap.get("overview");
            // Keeps only the year, so "2011-04-17" split on "-" gives "2011".
            str = ((String) hashMap.get("first_air_date")).split("-")[0];
            try {
                cls = Class.forName("com.android.morpheus.content.SeasonList");
            } catch (ClassNotFoundException e) {
                // Turns the checked exception into an unchecked error, so onItemClick needs no
                // throws clause.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Intent intent = new Intent(ShowPageLoader.getShowList(this.owner), cls);
            intent.putExtra("id", showId);
            intent.putExtra("backdrop", backdrop);
            intent.putExtra("title", title);
            intent.putExtra("overview", overview);
            intent.putExtra("release", str);
            // The interstitial is shown after the new screen starts, and only if it has finished
            // loading. ShowListAdListener requests a fresh ad each time one is closed.
            ShowPageLoader.getShowList(this.owner).startActivity(intent);
            if (ShowList.getInterstitialAd(ShowPageLoader.getShowList(this.owner)).isLoaded()) {
                ShowList.getInterstitialAd(ShowPageLoader.getShowList(this.owner)).show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {
            // Storing the index first means the next tap on this item takes the open branch above.
            ShowList.setSelectedIndex(ShowPageLoader.getShowList(this.owner), i);
            hashMap = new HashMap();
            hashMap = (HashMap) ShowPageLoader.getShowList(this.owner).items.get(i);
            str = "http://image.tmdb.org/t/p/w1000_and_h563_face" + (String) hashMap.get("backdrop_path");
            String overview = (String) hashMap.get("overview");
            TextView textView = (TextView) ShowPageLoader.getShowList(this.owner).findViewById(2131296510);
            ImageView imageView = (ImageView) ShowPageLoader.getShowList(this.owner).findViewById(2131296333);
            // Concatenating with "" turns a null overview into the text "null" instead of passing
            // null to setText.
            textView.setText("" + overview);
            Glide.with(ShowPageLoader.getShowList(this.owner)).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
        }
        // Runs after both branches, so ShowListAdapter repaints the highlight at the new selected
        // index.
        ShowList.getAdapter(ShowPageLoader.getShowList(this.owner)).notifyDataSetChanged();
    }
}
