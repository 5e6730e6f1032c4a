/*
 * Orders StreamItem values by quality text, ignoring case, so among the labels HQ, 720 and HD the
 * order is 720, HD, HQ.
 */
package unnamed;

import java.util.Comparator;

class VideobinQualityComparator implements Comparator {
    private final VideobinResultUpdater owner;

    public int compareQuality(StreamItem source1, StreamItem source2) {
        int vRet = source1.getQuality().compareToIgnoreCase(source2.getQuality());
        return vRet;
    }

    VideobinQualityComparator(VideobinResultUpdater owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object source1, Object source2) {
        return compareQuality((StreamItem) source1, (StreamItem) source2);
    }
}
