/*
 * Orders StreamItems by host name, ignoring case, for Collections.sort on the source list.
 */
package unnamed;

import java.util.Comparator;

class AparatHostComparator2 implements Comparator {
    private final AparatSourcePoster poster;

    AparatHostComparator2(AparatSourcePoster paramAparatSourcePoster) {
        this.poster = paramAparatSourcePoster;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareByHost((StreamItem) paramObject1, (StreamItem) paramObject2);
    }

    /**
     * Follows String.compareToIgnoreCase, so "vidlox" and "VIDLOX" compare equal and keep their
     * order under a stable sort.
     */
    public int compareByHost(StreamItem first, StreamItem second) {
        return first.getHost().compareToIgnoreCase(second.getHost());
    }
}
