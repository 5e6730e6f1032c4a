/*
 * When run, stops any animation on one view of the given downloads screen, which it looks up by
 * resource id at that moment.
 */
package unnamed;

import com.android.morpheus.content.MyDebridDownloads;

public class ClearAnimationRunnable2 implements Runnable {
    @Override
    public void run() {
        downloads.findViewById(0x7f090052).clearAnimation();
    }

    public ClearAnimationRunnable2(MyDebridDownloads downloads) {
        this.downloads = downloads;
    }

    private final MyDebridDownloads downloads;

}
