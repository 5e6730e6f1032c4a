/*
 * Checks three screens. Information, reached from the hub, lists news from StandInServer and opens
 * InfoEntry on a second click of the same row. The example screen shows one movie's details and
 * the links that pass the real-debrid check when a token is stored. Downloads, also from the hub,
 * runs a loading animation that stops after a delay. setUp clears both preference stores, so a
 * token stored by one test does not reach another.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.content.Downloads;
import com.android.morpheus.content.InfoEntry;
import com.android.morpheus.content.Information;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

import unnamed.StreamItem;

/** News feed, the movie example screen, the Downloads screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** The hub's button with this text: the intent it starts. */
	private static Intent fromHub(String button) {
		// Returns the intent the button starts without building that screen, so each test can
		// check the target class first.
		Activity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.click(hub, button);
		return shadowOf(hub).getNextStartedActivity();
	}

	private static ListView newsList(Activity news) {
		return news.findViewById(R.id.list_list_view);
	}

	@Test
	public void newsListThenSecondClickOpensTheEntry() {
		Intent intent = fromHub("News");
		assertEquals(Information.class.getName(), intent.getComponent().getClassName());
		Information news = Robolectric.buildActivity(Information.class, intent).setup().get();
		ListView list = newsList(news);
		// Entries arrive in the background, so the adapter may still be null at first; three
		// entries are expected.
		assertTrue(Screens.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10000));
		TextView row = list.getAdapter().getView(2, null, list).findViewById(R.id.list_item_title);
		assertEquals("Welcome", row.getText().toString());
		// The first click only selects; the second click on the same row opens the entry.
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(news).getNextStartedActivity());
		list.performItemClick(null, 2, 2);
		Intent open = shadowOf(news).getNextStartedActivity();
		assertEquals(InfoEntry.class.getName(), open.getComponent().getClassName());
		// The entry's id and title travel as string extras named ID and TITLE.
		assertEquals("1", open.getStringExtra("ID"));
		assertEquals("Welcome", open.getStringExtra("TITLE"));
		InfoEntry entry = Robolectric.buildActivity(InfoEntry.class, open).setup().get();
		assertEquals("Thanks for trying the app.", ((TextView) entry.findViewById(R.id.entry_header_text)).getText().toString());
	}

	@Test
	public void newsWithoutEntriesLeavesAnEmptyList() {
		// With the news key removed, the list still gets an adapter, just an empty one.
		StandInServer.data().remove("news");
		Information news = Robolectric.buildActivity(Information.class, fromHub("News")).setup().get();
		ListView list = newsList(news);
		assertTrue(Screens.idleUntil(() -> list.getAdapter() != null, 10000));
		assertEquals(0, list.getAdapter().getCount());
		assertTrue(StandInServer.requests().contains("GET https://updates.example/news.json"));
	}

	@Test
	public void exampleShowsTheMovieAndItsUnrestrictedLinks() {
		// The token is written straight to sharedPrefs under accesstoken1.
		RuntimeEnvironment.getApplication().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit().putString("accesstoken1", "rdtoken").commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), example.class).putExtra("id", "101");
		example screen = Robolectric.buildActivity(example.class, intent).setup().get();
		ListView links = screen.findViewById(R.id.example_links);
		// Both flags are waited for, since the link list and the chosen source url are filled
		// separately.
		assertTrue(Screens.idleUntil(() -> screen.linksLoaded && screen.sourceUrl.length() > 0, 15000));
		assertEquals("The Quiet Harbor", ((TextView) screen.findViewById(R.id.example_title)).getText().toString());
		assertEquals("A lighthouse keeper finds a boat that should not exist.", ((TextView) screen.findViewById(R.id.example_overview)).getText().toString());
		assertEquals("7.4", ((TextView) screen.findViewById(R.id.example_movie_release_date)).getText().toString());
		// Only the rapidgator link is kept, and it becomes both the source url and the file name.
		assertEquals(1, links.getAdapter().getCount());
		assertEquals("RD", ((StreamItem) links.getAdapter().getItem(0)).getType());
		assertEquals("https://rapidgator.net/file/rg1001", ((StreamItem) links.getAdapter().getItem(0)).getUrl());
		assertEquals("https://rapidgator.net/file/rg1001", screen.sourceUrl);
		assertEquals("The.Quiet.Harbor.2019.1080p.BluRay.x264.mkv", screen.fileName);
		List<String> requests = StandInServer.requests();
		assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET https://api.themoviedb.org/3/movie/101?api_key=")));
		// The feed search uses the title and year, with spaces encoded as %20.
		assertTrue(requests.toString(), requests.contains("GET https://directdlstreams.monster/search/The%20Quiet%20Harbor%202019/feed"));
		assertTrue(requests.toString(), requests.contains("POST https://api.real-debrid.com/rest/1.0/unrestrict/check"));
		assertFalse(screen.isSelected);
	}

	@Test
	public void exampleWithUnknownIdAddsNoLinks() {
		// Movie 999 is not in the data, so no links are loaded and no unrestrict request is ever
		// sent.
		example screen = Robolectric.buildActivity(example.class, new Intent(RuntimeEnvironment.getApplication(), example.class).putExtra("id", "999")).setup().get();
		assertTrue(Screens.idleUntil(() -> screen.linksLoaded, 15000));
		assertEquals(0, screen.items.size());
		assertFalse(StandInServer.requests().toString().contains("unrestrict"));
	}

	@Test
	public void downloadsSpinnerStopsAfterItsDelay() {
		Intent intent = fromHub("Downloads");
		assertEquals(Downloads.class.getName(), intent.getComponent().getClassName());
		// Taken before setup so both idles below count from the screen's creation.
		long created = SystemClock.uptimeMillis();
		Downloads downloads = Robolectric.buildActivity(Downloads.class, intent).setup().get();
		View icon = downloads.findViewById(R.id.my_debrid_loading_icon);
		assertNotNull(icon.getAnimation());
		// The clock is advanced to 2900 ms after creation: the animation must still run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2900 - SystemClock.uptimeMillis()));
		assertNotNull(icon.getAnimation());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// 200 ms later, 3100 ms after creation, it must be gone, so the stop falls between those
		// two times.
		assertNull(icon.getAnimation());
	}
}
