package unnamed;

public interface LayoutListener {
    void onAppear(HolderKey holder, Callback preInfo, Callback postInfo);

    void onDisappear(HolderKey holder, Callback preInfo, Callback postInfo);

    void onPersist(HolderKey holder, Callback preInfo, Callback postInfo);

    void onRemoved(HolderKey holder);
}
