package unnamed;

import java.util.Comparator;

class AllDebridQualityComparator implements Comparator {
    private final AllDebridResultPoster poster;

    AllDebridQualityComparator(AllDebridResultPoster allDebridResultPoster) {
        this.poster = allDebridResultPoster;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        return compareByQuality((SourceItem) obj, (SourceItem) obj2);
    }

    /**
     * Plain string order, where digits sort before capitals: "720" < "HD" < "HQ". A null quality
     * on the left item throws.
     */
    public int compareByQuality(SourceItem first, SourceItem second) {
        return first.getQuality().compareTo(second.getQuality());
    }
}
