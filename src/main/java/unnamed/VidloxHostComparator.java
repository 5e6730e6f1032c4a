/*
 * Orders StreamItem values by host name, ignoring case, so "VIDLOX" sorts after "SWIFT.IN"; the
 * Comparator entry point casts both arguments to StreamItem.
 */
package unnamed;

import java.util.Comparator;

class VidloxHostComparator implements Comparator {
    private final VidloxResultUpdater owner;

    public int compareHost(StreamItem source1, StreamItem source2) {
        int hRet = source1.getHost().compareToIgnoreCase(source2.getHost());
        return hRet;
    }

    VidloxHostComparator(VidloxResultUpdater vidloxResultUpdater) {
        this.owner = vidloxResultUpdater;
    }

    @Override
    public int compare(Object source1, Object source2) {
        return compareHost((StreamItem) source1, (StreamItem) source2);
    }
}
