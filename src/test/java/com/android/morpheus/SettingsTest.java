/*
 * Robolectric tests that reach the settings screen through the hub, choose a section in its list
 * and act on its preferences. They check what the app writes to the "sharedPrefs" file and the
 * default preferences, what it toasts and which activity it starts. Service logins take their
 * expected tokens from StandInServer's account data, and they wait on the clipboard and on the
 * activation screen finishing. Account tests set the FirebaseAuth user and a remote config value
 * through their test setters. setUp clears both preference files and resets the server data, and
 * tearDown clears the user and the deleted-accounts value, so state does not carry between tests.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.content.MyMovies;
import com.android.morpheus.settings.AllDebridActivationActivity;
import com.android.morpheus.settings.PremiumizeActivationActivity;
import com.android.morpheus.settings.RealDebridActivationActivity;
import com.android.morpheus.settings.SettingsActivity;
import com.android.morpheus.settings.TraktActivationActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Settings, service logins and the app account from the hub. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The app's "sharedPrefs" file, where the service tokens are stored and asserted.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		StandInServer.start();
		// Reset runs before every test because tests edit StandInServer.data() in place.
		StandInServer.reset();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
		// commit rather than apply, so the clear is written before any activity reads the file.
		prefs.edit().clear().commit();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	@After
	public void tearDown() {
		// The static test setters keep their values across tests, so they are cleared here.
		FirebaseAuth.setCurrentUserForTest(null);
		FirebaseRemoteConfig.setValueForTest("deletedaccounts", null);
	}

	@Test
	public void realDebridDeviceLoginSavesTokenAndUserShownInSettings() throws Exception {
		login("realdebrid", RealDebridActivationActivity.class);
		JSONObject rd = account("realdebrid");
		// Each token must equal the value in the server's account; a missing key gives null and
		// fails.
		assertEquals(rd.getString("access_token"), prefs.getString("accesstoken1", null));
		assertEquals(rd.getString("refresh_token"), prefs.getString("refreshtoken", null));
		Preference shown = pref(settings("Accounts"), "realdebrid");
		assertEquals("Logged in!", shown.getTitle());
		JSONObject user = rd.getJSONObject("user");
		// The summary must contain all three user fields, in any order.
		for (String value : new String[] {user.getString("username"), user.getString("expiration"), user.getString("type")}) {
			assertTrue(shown.getSummary().toString().contains(value));
		}
	}

	@Test
	public void realDebridLogoutHoldsAtTheNextStart() throws Exception {
		login("realdebrid", RealDebridActivationActivity.class);
		click(settings("Accounts"), "logoutrd");
		// A new MainActivity stands for the next start. The assert expects the token to stay
		// absent for the full 5 s, since idleUntil returns false only when the wait runs out.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(Screens.idleUntil(() -> prefs.contains("accesstoken1"), 5000));
	}

	@Test
	public void secondRealDebridLoginInOneRunSavesItsOwnToken() throws Exception {
		login("realdebrid", RealDebridActivationActivity.class);
		click(settings("Accounts"), "logoutrd");
		// The server's token changes before the second login, so if the first token were kept the
		// final equality would fail.
		account("realdebrid").put("access_token", "RDACCESSSECOND");
		StandInServer.data().getJSONObject("device").put("pending_polls", 5); // approved after the first screen's close check
		login("realdebrid", RealDebridActivationActivity.class);
		assertEquals("RDACCESSSECOND", prefs.getString("accesstoken1", null));
	}

	@Test
	public void allDebridPinLoginSavesKey() throws Exception {
		login("alldebrid", AllDebridActivationActivity.class);
		assertEquals(account("alldebrid").getString("apikey"), prefs.getString("alldebridaccesstoken", null));
		assertEquals("Logged in!", pref(settings("Accounts"), "alldebrid").getTitle());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pinOrCodeFailureIsToldAndNothingPolls() throws Exception {
		// Each row holds: account key, activation class, expected toast, and a request path whose
		// presence would show that polling started.
		Object[][] services = {{"alldebrid", AllDebridActivationActivity.class, "Could not get a PIN from AllDebrid, please try again", "/v4/pin/check"},
			{"realdebrid", RealDebridActivationActivity.class, "Could not get a code from Real-Debrid, please try again", "/device/credentials"}};
		for (Object[] service : services) {
			// The test relies on this flag making the service's first request fail.
			account((String) service[0]).put("maintenance", true);
			SettingsActivity settings = settings("Accounts");
			ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
			// The clipboard is cleared, so hasPrimaryClip staying false below shows that no code
			// was copied in this round.
			clipboard.clearPrimaryClip();
			click(settings, (String) service[0]);
			// The activation screen is built from the intent the settings click recorded, as login
			// does.
			Activity activation = Robolectric.buildActivity((Class<? extends Activity>) service[1], shadowOf(settings).getNextStartedActivity()).setup().get();
			assertTrue(Screens.idleUntil(activation::isFinishing, 15000));
			assertEquals(service[2], ShadowToast.getTextOfLatestToast());
			assertFalse(clipboard.hasPrimaryClip());
			// The request log holds "METHOD url" strings; no entry may contain the poll path.
			assertFalse(StandInServer.requests().stream().anyMatch(r -> r.contains((String) service[3])));
		}
	}

	@Test
	public void traktDeviceLoginSavesTokens() throws Exception {
		login("trakt", TraktActivationActivity.class);
		assertEquals(account("trakt").getString("access_token"), prefs.getString("traktaccesstoken1", null));
		assertEquals(account("trakt").getString("refresh_token"), prefs.getString("traktrefreshtoken", null));
		assertEquals("Logged in!", pref(settings("Accounts"), "trakt").getTitle());
	}

	@Test
	public void premiumizePostsTheQueryAndToastsTheReply() {
		SettingsActivity settings = settings("Accounts");
		click(settings, "premiumize");
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(PremiumizeActivationActivity.class.getName(), intent.getComponent().getClassName());
		Robolectric.buildActivity(PremiumizeActivationActivity.class, intent).setup();
		// The activation screen shows its code dialog during setup, so it is the latest dialog.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) find(dialog.getWindow().getDecorView(), EditText.class)).setText("my-code");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Any toast ends the wait, up to 60 s; the exact request is checked separately below.
		assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 60000));
		// The log entry must be exactly a POST to authorizeUrl.
		assertTrue(StandInServer.requests().contains("POST " + PremiumizeActivationActivity.authorizeUrl));
	}

	@Test
	public void logoutsRemoveEachTokenAndLoginThenOpensActivation() {
		// All three tokens are seeded so each logout has a key to remove and shows "Logged In"
		// first.
		prefs.edit().putString("accesstoken1", "A").putString("alldebridaccesstoken", "B").putString("traktaccesstoken1", "C").commit();
		SettingsActivity settings = settings("Accounts");
		click(settings, "realdebrid");
		assertEquals("Signed in already", ShadowToast.getTextOfLatestToast());
		// With a token present, the login row only toasts; null proves that no activation screen
		// started.
		assertNull(shadowOf(settings).getNextStartedActivity());
		String[][] logouts = {{"logoutrd", "accesstoken1", "Real-Debrid"}, {"logoutalldebrid", "alldebridaccesstoken", "All-Debrid"},
			{"logouttrakt", "traktaccesstoken1", "Trakt.tv"}};
		for (String[] logout : logouts) {
			assertEquals("Status: Logged In", pref(settings, logout[0]).getSummary());
			click(settings, logout[0]);
			// The row click must remove this token key from "sharedPrefs".
			assertFalse(prefs.contains(logout[1]));
			assertEquals("Logged Out Of " + logout[2], ShadowToast.getTextOfLatestToast());
		}
		// After the logouts the same row opens activation, so the gate follows the stored token.
		click(settings, "realdebrid");
		assertEquals(RealDebridActivationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signInMarksFieldsThenIsRefused() {
		Login login = fromHub("Sign in", Login.class);
		View button = login.findViewById(R.id.login_button);
		// An empty form triggers the email error. Five characters then trigger the password error,
		// and six pass validation and reach sign-in.
		button.performClick();
		assertEquals("Email is Required.", login.emailInput.getError().toString());
		login.emailInput.setText("member@example.com");
		login.passwordInput.setText("12345");
		button.performClick();
		assertEquals("Password Must be >= 6 Characters", login.passwordInput.getError().toString());
		login.passwordInput.setText("123456");
		button.performClick();
		// Idles so the posted failure callback runs before the toast and progress bar are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Error ! Sign-in is not available.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, login.progressBar.getVisibility());
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void premiumPreferencesFollowTheSignedInUser() {
		SettingsActivity settings = settings("Autoplay");
		// With no user set, the premium preference is disabled.
		assertFalse(pref(settings, "autoplaytime").isEnabled());
		assertEquals("Status: Premuim needed!", pref(show(settings, "Sorting"), "sortbyhost").getSummary());
		// The user is set after the screen exists; each section is shown again below, so the pane
		// is read again with this user.
		FirebaseAuth.setCurrentUserForTest(user("member@example.com"));
		// Each row holds: section, and two keys that must both be enabled; Subscription repeats
		// its single key.
		String[][] gated = {{"Autoplay", "autoplaytime", "autoplayextratimeshows"}, {"Sorting", "sortbyquality", "sortbyhost"}, {"Subscription", "sub", "sub"}};
		for (String[] section : gated) {
			show(settings, section[0]);
			assertTrue(pref(settings, section[1]).isEnabled() && pref(settings, section[2]).isEnabled());
		}
		assertEquals("Thank you for being a premuim member!", pref(show(settings, "Sorting"), "sortbyhost").getSummary());
	}

	@Test
	public void deletedAccountIsSignedOutAndTheAppRestarted() {
		FirebaseAuth.setCurrentUserForTest(user("gone@example.com"));
		// The signed-in user's email is one entry in this comma-separated list, not the first one.
		FirebaseRemoteConfig.setValueForTest("deletedaccounts", "other@example.com,gone@example.com");
		SettingsActivity settings = settings("Sorting");
		assertEquals("Deleted User!!", ShadowToast.getTextOfLatestToast());
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		// The flags are masked so other flags on the intent don't matter; both must be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Test
	public void signOutEndsTheAppAccount() {
		FirebaseAuth.setCurrentUserForTest(user("member@example.com"));
		click(settings("Account"), "signout");
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
		// Only the prefix of the toast is checked.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Logged Out of "));
	}

	@Test
	public void clearCacheToasts() {
		click(settings("Cache"), "clearglidecache");
		// The exact text must appear within 60 s; an earlier toast with other text keeps the wait
		// going.
		assertTrue(Screens.idleUntil(() -> "Cache deleted".equals(ShadowToast.getTextOfLatestToast()), 60000));
	}

	@Test
	public void chosenBackgroundIsTheOneMyMoviesShows() {
		click(settings("Display"), "background");
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("background", null));
		MyMovies movies = fromHub("My Movies", MyMovies.class);
		// The first child of the content view is the layout root; its background must be a
		// ColorDrawable or the cast throws.
		View root = ((ViewGroup) movies.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(0xFF3A1020, ((ColorDrawable) root.getBackground()).getColor());
	}

	// ---- helpers ----

	/** Clicks the service's login in Accounts and runs the activation screen it opens until it closes. */
	private void login(String key, Class<? extends Activity> type) throws Exception {
		SettingsActivity settings = settings("Accounts");
		ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
		// Cleared first, so the wait below sees the code copied by this activation and not one
		// left from an earlier login.
		clipboard.clearPrimaryClip();
		click(settings, key);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		Activity activation = Robolectric.buildActivity(type, intent).setup().get();
		// The code appearing on the clipboard shows the activation screen received one, within 60
		// s.
		assertTrue(Screens.idleUntil(clipboard::hasPrimaryClip, 60000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		CharSequence code = clipboard.getPrimaryClip().getItemAt(0).getText();
		// The code must be non-empty and must end the dialog's message text, so the shown and
		// copied codes agree.
		assertTrue(code.length() > 0 && ((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith(code.toString()));
		// The screen finishing is what the callers take as the login completing; they then read
		// the saved tokens.
		assertTrue(Screens.idleUntil(activation::isFinishing, 60000));
	}

	private static JSONObject account(String name) throws Exception {
		return StandInServer.data().getJSONObject("accounts").getJSONObject(name);
	}

	private static FirebaseUser user(String email) {
		// Anonymous FirebaseUser with only getEmail overridden; these tests read nothing else from
		// it.
		return new FirebaseUser() {
			@Override public String getEmail() {
				return email;
			}
		};
	}

	/** The hub's button with this text clicked, and the screen it starts. */
	private static <T extends Activity> T fromHub(String button, Class<T> type) {
		Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The result is ignored, so the click goes ahead after 10 s even if no dialog appeared.
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000); // the hub's "what's new" first, so later dialogs are the newest
		Screens.click(hub, button);
		Intent intent = shadowOf(hub).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The settings screen from the hub, this section chosen in its list. */
	private static SettingsActivity settings(String section) {
		// Every call builds a new hub and a new settings screen, so each pref or click in a test
		// goes through a fresh screen unless the test keeps one.
		return show(fromHub("Settings", SettingsActivity.class), section);
	}

	private static SettingsActivity show(SettingsActivity settings, String section) {
		ListView sections = settings.findViewById(R.id.settings_sections);
		for (int i = 0; i < sections.getCount(); i++) {
			// Adapter items are compared to the title as strings, and every matching row is
			// clicked.
			if (section.equals(sections.getItemAtPosition(i))) {
				sections.performItemClick(null, i, 0);
			}
		}
		// The idle runs the pending fragment change, so the pane holds the chosen section
		// afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		return settings;
	}

	private static PreferenceFragment pane(SettingsActivity settings) {
		// Whichever PreferenceFragment is in the pane now, so pref and click act on the section
		// shown last.
		return (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_pane);
	}

	private static Preference pref(SettingsActivity settings, String key) {
		// findPreference returns null for a key outside the shown section.
		return pane(settings).findPreference(key);
	}

	/** Clicks the row of this preference in the shown section's list. */
	private static void click(SettingsActivity settings, String key) {
		ListView list = pane(settings).getView().findViewById(android.R.id.list);
		for (int i = 0; i < list.getCount(); i++) {
			// Identity comparison: the list rows are the Preference objects themselves, so a row
			// matches only the instance that pref returns.
			if (list.getItemAtPosition(i) == pref(settings, key)) {
				list.performItemClick(null, i, 0);
			}
		}
		// Runs what the click posted before the caller checks preferences or toasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the first view of the type in depth-first order, or null.
	 */
	private static View find(View v, Class<? extends View> type) {
		if (type.isInstance(v)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
