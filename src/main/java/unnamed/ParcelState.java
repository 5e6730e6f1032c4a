/*
 * Saved view state that adds an index, a ratio and an enabled flag to the parent's saved state.
 * The parcel constructor must read these in the same order and types as writeToParcel writes them,
 * with the flag stored as a single byte.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.AbsSavedState;

public class ParcelState extends AbsSavedState {

    public int index;
    public float ratio;
    public boolean enabled;

    public ParcelState(Parcel in,ClassLoader classLoader) {
        super(in,classLoader);
        index=in.readInt();
        ratio=in.readFloat();
        enabled=in.readByte()!=0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(index);
        out.writeFloat(ratio);
        out.writeByte((byte) (enabled?1:0));
    }

    /**
     * Used when saving state: the fields start at 0, 0f and false until the caller sets them.
     */
    public ParcelState(Parcelable parcelable) {
        super(parcelable);
    }

    public static final Parcelable.Creator CREATOR = new ParcelStateCreator();
}
