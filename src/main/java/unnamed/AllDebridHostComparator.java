package unnamed;

import java.util.Comparator;

class AllDebridHostComparator implements Comparator<StreamItem> {
    private final AllDebridLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getHost().compareToIgnoreCase(b.getHost());
    }

    AllDebridHostComparator(final AllDebridLinkAdder adder) {
        this.adder = adder;
    }
}
