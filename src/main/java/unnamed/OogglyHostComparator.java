/*
 * Orders StreamItem entries by host string, ignoring case, for the host sort in OogglyResultTask.
 * The untyped compare casts both arguments, so any other element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class OogglyHostComparator implements Comparator
{
    private final OogglyResultTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByHost((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByHost(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getHost().compareToIgnoreCase(streamItem1.getHost());
    }

    OogglyHostComparator(OogglyResultTask oogglyresulttask)
    {
        task = oogglyresulttask;
    }
}
