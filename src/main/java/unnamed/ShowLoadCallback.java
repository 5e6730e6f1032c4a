package unnamed;

import com.android.morpheus.content.MyCollectionShow;

public class ShowLoadCallback implements Callback2<Void> {

    private final MyCollectionShow tv;

    @Override
    public void onResult(Void blank) {
        // The Void result carries nothing; its arrival only triggers the load.
        MyCollectionShow.getAdLoader(tv).load();
    }

    public ShowLoadCallback(MyCollectionShow show) {
        tv = show;
    }
}
