package unnamed;

import com.android.morpheus.content.ShowList;

public class ShowListCallback2 implements Callback2<Void> {
    private final ShowList showList;

    public ShowListCallback2(ShowList showList) {
        this.showList = showList;
    }

    /**
     * The result is ignored; the call only starts ShowList's ad loader.
     */
    @Override
    public void onResult(Void result) {
        ShowList.getAdLoader(this.showList).load();
    }
}
