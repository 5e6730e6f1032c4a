package unnamed;

import com.android.morpheus.content.DebridMain;

public class DebridCallback implements Callback<Void> {

	private final DebridMain debridMain;
	
	@Override
	public void onCallback(Void result) {
		DebridMain.getAdManager(debridMain).show();
	}

	public DebridCallback(DebridMain DebridMain) {
		debridMain = DebridMain;
	}
}
