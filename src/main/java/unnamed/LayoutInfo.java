/*
 * Pooled record of one view holder's state, made of a flag bitset plus pre- and post-layout
 * ItemHolderInfo. Instances come from obtain and go back through recycle, which clears all three
 * fields first so reuse never sees stale data.
 */
package unnamed;

import android.support.v4.util.Pools.Pool;
import android.support.v4.util.Pools.SimplePool;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

class LayoutInfo {
    /**
     * Keeps at most 20 spare instances, shared by every user of this class.
     */
    static Pool pool = new SimplePool(20);
    int flags;
    ItemHolderInfo postInfo;
    ItemHolderInfo preInfo;

    private LayoutInfo() {
    }

    static LayoutInfo obtain() {
        LayoutInfo layoutInfo = (LayoutInfo)pool.acquire();
        if (layoutInfo == null) {
            layoutInfo = new LayoutInfo();
        }
        return layoutInfo;
    }

    static void recycle(LayoutInfo layoutInfo) {
        layoutInfo.flags = 0;
        layoutInfo.preInfo = null;
        layoutInfo.postInfo = null;
        pool.release(layoutInfo);
    }

    static void clearPool() {
        // Drains the pool by acquiring until it returns null, dropping every spare instance.
        do {
        } while (pool.acquire() != null);
    }
}
