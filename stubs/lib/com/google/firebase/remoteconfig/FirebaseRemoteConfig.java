// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served here): fetch and activate succeed; values are empty unless a test sets one.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

	private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

	private static final Map<String, String> values = new HashMap<String, String>();

	private FirebaseRemoteConfig() {
	}

	public static FirebaseRemoteConfig getInstance() {
		return INSTANCE;
	}

	public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
	}

	public Task<Void> fetch(long cacheExpirationSeconds) {
		return Tasks.forResult(null);
	}

	/**
	 * Always true here; the library gives false when no fetched config waits or it was already
	 * activated.
	 */
	public boolean activateFetched() {
		return true;
	}

	public String getString(String key) {
		String value = values.get(key);
		return value == null ? "" : value;
	}

	/** For tests: the value getString(key) returns from now on; null takes it away again. */
	public static void setValueForTest(String key, String value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}
}
