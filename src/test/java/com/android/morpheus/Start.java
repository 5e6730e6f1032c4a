/*
 * Builds MainActivity through Robolectric's create-start-resume setup while StandInServer runs,
 * waits for a dialog or for the activity to finish, and prints every text of the window and of any
 * showing dialog. It then lays the window out at 1080 by 1920 and saves its drawing as a PNG.
 */
package com.android.morpheus;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The app's start, as its host would do it: the server stand-in up, the launcher activity created,
 * what the screen shows printed and drawn into target/start.png.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The wait's result is not checked, so after at most 10000 ms the run goes on and reports
		// whatever the screen holds by then.
		Screens.idleUntil(() -> ShadowDialog.getLatestDialog() != null || activity.isFinishing(), 10000);
		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
		for (String text : Screens.texts(screen)) {
			System.out.println("  " + text);
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			for (String text : Screens.texts(dialog.getWindow().getDecorView())) {
				System.out.println("  " + text);
			}
		}
		// Measured and laid out at exactly the bitmap's size, so the drawing fills the whole 1080
		// by 1920 picture whatever size the window had before.
		screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// FileOutputStream creates no folders, so target must already exist.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
	}
}
