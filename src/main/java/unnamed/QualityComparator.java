package unnamed;

import java.util.Comparator;

/**
 * Orders items by quality label alphabetically, ignoring case, e.g. "720" before "HD" before "HQ".
 */
class QualityComparator implements Comparator<LinkItem> {
    private final SourceListUpdater updater;
    
    QualityComparator(SourceListUpdater updater) {
        super();
        this.updater = updater;
    }
    
    @Override
    public int compare(final LinkItem linkItem1, final LinkItem linkItem2) {
        return linkItem1.getQuality().compareToIgnoreCase(linkItem2.getQuality());
    }
}
