/*
 * Loads the signed-in user's Trakt movie watchlist for a grid. onCreate starts a Remote Config
 * fetch handled by WatchListMovieLoadedCallback and then calls loadWatchlist. loadWatchlist sets a
 * layout from the "background" preference, starts two spinning icons, shows the loading panel and
 * queues a Trakt request whose path follows the "SortTraktBy" preference, with the reply going to
 * MovieListHolder. readStream turns a response stream into text. Static getters let outside
 * classes reach the grid, loading panel, adapter, selected index and the stored key strings.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.WatchListMovieLoadedCallback;
import unnamed.MovieListHolder;
import unnamed.MovieGridAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyWatchListMovie extends AppCompatActivity {

    /**
     * These key strings are handed out unchanged by the static getters at the end of the class.
     */
    private static String releaseDateKey = "release_date,";
    private static String titleKey = "title";
    private static String voteAverageKey = "vote_average.";
    private static String idKey = "id";
    private static String posterPathKey = "poster_path";
    private static String backdropPathKey = "backdrop_path";
    private static String overviewKey = "overview";

    private OkHttpClient httpClient;
    private Request request;
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private GridView gridView;
    private int selectedIndex = 0;
    private ImageView spinnerView;
    private ImageView refreshIcon;
    private TextView titleView;
    private TextView subtitleView;
    public String responseBody = "";

    private int viewMode = 2;
    private int sortOption = 1;
    private String sortKey = "";
    private String filterKey = "";
    /**
     * Created during construction, before onCreate, so it is bound to this activity before any
     * layout exists, and getAdapter returns this same object.
     */
    private BaseAdapter adapter = new MovieGridAdapter(this);
    private final String posterBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";
    private int pageIndex = 0;
    String movieBaseUrl = "https://api.themoviedb.org/3/movie/";
    /**
     * Built once at construction from the value BaseApplication.signatureHashPrimary holds then,
     * and it begins with "?" rather than "&".
     */
    String apiKeyQuery = new StringBuffer().append("?api_key=").append(BaseApplication.signatureHashPrimary).toString();
    ArrayList movies = new ArrayList();
    public ArrayList watchlistItems = new ArrayList();
    ArrayList pendingItems = new ArrayList();
    private RelativeLayout loadingLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        ADRTLogCatReader.onContext(this, "com.aide.ui");
        // The fullscreen flag is set before super.onCreate and depends only on the orientation at
        // creation.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // The fetch(0) below never reuses cached values because its expiry is zero seconds, and
        // its listener is dropped when this activity stops.
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // Each creation registers a new WatchListMovieLoadedCallback bound to this instance.
        this.remoteConfig.fetch(0).addOnSuccessListener(this, new WatchListMovieLoadedCallback(this));

        // loadWatchlist runs at once and does not wait for the fetch.
        loadWatchlist();

    }

    public void loadWatchlist() {
        SharedPreferences themePref = PreferenceManager.getDefaultSharedPreferences(this);
        String backgroundSetting = themePref.getString("background", "1");
        // The findViewById calls below need one of these four branches to have set a layout.
        if (backgroundSetting.equals("1")) {
            setContentView(2130968627);
        } else if (backgroundSetting.equals("2")) {
            setContentView(2130968628);
        } else if (backgroundSetting.equals("3")) {
            setContentView(2130968629);
        } else if (backgroundSetting.equals("4")) {
            setContentView(2130968630);
        }

        // Both animation methods look up their icons themselves, so they must run after
        // setContentView.
        startSpinnerAnimation();
        startRefreshAnimation();
        this.loadingLayout = (RelativeLayout) findViewById(2131296409);
        // The panel is made visible here, and nothing in this class hides it again;
        // getLoadingLayout hands it to other classes.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.refreshIcon = (ImageView) findViewById(R.id.refreshicon);
        this.gridView = (GridView) findViewById(R.id.movies);
        this.spinnerView = (ImageView) findViewById(R.id.spinner);
        this.titleView = (TextView) findViewById(2131296341);
        this.subtitleView = (TextView) findViewById(2131296340);
        this.spinnerView.setBackgroundResource(2130837731);
        this.titleView.setText("My Watchlist");

        // The Trakt watchlist endpoint depends on the chosen sort order.
        SharedPreferences sharePrefSort = PreferenceManager.getDefaultSharedPreferences(this);
        // This local variable hides the sortKey field, which this method leaves unchanged. "1"
        // requests the added path, "2" rank, "3" released and "4" title.
        String sortKey = sharePrefSort.getString("SortTraktBy", "1");
        if(sortKey.equals("1")) {
            // Mode 0 is MODE_PRIVATE. A missing token reads as null, and StringBuffer.append
            // writes it as the text null, giving "Bearer null".
            SharedPreferences tokenData = this.getSharedPreferences("sharedPrefs", 0);
            String accessToken = tokenData.getString("traktaccesstoken1", null);
            this.httpClient = new OkHttpClient();
            // No method is set, so OkHttp builds a GET. The four branches differ only in the last
            // path segment of the URL.
            this.request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("trakt-api-version", "2")
                    .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                    .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString())
                    .url(new StringBuffer().append("https://api.trakt.tv/sync/watchlist/movies/added").toString())
                    .build();
        } else if(sortKey.equals("2")) {
            SharedPreferences tokenData = this.getSharedPreferences("sharedPrefs", 0);
            String accessToken = tokenData.getString("traktaccesstoken1", null);
            this.httpClient = new OkHttpClient();
            this.request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("trakt-api-version", "2")
                    .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                    .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString())
                    .url(new StringBuffer().append("https://api.trakt.tv/sync/watchlist/movies/rank").toString())
                    .build();
        } else if(sortKey.equals("3")) {
            SharedPreferences tokenData = this.getSharedPreferences("sharedPrefs", 0);
            String accessToken = tokenData.getString("traktaccesstoken1", null);
            this.httpClient = new OkHttpClient();
            this.request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("trakt-api-version", "2")
                    .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                    .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString())
                    .url(new StringBuffer().append("https://api.trakt.tv/sync/watchlist/movies/released").toString())
                    .build();
        } else if(sortKey.equals("4")) {
            SharedPreferences tokenData = this.getSharedPreferences("sharedPrefs", 0);
            String accessToken = tokenData.getString("traktaccesstoken1", null);
            this.httpClient = new OkHttpClient();
            this.request = new Request.Builder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("trakt-api-version", "2")
                    .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                    .addHeader("Authorization", new StringBuffer().append("Bearer ").append(accessToken).toString())
                    .url(new StringBuffer().append("https://api.trakt.tv/sync/watchlist/movies/title").toString())
                    .build();
        }
        // If SortTraktBy holds none of "1" to "4", this reuses the client and request from an
        // earlier call, and on the first call both fields are still null. OkHttp delivers the
        // reply to MovieListHolder on a worker thread rather than the main thread.
        this.httpClient.newCall(this.request).enqueue(new MovieListHolder(this));
    }

    /**
     * Gives classes outside this one a way to reach the private readStream.
     */
    public static String readStreamOf(MyWatchListMovie instance, InputStream inputStream) {
        return instance.readStream(inputStream);
    }

    /**
     * Reads line by line and ends each line with '\n', so "a\r\nb" becomes "a\nb\n" and an empty
     * stream gives "". Bytes are decoded with the platform's default charset.
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                stringBuilder.append(line).append('\n');
            }
        } catch (IOException ex) {
            // After a read error the loop stops, and the text gathered so far is still returned.
            ex.printStackTrace();
        } finally {
            // The stream is closed on every path, so the caller cannot read from it afterwards.
            try {
                inputStream.close();
            } catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * This spins the refresh icon the same way startSpinnerAnimation spins the spinner, and
     * neither method schedules a stop.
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
        // One turn every 2000 ms about the icon's centre, with the linear interpolator keeping an
        // even 180 degrees per second.
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        findViewById(R.id.refreshicon).startAnimation(rotateAnimation);
    }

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
        findViewById(R.id.spinner).startAnimation(rotateAnimation);
    }

    /**
     * This and the static methods below give outside classes access to private fields of the given
     * instance.
     */
    public static FirebaseRemoteConfig getRemoteConfig(MyWatchListMovie instance) {
        return instance.remoteConfig;
    }

    /**
     * The selected index is kept only in this field. These accessors let other classes save and
     * restore it.
     */
    public static void setSelectedIndex(MyWatchListMovie instance, int value) {
        instance.selectedIndex = value;
    }

    public static int getSelectedIndex(MyWatchListMovie instance) {
        return instance.selectedIndex;
    }

    public static GridView getGridView(MyWatchListMovie instance) {
        return instance.gridView;
    }

    public static RelativeLayout getLoadingLayout(MyWatchListMovie instance) {
        return instance.loadingLayout;
    }

    public static BaseAdapter getAdapter(MyWatchListMovie instance) {
        return instance.adapter;
    }

    /**
     * These static getters return the key strings exactly as they are stored in the fields at the
     * top of the class.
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
