// Stand-in for the IDE's debug logcat hook (not a published artifact): does nothing.
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

	public static void onContext(Context context, String idePackage) {
	}
}
