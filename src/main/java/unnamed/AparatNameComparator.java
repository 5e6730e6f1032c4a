/*
 * Orders StreamItem entries by name, ignoring case, for the sort in AparatResultTask. The untyped
 * compare casts both arguments, so any element that is not a StreamItem throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class AparatNameComparator implements Comparator
{
    private final AparatResultTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByName((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByName(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getName().compareToIgnoreCase(streamItem1.getName());
    }

    AparatNameComparator(AparatResultTask aparatResultTask)
    {
        task = aparatResultTask;
    }
}
