/*
 * Orders StreamItems by host name, ignoring case, for the host sort in
 * RealDebridWatchEpisodesUpdater.
 */
package unnamed;

import java.util.Comparator;

class HostComparator5 implements Comparator {

    private final RealDebridWatchEpisodesUpdater updater;

    public int compareByHost(StreamItem streamItem, StreamItem streamItem2) {
        // A null host on the left throws NullPointerException; a null host on the right throws it
        // as well.
        return streamItem.getHost().compareToIgnoreCase(streamItem2.getHost());
    }

    HostComparator5(RealDebridWatchEpisodesUpdater watchEpisodesTask) {
        updater = watchEpisodesTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException during
        // the sort.
        return compareByHost((StreamItem) obj, (StreamItem) obj2);
    }
}
