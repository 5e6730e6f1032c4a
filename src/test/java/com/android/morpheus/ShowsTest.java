/*
 * Robolectric tests that walk from the hub's section buttons to the show, movie, genre, season and
 * episode screens. They wait for each list to load from StandInServer, then check its rows and the
 * intents its clicks build. Each screen is built from the intent the previous one started, through
 * next and fromHub, so extras arrive as the app set them. Tests edit StandInServer.data() before
 * building a screen to shape what it loads, and read its request log for the URLs called. setUp
 * clears the default preferences; tests that need a sort or filter option write it before building
 * the screen.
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
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.Genres;
import com.android.morpheus.content.MovieList;
import com.android.morpheus.content.MoviesMain;
import com.android.morpheus.content.SeasonList;
import com.android.morpheus.content.ShowList;
import com.android.morpheus.content.ShowsMain;
import com.android.morpheus.sources.ShowSourceList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

/** From the hub's buttons to the show, genre, season and episode screens. */
@RunWith(RobolectricTestRunner.class)
public class ShowsTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		// Clears sort and hide options so every screen starts from its defaults.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
	}

	/**
	 * Pre-order list of the root and all its descendants.
	 */
	private static List<View> all(View root) {
		List<View> out = new ArrayList<>();
		out.add(root);
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			out.addAll(all(((ViewGroup) root).getChildAt(i)));
		}
		return out;
	}

	/** The activity the given one started, created from the intent it built. */
	private static <T extends Activity> T next(Activity from, Class<T> type) {
		// Takes the recorded intent and checks its class before the activity is built from it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** From the hub: a section button, then the section's button. */
	private static <T extends Activity> T fromHub(String section, Class<? extends Activity> main, String button, Class<T> type) {
		MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.click(hub, section);
		Activity sectionScreen = next(hub, main);
		// A null button returns the section screen itself; searchShows passes ShowsMain as both
		// classes for this.
		if (button == null) {
			return type.cast(sectionScreen);
		}
		Screens.click(sectionScreen, button);
		return next(sectionScreen, type);
	}

	private static String field(List<?> items, int i, String key) {
		// Rows are Maps. String.valueOf turns a missing key into "null", so a missing field fails
		// the comparison instead of throwing.
		return String.valueOf(((Map<?, ?>) items.get(i)).get(key));
	}

	/** Clicks the row twice: the first click selects it, the second opens it. */
	private static void open(AdapterView<?> list, int position) {
		// The position is also passed as the row id.
		list.performItemClick(null, position, position);
		list.performItemClick(null, position, position);
	}

	@Test
	public void trendingShowsPageAndOpenSeasons() throws Exception {
		JSONArray shows = StandInServer.data().getJSONArray("shows");
		// Twenty extra shows; the list reaches 23 rows, as the test expects, only once a second
		// page has loaded.
		for (int i = 0; i < 20; i++) {
			shows.put(new JSONObject().put("id", 300 + i).put("name", "Extra " + i).put("first_air_date", "2015-01-01").put("popularity", 1));
		}
		ShowList list = fromHub("TV Shows", ShowsMain.class, "Trending", ShowList.class);
		assertTrue(Screens.idleUntil(() -> list.items.size() == 23, 10000));
		// A request log entry for trending must carry page=2.
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.contains("/3/trending/tv/day") && r.contains("page=2")));
		assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("Trending"));
		// Row 2 is expected to be the show whose id, backdrop, title and year the extras carry
		// below.
		open(ShowList.getGridView(list), 2);
		Intent seasons = shadowOf(list).getNextStartedActivity();
		assertEquals(SeasonList.class.getName(), seasons.getComponent().getClassName());
		assertEquals("203", seasons.getStringExtra("id"));
		assertEquals("/ds-backdrop.jpg", seasons.getStringExtra("backdrop"));
		assertEquals("Deep Signal", seasons.getStringExtra("title"));
		assertEquals("2023", seasons.getStringExtra("release"));
	}

	/** A later page reaches the list on the UI thread, while the grid shows the first. */
	@Test
	public void laterPagesReachTheListOnTheUiThread() throws Exception {
		JSONArray shows = StandInServer.data().getJSONArray("shows");
		for (int i = 0; i < 20; i++) {
			shows.put(new JSONObject().put("id", 300 + i).put("name", "Extra " + i).put("first_air_date", "2015-01-01").put("popularity", 1));
		}
		// Built with the same "content" extra as the paging test, which expects popular-show
		// requests.
		ActivityController<ShowList> screen = Robolectric.buildActivity(ShowList.class, new Intent(RuntimeEnvironment.getApplication(), ShowList.class).putExtra("content", 2));
		Screens.UiList<Object> items = new Screens.UiList<>(() -> ShowList.getGridView(screen.get()).getAdapter() != null);
		// The UiList replaces the list before setup, so loads started during create write into it.
		screen.get().items = items;
		screen.setup();
		assertTrue(Screens.idleUntil(() -> items.size() == 23, 10000));
		// The flag is set only when an add ran off the main looper while the grid already had its
		// adapter.
		assertFalse("rows added off the UI thread while the grid showed them", items.changedOffUi);
	}

	/** The hub's TV Shows, Search, this text typed: the list screen it opens. */
	private static ShowList searchShows(String typed) {
		ShowsMain main = fromHub("TV Shows", ShowsMain.class, null, ShowsMain.class);
		Screens.click(main, "Search");
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Every EditText in the dialog gets the typed text.
		for (View v : all(dialog.getWindow().getDecorView())) {
			if (v instanceof EditText) {
				((EditText) v).setText(typed);
			}
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// peek leaves the intent on the record, so next can still take it; the wait is capped at 2
		// s.
		Screens.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 2000);
		return next(main, ShowList.class);
	}

	@Test
	public void showSearchOpensResults() {
		ShowList list = searchShows("garden");
		assertTrue(Screens.idleUntil(() -> list.items.size() == 1, 10000));
		assertEquals("Garden Club", field(list.items, 0, "name"));
		assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("garden"));
	}

	/** A typed ampersand reaches the search whole; a search without match leaves the screen without rows. */
	@Test
	public void showSearchKeepsAnAmpersandOrFindsNothing() throws Exception {
		// Both new shows start with "Salt", so a query cut short at the ampersand would match two
		// rows; one row shows the whole text was searched.
		StandInServer.data().getJSONArray("shows").put(new JSONObject().put("id", 301).put("name", "Salt & Stone").put("first_air_date", "2001-01-01"))
				.put(new JSONObject().put("id", 302).put("name", "Salt Flats").put("first_air_date", "2002-01-01"));
		ShowList salt = searchShows("Salt & Stone");
		// An adapter on the grid marks the load as done before the size is read.
		assertTrue(Screens.idleUntil(() -> ShowList.getGridView(salt).getAdapter() != null, 10000));
		assertEquals(1, salt.items.size());
		assertEquals("Salt & Stone", field(salt.items, 0, "name"));
		ShowList none = searchShows("nothing like this");
		// For the empty search, the wait is on the loading layout going away instead.
		assertTrue(Screens.idleUntil(() -> ShowList.getLoadingLayout(none).getVisibility() == View.GONE, 10000));
		assertEquals(0, none.items.size());
	}

	@Test
	public void movieGenreOpensDiscoverList() {
		// With randomgenres off, the genre order is fixed, so row 2 is Comedy.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("randomgenres", false).commit();
		Genres genres = fromHub("Movies", MoviesMain.class, "Genres", Genres.class);
		assertTrue(Screens.idleUntil(() -> genres.genres.size() == 4, 10000));
		assertEquals("Comedy", field(genres.genres, 2, "TITLE"));
		open(Genres.getGenreList(genres), 2);
		MovieList list = next(genres, MovieList.class);
		assertTrue(Screens.idleUntil(() -> list.items.size() == 2, 10000));
		assertEquals("Iron Meadow", list.items.get(0).get("title"));
		// The discover request must carry the genre id with_genres=35.
		assertTrue(StandInServer.requests().stream().anyMatch(r -> r.startsWith("GET http://api.themoviedb.org/3/discover/movie") && r.contains("with_genres=35")));
	}

	@Test
	public void showGenreOpensDiscoverList() {
		Genres genres = fromHub("TV Shows", ShowsMain.class, "Genres", Genres.class);
		assertTrue(Screens.idleUntil(() -> genres.genres.size() == 3, 10000));
		int row = 0;
		// Finds the row by title; if the title is missing, items.get throws once the index passes
		// the end.
		while (!field(genres.genres, row, "TITLE").equals("Sci-Fi & Fantasy")) {
			row++;
		}
		open(Genres.getGenreList(genres), row);
		ShowList list = next(genres, ShowList.class);
		assertTrue(Screens.idleUntil(() -> list.items.size() == 1, 10000));
		assertEquals("Deep Signal", field(list.items, 0, "name"));
		assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("Sci-Fi & Fantasy"));
	}

	/** Long press on a row, "Watch trailer": the intent started once the lookup is done, or null. */
	private static Intent trailer(ShowList list, int row) {
		// The long-click listener is called directly with a null view; the first dialog item is
		// the trailer entry.
		ShowList.getGridView(list).getOnItemLongClickListener().onItemLongClick(ShowList.getGridView(list), null, row, row);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, 0, 0);
		// The progress dialog hiding marks the end of the trailer lookup.
		assertTrue(Screens.idleUntil(() -> !ShowList.getProgressDialog(list).isShowing(), 10000));
		// Takes the intent off the record, so the second call cannot see the first call's intent;
		// null means nothing was started.
		return shadowOf(list).getNextStartedActivity();
	}

	/** A show with a trailer opens it; then one without videos opens nothing, not the trailer before. */
	@Test
	public void showTrailerOpensYoutube() {
		ShowList list = fromHub("TV Shows", ShowsMain.class, "Popular", ShowList.class);
		assertTrue(Screens.idleUntil(() -> list.items.size() == 3, 10000));
		Intent intent = trailer(list, 0);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://www.youtube.com/watch?v=nsTrail201", intent.getDataString());
		int garden = 0;
		// Ids are compared as strings because field goes through String.valueOf.
		while (!field(list.items, garden, "id").equals("202")) {
			garden++;
		}
		assertNull(trailer(list, garden));
	}

	/** SeasonList started as ShowList's second click starts it. */
	private static SeasonList seasonsOf(String id) {
		// The extras are the ones ShowList's intent carries in the trending test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeasonList.class).putExtra("id", id).putExtra("backdrop", "/b.jpg")
				.putExtra("title", "T").putExtra("overview", "O").putExtra("release", "2020");
		SeasonList seasons = Robolectric.buildActivity(SeasonList.class, intent).setup().get();
		// Waits for the adapter and for an even count of detail requests for this show. The "?"
		// right after the id leaves out paths that go on past the id, and longer ids.
		Screens.idleUntil(() -> SeasonList.getAdapter(seasons) != null && StandInServer.requests().stream().filter(r -> r.contains("/3/tv/" + id + "?")).count() % 2 == 0, 10000);
		// A condition that never holds makes this a fixed 300 ms wait for late posts.
		Screens.idleUntil(() -> false, 300);
		return seasons;
	}

	@Test
	public void seasonsHideSpecialsSortAndOpenEpisodes() {
		// The static is emptied first, so the value asserted next must come from this load.
		SeasonList.posterPath = "";
		SeasonList seasons = seasonsOf("201");
		assertEquals("/ns-backdrop.jpg", SeasonList.posterPath);
		// With default preferences the test expects two seasons, without Specials.
		assertEquals(2, seasons.seasons.size());
		assertEquals("Season 1", field(seasons.seasons, 0, "title"));
		open(SeasonList.getGridView(seasons), 0);
		Intent intent = shadowOf(seasons).getNextStartedActivity();
		assertEquals(EpisodeList.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("seasonumber"));

		// A new SeasonList is built after these values are written, and the test expects Season 2
		// first and Specials third.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("hideseasonspecial", false).putString("sortseasons", "2").commit();
		SeasonList all = seasonsOf("201");
		assertEquals("Season 2", field(all.seasons, 0, "title"));
		assertEquals("Specials", field(all.seasons, 2, "title"));
	}

	@Test
	public void unknownShowGivesNoSeasons() {
		// Set to a known value first, so the unknown show is shown to leave it untouched.
		SeasonList.posterPath = "/old.jpg";
		SeasonList seasons = seasonsOf("999");
		assertEquals(0, seasons.seasons.size());
		assertEquals("/old.jpg", SeasonList.posterPath);
	}

	@Test
	public void pagingStopsWhenAPageAddsNothing() {
		ShowList list = Robolectric.buildActivity(ShowList.class, new Intent(RuntimeEnvironment.getApplication(), ShowList.class).putExtra("content", 2)).setup().get();
		// Waits until page 2 of popular shows is requested, with exactly this query ending.
		assertTrue(Screens.idleUntil(() -> StandInServer.requests().stream().anyMatch(r -> r.contains("/3/tv/popular") && r.endsWith("language=en-US&page=2")), 10000));
		// Another full second gives any further page request time to appear.
		Screens.idleUntil(() -> false, 1000);
		assertEquals(3, list.items.size());
		assertEquals("Night Shift Station", field(list.items, 0, "name"));
		// Page 1 gave three rows and page 2 none, so no third page may be requested.
		assertTrue(StandInServer.requests().stream().noneMatch(r -> r.contains("page=3")));
	}

	/** D-pad keys with nothing selected on the show, season and episode grids. */
	@Test
	public void dpadWithNothingSelected() {
		ShowList list = Robolectric.buildActivity(ShowList.class, new Intent(RuntimeEnvironment.getApplication(), ShowList.class).putExtra("content", 2)).setup().get();
		// The helper first waits for the grid to fill, then tries each key.
		Screens.dpadWithNothingSelected(ShowList.getGridView(list));
		SeasonList seasons = seasonsOf("201");
		Screens.dpadWithNothingSelected(SeasonList.getGridView(seasons));
		// Opens season 1 so the episode grid gets its own check.
		open(SeasonList.getGridView(seasons), 0);
		Screens.dpadWithNothingSelected(EpisodeList.getEpisodeGrid(next(seasons, EpisodeList.class)));
	}

	/** A season without episodes opens an episode screen without rows. */
	@Test
	public void seasonWithoutEpisodesShowsNone() throws Exception {
		StandInServer.data().getJSONArray("shows").getJSONObject(0).getJSONArray("seasons").getJSONObject(1).put("episodes", new JSONArray()); // 201, season 1
		SeasonList seasons = seasonsOf("201");
		open(SeasonList.getGridView(seasons), 0);
		EpisodeList episodes = next(seasons, EpisodeList.class);
		// The adapter existing marks the load as finished, even with no rows.
		assertTrue(Screens.idleUntil(() -> EpisodeList.getEpisodeAdapter(episodes) != null, 10000));
		assertEquals(0, episodes.episodes.size());
		assertEquals(0, EpisodeList.getEpisodeAdapter(episodes).getCount());
	}

	@Test
	public void episodesSortAndOpenSources() {
		// With this value the test expects the row for episode 3 first.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("sortepisodes", "2").commit();
		SeasonList seasons = seasonsOf("201");
		open(SeasonList.getGridView(seasons), 0);
		EpisodeList episodes = next(seasons, EpisodeList.class);
		assertTrue(Screens.idleUntil(() -> EpisodeList.getEpisodeAdapter(episodes) != null, 10000));
		assertEquals(3, episodes.episodes.size());
		assertEquals("Crossed Wires", field(episodes.episodes, 0, "title"));
		open(EpisodeList.getEpisodeGrid(episodes), 0);
		Intent intent = shadowOf(episodes).getNextStartedActivity();
		assertEquals(ShowSourceList.class.getName(), intent.getComponent().getClassName());
		// The extra must match the first sorted row, episode 3.
		assertEquals("3", intent.getStringExtra("episode_number"));
	}
}
