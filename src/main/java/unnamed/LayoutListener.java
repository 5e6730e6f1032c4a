/*
 * Receives what TransitionTracker.process reports for each view holder: appear, disappear,
 * persist, or removed with no info.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public interface LayoutListener {
    void onAppear(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    void onDisappear(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    void onPersist(ViewHolder holder, ItemHolderInfo preInfo, ItemHolderInfo postInfo);

    void onRemoved(ViewHolder holder);
}
