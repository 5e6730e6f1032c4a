/*
 * Orders StreamItems by their quality string, for Collections.sort on the source list.
 */
package unnamed;

import java.util.Comparator;

class AparatQualityComparator implements Comparator {
    private final AparatSourcePoster poster;

    AparatQualityComparator(AparatSourcePoster paramAparatSourcePoster) {
        this.poster = paramAparatSourcePoster;
    }

    public int compare(Object paramObject1, Object paramObject2) {
        return compareByQuality((StreamItem) paramObject1, (StreamItem) paramObject2);
    }

    /**
     * Plain case-sensitive string order: "720" sorts before "HD" because '7' comes before 'H', and
     * "HD" sorts before "HQ" because 'D' comes before 'Q'.
     */
    public int compareByQuality(StreamItem first, StreamItem second) {
        return first.getQuality().compareTo(second.getQuality());
    }
}
