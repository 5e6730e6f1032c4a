/*
 * Handles taps on the information list with a two-tap pattern. A tap on a row other than the
 * current position only moves the position. A tap on the current row opens InfoEntry with that
 * entry's ID, CONTENT and TITLE as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.Information;

import java.util.HashMap;

class InfoItemClickListener implements AdapterView.OnItemClickListener
{
    private final InfoLoadTask task;

    
    public void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        if(i == Information.getPosition(InfoLoadTask.getInformation(task)))
        {
            HashMap hashMap = new HashMap();
            hashMap = (HashMap)InfoLoadTask.getInformation(task).newsItems.get(i);
            String s = (String)hashMap.get("ID");
            String s1 = (String)hashMap.get("CONTENT");
            String s2 = (String)hashMap.get("TITLE");
            Intent intent = new Intent(InfoLoadTask.getInformation(task), com.android.morpheus.content.InfoEntry.class);
            intent.putExtra("ID", s);
            intent.putExtra("CONTENT", s1);
            intent.putExtra("TITLE", s2);
            InfoLoadTask.getInformation(task).startActivity(intent);
        } else
        {
            Information.setPosition(InfoLoadTask.getInformation(task), i);
        }
        // Redraws the rows in both cases so the highlight matches the stored position.
        Information.getNewsAdapter(InfoLoadTask.getInformation(task)).notifyDataSetChanged();
    }

    InfoItemClickListener(InfoLoadTask task1)
    {
        task = task1;
    }
}
