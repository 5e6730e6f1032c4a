/*
 * Premiumize activation shown purely as a dialog, with no layout of its own.
 */
package com.android.morpheus.settings;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import adrt.ADRTLogCatReader;
import unnamed.DismissDialogListener;
import unnamed.PremiumizeQueryClickListener;

/**
 * Premiumize activation. A dialog takes the text that PremiumizeQueryClickListener posts to
 * authorizeUrl; the reply is shown as a toast.
 */
public class PremiumizeActivationActivity extends AppCompatActivity {

	/**
	 * Static and not final, so it is shared by every instance and can be changed from outside.
	 */
	public static String authorizeUrl = "https://www.premiumize.me/token";

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// The same EditText goes into the dialog and into the OK listener, which reads it on
		// click.
		EditText queryInput = new EditText(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Premiumize");
		builder.setView(queryInput);
		builder.setPositiveButton("OK", new PremiumizeQueryClickListener(this, queryInput));
		builder.setNegativeButton("Cancel", new DismissDialogListener(this));
		builder.create().show();
	}

}
