package unnamed;

import java.util.Comparator;

class AllDebridHostComparator implements Comparator {
    private final AllDebridResultPoster poster;

    AllDebridHostComparator(AllDebridResultPoster allDebridResultPoster) {
        this.poster = allDebridResultPoster;
    }

    /**
     * Raw comparator: every element in the list must be a SourceItem, or the cast throws.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        return compareByHost((SourceItem) obj, (SourceItem) obj2);
    }

    /**
     * Case is ignored, so host names that differ only in case compare equal and keep their earlier
     * order.
     */
    public int compareByHost(SourceItem first, SourceItem second) {
        return first.getHost().compareToIgnoreCase(second.getHost());
    }
}
