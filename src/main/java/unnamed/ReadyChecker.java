/*
 * While any of example's linksLoaded, isWatched, isDownloading or isStreaming flags is false,
 * calls openAfterDelay again; once all four are true, it sets isSelected instead.
 */
package unnamed;

import com.android.morpheus.example;

public class ReadyChecker implements Runnable {
    private final example example;

    public ReadyChecker(example example) {
        this.example = example;
    }

    @Override
    public void run() {
        if (!example.linksLoaded || !example.isWatched || !example.isDownloading || !example.isStreaming) {
            example.openAfterDelay();
        } else {
            example.isSelected = true;
        }
    }
}
