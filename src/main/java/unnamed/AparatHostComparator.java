/*
 * Orders StreamItem entries by host string, ignoring case, for the sort in AparatResultTask. The
 * untyped compare casts both arguments, so any element that is not a StreamItem throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class AparatHostComparator implements Comparator
{
    private final AparatResultTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByHost((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByHost(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getHost().compareToIgnoreCase(streamItem1.getHost());
    }

    AparatHostComparator(AparatResultTask aparatResultTask)
    {
        task = aparatResultTask;
    }
}
