/*
 * Robolectric tests for the Real-Debrid Downloads and Torrents screens reached from MainActivity's
 * Debrid button, run against StandInServer, whose JSON data each test may edit and whose request
 * log it checks. setUp starts and resets the server and clears the preferences, so every test
 * begins without a token; tests that need one store "accesstoken1" before opening a screen. The
 * helpers open screens, refill the account's lists, tap a row and pick one of its four dialog
 * actions, and check paging by counting POST requests.
 */
package com.android.morpheus;

import static com.android.morpheus.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.content.MyDebridDownloads;
import com.android.morpheus.content.MyDebridTorrents;
import com.android.morpheus.content.PlayerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Real-Debrid downloads and torrents, from the hub's Debrid button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class DebridTest {

	/**
	 * Request log entries are matched against this base, for example "GET " + RD + "downloads".
	 */
	private static final String RD = "https://api.real-debrid.com/rest/1.0/";
	/**
	 * The played, copied and downloaded URL of the first download row is expected to be QUIET_URL,
	 * and its file name is expected to be QUIET.
	 */
	private static final String QUIET = "The.Quiet.Harbor.2019.1080p.BluRay.x264.mkv", QUIET_URL = "https://download.real-debrid.com/d/RG1001/" + QUIET;

	@Before
	public void setUp() {
		// start comes before reset, and reset clears the data and request log left by an earlier
		// test.
		StandInServer.start();
		StandInServer.reset();
		// commit writes synchronously, so the token is already gone when the next activity reads
		// preferences.
		prefs().edit().clear().commit();
	}

	@Test
	public void downloadsFillAndPageOneTwoThree() throws Exception {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		// 120 entries give a full first page of 100 and a second page of 20, the shape assertPaged
		// expects.
		entries("downloads", 120, "link", "https://rapidgator.net/file/rg1001");
		MyDebridDownloads downloads = (MyDebridDownloads) debrid("Downloads");
		assertPaged(downloads, downloads.downloadItems);
		// The spinner's animation is expected to be cleared once loading has finished; the wait is
		// up to 5 seconds.
		assertTrue(Screens.idleUntil(() -> downloads.findViewById(R.id.spinner).getAnimation() == null, 5000));
	}

	@Test
	public void torrentsFillAndPage() throws Exception {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		// Torrents carry their label in "name" rather than "link".
		entries("torrents", 120, "name", "Orbit.of.Ash.2023.2160p.WEB.h265");
		MyDebridTorrents torrents = (MyDebridTorrents) debrid("Torrents");
		assertPaged(torrents, torrents.torrentItems);
	}

	@Test
	public void downloadRowPlaysOpensCopiesAndDownloads() {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		MyDebridDownloads downloads = (MyDebridDownloads) debrid("Downloads");
		ListView list = downloads.findViewById(R.id.myshowsresults);
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000);

		// Row 0, action 0 (Play) must start PlayerActivity with the URL, the file name and the
		// title "RD Download".
		choose(downloads, list, 0, 0);
		Intent play = shadowOf(downloads).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(QUIET_URL, play.getStringExtra("url"));
		assertEquals(QUIET, play.getStringExtra("filename"));
		assertEquals("RD Download", play.getStringExtra("title"));

		choose(downloads, list, 0, 1);
		Intent other = shadowOf(downloads).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, other.getAction());
		assertEquals(QUIET_URL, other.getDataString());
		assertEquals("video/*", other.getType());
		assertEquals(QUIET, other.getStringExtra("title"));

		// Copy puts the URL on the clipboard and also shows it as a toast.
		choose(downloads, list, 0, 2);
		assertEquals(QUIET_URL, ((ClipboardManager) downloads.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(QUIET_URL, ShadowToast.getTextOfLatestToast());

		// Download makes exactly one DownloadManager request, whose title and destination file
		// name are both QUIET.
		choose(downloads, list, 0, 3);
		ShadowDownloadManager dm = shadowOf((DownloadManager) downloads.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals(1, dm.getRequestCount());
		ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(0));
		assertEquals(QUIET_URL, request.getUri().toString());
		assertEquals(QUIET, request.getTitle().toString());
		assertEquals(QUIET, request.getDestination().getLastPathSegment());
	}

	@Test
	public void torrentRowIsUnrestrictedAndPlayed() {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		MyDebridTorrents torrents = (MyDebridTorrents) debrid("Torrents");
		ListView list = torrents.findViewById(R.id.myshowsresults);
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000);
		choose(torrents, list, 1, 0);
		// Playing a torrent row needs a POST to unrestrict/link first, so the player start is
		// awaited rather than expected at once.
		assertTrue(Screens.idleUntil(() -> shadowOf(torrents).peekNextStartedActivity() != null, 15000));
		Intent play = shadowOf(torrents).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("https://download.real-debrid.com/d/RG1003/Orbit.of.Ash.2023.2160p.WEB.h265.mkv", play.getStringExtra("url"));
		assertEquals("Orbit.of.Ash.2023.2160p.WEB.h265.mkv", play.getStringExtra("filename"));
		assertEquals("RD Torrent", play.getStringExtra("title"));
		assertTrue(StandInServer.requests().contains("POST " + RD + "unrestrict/link"));
	}

	@Test
	public void recycledTorrentRowTakesBackTheLayoutColours() throws Exception {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		// Setting the first torrent's status to "Downloaded" gives row 0 a different status colour
		// from row 1.
		StandInServer.data().getJSONObject("accounts").getJSONObject("realdebrid").getJSONArray("torrents").getJSONObject(0).put("status", "Downloaded");
		MyDebridTorrents torrents = (MyDebridTorrents) debrid("Torrents");
		ListView list = torrents.findViewById(R.id.myshowsresults);
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000);
		// fresh is built with no view to reuse, so its colours serve as the reference for position
		// 1.
		View fresh = list.getAdapter().getView(1, null, list), row = list.getAdapter().getView(0, null, list);
		assertEquals(0xFFFFF600, ((TextView) row.findViewById(R.id.torrentstatus)).getCurrentTextColor());
		// Reusing row 0's view for position 1 must bring host and status back to the colours of a
		// freshly built row.
		list.getAdapter().getView(1, row, list);
		for (int id : new int[] {R.id.torrenthost, R.id.torrentstatus}) {
			assertEquals(((TextView) fresh.findViewById(id)).getCurrentTextColor(), ((TextView) row.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void torrentLinksDownloadTheirOwnFilesAndAnErrorReplyStartsNoPlayer() throws Exception {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		MyDebridTorrents torrents = (MyDebridTorrents) debrid("Torrents");
		ListView list = torrents.findViewById(R.id.myshowsresults);
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000);
		// Downloading torrent row 0 makes one request per link, two in all; the names are compared
		// as a set, so their order does not matter.
		choose(torrents, list, 0, 3);
		ShadowDownloadManager dm = shadowOf((DownloadManager) torrents.getSystemService(Context.DOWNLOAD_SERVICE));
		assertTrue(Screens.idleUntil(() -> dm.getRequestCount() == 2, 15000));
		assertEquals(Set.of("Night.Shift.Station.S01E02.720p.HDTV.x264.mkv", "Night.Shift.Station.S01E03.720p.HDTV.x264.mkv"),
				new HashSet<>(List.of(shadowOf(dm.getRequest(0)).getDestination().getLastPathSegment(), shadowOf(dm.getRequest(1)).getDestination().getLastPathSegment())));

		revokeToken(); // the unrestrict reply is now an error
		choose(torrents, list, 1, 0);
		// The spinner shown for the request must close, and the extra 500 ms lets any late player
		// start appear before the check.
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(Screens.idleUntil(() -> !spinner.isShowing(), 15000));
		// The condition never holds, so idleUntil simply idles for the full 500 ms.
		Screens.idleUntil(() -> false, 500);
		assertNull(shadowOf(torrents).getNextStartedActivity());
	}

	@Test
	public void torrentActionsWithoutAnAnswerSaySo() throws Exception {
		prefs().edit().putString("accesstoken1", "RDGOQTOY3J0QESFF").commit();
		StandInServer.data().put("dropped", "/rest/1.0/unrestrict/link"); // the unrestrict requests get no answer
		MyDebridTorrents torrents = (MyDebridTorrents) debrid("Torrents");
		ListView list = torrents.findViewById(R.id.myshowsresults);
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 15000);
		for (int action = 0; action < 4; action++) { // play, other player, copy, download
			// Reset for each action, so the toast count and text belong to that action alone.
			ShadowToast.reset();
			choose(torrents, list, 1, action);
			Dialog spinner = ShadowDialog.getLatestDialog();
			assertTrue(Screens.idleUntil(() -> !spinner.isShowing() && ShadowToast.shownToastCount() > 0, 15000));
			// This is the same text that RequestFailedRunnable shows.
			assertEquals("Error, a problem has occurred", ShadowToast.getTextOfLatestToast());
		}
		// None of the four failed actions may start a player or queue a download.
		assertNull(shadowOf(torrents).getNextStartedActivity());
		assertEquals(0, shadowOf((DownloadManager) torrents.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
	}

	@Test
	public void withoutATokenTheListsStayEmpty() {
		for (String button : new String[] {"Downloads", "Torrents"}) {
			// Reset for each button, so the request log holds only this screen's requests.
			StandInServer.reset();
			Activity screen = debrid(button);
			ListView list = screen.findViewById(R.id.myshowsresults);
			assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 15000));
			assertEquals(0, list.getAdapter().getCount());
			assertEquals(View.VISIBLE, screen.findViewById(R.id.loading_layout).getVisibility());
			assertEquals(List.of("GET " + RD + button.toLowerCase()), StandInServer.requests().stream().filter(r -> r.contains(RD + button.toLowerCase())).toList());
		}
	}

	// ---- helpers ----

	private static android.content.SharedPreferences prefs() {
		// setUp clears this preferences file, and the tests write tokens into it.
		return RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
	}

	private static Activity debrid(String button) {
		// setup runs MainActivity through create, start and resume; then "Debrid" and the named
		// button are opened in turn, and the last screen is returned.
		return open(open(Robolectric.buildActivity(MainActivity.class).setup().get(), "Debrid"), button);
	}

	/** The account's list replaced by n entries "X0".."X(n-1)", each with the given field. */
	private static void entries(String list, int n, String key, String value) throws Exception {
		// Example: n = 3 gives ids X0, X1 and X2. Each entry also gets one rapidgator link, so
		// actions on a row have a link to use.
		JSONObject rd = StandInServer.data().getJSONObject("accounts").getJSONObject("realdebrid");
		JSONArray out = new JSONArray();
		for (int i = 0; i < n; i++) {
			out.put(new JSONObject().put("id", "X" + i).put(key, value).put("links", new JSONArray().put("https://rapidgator.net/file/rg1003")));
		}
		rd.put(list, out);
	}

	/**
	 * The first request brings page 1; scrolling to the end brings page 2 in order, asked for once however often the list
	 * reports the scroll before it comes, then an empty page ends the paging.
	 */
	private static void assertPaged(Activity screen, List<?> items) {
		ListView list = screen.findViewById(R.id.myshowsresults);
		// The first page must hold exactly 100 rows.
		Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 100, 15000);
		assertEquals(100, list.getAdapter().getCount());
		AbsListView.OnScrollListener paging = shadowOf(list).getOnScrollListener();
		// First visible 80 plus 20 visible reaches item 99 of 100, which is the end of the list.
		paging.onScroll(list, 80, 20, 100); // near the end, reported twice before page 2 comes
		paging.onScroll(list, 80, 20, 100);
		Screens.idleUntil(() -> list.getAdapter().getCount() == 120, 15000);
		Screens.idleUntil(() -> false, 500);
		// Only one POST has been logged by now, so the two scroll reports led to a single page
		// request.
		assertEquals(1, posts());
		list.setSelection(119);
		// Selecting the last of 120 rows asks for page 3, which comes back empty.
		assertTrue(Screens.idleUntil(() -> posts() >= 2, 15000));
		Screens.idleUntil(() -> false, 1000);
		long sent = posts();
		list.setSelection(0);
		list.setSelection(119);
		Screens.idleUntil(() -> false, 1000);
		// After the empty page, scrolling away and back to the end must send no further request.
		assertEquals("an empty page ends the paging", sent, posts());
		List<String> ids = new ArrayList<>();
		// Items are maps keyed by "id"; the loop below checks order X0 to X119, and the size check
		// rules out extra rows.
		for (Object item : items) {
			ids.add((String) ((Map<?, ?>) item).get("id"));
		}
		for (int i = 0; i < 120; i++) {
			assertEquals("X" + i, ids.get(i));
		}
		assertEquals(120, ids.size());
	}

	static void revokeToken() throws Exception {
		// Changes the account's access_token in the server data, so it no longer matches the token
		// the app has stored.
		StandInServer.data().getJSONObject("accounts").getJSONObject("realdebrid").put("access_token", "REVOKED");
	}

	private static long posts() {
		// Counts POST requests to any endpoint since the last reset.
		return StandInServer.requests().stream().filter(r -> r.startsWith("POST")).count();
	}

	/** Taps a row and picks an action of its dialog. */
	private static void choose(Activity screen, ListView list, int row, int action) {
		// The dialog from before the tap is remembered, so the wait can tell when a new one has
		// appeared.
		Dialog before = ShadowDialog.getLatestDialog();
		// The row index is passed as both position and id.
		list.performItemClick(list.getChildAt(row), row, row);
		// The wait lasts until the new dialog has laid out all four action rows, so
		// getChildAt(action) finds a view.
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getChildCount() == 4, 5000);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(List.of("Play", "Select other player...", "Copy URL", "Download"), Screens.texts(dialog.getListView()));
		dialog.getListView().performItemClick(dialog.getListView().getChildAt(action), action, action);
		// Picking an action must close the dialog.
		assertTrue(!dialog.isShowing());
	}
}
