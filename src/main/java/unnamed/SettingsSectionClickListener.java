/*
 * Passes a tapped row's position straight to SettingsActivity.showSection, so row n opens section
 * n; the parent, view and id of the click are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.morpheus.settings.SettingsActivity;

public class SettingsSectionClickListener implements AdapterView.OnItemClickListener
{
    private final SettingsActivity activity;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.activity.showSection(position);
    }

    public SettingsSectionClickListener(final SettingsActivity activity) {
        super();
        this.activity = activity;
    }
}
