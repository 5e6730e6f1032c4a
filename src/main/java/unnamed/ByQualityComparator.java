/*
 * Orders stream items by quality label, ignoring case; compare casts each argument to StreamItem,
 * so any other element type in the list throws ClassCastException during a sort.
 */
package unnamed;

import java.util.Comparator;

class ByQualityComparator implements Comparator {

	private final DirectDlLinkAddTask task;

	ByQualityComparator(DirectDlLinkAddTask task) {
		this.task = task;
	}
	
	@Override
	public int compare(Object link1, Object link2) {
		return compareQuality((StreamItem) link1, (StreamItem) link2);
	}

	public int compareQuality(StreamItem link1, StreamItem link2) {
		return link1.getQuality().compareToIgnoreCase(link2.getQuality());
	}
}
