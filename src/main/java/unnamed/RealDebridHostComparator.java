package unnamed;

import java.util.Comparator;

class RealDebridHostComparator implements Comparator<StreamItem> {
    private final RealDebridLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getHost().compareToIgnoreCase(b.getHost());
    }

    RealDebridHostComparator(final RealDebridLinkAdder adder) {
        this.adder = adder;
    }
}
