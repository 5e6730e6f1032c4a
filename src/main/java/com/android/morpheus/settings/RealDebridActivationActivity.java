/*
 * Real-Debrid device login. All results live in static fields, so tasks and listeners that take
 * the activity can share them. onCreate clears them and runs RealDebridDeviceCodeTask. The dialog
 * reads the static userCode, so it must run after the task has stored it.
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
import unnamed.RealDebridCancelListener;
import unnamed.RealDebridDeviceCodeTask;

/**
 * Real-Debrid device login. Asks for a device code, then RealDebridDeviceCodeTask shows the user
 * code and polls until the tokens are saved.
 */
public class RealDebridActivationActivity extends AppCompatActivity {

	public static String deviceCode = "";

	public static String userCode = "";

	public static String clientId = "";

	public static String clientSecret = "";

	public static String accessToken = "";

	public static String refreshToken = "";

	public static String avatar = "";

	public static String username = "";

	public static String userType = "";

	public static String expiration = "";

	/**
	 * Static, non-final endpoint addresses, reachable from any class.
	 */
	public static String tokenUrl = "https://api.real-debrid.com/oauth/v2/token";

	public static String userUrl = "https://api.real-debrid.com/rest/1.0/user";

	public static String unrestrictLinkUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/link";

	public static String unrestrictCheckUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";

	/**
	 * apiUrl and unrestrictUrl hold the same address as unrestrictCheckUrl.
	 */
	public static String apiUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";

	public static String unrestrictUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";

	/**
	 * Public so the polling task can set it; null until that happens.
	 */
	public CountDownTimer pollTimer;

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		// Static fields outlive the activity, so every field from an earlier attempt is reset
		// before a new code is requested. The URL fields above are not reset.
		deviceCode = userCode = clientId = clientSecret = accessToken = refreshToken = "";
		avatar = username = userType = expiration = "";
		new RealDebridDeviceCodeTask(this).execute("https://api.real-debrid.com/oauth/v2/device/code?client_id=YOUR_CLIENT_ID&new_credentials=yes");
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
	 * Static bridge to the private readStream, which closes the stream it is given.
	 */
	public static String readStream(RealDebridActivationActivity activity, InputStream is) {
		return activity.readStream(is);
	}

	public static void showAuthorizeDialog(RealDebridActivationActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Real-Debrid");
		builder.setMessage("Go to https://real-debrid.com/device and enter this code: " + userCode);
		// Not cancelable, so only the Cancel button closes it, through RealDebridCancelListener.
		builder.setCancelable(false);
		builder.setNegativeButton("Cancel", new RealDebridCancelListener(activity));
		builder.create().show();
	}

}
