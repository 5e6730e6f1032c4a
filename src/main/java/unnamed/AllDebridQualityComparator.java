/*
 * Orders stream items by quality label for the first of AllDebridLinkAdder's two sorts. The raw
 * compare casts both arguments and chooses a path by constructor. Comparators from the adder
 * constructor compare ignoring case. Those from the poster constructor use compareByQuality, which
 * is case-sensitive, so "hdrip" and "HDRip" tie only on the first path.
 */
package unnamed;

import java.util.Comparator;

class AllDebridQualityComparator implements Comparator {
    private final AllDebridLinkAdder adder;
    private final AllDebridResultPoster poster;

    public int compare(StreamItem a, StreamItem b) {
        return a.getQuality().compareToIgnoreCase(b.getQuality());
    }

    AllDebridQualityComparator(final AllDebridLinkAdder adder) {
        this.adder = adder;
        this.poster = null;
    }

    AllDebridQualityComparator(AllDebridResultPoster allDebridResultPoster) {
        this.poster = allDebridResultPoster;
        this.adder = null;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        if (adder != null) return compare((StreamItem) obj, (StreamItem) obj2);
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }

    /**
     * Plain string order, where digits sort before capitals: "720" < "HD" < "HQ". A null quality
     * on the left item throws.
     */
    public int compareByQuality(StreamItem first, StreamItem second) {
        return first.getQuality().compareTo(second.getQuality());
    }
}
