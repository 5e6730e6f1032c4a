package com.android.morpheus.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.morpheus.R;

import unnamed.AccountPrefsFragment;
import unnamed.AccountSettingsFragment;
import unnamed.AutoplayPrefsFragment;
import unnamed.CachePrefsFragment;
import unnamed.DisplayPrefsFragment;
import unnamed.InfoPrefsFragment;
import unnamed.PlaybackPrefsFragment;
import unnamed.SortPrefsFragment;
import unnamed.SubscriptionPrefsFragment;

/**
 * Settings screen: the nine preference fragments, one under the other.
 */
public class SettingsActivity extends AppCompatActivity {

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getFragmentManager().beginTransaction()
				.replace(R.id.settings_accounts, new AccountSettingsFragment())
				.replace(R.id.settings_account, new AccountPrefsFragment())
				.replace(R.id.settings_autoplay, new AutoplayPrefsFragment())
				.replace(R.id.settings_sort, new SortPrefsFragment())
				.replace(R.id.settings_subscription, new SubscriptionPrefsFragment())
				.replace(R.id.settings_cache, new CachePrefsFragment())
				.replace(R.id.settings_playback, new PlaybackPrefsFragment())
				.replace(R.id.settings_display, new DisplayPrefsFragment())
				.replace(R.id.settings_info, new InfoPrefsFragment())
				.commit();
	}

}
