/*
 * Callback that receives a ViewStubCompat together with the inflated view.
 */
package unnamed;

import android.support.v7.widget.ViewStubCompat;
import android.view.View;

public interface InflateListener {
    void onInflate(ViewStubCompat stub, View inflated);
}
