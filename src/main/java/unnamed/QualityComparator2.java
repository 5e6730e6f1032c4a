/*
 * Orders StreamItems by their quality values in ascending natural order, for the quality sort in
 * AllDebridSwatchUpdater.
 */
package unnamed;

import java.util.Comparator;

class QualityComparator2 implements Comparator {

    private final AllDebridSwatchUpdater updater;

    public int compareByQuality(StreamItem streamItem, StreamItem streamItem2) {
        // Uses the compareTo of the quality type, so a null quality on the left throws
        // NullPointerException.
        return streamItem.getQuality().compareTo(streamItem2.getQuality());
    }

    QualityComparator2(AllDebridSwatchUpdater swatchTask) {
        updater = swatchTask;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Raw Comparator: any element that is not a StreamItem throws ClassCastException.
        return compareByQuality((StreamItem) obj, (StreamItem) obj2);
    }
}
