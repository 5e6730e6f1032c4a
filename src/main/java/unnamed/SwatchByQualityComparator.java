/*
 * Orders stream items by quality label in case-sensitive String order, so digits come before
 * letters: "720" sorts before "HD", which sorts before "HQ".
 */
package unnamed;

import java.util.Comparator;

class SwatchByQualityComparator implements Comparator{

    private final SwatchLinkAddTask task;

    SwatchByQualityComparator(SwatchLinkAddTask task) {
        this.task = task;
	}
	
	@Override
	public int compare(Object link1, Object link2) {
		return compareQuality((StreamItem) link1, (StreamItem) link2);
	}

    public int compareQuality(StreamItem link1, StreamItem link2) {
        return link1.getQuality().compareTo(link2.getQuality());
	}
}
