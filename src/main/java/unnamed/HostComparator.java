/*
 * Serves two callers, SourceSortTask and SourceListUpdater, through separate constructors that
 * each leave the other reference null.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders items by host name alphabetically, ignoring case.
 */
class HostComparator implements Comparator
{
    private final SourceSortTask task;
    private final SourceListUpdater updater;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        // With an updater, the call goes to the StreamItem overload below, and otherwise to
        // compareByHost. Both paths give the same case-insensitive host order.
        if (updater != null) return compare((StreamItem) streamItem, (StreamItem) streamItem1);
        return compareByHost((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByHost(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getHost().compareToIgnoreCase(streamItem1.getHost());
    }

    HostComparator(SourceSortTask sourcesorttask)
    {
        task = sourcesorttask;
        updater = null;
    }
    
    HostComparator(SourceListUpdater updater) {
        super();
        this.updater = updater;
        this.task = null;
    }
    
    public int compare(final StreamItem linkItem1, final StreamItem linkItem2) {
        return linkItem1.getHost().compareToIgnoreCase(linkItem2.getHost());
    }
}
