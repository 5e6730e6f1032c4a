/*
 * Orders StreamItems by host name, ignoring case, for the host sort in AllDebridSwatchUpdater.
 */
package unnamed;

import java.util.Comparator;

class HostComparator3 implements Comparator {

    private final AllDebridSwatchUpdater updater;

    public int compareByHost(StreamItem streamItem, StreamItem streamItem2) {
        // Case is ignored, so "clip.com" and "CLIP.com" compare equal and keep their order in a
        // stable sort.
        return streamItem.getHost().compareToIgnoreCase(streamItem2.getHost());
    }

    HostComparator3(AllDebridSwatchUpdater swatchTask) {
        updater = swatchTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByHost((StreamItem) obj, (StreamItem) obj2);
    }
}
