/*
 * Runs on the UI thread to add one unrestricted download to the shared source list, re-sort it and
 * refresh the adapter, then update the count label. The scraper builds it from a callback reply
 * and queues it through runOnUiThread, so the list is touched only on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.morpheus.sources.ShowSourceList;

import java.util.Collections;

class RealDebridResultPoster implements Runnable {
    private final String fileName;
    private final String link;
    private final RealDebridScraper owner;

    RealDebridResultPoster(RealDebridScraper paramRealDebridScraper, String paramString1, String paramString2) {
        this.owner = paramRealDebridScraper;
        this.fileName = paramString1;
        this.link = paramString2;
    }

    @Override
    public void run() {
        // Skip archives and empty links
        if (!this.fileName.contains("rar") && !this.link.equals("")) {
            // The quality value is derived from the file name by normalizeQuality on the source
            // list.
            RealDebridScraper.getSourceList(this.owner).sourceItems.add(new StreamItem("RD", "WATCHEPISODE4", "VIDLOX", this.fileName, RealDebridScraper.getSourceList(this.owner).normalizeQuality(this.fileName), this.link));
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(RealDebridScraper.getSourceList(this.owner));
            // The sorts are stable, and the host sort runs last, so quality order survives within
            // each host.
            if (defaultSharedPreferences.getBoolean("sortbyquality", true)) {
                Collections.sort(RealDebridScraper.getSourceList(this.owner).sourceItems, new RealDebridQualityComparator(this));
            }
            if (defaultSharedPreferences.getBoolean("sortbyhost", true)) {
                Collections.sort(RealDebridScraper.getSourceList(this.owner).sourceItems, new RealDebridHostComparator(this));
            }
            ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        }
        ShowSourceList.getListLabel(RealDebridScraper.getSourceList(this.owner)).setText(new StringBuffer().append(ShowSourceList.getSourceList(RealDebridScraper.getSourceList(this.owner)).getCount()).append(" found").toString());
    }
}
