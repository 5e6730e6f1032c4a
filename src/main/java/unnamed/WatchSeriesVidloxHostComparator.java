/*
 * Orders StreamItems by host name, ignoring case, for WatchSeriesVidloxTask, which applies it as
 * the second sort of the source list after the quality sort.
 */
package unnamed;

import java.util.Comparator;

/**
 * Host comparator for WatchSeries
 */
class WatchSeriesVidloxHostComparator implements Comparator {

    private final WatchSeriesVidloxTask owner;

    /**
     * Compare by host
     */
    public int compareByHost(StreamItem item1, StreamItem item2) {
        return item1.getHost().compareToIgnoreCase(item2.getHost());
    }

    WatchSeriesVidloxHostComparator(WatchSeriesVidloxTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Both arguments are cast, so the list being sorted must hold only StreamItems.
        return compareByHost((StreamItem) object1, (StreamItem) object2);
    }
}
