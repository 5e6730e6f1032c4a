/*
 * Shows one dialog that Back and outside taps cannot close; only OK, whose DismissListener
 * receives this activity, dismisses it.
 */
package com.android.morpheus;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import adrt.ADRTLogCatReader;
import unnamed.DismissListener;

/**
 * The crash screen: shows the report that the crash reporter put in the "error" extra.
 */
public class DebugActivity extends AppCompatActivity {

	@Override public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, as in the app's other activities.
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this)
			.setTitle("An error occurred")
			.setMessage(getIntent().getStringExtra("error"))
			.setCancelable(false)
			.setPositiveButton("OK", new DismissListener(this))
			.show();
	}
}
