/*
 * Runs on the UI thread to add one HLS stream link to the shared source list. It then re-sorts the
 * list according to the user's settings and refreshes the adapter and the count label. The scraper
 * builds it with a single link, and it reaches the list through the scraper's static accessor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.morpheus.sources.ShowSourceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

class AparatSourcePoster implements Runnable {
    private final String link;
    private final AparatScraper2 owner;

    AparatSourcePoster(AparatScraper2 aparatScraper2, String link) {
        this.owner = aparatScraper2;
        this.link = link;
    }

    @Override
    public void run() {
        List localList = Arrays.asList(new String[]{"HQ", "720", "HD"});
        // The quality label is picked at random from these options
        String quality = (String) localList.get(new Random().nextInt(localList.size()));
        // The title reads like "Watch <episode title> in HD | Type: HLS".
        AparatScraper2.getSourceList(this.owner).sourceItems.add(new StreamItem("No Real-Debrid", "WATCHEPISODE4", "APARAT", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(AparatScraper2.getSourceList(this.owner).episodeTitle).toString()).append(" in ").toString()).append(quality).toString()).append(" | Type: HLS").toString(), quality, this.link));
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AparatScraper2.getSourceList(this.owner));
        // The sorts are stable, so with both flags on, the later host sort groups the list by host
        // and keeps quality order within each group.
        if (localSharedPreferences.getBoolean("sortbyquality", true)) {
            Collections.sort(AparatScraper2.getSourceList(this.owner).sourceItems, new AparatQualityComparator(this));
        }
        if (localSharedPreferences.getBoolean("sortbyhost", true)) {
            Collections.sort(AparatScraper2.getSourceList(this.owner).sourceItems, new AparatHostComparator2(this));
        }
        ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        TextView localTextView = ShowSourceList.getListLabel(AparatScraper2.getSourceList(this.owner));
        localTextView.setText(new StringBuffer().append(ShowSourceList.getSourceList(AparatScraper2.getSourceList(this.owner)).getCount()).append(" found").toString());
    }
}
