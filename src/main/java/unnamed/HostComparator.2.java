package unnamed;

import java.util.Comparator;

/**
 * Orders items by host name alphabetically, ignoring case.
 */
class HostComparator implements Comparator<LinkItem> {
    private final SourceListUpdater updater;
    
    HostComparator(SourceListUpdater updater) {
        super();
        this.updater = updater;
    }
    
    @Override
    public int compare(final LinkItem linkItem1, final LinkItem linkItem2) {
        return linkItem1.getHost().compareToIgnoreCase(linkItem2.getHost());
    }
}
