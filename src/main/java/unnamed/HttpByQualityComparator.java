/*
 * Orders stream items by quality label, ignoring case, so "hd" and "HD" tie; compare casts both
 * arguments to StreamItem before comparing.
 */
package unnamed;

import java.util.Comparator;

class  HttpByQualityComparator implements Comparator {

	private final HttpLinkAddTask task;

	HttpByQualityComparator(HttpLinkAddTask task) {
		this.task = task;
	}
	
	@Override
	public int compare(Object linkItem1, Object linkItem2) {
		return compareQuality((StreamItem) linkItem1, (StreamItem) linkItem2);
	}

	public int compareQuality(StreamItem linkItem1, StreamItem linkItem2) {
		return linkItem1.getQuality().compareToIgnoreCase(linkItem2.getQuality());
	}
}
