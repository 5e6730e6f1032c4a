package unnamed;

import com.android.morpheus.content.Downloads;

public class ClearAnimationRunnable implements Runnable {

	private final Downloads downloads;
	
	@Override
	public void run() {
		downloads.findViewById(2131230802).clearAnimation();
	}
	
	public ClearAnimationRunnable(Downloads Downloads) {
		this.downloads = Downloads;
	}
}
