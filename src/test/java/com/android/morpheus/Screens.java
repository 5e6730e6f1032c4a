/*
 * Static helpers for Robolectric tests. idleUntil runs the main looper in 20 ms steps while real
 * time passes, so work on background threads can finish and whatever it posts back gets run; the
 * other helpers build on it or on a single idle of the main looper. click and texts walk the view
 * tree down from a window's decor view. open combines click with Robolectric's record of the next
 * started activity to build that screen. UiList takes the place of an activity's list so a test
 * can see whether rows were added off the main looper while the grid already showed them.
 */
package com.android.morpheus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: let time pass while background work runs, click a button, read what a window shows, watch a screen's list. */
public final class Screens {

	private Screens() {
	}

	/** Lets time pass, the main looper's clock with it, until the condition holds or the time is up; returns the condition. */
	public static boolean idleUntil(BooleanSupplier condition, long millis) {
		// The deadline uses wall-clock time because the awaited work runs on real threads, which
		// the looper's virtual clock does not drive.
		long end = System.currentTimeMillis() + millis;
		// One idle before the first check runs main-thread work that is already posted, so a
		// condition that already holds returns without any sleep.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			try {
				// The sleep gives background threads real time. The idleFor below then runs what
				// they posted and moves the looper clock on by the same 20 ms, so delayed posts
				// come due. For example, millis 10000 allows about 500 rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// The condition is read once more after the loop, so the caller gets the final state.
		// Callers that only want to wait ignore the result.
		return condition.getAsBoolean();
	}

	/** D-pad keys, one at a time, on a filled grid with nothing selected: none fails, centre and right select the first item. */
	public static void dpadWithNothingSelected(GridView grid) {
		// Waits up to 15 s for the adapter to fill; the result is not checked, so if the grid
		// stays empty the key checks below still run.
		idleUntil(() -> grid.getCount() > 0, 15000);
		// Steps through the key codes from up to centre in numeric order, which is up, down, left,
		// right, centre, each one from a cleared selection.
		for (int key = KeyEvent.KEYCODE_DPAD_UP; key <= KeyEvent.KEYCODE_DPAD_CENTER; key++) {
			grid.setSelection(AdapterView.INVALID_POSITION);
			shadowOf(Looper.getMainLooper()).idle();
			// Confirms the selection is cleared before the key is sent, so any position found
			// afterwards comes from the key alone.
			if (grid.getSelectedItemPosition() != AdapterView.INVALID_POSITION) {
				throw new AssertionError("a selection is left: " + grid.getSelectedItemPosition());
			}
			grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			shadowOf(Looper.getMainLooper()).idle();
			// Only centre and right must land on position 0; up, down and left only have to get
			// through dispatch without an exception.
			if ((key == KeyEvent.KEYCODE_DPAD_CENTER || key == KeyEvent.KEYCODE_DPAD_RIGHT) && grid.getSelectedItemPosition() != 0) {
				throw new AssertionError(KeyEvent.keyCodeToString(key) + " selected " + grid.getSelectedItemPosition());
			}
		}
	}

	/** Clicks the button with this text on the activity's screen. */
	public static void click(Activity activity, String text) {
		View button = find(activity.getWindow().getDecorView(), text);
		if (button == null) {
			throw new AssertionError("no button " + text + " in " + texts(activity.getWindow().getDecorView()));
		}
		button.performClick();
	}

	/**
	 * Depth-first in child order: the first Button whose text equals the string wins.
	 * contentEquals compares against the CharSequence directly.
	 */
	private static View find(View v, String text) {
		if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
			return v;
		}
		// The instanceof test in the loop condition ends the loop at once for a view that has no
		// children.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the button with this text and creates the screen it starts. */
	@SuppressWarnings("unchecked")
	public static Activity open(Activity from, String button) {
		click(from, button);
		// The next started intent is taken off Robolectric's record, so the button's click must
		// have started an activity for the line below to work.
		Intent next = shadowOf(from).getNextStartedActivity();
		try {
			// The class is loaded by name from the intent's component, so the screen is built from
			// the exact intent the app created, extras included. setup then takes it through
			// create, start and resume.
			return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The visible texts under a view, buttons marked as such. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped as a whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			// Buttons are bracketed, so "[Search]" in the result is a button and "Search" is a
			// label; click's failure message prints this list.
			out.add(view instanceof Button ? "[" + text + "]" : text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** A screen's list that notes a change made off the main thread while the check (the view shows the list) holds. */
	public static final class UiList<T> extends ArrayList<T> {
		/**
		 * Evaluated on every add rather than once, so adds made before the grid has an adapter are
		 * not counted.
		 */
		private final BooleanSupplier shown;
		/**
		 * Volatile because adds happen on worker threads while the test thread reads the flag.
		 */
		public volatile boolean changedOffUi;

		public UiList(BooleanSupplier shown) {
			this.shown = shown;
		}

		@Override
		public boolean add(T t) {
			note();
			return super.add(t);
		}

		@Override
		public boolean addAll(Collection<? extends T> c) {
			note();
			return super.addAll(c);
		}

		private void note() {
			// The or-assignment makes the flag sticky: once an off-main add happens while the list
			// is shown, later adds cannot clear it. Only add and addAll are watched.
			changedOffUi |= Looper.myLooper() != Looper.getMainLooper() && shown.getAsBoolean();
		}
	}
}
