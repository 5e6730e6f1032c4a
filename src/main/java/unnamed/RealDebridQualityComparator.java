package unnamed;

import java.util.Comparator;

class RealDebridQualityComparator implements Comparator<StreamItem> {
    private final RealDebridLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getQuality().compareToIgnoreCase(b.getQuality());
    }

    RealDebridQualityComparator(final RealDebridLinkAdder adder) {
        this.adder = adder;
    }
}
