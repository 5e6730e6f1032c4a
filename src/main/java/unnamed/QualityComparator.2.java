package unnamed;

import java.util.Comparator;

/**
 * Orders items by their quality string. The comparison is lexicographic, so "1080" sorts before
 * "720".
 */
class QualityComparator implements Comparator {

    private final RealDebridSwatchUpdater updater;

    public int compareByQuality(StreamItem streamItem, StreamItem streamItem2) {
        return streamItem.getQuality().compareTo(streamItem2.getQuality());
    }

    QualityComparator(RealDebridSwatchUpdater swatchTask) {
        updater = swatchTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }
}
