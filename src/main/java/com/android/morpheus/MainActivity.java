/*
 * Entry screen. On creation it loads an interstitial ad, starts UpdateChecker and, when tokens are
 * stored, asks the Real-Debrid token endpoint for a new access token in the background. Section
 * buttons name activity classes that are resolved at runtime. The update fields and the alert
 * dialog are private and are reached by helper classes through static get and set methods that
 * take the activity. Dialog id 1 is the download progress bar that getProgressDialog hands out.
 */
package com.android.morpheus;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import adrt.ADRTLogCatReader;
import unnamed.AccountSettingsFragment;
import unnamed.NoOpListener;
import unnamed.TokenCallback;
import unnamed.UpdateChecker;
import unnamed.UpdateInfo;

/**
 * The hub: one button for each section, the update check and the Real-Debrid token refresh.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * Public and static, so it outlives this activity and any class can read it; nothing in this
	 * class assigns it.
	 */
	public static String realDebridAccessToken;

	private UpdateInfo updateInfo;
	private ArrayList<UpdateInfo> updateInfoList;
	private AlertDialog alertDialog;
	private ProgressDialog progressDialog;
	private InterstitialAd interstitialAd;

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(new AdRequest.Builder().build());
		interstitialAd.setAdListener(new NoOpListener(this));
		new UpdateChecker(this).execute();
		// Runs after the update check has been started, so both proceed in the background while
		// onCreate returns.
		refreshRealDebridToken();
	}

	/**
	 * A logged-in Real-Debrid account gets a fresh access token from its refresh token.
	 */
	private void refreshRealDebridToken() {
		SharedPreferences prefs = getSharedPreferences("sharedPrefs", 0);
		String refreshToken = prefs.getString("refreshtoken", null);
		// Both a refresh token and an earlier access token must be stored; if either is missing no
		// account is linked and nothing is sent. The access token is only checked for presence.
		if (refreshToken == null || prefs.getString("accesstoken1", null) == null) {
			return;
		}
		// The refresh token goes in the "code" field with the device grant type, and a missing
		// client id or secret is sent as an empty string. OkHttp delivers the reply to
		// TokenCallback on a worker thread, not the UI thread.
		new OkHttpClient().newCall(new Request.Builder().url(AccountSettingsFragment.tokenUrl).post(new FormBody.Builder().add("client_id", prefs.getString("clientid", "")).add("client_secret", prefs.getString("clientsecret", "")).add("code", refreshToken).add("grant_type", "http://oauth.net/grant_type/device/1.0").build()).build()).enqueue(new TokenCallback(this));
	}

	@Override protected Dialog onCreateDialog(int id) {
		// Id 1 is the only custom dialog: a horizontal bar from 0 to 100 that cannot be cancelled.
		// It is kept in progressDialog so that others can advance it through getProgressDialog;
		// every other id falls through to the default.
		if (id == 1) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Downloading update...");
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMax(100);
			progressDialog.setCancelable(false);
			return progressDialog;
		}
		return super.onCreateDialog(id);
	}

	private void open(String name) {
		Class target;
		try {
			// A misspelled class name surfaces here as NoClassDefFoundError. That is an Error, so
			// catch blocks written for Exception do not catch it.
			target = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		startActivity(new Intent(getBaseContext(), target));
	}

	/**
	 * Each handler takes a View so the layout can bind it as a button's click handler; SignIn
	 * opens Login by the same route.
	 */
	public void Movies(View v) { open("com.android.morpheus.content.MoviesMain"); }

	public void Shows(View v) { open("com.android.morpheus.content.ShowsMain"); }

	public void MyMovies(View v) { open("com.android.morpheus.content.MyMovies"); }

	public void MyTVShows(View v) { open("com.android.morpheus.content.MyTVShows"); }

	public void Debrid(View v) { open("com.android.morpheus.content.DebridMain"); }

	public void Downloads(View v) { open("com.android.morpheus.content.Downloads"); }

	public void News(View v) { open("com.android.morpheus.content.Information"); }

	public void Settings(View v) { open("com.android.morpheus.settings.SettingsActivity"); }

	public void SignIn(View v) { open("com.android.morpheus.Login"); }

	public static UpdateInfo getUpdateInfo(MainActivity activity) {
		return activity.updateInfo;
	}

	public static void setUpdateInfo(MainActivity activity, UpdateInfo info) {
		activity.updateInfo = info;
	}

	public static ArrayList<UpdateInfo> getUpdateInfoList(MainActivity activity) {
		return activity.updateInfoList;
	}

	public static void setUpdateInfoList(MainActivity activity, ArrayList<UpdateInfo> list) {
		activity.updateInfoList = list;
	}

	public static AlertDialog getAlertDialog(MainActivity activity) {
		return activity.alertDialog;
	}

	public static void setAlertDialog(MainActivity activity, AlertDialog dialog) {
		activity.alertDialog = dialog;
	}

	/**
	 * There is no setter: only onCreateDialog assigns this, so it is null until dialog 1 has been
	 * created once.
	 */
	public static ProgressDialog getProgressDialog(MainActivity activity) {
		return activity.progressDialog;
	}
}
