/*
 * Parcelable creator that rebuilds ParcelState objects from a Parcel. The platform calls the
 * two-argument form when it has a class loader to pass; the one-argument form builds the state
 * with a null loader.
 */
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
        // Supplies a ParcelState array of the requested length for the platform to fill.
        return this.newStateArray(size);
    }

    public ParcelState readStateWithLoader(Parcel parcel, ClassLoader classLoader) {
        return new ParcelState(parcel, classLoader);
    }

    public ParcelState readState(Parcel parcel) {
        return new ParcelState(parcel, null);
    }

    public ParcelState[] newStateArray(int size) {
        return new ParcelState[size];
    }
}
