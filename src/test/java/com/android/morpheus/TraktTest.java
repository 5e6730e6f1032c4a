/*
 * Checks the four Trakt list screens that MainActivity's My Movies and My TV Shows menus lead to,
 * with StandInServer answering the requests. Each test starts from a reset server and two cleared
 * preference stores, may write an access token under traktaccesstoken1, and then reaches a list by
 * chaining open from a fresh hub, first with the section label and then with the list label.
 * assertFilled waits for a grid to fill and checks the request log and the texts shown.
 * secondClick checks the select-then-open rule and leaves the opened row in the static clicked,
 * which the calling test reads straight afterwards.
 */
package com.android.morpheus;

import static com.android.morpheus.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.android.morpheus.content.MyCollectionMovie;
import com.android.morpheus.content.MyCollectionShow;
import com.android.morpheus.content.MyWatchListMovie;
import com.android.morpheus.content.MyWatchListShow;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.sources.MovieSourceList;

import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The Trakt watchlists and collections, from the hub's My Movies / My TV Shows buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class TraktTest {

	@Before
	public void setUp() {
		// Runs before each test because unknownTitlesLeaveEachListEmpty changes
		// StandInServer.data() in place and the assertions search the shared
		// StandInServer.requests().
		StandInServer.start();
		StandInServer.reset();
		// Removes any traktaccesstoken1 written by signIn; the no-token and refused-token tests
		// depend on this.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().clear().commit();
		// Clears SortTraktBy, which the movie-watchlist test sets to 4, so that value does not
		// leak into other tests.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	@Test
	public void withoutATraktTokenTheListsOnlyToast() {
		Activity hub = hub();
		for (String section : new String[] {"My Movies", "My TV Shows"}) {
			Activity menu = open(hub, section);
			for (String list : new String[] {"Watchlist", "Collection"}) {
				// Reset before each click so the assertion sees only the toast this click raised,
				// not one left over from the previous list.
				ShadowToast.reset();
				Screens.click(menu, list);
				assertEquals("Are you logged into Trakt.tv?", ShadowToast.getTextOfLatestToast());
				// The click must start nothing: getNextStartedActivity gives null when no intent
				// was queued.
				assertNull(shadowOf(menu).getNextStartedActivity());
			}
		}
	}

	@Test
	public void movieWatchlistByTitleFillsAndSecondClickOpensSources() {
		signIn();
		// With SortTraktBy at 4 the movie watchlist is expected to request the /title path, as
		// assertFilled checks below.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("SortTraktBy", "4").commit();
		MyWatchListMovie screen = (MyWatchListMovie) open(open(hub(), "My Movies"), "Watchlist");
		GridView grid = MyWatchListMovie.getGridView(screen);
		assertFilled(grid, 2, "GET https://api.trakt.tv/sync/watchlist/movies/title", "My Watchlist", "Orbit of Ash", "The Quiet Harbor");
		Intent next = secondClick(grid, () -> MyWatchListMovie.getSelectedIndex(screen));
		assertEquals(MovieSourceList.class.getName(), next.getComponent().getClassName());
		// clicked is the row secondClick opened; the raw Map cast reads that row's id out of
		// watchlistItems.
		assertEquals(((Map) screen.watchlistItems.get(clicked)).get("id"), next.getStringExtra("id"));
	}

	@Test
	public void showWatchlistFillsAndSecondClickOpensSeasons() {
		signIn();
		MyWatchListShow screen = (MyWatchListShow) open(open(hub(), "My TV Shows"), "Watchlist");
		GridView grid = MyWatchListShow.getGridView(screen);
		assertFilled(grid, 2, "GET https://api.trakt.tv/sync/watchlist/shows/added", "My Watchlist", "Deep Signal", "Night Shift Station");
		Intent next = secondClick(grid, () -> MyWatchListShow.getSelectedIndex(screen));
		assertEquals(SeasonList.class.getName(), next.getComponent().getClassName());
		Map show = (Map) screen.shows.get(clicked);
		assertEquals(show.get("id"), next.getStringExtra("id"));
		assertEquals(show.get("name"), next.getStringExtra("title"));
		// The backdrop depends on the show: id 201 must carry /ns-backdrop.jpg and any other id
		// /ds-backdrop.jpg.
		assertEquals(show.get("id").equals("201") ? "/ns-backdrop.jpg" : "/ds-backdrop.jpg", next.getStringExtra("backdrop"));
	}

	@Test
	public void movieCollectionFillsAndSecondClickOpensSources() {
		signIn();
		MyCollectionMovie screen = (MyCollectionMovie) open(open(hub(), "My Movies"), "Collection");
		GridView grid = MyCollectionMovie.getGridView(screen);
		assertFilled(grid, 2, "GET https://api.trakt.tv/sync/collection/movies", "My Collection", "Paper Moons", "Iron Meadow");
		Intent next = secondClick(grid, () -> MyCollectionMovie.getSelectedIndex(screen));
		assertEquals(MovieSourceList.class.getName(), next.getComponent().getClassName());
		assertEquals(screen.collection.get(clicked).get("id"), next.getStringExtra("id"));
	}

	@Test
	public void showCollectionFills() {
		signIn();
		MyCollectionShow screen = (MyCollectionShow) open(open(hub(), "My TV Shows"), "Collection");
		// With only one row there is no secondClick here: that helper picks row 1 whenever row 0
		// is selected, so it needs at least two rows.
		assertFilled(MyCollectionShow.getGridView(screen), 1, "GET https://api.trakt.tv/sync/collection/shows", "My Collection", "Garden Club");
	}

	/** Titles that TMDB does not know: each list drops its loading layout and shows no rows. */
	@Test
	public void unknownTitlesLeaveEachListEmpty() throws Exception {
		signIn();
		// One movie entry and one show entry, both with tmdb 999, so that each list finds an entry
		// of its own type to look up.
		JSONArray unknown = new JSONArray().put(new JSONObject().put("type", "movie").put("tmdb", 999)).put(new JSONObject().put("type", "show").put("tmdb", 999));
		// The same array becomes both the watchlist and the collection, and it is written before
		// the hub is built, so every screen below reads it.
		StandInServer.data().getJSONObject("accounts").getJSONObject("trakt").put("watchlist", unknown).put("collection", unknown);
		Activity hub = hub();
		for (String section : new String[] {"My Movies", "My TV Shows"}) {
			Activity menu = open(hub, section);
			for (String list : new String[] {"Watchlist", "Collection"}) {
				Activity screen = open(menu, list);
				// MyWatchListShow hides contentLayout while it loads; the other three screens use
				// loading_layout.
				View loading = screen.findViewById(screen instanceof MyWatchListShow ? R.id.contentLayout : R.id.loading_layout);
				assertTrue(section + " " + list, Screens.idleUntil(() -> loading.getVisibility() == View.GONE, 15000));
				// Show lists put their rows in contentGrid and movie lists in movies; a count of 0
				// means no unknown title was turned into a row.
				assertEquals(0, ((GridView) screen.findViewById(screen instanceof MyWatchListShow || screen instanceof MyCollectionShow ? R.id.contentGrid : R.id.movies)).getCount());
			}
		}
	}

	@Test
	public void aRefusedTokenLeavesTheListLoading() {
		// The token is EXPIRED rather than the one signIn writes, and the test expects the server
		// to refuse it.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("traktaccesstoken1", "EXPIRED").commit();
		MyWatchListMovie screen = (MyWatchListMovie) open(open(hub(), "My Movies"), "Watchlist");
		// Waits until the screen has recorded a reply that mentions invalid_token.
		assertTrue(Screens.idleUntil(() -> screen.responseBody.contains("invalid_token"), 15000));
		// A condition that never holds just runs the loopers for 3000 ms, giving any late fill or
		// lookup time to show up before the checks.
		Screens.idleUntil(() -> false, 3000);
		assertEquals(0, MyWatchListMovie.getGridView(screen).getCount());
		assertEquals(View.VISIBLE, MyWatchListMovie.getLoadingLayout(screen).getVisibility());
		// After a refused token, no TMDB movie lookup under /3/movie/ may be made.
		assertTrue(StandInServer.requests().stream().noneMatch(r -> r.contains("/3/movie/")));
	}

	/** D-pad keys with nothing selected on the four lists' grids. */
	@Test
	public void dpadWithNothingSelected() {
		signIn();
		// Each line builds its own hub and walks to one list, so the four grids are checked
		// independently of each other.
		Screens.dpadWithNothingSelected(MyWatchListMovie.getGridView((MyWatchListMovie) open(open(hub(), "My Movies"), "Watchlist")));
		Screens.dpadWithNothingSelected(MyCollectionMovie.getGridView((MyCollectionMovie) open(open(hub(), "My Movies"), "Collection")));
		Screens.dpadWithNothingSelected(MyWatchListShow.getGridView((MyWatchListShow) open(open(hub(), "My TV Shows"), "Watchlist")));
		Screens.dpadWithNothingSelected(MyCollectionShow.getGridView((MyCollectionShow) open(open(hub(), "My TV Shows"), "Collection")));
	}

	// ---- helpers ----

	private static void signIn() {
		// The token that the filling tests run with; the refused-token test writes EXPIRED under
		// the same key instead.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("traktaccesstoken1", "TRAKTACCESS3M1").commit();
	}

	private static Activity hub() {
		// A new MainActivity on each call, so the tests share no hub state.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void assertFilled(GridView grid, int count, String request, String header, String... titles) {
		// Waits up to 15 s until the adapter holds count rows and the grid has laid out as many
		// children. The result is ignored because the next assertEquals fails anyway and then
		// shows the actual count.
		Screens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count && grid.getChildCount() == count, 15000);
		assertEquals(count, grid.getAdapter().getCount());
		assertTrue(StandInServer.requests().toString(), StandInServer.requests().contains(request));
		// Texts are read from the whole window through getRootView, so a header outside the grid
		// is found too.
		List<String> shown = Screens.texts(grid.getRootView());
		assertTrue(shown.toString(), shown.contains(header));
		for (String title : titles) {
			assertTrue(title + " not in " + shown, shown.contains(title));
		}
	}

	/**
	 * Static and written only by secondClick, so between calls it keeps the row chosen by the last
	 * one.
	 */
	private static int clicked;

	/** A click on a title that is not the selected one only selects it; a second click on it opens the next screen. */
	private static Intent secondClick(GridView grid, IntSupplier selected) {
		// Picks a row that is not already selected: a selected index of 0 gives row 1, and
		// anything else (say -1) gives row 0, so the first click really changes the selection.
		int position = clicked = selected.getAsInt() == 0 ? 1 : 0;
		Activity screen = (Activity) grid.getContext();
		// performItemClick takes the child view, its position and its id; here the position also
		// serves as the id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// After the first click nothing has started and the screen's selected index has moved to
		// the clicked row.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(position, selected.getAsInt());
		// The same row clicked again must start the next screen, whose intent is returned.
		grid.performItemClick(grid.getChildAt(position), position, position);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertTrue(next != null);
		return next;
	}
}
