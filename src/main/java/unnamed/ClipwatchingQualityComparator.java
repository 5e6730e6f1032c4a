/*
 * Orders StreamItem values by quality text, ignoring case and comparing character by character, so
 * "720" comes before "HD" because '7' sorts before 'H'.
 */
package unnamed;

import java.util.Comparator;

class ClipwatchingQualityComparator implements Comparator {
    private final ClipwatchingResultUpdater owner;

    public int compareQuality(StreamItem source1, StreamItem source2) {
        int vRet = source1.getQuality().compareToIgnoreCase(source2.getQuality());
        return vRet;
    }

    ClipwatchingQualityComparator(ClipwatchingResultUpdater clipwatchingResultUpdater) {
        this.owner = clipwatchingResultUpdater;
    }

    @Override
    public int compare(Object source1, Object source2) {
        return compareQuality((StreamItem) source1, (StreamItem) source2);
    }
}
