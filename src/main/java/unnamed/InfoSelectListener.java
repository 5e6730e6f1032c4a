/*
 * Stores each newly focused row of the information list as the activity's position and redraws the
 * rows, so a following tap on that row opens it directly.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.content.Information;

class InfoSelectListener implements AdapterView.OnItemSelectedListener {
  private final InfoLoadTask task;

  
  public void onItemSelected(AdapterView adapterView, View view, int i, long l)
  {
    Information.setPosition(InfoLoadTask.getInformation(task), i);
    Information.getNewsAdapter(InfoLoadTask.getInformation(task)).notifyDataSetChanged();
  }

  public void onNothingSelected(AdapterView adapterview)
  {
  }

  InfoSelectListener(InfoLoadTask task1)
  {
      task = task1;
  }
}
