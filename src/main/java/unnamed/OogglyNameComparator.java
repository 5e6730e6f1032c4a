/*
 * Orders StreamItem entries by name, ignoring case, for the quality-preference sort in
 * OogglyResultTask. The untyped compare casts both arguments, so any other element type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class OogglyNameComparator implements Comparator
{
    private final OogglyResultTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByName((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByName(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getName().compareToIgnoreCase(streamItem1.getName());
    }

    OogglyNameComparator(OogglyResultTask oogglyresulttask)
    {
        task = oogglyresulttask;
    }
}
