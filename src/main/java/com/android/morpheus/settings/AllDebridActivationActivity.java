/*
 * AllDebrid PIN login. Results are held in static fields, so the tasks and listeners that take the
 * activity can reach them. onCreate clears them, then runs AllDebridPinTask on the pin request
 * URL. The dialog shows the static userCode, so it is only useful once that field is set.
 */
package com.android.morpheus.settings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import adrt.ADRTLogCatReader;
import unnamed.AllDebridPinTask;
import unnamed.FinishActivityListener;

/**
 * AllDebrid PIN login. Asks for a PIN; AllDebridPinTask shows it and polls until the key is saved.
 */
public class AllDebridActivationActivity extends AppCompatActivity {

	public static String checkUrl = "";

	public static String userCode = "";

	public static String checkCode = "";

	public static String accessToken = "";

	/**
	 * Public so the polling task can set it; null until that happens.
	 */
	public CountDownTimer pollTimer;

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Static fields outlive the activity, so values left by an earlier attempt are wiped
		// before the new request.
		checkUrl = userCode = checkCode = accessToken = "";
		new AllDebridPinTask(this).execute("https://api.alldebrid.com/v4/pin/get?agent=YOUR_AGENT_NAME");
	}

	private String readStream(InputStream is) {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Static bridge to the private readStream, which closes the given stream.
	 */
	public static String readStream(AllDebridActivationActivity activity, InputStream is) {
		return activity.readStream(is);
	}

	public static void showAuthorizeDialog(AllDebridActivationActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("AllDebrid");
		builder.setMessage("Go to https://alldebrid.com/pin/ and enter this PIN: " + userCode);
		// Not cancelable, so Back and outside taps do nothing; only Cancel closes it, through
		// FinishActivityListener.
		builder.setCancelable(false);
		builder.setNegativeButton("Cancel", new FinishActivityListener(activity));
		builder.create().show();
	}

}
