/*
 * Orders StreamItems by plain String.compareTo on quality. compare casts both arguments, so a
 * non-StreamItem throws ClassCastException and a null quality throws NullPointerException. The
 * owner is stored from construction.
 */
package unnamed;

import java.util.Comparator;

/**
 * Quality comparator for WatchSeries
 */
class WatchSeriesVidloxQualityComparator implements Comparator {

    private final WatchSeriesVidloxTask owner;

    /**
     * Compare by quality
     */
    public int compareQuality(StreamItem item1, StreamItem item2) {
        // Case-sensitive order: "720" comes before "HD", and "HD" comes before "HQ". Digits sort
        // ahead of uppercase letters.
        return item1.getQuality().compareTo(item2.getQuality());
    }

    WatchSeriesVidloxQualityComparator(WatchSeriesVidloxTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The raw Comparator signature takes Object, so both arguments are cast here.
        return compareQuality((StreamItem) object1, (StreamItem) object2);
    }
}
