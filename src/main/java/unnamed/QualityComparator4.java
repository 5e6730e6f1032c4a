/*
 * Orders StreamItems by their quality values in ascending natural order, for the quality sort in
 * RealDebridWatchEpisodesUpdater.
 */
package unnamed;

import java.util.Comparator;

class QualityComparator4 implements Comparator {

    private final RealDebridWatchEpisodesUpdater updater;

    public int compareByQuality(StreamItem streamItem, StreamItem streamItem2) {
        // A null quality on the left throws NullPointerException; equal qualities keep their order
        // in a stable sort.
        return streamItem.getQuality().compareTo(streamItem2.getQuality());
    }

    QualityComparator4(RealDebridWatchEpisodesUpdater watchEpisodesTask) {
        updater = watchEpisodesTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }
}
