/*
 * Orders stream items by host name, ignoring case; compare casts both arguments to StreamItem, so
 * the sorted list must hold only StreamItems.
 */
package unnamed;

import java.util.Comparator;

class HttpByHostComparator implements Comparator {
	
	private final HttpLinkAddTask task;

	HttpByHostComparator(HttpLinkAddTask task) {
	      this.task = task;
	}

	@Override
	public int compare(Object linkItem1, Object linkItem2) {
    	return compareHost((StreamItem) linkItem1,(StreamItem) linkItem2);
    }
    
    public int compareHost(StreamItem linkItem1,StreamItem linkItem2){
    	return linkItem1.getHost().compareToIgnoreCase(linkItem2.getHost());
    }
}
