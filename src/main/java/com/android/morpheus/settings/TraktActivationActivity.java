/*
 * Trakt device login. onCreate clears the per-attempt static fields and posts client_id to the
 * device code endpoint. The reply reaches DeviceCodeCallback, which gets the activity. The dialog
 * shows the static userCode, so it belongs after the callback has stored it.
 */
package com.android.morpheus.settings;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import adrt.ADRTLogCatReader;
import unnamed.DeviceCodeCallback;
import unnamed.DialogCancelListener;

/**
 * Trakt device login. Sends the device code request; DeviceCodeCallback shows the user code and
 * starts polling until the tokens are saved.
 */
public class TraktActivationActivity extends AppCompatActivity {

	public static String deviceCode = "";

	public static String userCode = "";

	public static String refreshToken = "";

	public static String accessToken = "";

	/**
	 * clientSecret and clientId are not reset in onCreate, so they keep their values for every
	 * attempt.
	 */
	public static String clientSecret = "YOUR_TRAKT_CLIENT_SECRET";

	public static String clientId = "YOUR_TRAKT_CLIENT_ID";

	/**
	 * Public so the callback can set it; null until then.
	 */
	public CountDownTimer pollTimer;

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		deviceCode = userCode = refreshToken = accessToken = "";
		// enqueue returns at once, and OkHttp calls DeviceCodeCallback on a background thread, not
		// the UI thread.
		new OkHttpClient().newCall(new Request.Builder()
				.addHeader("Content-type", "application/json")
				.url("https://api.trakt.tv/oauth/device/code")
				.post(new FormBody.Builder().add("client_id", clientId).build())
				.build())
				.enqueue(new DeviceCodeCallback(this));
	}

	public static void showAuthorizeDialog(TraktActivationActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Trakt.tv");
		builder.setMessage("Go to https://trakt.tv/activate and enter this code: " + userCode);
		// Not cancelable, so only Cancel closes it, through DialogCancelListener.
		builder.setCancelable(false);
		builder.setNegativeButton("Cancel", new DialogCancelListener(activity));
		builder.create().show();
	}

}
