/*
 * Orders stream items by quality label for the first sort in RealDebridLinkAdder. Comparators from
 * the adder constructor compare ignoring case. Comparators from the poster constructor use
 * compareByQuality, which is case-sensitive. So "webrip" against "WEBRip" ties only on the adder
 * path.
 */
package unnamed;

import java.util.Comparator;

class RealDebridQualityComparator implements Comparator {
    private final RealDebridLinkAdder adder;
    private final RealDebridResultPoster poster;

    public int compare(StreamItem a, StreamItem b) {
        return a.getQuality().compareToIgnoreCase(b.getQuality());
    }

    RealDebridQualityComparator(final RealDebridLinkAdder adder) {
        this.adder = adder;
        this.poster = null;
    }

    /**
     * Leaves adder null, so raw compares use the case-sensitive compareByQuality.
     */
    RealDebridQualityComparator(RealDebridResultPoster realDebridResultPoster) {
        this.poster = realDebridResultPoster;
        this.adder = null;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    public int compare(Object paramObject1, Object paramObject2) {
        if (adder != null) return compare((StreamItem) paramObject1, (StreamItem) paramObject2);
        return compareByQuality((StreamItem) paramObject1, (StreamItem) paramObject2);
    }

    /**
     * Plain string order, where digits sort before capitals: "720" < "HD" < "HQ". A null quality
     * on the left item throws.
     */
    public int compareByQuality(StreamItem first, StreamItem second) {
        return first.getQuality().compareTo(second.getQuality());
    }
}
