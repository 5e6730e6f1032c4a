/*
 * Records, for each RecyclerView view holder, which layout steps it was seen in along with their
 * ItemHolderInfo, then tells a LayoutListener the outcome. Each setter ORs one bit into a pooled
 * LayoutInfo: 1 from markIgnored, 2 from setDisappearInfo, 4 from setPreInfo and 8 from
 * setPostInfo. popPreInfo and popPostInfo can take info out early. process visits every remaining
 * entry once, reports it and recycles it, leaving the map empty. idEntries separately maps long
 * ids to holders.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

public class TransitionTracker {
    /**
     * Maps each holder to its LayoutInfo; every setter creates the entry on first use.
     */
    final ArrayMap entries = new ArrayMap();
    final LongSparseArray idEntries = new LongSparseArray();

    public void clear() {
        this.entries.clear();
        this.idEntries.clear();
    }

    public void setPreInfo(ViewHolder holderKey, ItemHolderInfo callback) {
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo == null) {
            layoutInfo = LayoutInfo.obtain();
            this.entries.put(holderKey, layoutInfo);
        }
        layoutInfo.preInfo = callback;
        // Setting bit 4 after storing preInfo is what lets hasPreInfo and popPreInfo find it. A
        // repeat call replaces the earlier info.
        layoutInfo.flags |= 4;
    }

    /**
     * Reports bit 1 from markIgnored; a holder with no entry counts as not ignored.
     */
    public boolean isIgnored(ViewHolder holderKey) {
        boolean result = false;
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo != null && (layoutInfo.flags & 1) != 0) {
            result = true;
        }
        return result;
    }

    public ItemHolderInfo popPreInfo(ViewHolder holderKey) {
        return this.popInfo(holderKey, 4);
    }

    public ItemHolderInfo popPostInfo(ViewHolder holderKey) {
        return this.popInfo(holderKey, 8);
    }

    /**
     * Callers pass 4 or 8. Any other flag that is set on the entry throws
     * IllegalArgumentException, while a flag that is not set simply yields null.
     */
    private ItemHolderInfo popInfo(ViewHolder holderKey, int flag) {
        ItemHolderInfo callback = null;
        int index = this.entries.indexOfKey(holderKey);
        if (index >= 0) {
            LayoutInfo layoutInfo = (LayoutInfo)this.entries.valueAt(index);
            if (layoutInfo != null && (layoutInfo.flags & flag) != 0) {
                // Clearing the bit makes a second pop for the same step return null. Example: with
                // flags 12, popPreInfo leaves 8 and keeps the entry; a later popPostInfo leaves 0
                // and the entry is removed.
                layoutInfo.flags &= ~flag;
                if (flag == 4) {
                    callback = layoutInfo.preInfo;
                } else if (flag == 8) {
                    callback = layoutInfo.postInfo;
                } else {
                    throw new IllegalArgumentException("Must provide flag PRE or POST");
                }
                // drop the entry once neither pre nor post info is left
                if ((layoutInfo.flags & 12) == 0) {
                    // The test ignores bits 1 and 2, so an entry left holding only those bits is
                    // also removed and recycled here.
                    this.entries.removeAt(index);
                    LayoutInfo.recycle(layoutInfo);
                }
            }
        }
        return callback;
    }

    /**
     * A later put with the same id replaces the holder stored for it.
     */
    public void putIdKey(long id, ViewHolder holderKey) {
        this.idEntries.put(id, holderKey);
    }

    /**
     * Sets bit 2 but stores the info in preInfo, the slot setPreInfo uses, without setting bit 4.
     * hasPreInfo therefore stays false and popPreInfo returns null for this info.
     */
    public void setDisappearInfo(ViewHolder holderKey, ItemHolderInfo callback) {
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo == null) {
            layoutInfo = LayoutInfo.obtain();
            this.entries.put(holderKey, layoutInfo);
        }
        layoutInfo.flags |= 2;
        layoutInfo.preInfo = callback;
    }

    public boolean hasPreInfo(ViewHolder holderKey) {
        boolean result = false;
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo != null && (layoutInfo.flags & 4) != 0) {
            result = true;
        }
        return result;
    }

    /**
     * Returns null when no holder was stored for the id.
     */
    public ViewHolder getKeyedHolder(long id) {
        return (ViewHolder)this.idEntries.get(id);
    }

    public void setPostInfo(ViewHolder holderKey, ItemHolderInfo callback) {
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo == null) {
            layoutInfo = LayoutInfo.obtain();
            this.entries.put(holderKey, layoutInfo);
        }
        layoutInfo.postInfo = callback;
        layoutInfo.flags |= 8;
    }

    /**
     * Creates an entry if needed, so a holder can be marked before any info is recorded for it.
     */
    void markIgnored(ViewHolder holderKey) {
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo == null) {
            layoutInfo = LayoutInfo.obtain();
            this.entries.put(holderKey, layoutInfo);
        }
        layoutInfo.flags |= 1;
    }

    /**
     * Does nothing for a holder with no entry and never creates one.
     */
    void unmarkIgnored(ViewHolder holderKey) {
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.get(holderKey);
        if (layoutInfo != null) {
            layoutInfo.flags &= ~1;
        }
    }

    /**
     * Walks from the last index down, so removeAt at the current index leaves the lower, unvisited
     * indices in place.
     */
    public void process(LayoutListener layoutListener) {
        for (int index = this.entries.size() - 1; index >= 0; --index) {
            ViewHolder holderKey = (ViewHolder)this.entries.keyAt(index);
            // Each entry is removed before its callback runs, so the map is empty after the loop.
            LayoutInfo layoutInfo = (LayoutInfo)this.entries.removeAt(index);
            // Cases are tested in order and only the first match reports. Bits 1 and 2 both set
            // report onRemoved.
            if ((layoutInfo.flags & 3) == 3) {
                layoutListener.onRemoved(holderKey);
            } else if ((layoutInfo.flags & 1) != 0) {
                if (layoutInfo.preInfo == null) {
                    layoutListener.onRemoved(holderKey);
                } else {
                    layoutListener.onDisappear(holderKey, layoutInfo.preInfo, layoutInfo.postInfo);
                }
            } else if ((layoutInfo.flags & 14) == 14) {
                layoutListener.onAppear(holderKey, layoutInfo.preInfo, layoutInfo.postInfo);
            } else if ((layoutInfo.flags & 12) == 12) {
                layoutListener.onPersist(holderKey, layoutInfo.preInfo, layoutInfo.postInfo);
            } else if ((layoutInfo.flags & 4) != 0) {
                layoutListener.onDisappear(holderKey, layoutInfo.preInfo, null);
            } else if ((layoutInfo.flags & 8) != 0) {
                layoutListener.onAppear(holderKey, layoutInfo.preInfo, layoutInfo.postInfo);
            } else if ((layoutInfo.flags & 2) != 0) {
                // nothing to report for this state
            }
            // Every entry is recycled whichever branch ran. This includes flags 2 alone and flags
            // 0, which arise when markIgnored is followed by unmarkIgnored and report nothing.
            LayoutInfo.recycle(layoutInfo);
        }
    }

    /**
     * Scans the id map from the end, compares holders by identity and removes only the first match
     * it meets. The holder's LayoutInfo, if any, then goes back to the pool.
     */
    void removeEntry(ViewHolder holderKey) {
        int index = this.idEntries.size() - 1;
        do {
            if (index < 0) break;
            if (holderKey == this.idEntries.valueAt(index)) {
                this.idEntries.removeAt(index);
                break;
            }
            --index;
        } while (true);
        LayoutInfo layoutInfo = (LayoutInfo)this.entries.remove(holderKey);
        if (layoutInfo != null) {
            LayoutInfo.recycle(layoutInfo);
        }
    }

    /**
     * Empties LayoutInfo's static pool, which every tracker shares; this tracker's own entries are
     * left as they are.
     */
    public void recycleAll() {
        LayoutInfo.clearPool();
    }

    /**
     * Only clears bit 1 through unmarkIgnored; the other bits and both infos stay.
     */
    public void resetEntry(ViewHolder holderKey) {
        this.unmarkIgnored(holderKey);
    }
}
