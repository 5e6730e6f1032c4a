package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
implements Parcelable.ClassLoaderCreator {
    SavedStateCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readState(parcel);
    }

    @Override
    public Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return this.readStateWithLoader(parcel, classLoader);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newStateArray(size);
    }

    public SavedState readStateWithLoader(Parcel parcel, ClassLoader classLoader) {
        return new SavedState(parcel, classLoader);
    }

    public SavedState readState(Parcel parcel) {
        return new SavedState(parcel, null);
    }

    public SavedState[] newStateArray(int size) {
        return new SavedState[size];
    }
}
