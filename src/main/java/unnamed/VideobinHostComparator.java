/*
 * Orders StreamItem values by host name, ignoring case, so "SWIFT.IN" sorts before "VIDEOBIN"; the
 * owner field is stored but ordering never reads it.
 */
package unnamed;

import java.util.Comparator;

class VideobinHostComparator implements Comparator {
    private final VideobinResultUpdater owner;

    public int compareHost(StreamItem source1, StreamItem source2) {
        int hRet = source1.getHost().compareToIgnoreCase(source2.getHost());
        return hRet;
    }

    VideobinHostComparator(VideobinResultUpdater owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object source1, Object source2) {
        return compareHost((StreamItem) source1, (StreamItem) source2);
    }
}
