/*
 * Shows the playable sources for one movie. setupActivity picks a layout from the "background"
 * preference, reads the movie id from the launching intent and binds a StreamAdapter over the
 * sources list to the ListView. When the "autoplay" preference is on, the list is hidden behind a
 * status panel and an AutoPlayTimer is started from two stored durations. The same pass sizes a
 * fixed thread pool by preference, prepares a rewarded video ad, and hands a TMDB movie details
 * URL to a MovieActivity. Public static accessors expose the views, pool, ad and a set of static
 * request and page holders.
 */
package com.android.morpheus.sources;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import adrt.ADRTLogCatReader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import unnamed.AutoPlayTimer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import unnamed.MovieActivity;
import unnamed.MovieItemClickListener3;
import unnamed.MovieSourcePlayerListener;
import org.jsoup.nodes.Document;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import unnamed.StreamAdapter;

public class MovieSourceList extends AppCompatActivity {

    public static String realDebridCheckUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";

    FirebaseUser currentUser;

    /**
     * Backing list handed to the StreamAdapter in setupActivity. Each setup replaces it with a new
     * empty list.
     */
    public ArrayList sources;

    private CountDownTimer autoplayTimer;

    private static String pendingLink = "";

    /**
     * Static, so getSourceAdapter needs no instance. Every setupActivity call overwrites it, so it
     * always points at the adapter of the screen set up most recently.
     */
    private static StreamAdapter sourceAdapter;

    boolean sourcesLoaded;

    private TextView titleView;

    private TextView overviewView;

    private TextView ratingView;

    private static String sourceName = "";

    private static String linkKey = "link";

    private static String filenameKey = "filename";

    private TextView autoplayLabel;

    private TextView listLabel;

    private ListView sourceList;

    private static String currentLink = "";

    private static String currentTitle = "";

    private static String feedUrl = "";

    private static String unrestrictReply = "";

    private LinearLayout emptyLayout;

    private static OkHttpClient httpClient;

    private static Document feedPage;

    private static FormBody unusedRequestBody;

    private static Request request;

    private static FormBody requestBody;

    private static String searchUrl = "";

    private static Document searchDocument;

    private TextView statusText;

    private static JSONObject responseJson;

    private static Document unusedPage;

    private RewardedVideoAd rewardedVideoAd;

    private ImageView posterView;

    private ImageView backdropView;

    private ExecutorService sourceExecutor;

    private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

    private String movieId = "";

    public String unlockedFileName = "";

    public String unlockedLink = "";

    public String logoUrl = "";

    String collectionName = "";

    String movieApiUrl = "https://api.themoviedb.org/3/movie/";

    /**
     * Built from BaseApplication.signatureHashPrimary when the activity object is constructed. It
     * is appended after the movie id to form the details URL.
     */
    String apiKeyQuery = "?api_key="+BaseApplication.signatureHashPrimary;

    public String movieTitle = "";

    public String posterPath = "";

    public String movieName = "";

    public String movieReleaseDate = "";

    String movieGenre = "";

    public String voteAverage = "";

    public String movieOverview = "";

    public String movieTagline = "";

    public String lastHost = "";

    String movieRating = "";

    String studioName = "";

    public String unrestrictedFileName = "";

    public String unrestrictedLink = "";

    public String releaseDate = "";

    public String movieYear = "";

    public String downloadLink = "";

    public String fileName = "";

    public String hostName = "";

    ArrayList sourceItems = new ArrayList();

    private int pendingCount = 0;

    /**
     * Taken from the Firebase Remote Config singleton at construction, before onCreate runs.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate ( Bundle bundle ) {

        ADRTLogCatReader.onContext(this, "com.aide.ui");

        Configuration config = getResources().getConfiguration();

        // fullscreen in landscape
        if ( config.orientation == 2 ) {

            getWindow().addFlags(1024);

        }

        else {

            getWindow().clearFlags(1024);

        }

        // The window flags are set before super.onCreate, and before setupActivity calls
        // setContentView. The layout is therefore inflated into a window that is already in or out
        // of fullscreen.
        super.onCreate(bundle);

        setupActivity();

    }

    public void setupActivity() {

        // With no stored choice the default "1" applies, so a fresh install gets the first layout.
        String str = PreferenceManager.getDefaultSharedPreferences(this).getString("background", "1");

        // layout variant depends on the chosen background
        if ( str.equals("1") ) {

            setContentView(2130968648);

        }

        else if ( str.equals("2") ) {

            setContentView(2130968649);

        }

        else if ( str.equals("3") ) {

            setContentView(2130968650);

        }

        else if ( str.equals("4") ) {

            setContentView(2130968651);

        }

        sources = new ArrayList();

        Intent intent = getIntent();

        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // If the "id" extra is absent, getStringExtra returns null and the details URL built below
        // contains the text "null" in place of the id.
        movieId = intent.getStringExtra("id");

        sourcesLoaded = false;

        initAds();

        sourceList = findViewById(R.id.leline7);

        listLabel = findViewById(R.id.media_route_chooser_text);

        autoplayLabel = findViewById(R.id.midlumlayout);

        statusText = findViewById(R.id.midurllayout);

        // In autoplay mode the list and its label are hidden and the status panel is shown
        // directly. emptyLayout is looked up only in this branch, so in list mode it stays null
        // and getEmptyLayout returns null.
        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplay", false) ) {

            sourceList.setVisibility(View.GONE);

            autoplayLabel.setVisibility(View.VISIBLE);

            listLabel.setVisibility(View.GONE);

            emptyLayout = findViewById(R.id.relivelayout);

            statusText.setText("Finding the best source..");

            emptyLayout.setVisibility(View.VISIBLE);

        }

        else {

            // In list mode the status panel is the ListView's empty view, so ListView shows it
            // while the adapter is empty and hides it once items exist.
            sourceList.setEmptyView(findViewById(R.id.relivelayout));

            statusText.setText("Searching sources..");

        }

        sourceAdapter = new StreamAdapter(sources, getApplicationContext());

        sourceList.setAdapter(sourceAdapter);

        sourceList.requestFocus();

        // pool size follows the "runningthreads" preference
        String runningThreads = PreferenceManager.getDefaultSharedPreferences(this).getString("runningthreads", "3");

        // The stored choice maps to a pool size: "1" gives 1, "2" gives 5, "3" (the default) gives
        // 10, "4" gives 15 and "5" gives 20. The values are mutually exclusive, so at most one of
        // these branches creates a pool.
        if ( runningThreads.equals("1") ) {

            sourceExecutor = Executors.newFixedThreadPool(1);

        }

        if ( runningThreads.equals("2") ) {

            sourceExecutor = Executors.newFixedThreadPool(5);

        }

        if ( runningThreads.equals("3") ) {

            sourceExecutor = Executors.newFixedThreadPool(10);

        }

        if ( runningThreads.equals("4") ) {

            sourceExecutor = Executors.newFixedThreadPool(15);

        }

        if ( runningThreads.equals("5") ) {

            sourceExecutor = Executors.newFixedThreadPool(20);

        }

        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplay", false) ) {

            // Both durations are stored as strings and parsed here, with defaults "30000" and
            // "1000". A stored value that is not a decimal integer makes Integer.valueOf throw
            // NumberFormatException. The second value is passed to AutoPlayTimer twice.
            int intValue = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("autoplaytime", "30000").toString()).intValue();

            int intValue2 = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("autoplayextratime", "1000").toString()).intValue();

            autoplayTimer = new AutoPlayTimer(this, intValue, intValue2, intValue2);

            autoplayTimer.start();

        }

        sourceList.setOnItemClickListener(new MovieItemClickListener3(this));

        backdropView = findViewById(R.id.image);

        posterView = findViewById(R.id.relitwolayout);

        titleView = findViewById(R.id.relcsdslayout);

        overviewView = findViewById(R.id.relicesallayout);

        ratingView = findViewById(R.id.midcclayout);

        // Example: with movieId "550" the string is movieApiUrl followed by "550" and then
        // apiKeyQuery, that is, the movie path, the id, "?api_key=" and the key.
        String[] strArr = new String[1];

        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append(movieApiUrl + movieId);

        stringBuffer.append(apiKeyQuery);

        strArr[0] = stringBuffer.toString();

        // This runs last in setup, so every view that MovieActivity may fill has already been
        // looked up.
        new MovieActivity(this).execute(strArr);

    }

    /**
     * Creates the rewarded video ad, binds its listener to this activity, and starts the first load
     * right away.
     */
    public void initAds() {

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        rewardedVideoAd.setRewardedVideoAdListener(new MovieSourcePlayerListener(this));

        loadRewardedVideoAd();

    }

    /**
     * Every load uses a fresh AdRequest with no extra settings. Both initAds and
     * requestRewardedVideoAd go through this method.
     */
    private void loadRewardedVideoAd() {

        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

    }

    @Override
    public void onBackPressed() {

        // In autoplay mode the timer is cancelled before the screen closes, so it cannot count
        // down on a finishing screen.
        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplay", false) ) {

            autoplayTimer.cancel();

            finish();

        }

        else {

            finish();

        }

        super.onBackPressed();

    }

    @Override
    public void onDestroy() {

        // However the screen goes (Back, rotation, up), its autoplay timer stops and its source
        // pool shuts down.
        if ( autoplayTimer != null ) {

            autoplayTimer.cancel();

        }

        // shutdown stops the pool from accepting new jobs, but it lets jobs already running or
        // queued run to completion.
        sourceExecutor.shutdown();

        super.onDestroy();

    }

    /**
     * The static getters that take an instance expose that instance's private views and pool. The
     * ones without arguments read static holders shared by every instance.
     */
    public static ListView getSourceList ( MovieSourceList movieSourceList ) {

        return movieSourceList.sourceList;

    }

    /**
     * These setters write static fields, so the last value stored is the one every later getter
     * sees, whichever instance stored it.
     */
    public static void setHttpClient ( OkHttpClient client ) {

        httpClient = client;

    }

    public static void setFeedPage ( Document page ) {

        feedPage = page;

    }

    public static void setUnusedRequestBody ( FormBody body ) {

        unusedRequestBody = body;

    }

    public static void setRequest ( Request request2 ) {

        request = request2;

    }

    public static void setRequestBody ( FormBody requestBody2 ) {

        requestBody = requestBody2;

    }

    public static void setSearchUrl ( String searchUrl2 ) {

        searchUrl = searchUrl2;

    }

    public static void setSearchDocument ( Document searchDocument2 ) {

        searchDocument = searchDocument2;

    }

    public static void setUnusedPage ( Document page ) {

        unusedPage = page;

    }

    public static void setUnrestrictReply ( String reply ) {

        unrestrictReply = reply;

    }

    public static void setResponseJson ( JSONObject responseJson2 ) {

        responseJson = responseJson2;

    }

    public static String getMovieId ( MovieSourceList movieSourceList ) {

        return movieSourceList.movieId;

    }

    public static void setFeedUrl ( String url ) {

        feedUrl = url;

    }

    public static ImageView getPosterView ( MovieSourceList movieSourceList ) {

        return movieSourceList.posterView;

    }

    public static ImageView getBackdropView ( MovieSourceList movieSourceList ) {

        return movieSourceList.backdropView;

    }

    public static TextView getTitleView ( MovieSourceList movieSourceList ) {

        return movieSourceList.titleView;

    }

    public static TextView getOverviewView ( MovieSourceList movieSourceList ) {

        return movieSourceList.overviewView;

    }

    public static TextView getRatingView ( MovieSourceList movieSourceList ) {

        return movieSourceList.ratingView;

    }

    public static TextView getAutoplayLabel ( MovieSourceList movieSourceList ) {

        return movieSourceList.autoplayLabel;

    }

    public static TextView getListLabel ( MovieSourceList movieSourceList ) {

        return movieSourceList.listLabel;

    }

    public static LinearLayout getEmptyLayout ( MovieSourceList movieSourceList ) {

        return movieSourceList.emptyLayout;

    }

    /**
     * Returns the adapter of the screen set up most recently, which is not necessarily the
     * caller's screen.
     */
    public static StreamAdapter getSourceAdapter () {

        return sourceAdapter;

    }

    public static String getUnrestrictReply () {

        return unrestrictReply;

    }

    public static ExecutorService getSourceExecutor ( MovieSourceList movieSourceList ) {

        return movieSourceList.sourceExecutor;

    }

    public static String getFeedUrl () {

        return feedUrl;

    }

    public static RewardedVideoAd getRewardedVideoAd ( MovieSourceList movieSourceList ) {

        return movieSourceList.rewardedVideoAd;

    }

    public static OkHttpClient getHttpClient () {

        return httpClient;

    }

    /**
     * Starts another load on the given instance's rewarded video ad.
     */
    public static void requestRewardedVideoAd ( MovieSourceList movieSourceList ) {

        movieSourceList.loadRewardedVideoAd();

    }

    public static FormBody getUnusedRequestBody () {

        return unusedRequestBody;

    }

    public static Request getRequest () {

        return request;

    }

    public static FormBody getRequestBody () {

        return requestBody;

    }

    public static String getSearchUrl () {

        return searchUrl;

    }

    public static Document getSearchDocument () {

        return searchDocument;

    }

    public static Document getFeedPage () {

        return feedPage;

    }

    public static JSONObject getResponseJson () {

        return responseJson;

    }

    public static Document getUnusedPage () {

        return unusedPage;

    }

}
