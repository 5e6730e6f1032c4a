package unnamed;

import java.util.Comparator;

/**
 * Built with a SourceListUpdater:
 * Orders items by quality label alphabetically, ignoring case, e.g. "720" before "HD" before "HQ".
 * Built with a RealDebridSwatchUpdater:
 * Orders items by their quality string. The comparison is lexicographic, so "1080" sorts before
 * "720".
 */
class QualityComparator implements Comparator {
    private final SourceListUpdater listUpdater;
    
    QualityComparator(SourceListUpdater updater) {
        super();
        this.listUpdater = updater;
        this.updater = null;
    }
    
    public int compare(final StreamItem linkItem1, final StreamItem linkItem2) {
        return linkItem1.getQuality().compareToIgnoreCase(linkItem2.getQuality());
    }

    private final RealDebridSwatchUpdater updater;

    public int compareByQuality(StreamItem streamItem, StreamItem streamItem2) {
        return streamItem.getQuality().compareTo(streamItem2.getQuality());
    }

    QualityComparator(RealDebridSwatchUpdater swatchTask) {
        updater = swatchTask;
        listUpdater = null;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        if (listUpdater != null) return compare((StreamItem) obj, (StreamItem) obj2);
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }
}
