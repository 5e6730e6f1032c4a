/*
 * Runs on the UI thread to add one HLS stream link, found by ScriptSourceScraper, to the shared
 * source list. It then re-sorts the list as the settings ask and refreshes both the adapter and
 * the count label. The scraper builds one loader for each link and queues it through
 * runOnUiThread, so the list is changed only on the UI thread.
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

class HlsSourceLoader implements Runnable {
    private final String link;
    private final ScriptSourceScraper owner;

    HlsSourceLoader(ScriptSourceScraper paramScriptSourceScraper, String paramString) {
        this.owner = paramScriptSourceScraper;
        this.link = paramString;
    }

    @Override
    public void run() {
        List localList = Arrays.asList(new String[]{"HQ", "720", "HD"});
        // The quality label is picked at random from these options
        String quality = (String) localList.get(new Random().nextInt(localList.size()));
        // The title reads like "Watch <episode title> in 720 | Type: HLS", and the host label is
        // fixed for every link this loader posts.
        ScriptSourceScraper.getSourceList(this.owner).sourceItems.add(new StreamItem("No Real-Debrid", "WATCHEPISODE4", "CLIPWATCHING", new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("Watch ").append(ScriptSourceScraper.getSourceList(this.owner).episodeTitle).toString()).append(" in ").toString()).append(quality).toString()).append(" | Type: HLS").toString(), quality, this.link));
        SharedPreferences localSharedPreferences = PreferenceManager.getDefaultSharedPreferences(ScriptSourceScraper.getSourceList(this.owner));
        if (localSharedPreferences.getBoolean("sortbyquality", true)) {
            // Both flags default to true; the host sort runs second and is stable, so quality
            // order survives within each host.
            Collections.sort(ScriptSourceScraper.getSourceList(this.owner).sourceItems, new HlsQualityComparator(this));
        }
        if (localSharedPreferences.getBoolean("sortbyhost", true)) {
            Collections.sort(ScriptSourceScraper.getSourceList(this.owner).sourceItems, new HlsHostComparator(this));
        }
        ShowSourceList.getSourceAdapter().notifyDataSetChanged();
        TextView localTextView = ShowSourceList.getListLabel(ScriptSourceScraper.getSourceList(this.owner));
        // The label shows the count from the list returned by ShowSourceList.getSourceList, for
        // example "3 found".
        localTextView.setText(new StringBuffer().append(ShowSourceList.getSourceList(ScriptSourceScraper.getSourceList(this.owner)).getCount()).append(" found").toString());
    }
}
