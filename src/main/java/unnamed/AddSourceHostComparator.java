/*
 * Orders stream items by host name, ignoring case, so AddSourceTask can group its source list by
 * host after a link is added.
 */
package unnamed;

import java.util.Comparator;

class AddSourceHostComparator implements Comparator {

    private final AddSourceTask owner;

    public int compareByHost(StreamItem item1, StreamItem item2) {
        return item1.getHost().compareToIgnoreCase(item2.getHost());
    }

    AddSourceHostComparator(AddSourceTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // The comparator is raw, so both arguments are cast, and any element that is not a
        // StreamItem throws ClassCastException.
        return compareByHost((StreamItem) object1, (StreamItem) object2);
    }
}
