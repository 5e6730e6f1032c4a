/*
 * Orders StreamItems by host name, ignoring case, for the host sort in RealDebridSwatchUpdater.
 */
package unnamed;

import java.util.Comparator;

class HostComparator2 implements Comparator {

    private final RealDebridSwatchUpdater updater;

    public int compareByHost(StreamItem streamItem, StreamItem streamItem2) {
        // "b.com" sorts after "A.com" because case is ignored; a null host on the left throws
        // NullPointerException.
        return streamItem.getHost().compareToIgnoreCase(streamItem2.getHost());
    }

    HostComparator2(RealDebridSwatchUpdater swatchTask) {
        updater = swatchTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByHost((StreamItem) obj, (StreamItem) obj2);
    }
}
