/*
 * Orders stream items by quality label, ignoring case, so "1080p" comes before "720p" as text. It
 * is MaxRlsLinkAdder's first sort.
 */
package unnamed;

import java.util.Comparator;

class MaxRlsQualityComparator implements Comparator<StreamItem> {
    private final MaxRlsLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getQuality().compareToIgnoreCase(b.getQuality());
    }

    MaxRlsQualityComparator(final MaxRlsLinkAdder adder) {
        this.adder = adder;
    }
}
