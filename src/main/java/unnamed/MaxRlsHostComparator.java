/*
 * Orders stream items by host name, ignoring case, as the second, stable sort in MaxRlsLinkAdder.
 */
package unnamed;

import java.util.Comparator;

class MaxRlsHostComparator implements Comparator<StreamItem> {
    private final MaxRlsLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getHost().compareToIgnoreCase(b.getHost());
    }

    MaxRlsHostComparator(final MaxRlsLinkAdder adder) {
        this.adder = adder;
    }
}
