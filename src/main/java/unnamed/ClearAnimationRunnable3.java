/*
 * Stops whatever animation is running on the pullToRefresh_loadMore view of the given
 * MyDebridTorrents activity each time run is called.
 */
package unnamed;

import com.android.morpheus.R;
import com.android.morpheus.content.MyDebridTorrents;

public class ClearAnimationRunnable3 implements Runnable {
    private final MyDebridTorrents activity;

    @Override
    public void run() {
        activity.findViewById(R.id.pullToRefresh_loadMore).clearAnimation();
    }

    public ClearAnimationRunnable3(MyDebridTorrents activity) {
        this.activity = activity;
    }
}
