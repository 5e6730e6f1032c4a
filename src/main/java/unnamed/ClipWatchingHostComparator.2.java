package unnamed;

import java.util.Comparator;

class ClipWatchingHostComparator implements Comparator
{
    private final ClipWatchingResultTask task;

    @Override
    public int compare(Object streamItem, Object streamItem1)
    {
        return compareByHost((StreamItem)streamItem, (StreamItem)streamItem1);
    }

    public int compareByHost(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getHost().compareToIgnoreCase(streamItem1.getHost());
    }

    ClipWatchingHostComparator(ClipWatchingResultTask clipWatchingResultTask)
    {
        task = clipWatchingResultTask;
    }
}
