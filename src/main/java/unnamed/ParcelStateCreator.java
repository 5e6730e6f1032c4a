/*
 * Rebuilds ParcelState objects from a Parcel for Android's Parcelable machinery; the plain
 * overload passes a null class loader, and the other forwards the loader Android supplies.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelStateCreator implements Parcelable.ClassLoaderCreator<ParcelState> {
    ParcelStateCreator() {
    }

    @Override
    public ParcelState createFromParcel(Parcel in) {
        return new ParcelState(in, null);
    }

    @Override
    public ParcelState createFromParcel(Parcel in, ClassLoader loader) {
        return new ParcelState(in, loader);
    }

    @Override
    public ParcelState[] newArray(int size) {
        return new ParcelState[size];
    }
}
