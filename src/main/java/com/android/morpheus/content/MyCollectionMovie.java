/*
 * On create, the activity fetches remote config and then runs loadCollection. That method picks
 * one of four layouts from the background preference, starts both spinners, shows the loading
 * overlay and sends an authenticated GET for the Trakt movie collection. OkHttp delivers the reply
 * on a worker thread to CollectionResponseCallback, which receives this activity. The public
 * responseBody and collection fields, the adapter, readStream and the key getters are what that
 * callback and the adapter share with this class.
 */
package com.android.morpheus.content;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.morpheus.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import adrt.ADRTLogCatReader;
import unnamed.CollectionAdapter;
import unnamed.CollectionResponseCallback;
import unnamed.MyCollectionCallback;

/**
 * Shows the user's Trakt movie collection in a grid. Other classes reach private state through
 * the static accessors.
 */
public class MyCollectionMovie extends AppCompatActivity {

    /**
     * These key strings are handed out only through the static getters below.
     */
    private static String releaseDateKey = "release_date";
    private static String titleKey = "title";
    private static String voteAverageKey = "vote_average";
    private static String idKey = "id";
    private static String posterPathKey = "poster_path";
    private static String backdropPathKey = "backdrop_path";
    private static String overviewKey = "overview";

    /**
     * Both are rebuilt on every loadCollection call, so each reload uses a new client and a new
     * request.
     */
    private OkHttpClient httpClient;
    private Request request;
    /**
     * Obtained when the activity object is constructed, before onCreate.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private GridView gridView;
    /**
     * Stays 0 until setSelectedIndex is called from outside.
     */
    private int selectedIndex = 0;
    private TextView titleView;
    /**
     * Public, and nothing in this class writes it after the initial "".
     */
    public String responseBody = "";

    /**
     * The adapter is created by the field initializer, before onCreate runs, and is reached from
     * outside through getAdapter.
     */
    private BaseAdapter adapter = new CollectionAdapter(this);
    /**
     * Public and shared; nothing in this class clears it, including when loadCollection runs
     * again.
     */
    public ArrayList<HashMap<String, String>> collection = new ArrayList<HashMap<String, String>>();
    private RelativeLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        ADRTLogCatReader.onContext(this, "com.aide.ui");
        // Fullscreen applies only in landscape.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The window flags are set before super.onCreate and before any layout exists.
        super.onCreate(savedInstanceState);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // A cache expiration of 0 means every onCreate fetches. The listener is bound to this
        // activity, so it is removed when the activity stops.
        this.remoteConfig.fetch(0).addOnSuccessListener(this, new MyCollectionCallback(this));

        // loadCollection is public and sets the layout itself, so calling it again rebuilds the
        // views and sends a new request.
        loadCollection();

    }

    public void loadCollection() {
        // A missing preference defaults to "1", the first layout.
        String backgroundSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("background", "1");
        // Only these four values set a layout, and every view looked up below must exist in all
        // four layouts.
        if (backgroundSetting.equals("1")) {
            setContentView(R.layout.activity_my_collection_movie);
        } else if (backgroundSetting.equals("2")) {
            setContentView(R.layout.activity_my_collection_movie_2);
        } else if (backgroundSetting.equals("3")) {
            setContentView(R.layout.activity_my_collection_movie_3);
        } else if (backgroundSetting.equals("4")) {
            setContentView(R.layout.activity_my_collection_movie_4);
        }

        // Both animations must start after setContentView, because they look up their views in the
        // attached layout. MovieDetailTask clears them.
        startSpinnerAnimation();
        // Both spinners are started on views that exist only after setContentView above.
        startRefreshAnimation();
        this.loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // The loading layout is made visible before the request is sent.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.gridView = (GridView) findViewById(R.id.movies);
        this.titleView = (TextView) findViewById(R.id.header_title);
        this.titleView.setText("My Collection");

        // This is the same "sharedPrefs" file and mode that MainActivity reads its Real-Debrid
        // tokens from.
        SharedPreferences tokenData = this.getSharedPreferences("sharedPrefs", 0);
        // A missing token is null, and StringBuffer.append(null) writes "null", so the request
        // still goes out with "Bearer null".
        String accessToken = tokenData.getString("traktaccesstoken1", null);
        this.httpClient = new OkHttpClient();
        // Trakt API version 2 is requested, and every call carries both the API key header and the
        // user's bearer token.
        this.request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("trakt-api-version", "2")
                .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString())
                .url("https://api.trakt.tv/sync/collection/movies")
                .build();
        // The response reaches CollectionResponseCallback asynchronously.
        this.httpClient.newCall(this.request).enqueue(new CollectionResponseCallback(this));
    }

    /**
     * Static bridge that lets outside classes call the private readStream.
     */
    public static String readStream(MyCollectionMovie instance, InputStream inputStream) {
        // Static bridge so that outside classes, such as the response callback, can turn a
        // response stream into text.
        return instance.readStream(inputStream);
    }

    /**
     * Reads the whole stream as text, adding '\n' after every line including the last.
     */
    private String readStream(InputStream inputStream) {
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The loop stops when readLine returns null. An IOException ends it early and the text
            // gathered so far is returned, so a failed read gives partial or empty text instead of
            // an error.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // For example, a body of "[]" comes back as "[]\n".
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                // Runs in finally, so the stream is closed after a normal read and after an error.
                inputStream.close();
            } catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * This spins R.id.imageView, whereas MovieList's equivalent uses R.id.refreshicon.
     */
    public void startRefreshAnimation() {
        Animation rotateAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        // RELATIVE_TO_SELF with pivots of 0.5 turns the view about its centre, one full turn every
        // 2000 ms; the linear interpolator keeps the speed constant.
        rotateAnimation.setDuration(2000);
        // An INFINITE repeat count means the rotation never ends by itself and must be cleared
        // from outside.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        findViewById(R.id.imageView).startAnimation(rotateAnimation);
    }

    /**
     * This is the same rotation as above, applied to R.id.tvSignin.
     */
    public void startSpinnerAnimation() {
        Animation rotateAnimation = new RotateAnimation(
                0f,
                360f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        findViewById(R.id.tvSignin).startAnimation(rotateAnimation);
    }

    public static FirebaseRemoteConfig getRemoteConfig(MyCollectionMovie instance) {
        // This is the instance the activity was constructed with.
        return instance.remoteConfig;
    }

    /**
     * The selected index is the highlighted grid item.
     */
    public static void setSelectedIndex(MyCollectionMovie instance, int value) {
        instance.selectedIndex = value;
    }

    public static int getSelectedIndex(MyCollectionMovie instance) {
        return instance.selectedIndex;
    }

    public static GridView getGridView(MyCollectionMovie instance) {
        // Null until loadCollection has run once.
        return instance.gridView;
    }

    public static RelativeLayout getLoadingLayout(MyCollectionMovie instance) {
        // Null until loadCollection has run; this class only ever makes the overlay visible.
        return instance.loadingLayout;
    }

    public static BaseAdapter getAdapter(MyCollectionMovie instance) {
        // The same adapter instance for the life of the activity, created before onCreate.
        return instance.adapter;
    }

    /**
     * Returns the key string stored in the matching static field, for example "release_date" from
     * this getter.
     */
    public static String getReleaseDateKey() {
        return releaseDateKey;
    }

    public static String getTitleKey() {
        return titleKey;
    }

    public static String getVoteAverageKey() {
        return voteAverageKey;
    }

    public static String getIdKey() {
        return idKey;
    }

    public static String getPosterPathKey() {
        return posterPathKey;
    }

    public static String getBackdropPathKey() {
        return backdropPathKey;
    }

    public static String getOverviewKey() {
        return overviewKey;
    }
}
