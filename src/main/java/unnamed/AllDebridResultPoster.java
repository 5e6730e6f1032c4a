/*
 * Runs on the UI thread to add one unlocked download to the shared source list, re-sort the list
 * and refresh it. A scraper thread builds it with a file name and a link and queues it through
 * runOnUiThread, so sourceItems and the adapter are changed only on the UI thread. After the
 * optional add, the two sorts run in a fixed order. The count label is rewritten whether or not an
 * item was added.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.android.morpheus.sources.ShowSourceList;

import java.util.ArrayList;
import java.util.Collections;

class AllDebridResultPoster implements Runnable {
    private final String fileName;
    private final String link;
    private final AllDebridScraper owner;

    AllDebridResultPoster(AllDebridScraper allDebridScraper, String fileName, String link) {
        this.owner = allDebridScraper;
        this.fileName = fileName;
        this.link = link;
    }

    @Override
    public void run() {
        // Skip archives and empty links
        if (!this.fileName.contains("rar") && !this.link.equals("")) {
            ShowSourceList sourceList = AllDebridScraper.getSourceList(this.owner);
            ArrayList<StreamItem> arrayList = sourceList.sourceItems;
            String normalizeQuality = AllDebridScraper.getSourceList(this.owner).normalizeQuality(this.fileName);
            arrayList.add(new StreamItem("AD", "WATCHEPISODE4", "VIDLOX", this.fileName, normalizeQuality, this.link));
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(AllDebridScraper.getSourceList(this.owner));
            // Both flags default to true when unset; Collections.sort is stable, so the host sort
            // runs last and groups the list by host while keeping quality order inside each host.
            if (defaultSharedPreferences.getBoolean("sortbyquality", true)) {
                Collections.sort(AllDebridScraper.getSourceList(this.owner).sourceItems, new AllDebridQualityComparator(this));
            }
            if (defaultSharedPreferences.getBoolean("sortbyhost", true)) {
                Collections.sort(AllDebridScraper.getSourceList(this.owner).sourceItems, new AllDebridHostComparator(this));
            }
            ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        }
        TextView listLabel = ShowSourceList.getListLabel(AllDebridScraper.getSourceList(this.owner));
        StringBuilder stringBuilder = new StringBuilder();
        // The label shows the count as, for example, "7 found".
        listLabel.setText(stringBuilder.append(ShowSourceList.getSourceList(AllDebridScraper.getSourceList(this.owner)).getCount()).append(" found").toString());
    }
}
