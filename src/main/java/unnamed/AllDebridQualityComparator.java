package unnamed;

import java.util.Comparator;

class AllDebridQualityComparator implements Comparator<StreamItem> {
    private final AllDebridLinkAdder adder;

    @Override
    public int compare(StreamItem a, StreamItem b) {
        return a.getQuality().compareToIgnoreCase(b.getQuality());
    }

    AllDebridQualityComparator(final AllDebridLinkAdder adder) {
        this.adder = adder;
    }
}
