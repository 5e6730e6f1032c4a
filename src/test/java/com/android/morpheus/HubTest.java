/*
 * Robolectric tests of the launcher's hub screen against StandInServer: its section buttons, the
 * update check driven by the server's "update" object, downloading the update file and handing it
 * to the installer, the crash handler, and the Real-Debrid token refresh at start. setUp resets
 * the server and clears "sharedPrefs"; startHub() builds the hub and waits for its first dialog or
 * for it to finish, and each test then checks buttons, dialogs, toasts and started intents through
 * Robolectric's shadows.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import java.io.File;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

	private Context context;

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * The wait result is not checked, so when no dialog appears, as with no update, the test goes
	 * on after the 10-second limit.
	 */
	private MainActivity startHub() {
		MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null || hub.isFinishing(), 10000);
		return hub;
	}

	@Test
	public void launcherOpensHubWithItsButtonsAndEachOpensItsSection() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity hub = startHub();
		// Screens.texts() lists button labels in brackets, which is how the nine buttons are
		// matched.
		assertTrue(Screens.texts(hub.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
			"[Movies]", "[TV Shows]", "[My Movies]", "[My TV Shows]", "[Debrid]", "[Downloads]", "[News]", "[Settings]", "[Sign in]")));
		// Each pair is a public hub method taking a View and the class under com.android.morpheus
		// it must start.
		String[][] sections = {{"Movies", "content.MoviesMain"}, {"Shows", "content.ShowsMain"}, {"MyMovies", "content.MyMovies"},
			{"MyTVShows", "content.MyTVShows"}, {"Debrid", "content.DebridMain"}, {"Downloads", "content.Downloads"},
			{"News", "content.Information"}, {"Settings", "settings.SettingsActivity"}, {"SignIn", "Login"}};
		for (String[] section : sections) {
			// The handlers are called by reflection with a null View, so none of them may read its
			// argument.
			MainActivity.class.getMethod(section[0], View.class).invoke(hub, (View) null);
			assertEquals("com.android.morpheus." + section[1], shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void newerVersionShowsTheUpdateButtonAndItsDialog() {
		MainActivity hub = startHub();
		Button update = hub.findViewById(R.id.update_btn);
		assertEquals(View.VISIBLE, update.getVisibility());
		// The server offers a newer versionCode, so the button shows and names the new version.
		assertEquals("Update 2.0", update.getText().toString());
		update.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Whats New in 2.0?", "[Download]")));
	}

	@Test
	public void sameVersionKeepsTheUpdateButtonGone() throws Exception {
		// A versionCode of "1" counts as no update: the button stays gone and no dialog opens.
		StandInServer.data().getJSONObject("update").put("versionCode", "1");
		MainActivity hub = startHub();
		assertEquals(View.GONE, hub.findViewById(R.id.update_btn).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unreachableUpdateGivesTheErrorToastAndKeepsTheHub() {
		// Without the "update" object the check fails; the hub shows the error toast and stays
		// open.
		StandInServer.data().remove("update");
		MainActivity hub = startHub();
		assertFalse(hub.isFinishing());
		assertEquals("Error, a problem has occurred", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void releaseNotesWithoutAListOrWithAPercentSignStillOfferTheUpdate() throws Exception {
		StandInServer.data().getJSONObject("update").remove("release");
		assertEquals("Update 2.0", ((Button) startHub().findViewById(R.id.update_btn)).getText().toString());
		StandInServer.data().getJSONObject("update").put("release", new org.json.JSONArray().put("100% faster"));
		// Clears the first hub's dialog so the latest one is the second hub's.
		ShadowDialog.reset();
		MainActivity hub = startHub();
		hub.findViewById(R.id.update_btn).performClick();
		assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("100% faster"));
	}

	@Test
	public void downloadedUpdateGoesToTheInstallerFromTheAppsOwnFolderAndAFailedOneDoesNot() throws Exception {
		MainActivity hub = startHub();
		hub.findViewById(R.id.update_btn).performClick();
		// button1 is the dialog's positive button, which starts the download.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertTrue(Screens.idleUntil(() -> shadowOf(hub).peekNextStartedActivity() != null, 10000));
		Intent install = shadowOf(hub).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		File apk = new File(hub.getFilesDir(), "example.apk"); // private: no other app can replace it before the install
		assertTrue(apk.length() > 0);
		// The apk path now points at a missing file, and the toast log is cleared so only this
		// attempt's toast is seen.
		StandInServer.data().getJSONObject("update").put("apk", "/gone.apk");
		ShadowToast.reset();
		hub.findViewById(R.id.update_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		assertTrue(Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals("Error, a problem has occurred", ShadowToast.getTextOfLatestToast());
		// The first install intent was already taken at the earlier getNextStartedActivity(), so
		// null here means the failed download started nothing.
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	@Test
	public void crashLeadsToTheCrashScreenWithTheReport() {
		SecurityManager previous = System.getSecurityManager();
		// checkExit turns the handler's exit call into a SecurityException so the test JVM
		// survives, and checkPermission allows everything else, including restoring the old
		// manager.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override public void checkPermission(Permission perm) {
			}
		});
		try {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} catch (SecurityException expected) {
			// The handler exits with status 2.
			assertEquals("exit 2", expected.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// Before exiting the handler schedules an alarm whose PendingIntent opens DebugActivity
		// with the stack trace in "error".
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService("alarm")).getNextScheduledAlarm();
		Intent crash = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(DebugActivity.class.getName(), crash.getComponent().getClassName());
		assertTrue(crash.getStringExtra("error").contains("java.lang.IllegalStateException: boom"));
		DebugActivity screen = Robolectric.buildActivity(DebugActivity.class, crash).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(dialog.getWindow().getDecorView()).toString().contains("IllegalStateException: boom"));
		// The positive button closes the crash screen.
		dialog.findViewById(android.R.id.button1).performClick();
		assertTrue(Screens.idleUntil(screen::isFinishing, 2000));
	}

	@Test
	public void storedRealDebridAccountGetsAFreshToken() throws Exception {
		// The server will answer a refresh with FRESHTOKEN; the stored client id, secret and
		// refresh token let the hub ask for it at start, replacing OLDTOKEN in "accesstoken1".
		StandInServer.data().getJSONObject("accounts").getJSONObject("realdebrid").put("access_token", "FRESHTOKEN");
		context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("clientid", "RDCLIENT7Q2").putString("clientsecret", "rdsecret7q2")
			.putString("refreshtoken", "RDREFRESH7Q2").putString("accesstoken1", "OLDTOKEN").commit();
		startHub();
		assertTrue(Screens.idleUntil(() -> "FRESHTOKEN".equals(context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("accesstoken1", null)), 10000));
	}
}
