/*
 * Orders StreamItems by host name, ignoring case, when the source list is sorted.
 */
package unnamed;

import java.util.Comparator;

class HlsHostComparator implements Comparator {
    private final HlsSourceLoader loader;

    HlsHostComparator(HlsSourceLoader paramHlsSourceLoader) {
        this.loader = paramHlsSourceLoader;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareByHost((StreamItem) paramObject1, (StreamItem) paramObject2);
    }

    /**
     * Follows String.compareToIgnoreCase, so hosts that differ only in case compare equal and keep
     * their relative order.
     */
    public int compareByHost(StreamItem first, StreamItem second) {
        return first.getHost().compareToIgnoreCase(second.getHost());
    }
}
