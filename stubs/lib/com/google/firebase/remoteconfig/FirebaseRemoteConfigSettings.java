// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings and its Builder (not served here).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

	private FirebaseRemoteConfigSettings() {
	}

	public static class Builder {

		/**
		 * The flag is dropped, while the library keeps it for isDeveloperModeEnabled().
		 */
		public Builder setDeveloperModeEnabled(boolean enabled) {
			return this;
		}

		public FirebaseRemoteConfigSettings build() {
			return new FirebaseRemoteConfigSettings();
		}
	}
}
