package unnamed;

import android.support.design.widget.AppBarLayout;

// This listener can be implemented to be notified when the offset changes
// for the appBar
public interface AppBarOffsetListener {
    /**
     * Callback when the offset of an {@link AppBarLayout} changes
     * @param offset The offset for the parent {@link AppBarLayout}
     */
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
