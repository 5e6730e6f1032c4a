/*
 * Builds PlayerActivity with the four extras a source row's Play option sends, then inspects the
 * SimpleExoPlayer attached to its PlayerView. The tests check which media source an url's ending
 * picks and how player preferences become the HTTP data source, load-control buffers and seek
 * increments. They also check what a playback error shows, and how the player is released and
 * rebuilt across stop and restart. setUp clears prefs, so the values a test writes are the only
 * preferences present.
 */
package com.android.morpheus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.android.morpheus.content.PlayerActivity;
import com.android.morpheus.settings.PlayerSettings;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The in-app player, opened as Play on a source row opens it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	/**
	 * The default preference store; the tests write the player settings here before building the
	 * screen.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		StandInServer.start();
		StandInServer.reset();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		prefs.edit().clear().commit();
	}

	/** The intent Play builds: url, title, filename, videoinfo. */
	private static ActivityController<PlayerActivity> play(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", "The Quiet Harbor");
		intent.putExtra("filename", "The.Quiet.Harbor.2019.mkv");
		intent.putExtra("videoinfo", "vidlox.me");
		// setup runs the screen through create, start and resume, so the player exists when this
		// returns.
		return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
	}

	private static SimpleExoPlayer player(PlayerActivity activity) {
		return (SimpleExoPlayer) ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
	}

	@Test
	public void m3u8PlaysHlsWithThePlayerSettings() {
		prefs.edit().putString("useragentplayer", "TestAgent").putString("time000", "9000").putString("own", "2000").putString("own1", "6000")
				.putString("own2", "1000").putString("own3", "4000").putString("rewindseconds", "5000").putString("fastfowardseconds", "30000").commit();
		PlayerActivity activity = play("https://vidlox.me/hls/m101/master.m3u8").get();
		SimpleExoPlayer player = player(activity);
		HlsMediaSource source = (HlsMediaSource) player.getMediaSource();
		assertEquals("https://vidlox.me/hls/m101/master.m3u8", source.uri.toString());
		DefaultHttpDataSourceFactory http = (DefaultHttpDataSourceFactory) source.dataSourceFactory;
		// The stored user agent is followed by a slash and further text, so only the prefix is
		// checked.
		assertTrue(http.userAgent, http.userAgent.startsWith("TestAgent/"));
		// The connect timeout is 8000 with no preference set for it, while the read timeout takes
		// time000's 9000.
		assertEquals(8000, http.connectTimeoutMillis);
		assertEquals(9000, http.readTimeoutMillis);
		DefaultLoadControl load = player.getLoadControl();
		// own maps to min buffer, own1 to max buffer, own2 to buffer for playback and own3 to
		// buffer after rebuffer, all in milliseconds.
		assertEquals(List.of(2000, 6000, 1000, 4000), List.of(load.minBufferMs, load.maxBufferMs, load.bufferForPlaybackMs, load.bufferForPlaybackAfterRebufferMs));
		PlayerView view = activity.findViewById(R.id.player_view);
		// rewindseconds and fastfowardseconds are applied as milliseconds: 5000 gives a 5-second
		// rewind.
		assertEquals(5000, view.getRewindIncrementMs());
		assertEquals(30000, view.getFastForwardIncrementMs());
		assertTrue(player.getPlayWhenReady());
		List<String> texts = Screens.texts(activity.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("The Quiet Harbor", "The.Quiet.Harbor.2019.mkv", "vidlox.me")));
		// A clock-style text such as 00:00 is also shown.
		assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d")));
	}

	@Test
	public void fileEndingsChooseTheSource() {
		prefs.edit().putString("useragentplayer", "TestAgent").commit();
		// Every non-HLS ending listed here gets a progressive source, whose user agent is the
		// fixed "Morpheus" regardless of useragentplayer.
		for (String ext : new String[] {"mp4", "mkv", "avi"}) {
			String url = "https://vidlox.me/v/m101/The.Quiet.Harbor.2019." + ext;
			ProgressiveMediaSource source = (ProgressiveMediaSource) player(play(url).get()).getMediaSource();
			assertEquals(url, source.uri.toString());
			assertEquals("Morpheus", ((DefaultDataSourceFactory) source.dataSourceFactory).userAgent);
		}
	}

	@Test
	public void sourceErrorShowsTheDialogAndOkLeaves() {
		PlayerActivity activity = play("https://vidlox.me/v/m101/movie.mp4").get();
		// A source error is raised straight on the player, with no network involved.
		player(activity).raisePlayerError(ExoPlaybackException.createForSource(new IOException("404")));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(Screens.texts(dialog.getWindow().getDecorView()).containsAll(List.of("Error playing", "you may want to download this not able to play")));
		// The dialog cannot be dismissed by back, so OK is the only way out, and it finishes the
		// screen.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsButtonOpensThePreferencesThePlayerReads() {
		PlayerActivity activity = play("https://vidlox.me/hls/m101/master.m3u8").get();
		Screens.click(activity, "Settings");
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayerSettings.class.getName(), next.getComponent().getClassName());
		PlayerSettings settings = Robolectric.buildActivity(PlayerSettings.class, next).setup().get();
		PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		// Each numeric player setting is edited as text, which is why they are stored and read as
		// strings.
		for (String key : new String[] {"own", "own1", "own2", "own3", "rewindseconds", "fastfowardseconds", "time000"}) {
			assertTrue(key, fragment.findPreference(key) instanceof EditTextPreference);
		}
		((EditTextPreference) fragment.findPreference("useragentplayer")).setText("SetInSettings");
		HlsMediaSource source = (HlsMediaSource) player(play("https://vidlox.me/hls/m101/master.m3u8").get()).getMediaSource();
		assertTrue(((DefaultHttpDataSourceFactory) source.dataSourceFactory).userAgent.startsWith("SetInSettings/"));
		Screens.click(activity, "Stop");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stateChangesToggleControlsAndARestartResumes() {
		ActivityController<PlayerActivity> controller = play("https://vidlox.me/hls/m101/master.m3u8");
		PlayerActivity activity = controller.get();
		SimpleExoPlayer player = player(activity);
		// State 2 is buffering and 3 is ready in ExoPlayer's numbering: buffering shows the bottom
		// bar, ready with play off shows the controls.
		player.getListeners().forEach(l -> l.onPlayerStateChanged(true, 2));
		assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
		assertEquals(View.GONE, activity.controlsLayout.getVisibility());
		player.getListeners().forEach(l -> l.onPlayerStateChanged(false, 3));
		assertEquals(View.GONE, activity.bottomBar.getVisibility());
		assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());
		// Position and play-when-ready are set just before stop, so the restart below must carry
		// both over.
		player.seekTo(0, 42000);
		player.setPlayWhenReady(false);
		controller.pause().stop();
		// Stopping the screen releases the player.
		assertTrue(player.isReleased());
		controller.restart().resume();
		SimpleExoPlayer again = player(activity);
		// Restart builds a new player, which must resume at 42000 ms and stay paused.
		assertTrue(again != player);
		assertEquals(42000, again.getCurrentPosition());
		assertFalse(again.getPlayWhenReady());
	}
}
