/*
 * Orders stream items by host name, ignoring case, as the second sort in RealDebridLinkAdder. The
 * raw compare casts both arguments and chooses the typed compare or compareByHost by which
 * constructor was used; both give the same order. Every item that RealDebridLinkAdder adds has
 * host "TORRENT", so for those items this sort keeps the quality order.
 */
package unnamed;

import java.util.Comparator;

class RealDebridHostComparator implements Comparator {
    private final RealDebridLinkAdder adder;
    private final RealDebridResultPoster poster;

    public int compare(StreamItem a, StreamItem b) {
        return a.getHost().compareToIgnoreCase(b.getHost());
    }

    RealDebridHostComparator(final RealDebridLinkAdder adder) {
        this.adder = adder;
        this.poster = null;
    }

    /**
     * Leaves adder null, so raw compares go to compareByHost.
     */
    RealDebridHostComparator(RealDebridResultPoster realDebridResultPoster) {
        this.poster = realDebridResultPoster;
        this.adder = null;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    public int compare(Object paramObject1, Object paramObject2) {
        if (adder != null) return compare((StreamItem) paramObject1, (StreamItem) paramObject2);
        return compareByHost((StreamItem) paramObject1, (StreamItem) paramObject2);
    }

    /**
     * Case is ignored, so host names that differ only in case compare equal and keep their earlier
     * order.
     */
    public int compareByHost(StreamItem first, StreamItem second) {
        return first.getHost().compareToIgnoreCase(second.getHost());
    }
}
