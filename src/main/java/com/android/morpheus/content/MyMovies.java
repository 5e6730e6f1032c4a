/*
 * An entry screen for the user's movie lists. It starts a Remote Config fetch handled by
 * MoviesLoadedCallback and sets a layout from the "background" preference. Its two click handlers
 * each check for a stored Trakt token and, if one is present, open the collection or watchlist
 * screen with a matching "content" extra, and otherwise show a toast.
 */
package com.android.morpheus.content;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.morpheus.BaseApplication;

import adrt.ADRTLogCatReader;
import unnamed.MoviesLoadedCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import unnamed.ToastUtil;

public class MyMovies extends AppCompatActivity {

    private String searchUrl = "https://api.themoviedb.org/3/search/movie?query=";
    /**
     * Built once when the instance is constructed, from the value
     * BaseApplication.signatureHashPrimary holds at that moment.
     */
    private String apiKeySuffix = new StringBuffer().append("&api_key=").append(BaseApplication.signatureHashPrimary).toString();
    String prefsName = "sharedPrefs";
    private FirebaseRemoteConfig remoteConfig  =  FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ADRTLogCatReader.onContext(this, "com.aide.ui");
        // The fullscreen flag is applied before super.onCreate and follows only the orientation at
        // creation time.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // Unlike the other screens here, the options are built without setDeveloperModeEnabled(false).
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().build());
        // fetch(0) uses a zero-second cache expiry, so it never reuses cached values, and its
        // listener is tied to this activity and is dropped when the activity stops.
        this.remoteConfig.fetch(0).addOnSuccessListener(this, new MoviesLoadedCallback(this));
        // Sets the layout at once without waiting for the fetch.
        initViews();
    }

    public void initViews() {
        // Picks the layout for the chosen background.
        SharedPreferences themePref = PreferenceManager.getDefaultSharedPreferences(this);
        String backgroundSetting = themePref.getString("background", "1");
        // Any stored value other than "1" to "4" leaves no layout set.
        if (backgroundSetting.equals("1")) {
            setContentView(2130968635);
        } else if (backgroundSetting.equals("2")) {
            setContentView(2130968636);
        } else if (backgroundSetting.equals("3")) {
            setContentView(2130968637);
        } else if (backgroundSetting.equals("4")) {
            setContentView(2130968638);
        }
    }

    public static FirebaseRemoteConfig getRemoteConfig(MyMovies instance) {
        return instance.remoteConfig;
    }

    /**
     * The public method taking a View has the form that the android:onClick layout attribute
     * requires.
     */
    public void Collection(View view) {
        //Check if user is logged into Trakt
        SharedPreferences sharedPreferences1 = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // With a default of "", a missing key and an empty stored token both count as not logged
        // in.
        String loginCheck = sharedPreferences1.getString("traktaccesstoken1", "");
        if(loginCheck.equals("")) {
            ToastUtil.show(getApplicationContext(), "Are you logged into Trakt.tv?", Toast.LENGTH_LONG, 6);
        } else {
            Intent intent = new Intent(getBaseContext(), MyCollectionMovie.class);
            // Collection sends content 1 and Watchlist sends content 2, so the receiving screen
            // can tell which list was asked for.
            intent.putExtra("content", 1);
            startActivity(intent);
        }
    }

    public void Watchlist(View view) {
        //Check if user is logged into Trakt
        SharedPreferences sharedPreferences1 = this.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String loginCheck = sharedPreferences1.getString("traktaccesstoken1", "");
        if(loginCheck.equals("")) {
            ToastUtil.show(getApplicationContext(), "Are you logged into Trakt.tv?", Toast.LENGTH_LONG, 6);
        } else {
            Intent intent = new Intent(getBaseContext(), MyWatchListMovie.class);
            intent.putExtra("content", 2);
            startActivity(intent);
        }
    }
}
