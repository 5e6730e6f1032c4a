/*
 * Drives MovieSourceList under Robolectric against StandInServer. Each test first stores debrid
 * tokens or the autoplay switch through pref. Then open builds the screen for a movie id and waits
 * until the expected number of source rows has arrived. Helpers read those rows back as StreamItem
 * values, find one by type and url, tap it, and pick an entry from the options dialog the tap
 * raises. Assertions then check the started intent, clipboard, DownloadManager requests, toasts
 * and countdown labels. setUp must run first, or tokens, autoplay and data() edits from an earlier
 * test would change the row counts.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.sources.MovieSourceList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.StreamItem;

/** Find a movie's sources, act on one, autoplay: from MovieSourceList opened as a movie's second click opens it. */
@RunWith(RobolectricTestRunner.class)
public class MovieSourcesTest {

	/**
	 * Written through pref under accesstoken1 and alldebridaccesstoken, the two keys pref sends to
	 * the private sharedPrefs store rather than the default one.
	 */
	private static final String RD_TOKEN = "RDACCESS7Q2TOKEN", AD_TOKEN = "ADKEY5K9STANDIN";

	/**
	 * Every test begins from a reset StandInServer and two emptied preference stores, so nothing
	 * one test stores is seen by the next.
	 */
	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		Context app = RuntimeEnvironment.getApplication();
		// Both stores are cleared because pref writes to both: tokens go to sharedPrefs, while
		// autoplay, runningthreads and the other keys go to the default store; commit rather than
		// apply makes the clear finish before any screen is built.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
		app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/**
	 * Routes each key to the store it is written to by the tests: the two token keys as strings to
	 * sharedPrefs, Booleans to the default store via putBoolean, everything else to the default
	 * store as strings; any other value type fails the String cast with ClassCastException.
	 */
	private static void pref(String key, Object value) {
		Context app = RuntimeEnvironment.getApplication();
		if (key.equals("accesstoken1") || key.equals("alldebridaccesstoken")) {
			app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString(key, (String) value).commit();
		} else if (value instanceof Boolean) {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, (Boolean) value).commit();
		} else {
			PreferenceManager.getDefaultSharedPreferences(app).edit().putString(key, (String) value).commit();
		}
	}

	/** The screen as MovieItemClickListener starts it, once its rows have come in. */
	private static MovieSourceList open(String id, int rows) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSourceList.class).putExtra("id", id);
		MovieSourceList list = Robolectric.buildActivity(MovieSourceList.class, intent).setup().get();
		// Rows come from background work, so the main looper is idled until at least this many are
		// present or 30 seconds pass; the wait's result is ignored, and the exact-count assertion
		// below catches both a timeout and surplus rows.
		Screens.idleUntil(() -> list.sources.size() >= rows, 30000);
		assertEquals(rows, list.sources.size());
		// The counter reads for example "8 found" for eight rows, and stays empty when no row was
		// found.
		assertEquals(rows == 0 ? "" : rows + " found", label(list, R.id.media_route_chooser_text));
		return list;
	}

	private static String label(MovieSourceList list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	/**
	 * Copies list.sources into a typed list by casting each element, so a row that is not a
	 * StreamItem fails with ClassCastException.
	 */
	private static List<StreamItem> rows(MovieSourceList list) {
		List<StreamItem> out = new ArrayList<>();
		for (Object o : list.sources) {
			out.add((StreamItem) o);
		}
		return out;
	}

	/**
	 * Counts rows whose type matches exactly and whose info equals site and host joined by " | ".
	 * For example, type "No Real-Debrid", site "5MOVIE.TO" and host "APARAT" match info "5MOVIE.TO
	 * | APARAT". The match is case-sensitive.
	 */
	private static int count(MovieSourceList list, String type, String site, String host) {
		int n = 0;
		for (StreamItem row : rows(list)) {
			n += row.getType().equals(type) && row.getInfo().equals(site + " | " + host) ? 1 : 0;
		}
		return n;
	}

	/**
	 * Returns the position of the first row with this type and url in the list's current order. It
	 * throws AssertionError instead of returning -1, so a missing row fails the test at the call.
	 */
	private static int index(MovieSourceList list, String type, String url) {
		List<StreamItem> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getType().equals(type) && rows.get(i).getUrl().equals(url)) {
				return i;
			}
		}
		throw new AssertionError("no " + type + " row for " + url);
	}

	/** Rows by host, then by quality within a host: the default sortbyquality, then sortbyhost. */
	private static void assertSorted(MovieSourceList list) {
		// An empty or one-row list passes; otherwise each adjacent pair is checked, so one
		// out-of-order pair fails the whole list.
		List<StreamItem> rows = rows(list);
		for (int i = 1; i < rows.size(); i++) {
			// Hosts must ascend ignoring case; only equal hosts fall through to the quality test.
			// Quality is compared as text, not as a number: (VIDLOX, "1080p") before (VIDLOX,
			// "720p") passes because '1' sorts before '7'.
			int host = rows.get(i - 1).getHost().compareToIgnoreCase(rows.get(i).getHost());
			assertTrue("sortbyquality, then sortbyhost", host < 0 || host == 0 && rows.get(i - 1).getQuality().compareToIgnoreCase(rows.get(i).getQuality()) <= 0);
		}
	}

	private static void tap(MovieSourceList list, int position) {
		// performItemClick with a null view and the position as id calls the list's item click
		// listener directly, without needing the row view to exist.
		ListView view = list.findViewById(R.id.leline7);
		view.performItemClick(null, position, position);
	}

	private static AlertDialog options() {
		// Waits up to 10 seconds for the newest dialog to be an AlertDialog, because a debrid row
		// shows its options only after a network step; if a spinner is still the latest dialog,
		// the cast below throws.
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void choose(AlertDialog dialog, int which) {
		// The option indices these tests use are 0 to play, 2 to copy and 3 to download.
		dialog.getListView().performItemClick(null, which, which);
		// Idling the main looper lets the work the option posts, such as starting an activity or
		// queuing a download, run before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void noTokenFillsTheFreeHostersRowsByTitleAndYear() throws Exception {
		MovieSourceList list = open("101", 8);
		assertEquals("The Quiet Harbor", label(list, R.id.relcsdslayout));
		// The logo url is waited for on its own, apart from the row count that open already waited
		// for.
		assertTrue(Screens.idleUntil(() -> list.logoUrl.endsWith("/the-quiet-harbor-en.png"), 10000));
		// Eight free rows in all: 1 + 1 + 1 + 2 + 2 + 1 from 5MOVIE.TO and SWIFT.IN.
		assertEquals(1, count(list, "No Real-Debrid", "5MOVIE.TO", "VIDLOX"));
		assertEquals(1, count(list, "No Real-Debrid", "5MOVIE.TO", "VIDEOBIN"));
		assertEquals(1, count(list, "No Real-Debrid", "SWIFT.IN", "SWIFT.IN"));
		assertEquals(2, count(list, "No Real-Debrid", "5MOVIE.TO", "CLIPWATCHING"));
		assertEquals(2, count(list, "No Real-Debrid", "5MOVIE.TO", "APARAT"));
		assertEquals(1, count(list, "No Real-Debrid", "5MOVIE.TO", "OOGLY"));
		for (StreamItem row : rows(list)) {
			// Each title starts with the movie name and that row's own quality, so a row cannot
			// carry another row's quality in its title.
			assertTrue(row.getTitle(), row.getTitle().startsWith("Watch The Quiet Harbor in " + row.getQuality() + " | "));
		}
		assertSorted(list);
		// the stand-in's files are 524288 bytes, half a megabyte; a file of 1000 bytes is told in kilobytes
		String[] urls = {"http://vidlox.me/v/m101/The.Quiet.Harbor.2019.720p.mp4", "http://videobin.co/v/m101/The.Quiet.Harbor.2019.720p.mp4"};
		for (String url : urls) {
			String title = rows(list).get(index(list, "No Real-Debrid", url)).getTitle();
			// 524288 bytes divided by 1048576 gives 0.50, printed with two decimals.
			assertTrue(title, title.endsWith("| Filesize: [0.50 MB]"));
		}
		// data() edits take effect only for screens opened afterwards, so a second screen is
		// opened instead of reusing list.
		StandInServer.data().put("video_size", 1000);
		MovieSourceList small = open("101", 8);
		for (String url : urls) {
			String title = rows(small).get(index(small, "No Real-Debrid", url)).getTitle();
			// 1000 divided by 1024 gives 0.9765..., which rounds to 0.98 with two decimals.
			assertTrue(title, title.endsWith("| Filesize: [0.98 KB]"));
		}
	}

	@Test
	public void realDebridTokenAddsTheCheckedRows() {
		pref("accesstoken1", RD_TOKEN);
		pref("runningthreads", "1"); // the two feed searchers share the static MovieSourceList.feedUrl: one at a time
		// 13 rows: the 8 free rows, plus 2 MAXRLS.COM, 1 TYPHOON.DL, 1 VIDLOX and 1 CLIPWATCHING
		// rows of type RD.
		MovieSourceList list = open("101", 13);
		// The host is counted under either name, since only the total of two MAXRLS.COM rows is
		// fixed.
		assertEquals(2, count(list, "RD", "MAXRLS.COM", "rapidgator.net") + count(list, "RD", "MAXRLS.COM", "nitroflare"));
		assertEquals(1, count(list, "RD", "TYPHOON.DL   \uD83E\uDDF2", "TORRENT"));
		assertEquals(1, count(list, "RD", "5MOVIE.TO", "VIDLOX"));
		assertEquals(1, count(list, "RD", "5MOVIE.TO", "CLIPWATCHING"));
		// Called only for its throw: it fails the test if the rapidgator row is missing.
		index(list, "RD", "https://rapidgator.net/file/rg1001");
		// A token adds RD rows but leaves all eight free rows in place.
		assertEquals(8, rows(list).stream().filter(row -> row.getType().equals("No Real-Debrid")).count());
	}

	@Test
	public void allDebridTokenAddsUnlockedRows() {
		pref("alldebridaccesstoken", AD_TOKEN);
		// 11 rows: the 8 free rows plus three AD rows.
		MovieSourceList list = open("101", 11);
		assertEquals(1, count(list, "AD", "MAXRLS.COM", "rapidgator"));
		assertEquals(1, count(list, "AD", "MAXRLS.COM", "nitroflare"));
		assertEquals(1, count(list, "AD", "5MOVIE.TO", "CLIPWATCHING"));
		StreamItem unlocked = rows(list).get(index(list, "AD", "https://alldebrid.com/dl/RG1001/The.Quiet.Harbor.2019.1080p.BluRay.x264.mkv"));
		// An unlocked row takes the debrid download link as its url and the file name as its
		// title.
		assertEquals("The.Quiet.Harbor.2019.1080p.BluRay.x264.mkv", unlocked.getTitle());
		assertSorted(list);
	}

	@Test
	public void realDebridRowIsUnrestrictedBeforeItsOptionsAndPlays() {
		pref("accesstoken1", RD_TOKEN);
		MovieSourceList list = open("102", 1 + 2 + 1 + 1);
		// Clearing the log here means the contains check below sees only requests caused by the
		// tap.
		StandInServer.requests().clear();
		int rd = 0;
		// Finds the first RD row in sorted order; if there is none, the loop runs past the end and
		// get throws.
		while (!rows(list).get(rd).getType().equals("RD")) {
			rd++;
		}
		tap(list, rd);
		AlertDialog dialog = options();
		// The unrestrict POST is already logged when the options dialog is up, so it is sent
		// before the options open, not when an option is chosen.
		assertTrue(StandInServer.requests().contains("POST https://api.real-debrid.com/rest/1.0/unrestrict/link"));
		assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("Iron.Meadow.2021.720p.mp4"));
		choose(dialog, 0);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals("com.android.morpheus.content.PlayerActivity", play.getComponent().getClassName());
		// Either host's link is accepted, since which RD row sorts first decides which link the
		// unrestrict returns.
		assertTrue(play.getStringExtra("url").matches("https://download\\.real-debrid\\.com/d/M102(VIDLOX|CLIPWATCHING)/Iron\\.Meadow\\.2021\\.720p\\.mp4"));
		assertEquals("Iron Meadow", play.getStringExtra("title"));
		assertEquals("Iron.Meadow.2021.720p.mp4", play.getStringExtra("filename"));
		assertTrue(play.hasExtra("videoinfo"));

		// Kept so the wait below can tell the second tap's dialog from this one.
		AlertDialog first = dialog;
		tap(list, rd);
		assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
		choose((AlertDialog) ShadowDialog.getLatestDialog(), 3);
		DownloadManager downloads = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
		// The download is saved under the unrestricted file name, not the name of the source page.
		assertEquals("Iron.Meadow.2021.720p.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getLastPathSegment());
	}

	@Test
	public void realDebridErrorReplyOrNoAnswerClosesTheSpinnerAndOpensNoOptions() throws Exception {
		pref("accesstoken1", RD_TOKEN);
		MovieSourceList list = open("102", 1 + 2 + 1 + 1);
		int rd = 0;
		while (!rows(list).get(rd).getType().equals("RD")) {
			rd++;
		}
		DebridTest.revokeToken(); // the unrestrict reply is now an error
		tap(list, rd);
		// Taken right after the tap: the spinner shown while the unrestrict runs.
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(Screens.idleUntil(() -> !spinner.isShowing(), 10000));
		// A condition that never holds just idles for half a second, giving a late options dialog
		// time to appear before assertSame checks that none did.
		Screens.idleUntil(() -> false, 500);
		assertSame(spinner, ShadowDialog.getLatestDialog());

		StandInServer.data().put("dropped", "/rest/1.0/unrestrict/link"); // no answer at all: the user is told
		// Cleared so the wait below ends only on a toast raised by this second tap.
		ShadowToast.reset();
		tap(list, rd);
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(Screens.idleUntil(() -> !again.isShowing() && ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals("Error, a problem has occurred", ShadowToast.getTextOfLatestToast());
		// As with the error reply, the spinner stays the latest dialog, so no options were shown.
		assertSame(again, ShadowDialog.getLatestDialog());
	}

	@Test
	public void freeRowCopiesAndDownloadsItsOwnUrl() {
		MovieSourceList list = open("103", 2);
		StreamItem row = rows(list).get(0);
		tap(list, 0);
		choose(options(), 2);
		ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copy puts the row's url itself on the clipboard, and the toast repeats it.
		assertEquals(row.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(row.getUrl(), ShadowToast.getTextOfLatestToast());
		tap(list, 0);
		choose(options(), 3);
		DownloadManager downloads = (DownloadManager) list.getSystemService(Context.DOWNLOAD_SERVICE);
		// Exactly one request: the earlier copy queued no download.
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals(row.getUrl(), shadowOf(request).getUri().toString());
		// Free downloads carry the fixed title "My File" and are saved under the row's own file
		// name.
		assertEquals("My File", shadowOf(request).getTitle().toString());
		assertEquals(row.getFilename(), shadowOf(request).getDestination().getLastPathSegment());
		// Neither copy nor download starts an activity.
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void autoplayCountsDownThenPlaysRowZero() {
		pref("autoplay", true);
		MovieSourceList list = open("103", 2);
		assertEquals("Finding the best source..", label(list, R.id.midurllayout));
		assertTrue(label(list, R.id.midlumlayout).matches("AutoPlaying Movie In: \\d+ seconds"));
		// The row list is hidden for the whole countdown.
		assertEquals(View.GONE, list.findViewById(R.id.leline7).getVisibility());
		// 31 seconds of main-looper time run the countdown out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Done!", label(list, R.id.midlumlayout));
		StreamItem first = rows(list).get(0);
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals("com.android.morpheus.content.PlayerActivity", play.getComponent().getClassName());
		assertEquals(first.getUrl(), play.getStringExtra("url"));
		assertEquals("Paper Moons", play.getStringExtra("title"));
		assertEquals(first.getFilename(), play.getStringExtra("filename"));
		// For this row, videoinfo carries the host name rather than the site and host pair.
		assertEquals("SWIFT.IN", play.getStringExtra("videoinfo"));
	}

	@Test
	public void autoplayOnAnEmptyListToastsAndBackCancelsIt() {
		pref("autoplay", true);
		// With no rows, open also asserts that the found counter stays empty.
		MovieSourceList list = open("105", 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		// Autoplay with nothing to play only toasts and starts no player.
		assertEquals("Sorry no links found for your autoplay settings", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(list).getNextStartedActivity());

		MovieSourceList other = open("103", 2);
		// Back pressed before the countdown ends: the screen finishes, and the label must never
		// reach "Done!".
		other.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(other.isFinishing());
		assertFalse("Done!".equals(label(other, R.id.midlumlayout)));
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void leftOtherThanByBackTheScreenStopsItsTimerAndPool() {
		pref("autoplay", true);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieSourceList.class).putExtra("id", "103");
		ActivityController<MovieSourceList> screen = Robolectric.buildActivity(MovieSourceList.class, intent).setup();
		MovieSourceList list = screen.get();
		assertTrue(Screens.idleUntil(() -> list.sources.size() >= 2, 30000));
		// The screen is left by pausing, stopping and destroying it rather than by back, and the
		// countdown must still stop.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertFalse("Done!".equals(label(list, R.id.midlumlayout)));
		assertNull(shadowOf(list).getNextStartedActivity());
		// getSourceExecutor exposes the screen's pool, which must be shut down by the time the
		// screen is destroyed.
		assertTrue(MovieSourceList.getSourceExecutor(list).isShutdown());
	}
}
