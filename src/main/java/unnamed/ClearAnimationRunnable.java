/*
 * Runnable that, when run, clears any animation on the Downloads screen's loading icon view; it
 * keeps a reference to that screen.
 */
package unnamed;

import com.android.morpheus.R;
import com.android.morpheus.content.Downloads;

public class ClearAnimationRunnable implements Runnable {

	private final Downloads downloads;
	
	@Override
	public void run() {
		downloads.findViewById(R.id.my_debrid_loading_icon).clearAnimation();
	}
	
	public ClearAnimationRunnable(Downloads Downloads) {
		this.downloads = Downloads;
	}
}
