/*
 * Robolectric tests that walk from a show's season screen through an episode to the source list,
 * against StandInServer, whose JSON data each test edits before opening the screens. setUp resets
 * the server and clears both preference stores, so every test begins with no token and autoplay
 * off. A token or the autoplay flag is written before open() is called, so it is in place when the
 * source list starts. screen() navigates with secondClick(), rows() waits for the list and tallies
 * its rows into a sorted string, and requested() searches the server's request log.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.ShowSourceList;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import unnamed.StreamItem;

/** An episode's sources found, acted on and autoplayed, from the episode's second click. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeSourcesTest {

	/**
	 * NS is the show title, which appears in the player title and in the feed search URLs; NS_FILE
	 * is the file name the unrestricted nitroflare row is expected to carry.
	 */
	private static final String NS = "Night Shift Station", NS_FILE = "Night.Shift.Station.S01E01.1080p.WEB.h264.mkv";
	/**
	 * The eight rows found with or without a token, in TreeMap order: they sort after "AD" and
	 * before "RD", which is why they are spliced in last in the AllDebrid test and first in the
	 * Real-Debrid one.
	 */
	private static final String NO_DEBRID = "No Real-Debrid SWATCHSERIES | CLIPWATCHING=2, No Real-Debrid SWATCHSERIES | VIDLOX=1, "
			+ "No Real-Debrid WATCHEPISODE4 | APARAT=2, No Real-Debrid WATCHEPISODE4 | CLIPWATCHING=2, No Real-Debrid WATCHEPISODE4 | VIDLOX=1";

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		// Tokens live in "sharedPrefs" (see token()), so clearing it keeps one test's token from
		// reaching the next; commit() writes before the screens open.
		app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().clear().commit();
		// One scraper at a time: the watchepisodes4 scrapers share the static ShowSourceList.linkHref
		// and, side by side, may miss their episode's link.
		PreferenceManager.getDefaultSharedPreferences(app).edit().clear().putString("runningthreads", "1").commit();
	}

	@Test
	public void sourcesWithoutToken() throws Exception {
		// Adds a third hoster to the episode, which yields one VIDEOBIN row under each of two
		// sites: 8 + 2 = 10 rows, matching the "10 found" label.
		firstEpisode().getJSONArray("hosters").put("videobin.co");
		ShowSourceList screen = open(0, 1, 1);
		assertEquals("{No Real-Debrid SWATCHSERIES | CLIPWATCHING=2, No Real-Debrid SWATCHSERIES | VIDEOBIN=1, No Real-Debrid SWATCHSERIES | VIDLOX=1, "
				+ "No Real-Debrid WATCHEPISODE4 | APARAT=2, No Real-Debrid WATCHEPISODE4 | CLIPWATCHING=2, No Real-Debrid WATCHEPISODE4 | VIDLOX=1, "
				+ "No Real-Debrid WATCHEPISODES4 | VIDEOBIN=1}", rows(screen, 10));
		assertEquals("10 found", text(screen, R.id.media_route_chooser_text));
		for (Object o : screen.sourceItems) { // the stand-in's files are 524288 bytes, half a megabyte
			StreamItem item = (StreamItem) o;
			// Rows from other hosts pass on the first clause; only VIDLOX and VIDEOBIN rows must
			// end with the size suffix, and the title is the failure message.
			assertTrue(item.getTitle(), !item.getHost().matches("VIDLOX|VIDEOBIN") || item.getTitle().endsWith("| Filesize: [0.50 MB]"));
		}
		assertEquals("First Call", text(screen, R.id.relcsdslayout));
		assertEquals("Season 1 Episode 1", text(screen, R.id.excoundlinelayout));
		// requested() matches substrings, so the api_key value is never checked, and the query
		// part after it is tested on its own.
		assertTrue(requested("GET https://api.themoviedb.org/3/tv/201/season/1/episode/1?api_key="));
		assertTrue(requested("&append_to_response=external_ids"));
		// With no token neither debrid service may be called.
		assertFalse(requested("real-debrid") || requested("alldebrid"));
	}

	@Test
	public void sourcesWithRealDebridToken() throws Exception {
		token("accesstoken1", "RDGOQTOY3J0QESFF");
		ShowSourceList screen = open(0, 1, 1);
		// 8 plain rows plus 5 RD rows, one from each feed and three from the site scrapers, give
		// the 13 awaited.
		assertEquals("{" + NO_DEBRID + ", RD MAXRLS.COM | nitroflare=1, RD SWATCHSERIES | CLIPWATCHING=1, RD TYPHOON.DL   \ud83e\uddf2 | TORRENT=1, "
				+ "RD WATCHEPISODE4 | CLIPWATCHING=1, RD WATCHEPISODE4 | VIDLOX=1}", rows(screen, 13));
		// requested() turns %20 back into spaces, so the title with its spaces matches the logged
		// URL.
		assertTrue(requested("GET https://directdlstreams.monster/search/" + NS + " S01E01/feed"));
		assertTrue(requested("GET https://max-rls.com/search/" + NS + " S01E01/feed"));
		assertTrue(requested("GET https://www.watchepisodes4.com/night-shift-station"));
	}

	@Test
	public void sourcesWithAllDebridToken() throws Exception {
		token("alldebridaccesstoken", "ADKEY5K9STANDIN");
		firstEpisode().put("removed", new JSONArray().put("clipwatching.com")); // an empty link cell first on the swatchseries page
		ShowSourceList screen = open(0, 1, 1);
		// 3 AD rows plus the 8 plain ones give 11, and no Real-Debrid request is allowed.
		assertEquals("{AD SWATCHSERIES | CLIPWATCHING=1, AD WATCHEPISODE4 | CLIPWATCHING=1, AD WATCHEPISODE4 | VIDLOX=1, " + NO_DEBRID + "}", rows(screen, 11));
		assertFalse(requested("real-debrid"));
	}

	@Test
	public void realDebridRowIsUnrestrictedBeforeItsOptions() throws Exception {
		token("accesstoken1", "RDGOQTOY3J0QESFF");
		ShowSourceList screen = open(0, 1, 1);
		rows(screen, 13);
		int row = row(screen, "RD", "nitroflare");
		list(screen).performItemClick(null, row, row);
		// Tapping an RD row first unrestricts the link, so the options dialog only appears once
		// that request has answered.
		assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
		assertTrue(requested("POST https://api.real-debrid.com/rest/1.0/unrestrict/link"));
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(options.getWindow().getDecorView()).contains(NS_FILE));
		// Option 0 plays: the player gets the unrestricted download URL, not the row's original
		// link.
		options.getListView().performItemClick(null, 0, 0);
		assertPlayer(shadowOf(screen).getNextStartedActivity(), "https://download.real-debrid.com/d/NF1004/" + NS_FILE, NS_FILE, "nitroflare");
		list(screen).performItemClick(null, row, row);
		// The latest dialog is still the first options dialog, so the wait also requires a
		// different one before option 3 (download) is tapped.
		assertTrue(Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != options && ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
		// The download is saved under the unrestricted file name.
		assertEquals(NS_FILE, download(0).getDestination().getLastPathSegment());
	}

	@Test
	public void otherRowPlaysAndCopiesItsOwnUrl() throws Exception {
		ShowSourceList screen = open(0, 1, 1);
		rows(screen, 8);
		int row = row(screen, "No Real-Debrid", "VIDLOX");
		StreamItem item = (StreamItem) screen.sourceItems.get(row);
		// A plain row shows its actions dialog without a request, so it is read at once with no
		// wait.
		list(screen).performItemClick(null, row, row);
		AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(Screens.texts(actions.getWindow().getDecorView()).contains(item.getFileName()));
		actions.getListView().performItemClick(null, 0, 0);
		assertPlayer(shadowOf(screen).getNextStartedActivity(), item.getUrl(), item.getFileName(), "VIDLOX");
		list(screen).performItemClick(null, row, row);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
		assertEquals(item.getUrl(), ShadowToast.getTextOfLatestToast());
		assertEquals(item.getUrl(), ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
		list(screen).performItemClick(null, row, row);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
		assertEquals(item.getUrl(), download(0).getUri().toString());
		assertEquals(item.getFileName(), download(0).getDestination().getLastPathSegment());
	}

	@Test
	public void autoplayUnrestrictsAndPlaysTheFirstRow() throws Exception {
		token("accesstoken1", "RDGOQTOY3J0QESFF");
		autoplay();
		firstEpisode().put("hosters", new JSONArray()); // the feeds' Real-Debrid rows alone
		ShowSourceList screen = open(0, 1, 1);
		// With autoplay on the list stays hidden while the countdown runs; the label reads 29 or
		// 30 depending on whether a tick has passed yet.
		assertEquals(View.GONE, list(screen).getVisibility());
		assertEquals("Finding the best source..", text(screen, R.id.midurllayout));
		assertTrue(text(screen, R.id.midlumlayout).matches("AutoPlaying Show In: (29|30) seconds"));
		rows(screen, 2);
		// Idling 31 seconds runs the 30-second countdown out, after which the first row is
		// unrestricted and played and the list is shown again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Done!", text(screen, R.id.midlumlayout));
		assertTrue(Screens.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
		assertPlayer(shadowOf(screen).getNextStartedActivity(), "https://download.real-debrid.com/d/NF1004/" + NS_FILE, NS_FILE, "nitroflare");
		assertEquals(View.VISIBLE, list(screen).getVisibility());
	}

	@Test
	public void autoplayErrorRepliesCloseBothSpinnersAndOpenNothing() throws Exception {
		ShowSourceList screen = autoplayFeedRows();
		DebridTest.revokeToken(); // the unrestrict replies are now errors
		// The two 31-second idles here and below carry each test past the countdown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // row 0 is tapped (choices) and autoplayed, each with its spinner
		// Both spinners must close; the extra 500 ms then gives a late dialog time to appear, and
		// exactly two shown dialogs means no options dialog was ever opened.
		assertTrue(Screens.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10000));
		Screens.idleUntil(() -> false, 500);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void autoplayWithoutAnAnswerClosesBothSpinnersAndSaysSo() throws Exception {
		ShowSourceList screen = autoplayFeedRows();
		StandInServer.data().put("dropped", "/rest/1.0/unrestrict/link"); // the unrestrict requests get no answer
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		// With no answer both spinners close and two toasts are shown, the latest being the error
		// text.
		assertTrue(Screens.idleUntil(() -> ShadowToast.shownToastCount() == 2 && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10000));
		assertEquals("Error, a problem has occurred", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void autoplayWithNoSourcesSaysSoAndBackStopsTheTimer() throws Exception {
		autoplay();
		// Show 1, season 1, episode 2 has no sources under these settings; its name "Frost" is
		// awaited so the episode has loaded before the clock runs.
		ShowSourceList screen = open(1, 1, 2);
		assertTrue(Screens.idleUntil(() -> "Frost".equals(text(screen, R.id.relcsdslayout)), 10000));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals("Sorry no links found for your autoplay settings", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, list(screen).getVisibility());
		assertNull(shadowOf(screen).getNextStartedActivity());

		ShowSourceList again = open(1, 1, 2);
		int toasts = ShadowToast.shownToastCount();
		// Back is pressed before the countdown ends; no new toast after 31 seconds and a label
		// still at 29 or 30 show the timer stopped.
		again.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertTrue(again.isFinishing());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertTrue(text(again, R.id.midlumlayout).matches("AutoPlaying Show In: (29|30) seconds"));
	}

	@Test
	public void leftOtherThanByBackTheScreenStopsItsTimer() throws Exception {
		autoplay();
		ActivityController<ShowSourceList> controller = screen(1, 1, 2);
		ShowSourceList screen = controller.get();
		assertTrue(Screens.idleUntil(() -> "Frost".equals(text(screen, R.id.relcsdslayout)), 10000));
		int toasts = ShadowToast.shownToastCount();
		// Pausing, stopping and destroying must stop the timer as Back does, with the same two
		// checks.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertTrue(text(screen, R.id.midlumlayout).matches("AutoPlaying Show In: (29|30) seconds"));
	}

	/** Autoplay on with a Real-Debrid token, and the screen with the feeds' two Real-Debrid rows alone. */
	private ShowSourceList autoplayFeedRows() throws Exception {
		token("accesstoken1", "RDGOQTOY3J0QESFF");
		autoplay();
		// An empty hosters array leaves only the two RD rows from the feeds, which are awaited
		// before the caller runs the clock.
		firstEpisode().put("hosters", new JSONArray());
		ShowSourceList screen = open(0, 1, 1);
		rows(screen, 2);
		return screen;
	}

	private ShowSourceList open(int show, int season, int episode) throws Exception {
		return screen(show, season, episode).get();
	}

	/** The show (index in the data) → its season's second click → the episode's second click → the source list. */
	private ActivityController<ShowSourceList> screen(int show, int season, int episode) throws Exception {
		JSONObject showData = StandInServer.data().getJSONArray("shows").getJSONObject(show);
		// The extras SeasonList is started with, taken from the show's entry in the server data;
		// "release" is fixed.
		Intent intent = new Intent(app, SeasonList.class).putExtra("id", showData.getString("id")).putExtra("backdrop", showData.getString("backdrop_path"))
				.putExtra("title", showData.getString("name")).putExtra("overview", showData.getString("overview")).putExtra("release", "2020");
		SeasonList seasons = Robolectric.buildActivity(SeasonList.class, intent).setup().get();
		// SeasonList.posterPath is static; the wait ends once it holds this show's backdrop path.
		assertTrue(Screens.idleUntil(() -> showData.optString("backdrop_path").equals(SeasonList.posterPath), 10000));
		intent = secondClick(seasons, seasons.findViewById(R.id.contentGrid), seasons.seasons, "season_number", season);
		EpisodeList episodes = Robolectric.buildActivity(EpisodeList.class, intent).setup().get();
		intent = secondClick(episodes, episodes.findViewById(R.id.episode_grid_view), episodes.episodes, EpisodeList.episodeNumberKey, episode);
		assertEquals(ShowSourceList.class.getName(), intent.getComponent().getClassName());
		// The controller is returned so a test can drive the lifecycle; open() keeps only the
		// activity.
		return Robolectric.buildActivity(ShowSourceList.class, intent).setup();
	}

	private static Intent secondClick(Activity screen, AdapterView<?> grid, List<?> rows, String key, int value) {
		// Rows are searched only after the grid has its adapter.
		assertTrue(Screens.idleUntil(() -> grid.getAdapter() != null, 10000));
		int row = 0;
		// Compares String.valueOf(value) with the map's entry, so only a String entry can match; a
		// value with no row runs past the end and rows.get() throws.
		while (!String.valueOf(value).equals(((Map<?, ?>) rows.get(row)).get(key))) {
			row++;
		}
		grid.performItemClick(null, row, row); // selects the row, unless it is the selected one already
		// If the first click already started the next screen, a second click would start another,
		// so it is skipped.
		if (shadowOf(screen).peekNextStartedActivity() == null) {
			grid.performItemClick(null, row, row);
		}
		return shadowOf(screen).getNextStartedActivity();
	}

	/** Waits for the list to hold that many rows and counts them by "type site | host". */
	private static String rows(ShowSourceList screen, int count) {
		// The returned booleans are not checked: too few rows within 60 s, or extra rows arriving
		// in the 500 ms after, show up as a mismatch in the caller's expected string.
		Screens.idleUntil(() -> screen.sourceItems.size() >= count, 60000);
		Screens.idleUntil(() -> false, 500);
		Map<String, Integer> counts = new TreeMap<>();
		for (Object o : screen.sourceItems) {
			// Key is type, space, info; three rows "No Real-Debrid" with info "SWATCHSERIES |
			// VIDLOX" give "No Real-Debrid SWATCHSERIES | VIDLOX=3", and TreeMap sorts the keys so
			// the string is stable.
			counts.merge(((StreamItem) o).getType() + " " + ((StreamItem) o).getInfo(), 1, Integer::sum);
		}
		return counts.toString();
	}

	private static int row(ShowSourceList screen, String type, String host) {
		// Returns the first row whose type and host both match exactly, and fails the test naming
		// them if none does.
		for (int i = 0; i < screen.sourceItems.size(); i++) {
			StreamItem item = (StreamItem) screen.sourceItems.get(i);
			if (item.getType().equals(type) && item.getHost().equals(host)) {
				return i;
			}
		}
		throw new AssertionError(type + " " + host);
	}

	private static void assertPlayer(Intent play, String url, String filename, String videoinfo) {
		assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(url, play.getStringExtra("url"));
		// Every player check uses the first episode, so the title is always the show name with
		// 01x01.
		assertEquals(NS + " 01x01", play.getStringExtra("title"));
		assertEquals(filename, play.getStringExtra("filename"));
		assertEquals(videoinfo, play.getStringExtra("videoinfo"));
	}

	/** Night Shift Station S01E01 in the stand-in's data. */
	private static JSONObject firstEpisode() throws Exception {
		// Season element 1, episode element 0; tests change this object in place before opening
		// the screens.
		return StandInServer.data().getJSONArray("shows").getJSONObject(0).getJSONArray("seasons").getJSONObject(1).getJSONArray("episodes").getJSONObject(0);
	}

	private ShadowDownloadManager.ShadowRequest download(int i) {
		// The i-th request recorded by Robolectric's DownloadManager shadow, in the order the app
		// enqueued them.
		return shadowOf(shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(i));
	}

	private void token(String key, String value) {
		app.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private void autoplay() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("autoplayshows", true).commit();
	}

	private static ListView list(ShowSourceList screen) {
		return screen.findViewById(R.id.leline7);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean requested(String part) {
		for (String r : StandInServer.requests()) {
			// Only %20 is decoded; other escapes in a logged request must be matched in their
			// escaped form.
			if (r.replace("%20", " ").contains(part)) {
				return true;
			}
		}
		return false;
	}
}
