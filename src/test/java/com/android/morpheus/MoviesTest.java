/*
 * Walks the movie screens from the hub under Robolectric. fromHub opens MainActivity, presses
 * Movies and then a MoviesMain button, and the intent that button starts is passed to open. open
 * builds MovieList with an instrumented Screens.UiList installed before setup, so rows added off
 * the UI thread while the grid shows them are caught. Tests page the popular list by scrolling,
 * search through the dialog's EditText, move with the d-pad and long-press for trailers. They
 * check both the screen and the requests StandInServer recorded; setUp resets that log and the
 * default preferences before each test.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.morpheus.content.MovieList;
import com.android.morpheus.content.MoviesMain;
import com.android.morpheus.sources.MovieSourceList;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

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

import standin.StandInServer;

/** Movies from the hub: browse and page, search, trailer. */
@RunWith(RobolectricTestRunner.class)
public class MoviesTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	/** The hub's Movies button, then the MoviesMain button with this text. */
	private static MoviesMain fromHub(String button) {
		// The activity Screens.open returns is cast to MoviesMain, so the test fails at once if
		// the Movies button leads elsewhere.
		MoviesMain main = (MoviesMain) Screens.open(Robolectric.buildActivity(MainActivity.class).setup().get(), "Movies");
		Screens.click(main, button);
		return main;
	}

	/** The list screen for this intent, once it shows this many rows; every later page reached its list on the UI thread. */
	private static MovieList open(Intent intent, int rows) {
		ActivityController<MovieList> screen = Robolectric.buildActivity(MovieList.class, intent);
		// The guard holds once the grid has an adapter; only changes made after that point count
		// as off-UI-thread changes.
		Screens.UiList<HashMap<String, String>> items = new Screens.UiList<>(() -> grid(screen.get()).getAdapter() != null);
		// Installed before setup, so the screen's own loading writes into the instrumented list
		// from the first page on.
		screen.get().items = items;
		MovieList list = screen.setup().get();
		// Waits for both the rows and the adapter, since rows can land before the grid is given
		// its adapter.
		Screens.idleUntil(() -> list.items.size() >= rows && grid(list).getAdapter() != null, 10000);
		assertFalse("rows added off the UI thread while the grid showed them", items.changedOffUi);
		return list;
	}

	private static GridView grid(Activity screen) {
		return screen.findViewById(R.id.movies);
	}

	private static void scroll(GridView grid) {
		// Selecting the last cell is the scroll that makes the screen ask for the next page; the
		// 100 ms idle lets that request go out.
		grid.setSelection(grid.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static List<String> popular() {
		// Only requests to the popular endpoint, in the order they were sent, so get(1) is page 2
		// and get(2) is page 3.
		return StandInServer.requests().stream().filter(r -> r.contains("/3/movie/popular?")).collect(Collectors.toList());
	}

	@Test
	public void popularFillsAndPagesThenSecondClickOpensSources() throws Exception {
		JSONArray movies = StandInServer.data().getJSONArray("movies");
		// Twenty added to the five the data already holds makes 25.
		for (int i = 0; i < 20; i++) { // 25 movies: two pages
			movies.put(new JSONObject().put("id", 900 + i).put("title", "Extra " + i).put("release_date", "2000-01-01").put("popularity", 1));
		}
		Intent intent = shadowOf(fromHub("Popular")).getNextStartedActivity();
		// The content extra is 2 for Popular and 4 for Search.
		assertEquals(2, intent.getIntExtra("content", 0));
		MovieList list = open(intent, 25);
		assertEquals(25, list.items.size());
		// Row 0 is movie 104, which has the highest popularity in the data.
		assertEquals("104", list.items.get(0).get("id")); // most popular first
		// scrolling on asks for page 3, which adds no rows: paging stops there
		GridView grid = grid(list);
		scroll(grid);
		// After page 3 is asked for, half a second of idling and a second scroll must bring no
		// fourth request.
		Screens.idleUntil(() -> popular().size() >= 3, 10000);
		Screens.idleUntil(() -> false, 500);
		scroll(grid);
		Screens.idleUntil(() -> false, 500);
		assertEquals(3, popular().size());
		// Page 2's query ends with language=en before the page number.
		assertTrue(popular().get(1).endsWith("&language=en&page=2") && popular().get(2).endsWith("&page=3"));
		assertEquals("Popular", ((TextView) list.findViewById(R.id.header_title)).getText().toString());
		assertEquals(View.GONE, list.findViewById(R.id.loading_layout).getVisibility());

		grid.performItemClick(null, 2, 2);
		// The first click on a cell only shows its overview and starts nothing.
		assertEquals("A lighthouse keeper finds a boat that should not exist.", ((TextView) list.findViewById(R.id.textOverview)).getText().toString());
		assertNull(shadowOf(list).getNextStartedActivity());
		grid.performItemClick(null, 2, 2);
		// A second click on the same cell opens the source list with that movie's id as a string.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MovieSourceList.class.getName(), next.getComponent().getClassName());
		assertEquals("101", next.getStringExtra("id"));
	}

	private static MoviesMain search(String typed) {
		MoviesMain main = fromHub("Search");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's layout is searched for its EditText, since the input has no id used here.
		EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
		input.setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's work start the list screen before the caller reads the
		// next started activity.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static <T> T find(View v, Class<T> type) {
		// Depth-first search in child order: returns the view itself if it matches, then the first
		// match among its children, else null.
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	@Test
	public void searchOpensMatchingTitles() {
		Intent intent = shadowOf(search("quiet harbor")).getNextStartedActivity();
		assertEquals(4, intent.getIntExtra("content", 0));
		assertEquals("quiet harbor", intent.getStringExtra("title"));
		MovieList list = open(intent, 1);
		assertEquals(1, list.items.size());
		assertEquals("The Quiet Harbor", list.items.get(0).get("title"));
		assertEquals("Search", ((TextView) list.findViewById(R.id.header_title)).getText().toString());
		// The typed text is shown as the header's subtitle under "Search".
		assertEquals("quiet harbor", ((TextView) list.findViewById(R.id.header_subtitle)).getText().toString());
	}

	/** No match: no rows come, the loading layout goes, and the screen stays without rows. */
	@Test
	public void searchWithoutMatchesShowsNoRows() {
		Intent intent = shadowOf(search("nothing like this")).getNextStartedActivity();
		// Built directly rather than through open, whose wait needs a grid adapter that a search
		// with no matches never gets, as the assertNull below shows.
		MovieList list = Robolectric.buildActivity(MovieList.class, intent).setup().get();
		assertTrue(Screens.idleUntil(() -> list.findViewById(R.id.loading_layout).getVisibility() == View.GONE, 10000));
		// Spaces are sent as '+' in the query.
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("/3/search/movie?query=nothing+like+this&")));
		assertTrue(list.items.isEmpty());
		assertNull(grid(list).getAdapter());
		assertEquals(View.GONE, list.findViewById(R.id.loading_layout).getVisibility());
		assertEquals("Search", ((TextView) list.findViewById(R.id.header_title)).getText().toString());
	}

	/** The typed title goes into the request whole, ampersand and all. */
	@Test
	public void searchKeepsAnAmpersand() throws Exception {
		// A second title sharing the word Salt is added, so a single-row result shows the whole
		// typed title, ampersand included, reached the search.
		StandInServer.data().getJSONArray("movies").put(new JSONObject().put("id", 901).put("title", "Salt & Stone").put("release_date", "2001-01-01"))
				.put(new JSONObject().put("id", 902).put("title", "Salt Flats").put("release_date", "2002-01-01"));
		MovieList list = open(shadowOf(search("Salt & Stone")).getNextStartedActivity(), 1);
		assertEquals(1, list.items.size());
		assertEquals("Salt & Stone", list.items.get(0).get("title"));
	}

	@Test
	public void dpadRightMovesSelectionAndPreview() {
		MovieList list = open(shadowOf(fromHub("Trending")).getNextStartedActivity(), 5);
		GridView grid = grid(list);
		int from = grid.getSelectedItemPosition();
		// A down and an up event make one full key press.
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(from + 1, grid.getSelectedItemPosition());
		// The overview follows the selection, not only clicks.
		assertEquals(list.items.get(from + 1).get("overview"), ((TextView) list.findViewById(R.id.textOverview)).getText().toString());
	}

	/** D-pad keys with nothing selected on the movie grid. */
	@Test
	public void dpadWithNothingSelected() {
		Screens.dpadWithNothingSelected(grid(open(shadowOf(fromHub("Trending")).getNextStartedActivity(), 5)));
	}

	/** Long press on a row, "Watch trailer": the intent started once the lookup is done, or null. */
	private static Intent trailer(MovieList list, int position) {
		GridView grid = grid(list);
		// The long-click listener is called directly with a null view, as performItemClick is used
		// for taps elsewhere.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's title is the movie title and its first entry is "Watch trailer".
		assertEquals(list.items.get(position).get("title"), ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals("Watch trailer", ((TextView) dialog.getListView().getAdapter().getView(0, null, dialog.getListView())).getText().toString());
		dialog.getListView().performItemClick(null, 0, 0);
		// Returns only after the lookup's progress dialog closes, whether or not the lookup
		// succeeded.
		assertTrue(Screens.idleUntil(() -> !MovieList.getProgressDialog(list).isShowing(), 10000));
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void longPressWatchTrailerOpensYouTube() {
		MovieList list = open(shadowOf(fromHub("Trending")).getNextStartedActivity(), 5);
		Intent view = trailer(list, 0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The watch page is built from the video key the lookup returned.
		assertEquals("https://www.youtube.com/watch?v=qhTrail101", view.getDataString());
		// The lookup asks for videos of movie 101 in en-US.
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("/3/movie/101/videos?api_key=") && r.endsWith("&language=en-US")));
	}

	/** A movie without videos, after one with a trailer: the lookup fails, the dialog still closes and no watch page opens. */
	@Test
	public void trailerWithoutVideosOpensNothing() {
		MovieList list = open(shadowOf(fromHub("Trending")).getNextStartedActivity(), 5);
		// The first trailer is opened first, so a null below cannot come from the lookup never
		// working at all.
		assertEquals("https://www.youtube.com/watch?v=qhTrail101", trailer(list, 0).getDataString());
		// Row 2 is checked to be movie 103, so the null result is tied to that movie.
		assertEquals("103", list.items.get(2).get("id"));
		assertNull(trailer(list, 2));
	}
}
