/*
 * Orders StreamItem objects by their quality string.
 */
package unnamed;

import java.util.Comparator;

class AddSourceQualityComparator implements Comparator {

    private final AddSourceTask owner;

    /**
     * Plain case-sensitive string order, so "720" sorts before "HD", which sorts before "HQ".
     */
    public int compareQuality(StreamItem item1, StreamItem item2) {
        return item1.getQuality().compareTo(item2.getQuality());
    }

    AddSourceQualityComparator(AddSourceTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // A raw Comparator, so both elements are cast. Anything but a StreamItem throws
        // ClassCastException, and a null quality on item1 throws NullPointerException.
        return compareQuality((StreamItem) object1, (StreamItem) object2);
    }
}
