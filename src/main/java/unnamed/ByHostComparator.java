/*
 * Orders stream items by host name, ignoring case, so "abc" and "ABC" compare equal; compare casts
 * both arguments to StreamItem and passes them to compareHost.
 */
package unnamed;

import java.util.Comparator;

class ByHostComparator implements Comparator {
	
	private final DirectDlLinkAddTask task;

	ByHostComparator(DirectDlLinkAddTask task) {
	      this.task = task;
	}

	@Override
	public int compare(Object link1, Object link2) {
    	return compareHost((StreamItem) link1,(StreamItem) link2);
    }
    
    public int compareHost(StreamItem link1,StreamItem link2){
    	return link1.getHost().compareToIgnoreCase(link2.getHost());
    }
}
