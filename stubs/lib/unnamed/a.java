// Stand-in for the IDE's debug logcat hook (adrt.ADRTLogCatReader.onContext, not a published artifact): does nothing.
package unnamed;

import android.content.Context;

public class a {

	public static void a(Context context, String idePackage) {
	}
}
