package unnamed;

import com.android.morpheus.content.MyWatchListShow;

public class ShowTaskCallback implements Callback2<Void> {
    private final MyWatchListShow activity;

    @Override
    public void onDone(Void result) {
        // The result is ignored, and completion only starts the activity's loader.
        MyWatchListShow.getLoader(this.activity).start();
    }

    public ShowTaskCallback(MyWatchListShow activity) {
        this.activity = activity;
    }
}
