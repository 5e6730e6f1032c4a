/*
 * Orders StreamItem values by host name, ignoring case; the Comparator entry point casts both
 * arguments, so any other element type throws ClassCastException.
 */
package unnamed;

import java.util.Comparator;

class ClipwatchingHostComparator implements Comparator {
    private final ClipwatchingResultUpdater owner;
    private final ClipWatchingResultTask task;

    public int compareHost(StreamItem source1, StreamItem source2) {
        int hRet = source1.getHost().compareToIgnoreCase(source2.getHost());
        return hRet;
    }

    /**
     * Each constructor records one owner and leaves the other field null, and ordering reads
     * neither.
     */
    ClipwatchingHostComparator(ClipwatchingResultUpdater clipwatchingResultUpdater) {
        this.owner = clipwatchingResultUpdater;
        task = null;
    }

    @Override
    public int compare(Object source1, Object source2) {
        return compareHost((StreamItem) source1, (StreamItem) source2);
    }

    /**
     * Gives the same result as compareHost, so "SWIFT.IN" against "VIDEOBIN" is negative.
     */
    public int compareByHost(StreamItem streamItem, StreamItem streamItem1)
    {
        return streamItem.getHost().compareToIgnoreCase(streamItem1.getHost());
    }

    ClipwatchingHostComparator(ClipWatchingResultTask clipWatchingResultTask)
    {
        task = clipWatchingResultTask;
        owner = null;
    }
}
