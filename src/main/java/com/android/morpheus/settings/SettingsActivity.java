/*
 * Settings screen with a list of section names and a pane that shows the chosen section. A tap on
 * the list reaches showSection through SettingsSectionClickListener. showSection builds the
 * fragments and puts the one at the chosen index into settings_pane.
 */
package com.android.morpheus.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.morpheus.R;

import adrt.ADRTLogCatReader;
import unnamed.AccountPrefsFragment;
import unnamed.AccountSettingsFragment;
import unnamed.AutoplayPrefsFragment;
import unnamed.CachePrefsFragment;
import unnamed.DisplayPrefsFragment;
import unnamed.InfoPrefsFragment;
import unnamed.PlaybackPrefsFragment;
import unnamed.SettingsSectionClickListener;
import unnamed.SortPrefsFragment;
import unnamed.SubscriptionPrefsFragment;

/**
 * Settings screen: the list of the nine preference sections, the chosen one shown beside it.
 */
public class SettingsActivity extends AppCompatActivity {

	/**
	 * Position i here must match fragments[i] in showSection. Both hold nine entries, so adding or
	 * moving one means changing the other too.
	 */
	private static final String[] sections = {"Accounts", "Account", "Autoplay", "Sorting", "Subscription", "Cache", "Player", "Display", "Info"};

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ListView sectionList = (ListView) findViewById(R.id.settings_sections);
		sectionList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, sections));
		sectionList.setOnItemClickListener(new SettingsSectionClickListener(this));
		// Only a fresh start shows the first section. On recreation the fragment manager restores
		// the section that was showing.
		if (savedInstanceState == null) {
			showSection(0);
		}
	}

	/**
	 * position must be 0 to 8. Any other value throws ArrayIndexOutOfBoundsException. For example,
	 * 6 ("Player") shows PlaybackPrefsFragment.
	 */
	public void showSection(int position) {
		// All nine fragments are built on every call, and only the one at position is used.
		Fragment[] fragments = {new AccountSettingsFragment(), new AccountPrefsFragment(), new AutoplayPrefsFragment(), new SortPrefsFragment(),
				new SubscriptionPrefsFragment(), new CachePrefsFragment(), new PlaybackPrefsFragment(), new DisplayPrefsFragment(), new InfoPrefsFragment()};
		getFragmentManager().beginTransaction().replace(R.id.settings_pane, fragments[position]).commit();
	}

}
