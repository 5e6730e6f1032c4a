/*
 * Orders StreamItems by host name, ignoring case, for the host sort in NoDebridSourcesUpdater.
 */
package unnamed;

import java.util.Comparator;

class HostComparator4 implements Comparator {

    private final NoDebridSourcesUpdater updater;

    public int compareByHost(StreamItem streamItem, StreamItem streamItem2) {
        // Returns a negative, zero or positive value; "a.com" before "B.com" holds because case is
        // ignored.
        return streamItem.getHost().compareToIgnoreCase(streamItem2.getHost());
    }

    HostComparator4(NoDebridSourcesUpdater byLinkTask) {
        updater = byLinkTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByHost((StreamItem) obj, (StreamItem) obj2);
    }
}
