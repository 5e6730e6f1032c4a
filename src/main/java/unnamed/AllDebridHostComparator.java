/*
 * Orders stream items by host name, ignoring case, for the second sort that AllDebridLinkAdder
 * runs after its quality sort. The raw compare casts both arguments and picks a typed path by
 * which constructor built the comparator; both paths give the same order, so "hostA" and "HOSTA"
 * tie.
 */
package unnamed;

import java.util.Comparator;

class AllDebridHostComparator implements Comparator {
    private final AllDebridLinkAdder adder;
    private final AllDebridResultPoster poster;

    public int compare(StreamItem a, StreamItem b) {
        return a.getHost().compareToIgnoreCase(b.getHost());
    }

    AllDebridHostComparator(final AllDebridLinkAdder adder) {
        this.adder = adder;
        this.poster = null;
    }

    /**
     * Leaves adder null, which sends every raw compare to compareByHost instead of the typed
     * compare.
     */
    AllDebridHostComparator(AllDebridResultPoster allDebridResultPoster) {
        this.poster = allDebridResultPoster;
        this.adder = null;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        if (adder != null) return compare((StreamItem) obj, (StreamItem) obj2);
        return compareByHost((StreamItem) obj, (StreamItem) obj2);
    }

    /**
     * Case is ignored, so host names that differ only in case compare equal and keep their earlier
     * order.
     */
    public int compareByHost(StreamItem first, StreamItem second) {
        return first.getHost().compareToIgnoreCase(second.getHost());
    }
}
