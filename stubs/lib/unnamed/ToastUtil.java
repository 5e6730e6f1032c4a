// Stand-in for the typed-toast library (TastyToast-style makeText(context, text, length, type).show(), not served here): a plain android.widget.Toast; the type is not shown.
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String text, int duration, int type) {
		Toast.makeText(context, text, duration).show();
	}
}
