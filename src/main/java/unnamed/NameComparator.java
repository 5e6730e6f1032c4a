/*
 * Orders StreamItem entries by name, ignoring case, for the quality-preference sort in
 * SourceSortTask. Casting makes a non-StreamItem element throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class NameComparator implements Comparator
{
    private final SourceSortTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByName((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByName(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getName().compareToIgnoreCase(streamItem1.getName());
    }

    NameComparator(SourceSortTask sourcesorttask)
    {
        task = sourcesorttask;
    }
}
