/*
 * Caches a stream row's child views so StreamAdapter.getView looks them up only when the row is
 * first inflated.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView dateView;
    ImageView flagView;
    TextView infoView;
    ImageView qualityView;
    TextView sizeView;
    TextView sourceView;
    TextView titleView;

    public ViewHolder() {
    }
}
