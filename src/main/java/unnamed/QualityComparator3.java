/*
 * Orders StreamItems by their quality values in ascending natural order, for the quality sort in
 * NoDebridSourcesUpdater.
 */
package unnamed;

import java.util.Comparator;

class QualityComparator3 implements Comparator {

    private final NoDebridSourcesUpdater updater;

    public int compareByQuality(StreamItem streamItem, StreamItem streamItem2) {
        // Entries whose qualities compare equal keep their relative order, because
        // Collections.sort is stable.
        return streamItem.getQuality().compareTo(streamItem2.getQuality());
    }

    QualityComparator3(NoDebridSourcesUpdater byLinkTask) {
        updater = byLinkTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }
}
