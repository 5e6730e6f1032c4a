/*
 * Shows the playable sources for one TV episode. setupActivity picks a layout from the
 * "background" preference, reads the episode number from the intent, binds a StreamAdapter over
 * sourceItems and sizes a fixed thread pool by preference. When "autoplayshows" is on, it hides
 * the list and starts an AutoPlayTimer. Next it loads the season poster with Glide, builds a TMDB
 * episode URL from SeasonList.showId, EpisodeList.seasonNumber and the episode number, stores a
 * slug of the show title and hands the URL to an EpisodeInfoTask. Fifteen private start* methods
 * each submit one scraper or search job to the pool, public static run* wrappers call them, and
 * static getters and setters hold request state, padded season and episode strings and
 * unrestricted link data.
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
import com.android.morpheus.content.EpisodeList;
import com.android.morpheus.content.SeasonList;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import adrt.ADRTLogCatReader;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.AdRequest;
import unnamed.AllDebridScraper;
import unnamed.AllDebridSwatchResolver;
import unnamed.AparatScraper2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.DirectDlSearchTask;
import unnamed.EpisodeInfoTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import unnamed.HttpSearchTask;
import com.bumptech.glide.Glide;
import unnamed.MirrorSearchTask;
import org.jsoup.nodes.Document;
import unnamed.RealDebridScraper;
import unnamed.ScriptSourceScraper;
import unnamed.AutoPlayTimer;
import unnamed.ShowSourceCallback;
import unnamed.SourceClickListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import unnamed.StreamAdapter;
import unnamed.SwatchSeriesSearchTask;
import unnamed.SwatchSeriesSearchTask2;
import okhttp3.Request;
import unnamed.VideobinSourceList;
import unnamed.WatchEpisodes4Resolver;
import unnamed.WatchEpisodeSourceList;
import unnamed.WatchEpisodesScraper;
import unnamed.WatchSeriesSourceList;

public class ShowSourceList extends AppCompatActivity {

    public static String realDebridCheckUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";

    FirebaseUser currentUser;

    private CountDownTimer autoplayTimer;

    /**
     * Static, so getSourceAdapter needs no instance. Each setupActivity call overwrites it with
     * that screen's adapter.
     */
    private static StreamAdapter sourceAdapter;

    private static String sourceName = "";

    private static String sourceHost = "";

    private static String sourceQuality = "";

    private TextView episodeLabel;

    private TextView listLabel;

    private static String paddedEpisode = "";

    private static String paddedSeason = "";

    private static String unrestrictedFileName = "";

    private static String showTitle = "";

    private static String unrestrictedLink = "";

    private static String unrestrictReply = "";

    private TextView overviewView;

    private TextView ratingView;

    private TextView titleView;

    private TextView autoplayLabel;

    private static String showPosterPath = "";

    private LinearLayout emptyLayout;

    private static String linkHref = "";

    private ListView sourceList;

    /**
     * Static holder for the slug derived from SeasonList.showTitle during setup, readable through
     * getShowSlug without an instance.
     */
    private static String showSlug = "";

    private ImageView placeholderImage;

    private TextView statusText;

    /**
     * Backing list given to the StreamAdapter. Each setupActivity call replaces it with a new
     * empty list.
     */
    public ArrayList sourceItems;

    private ExecutorService sourceExecutor;

    private static Document feedPage;

    private static OkHttpClient httpClient;

    private static JSONObject responseJson;

    private static Request request;

    private static FormBody requestBody;

    private RewardedVideoAd rewardedVideoAd;

    String movieApiUrl = "https://api.themoviedb.org/3/movie/";

    String apiKeyQuery = "?api_key="+ BaseApplication.signatureHashPrimary;

    private ImageView posterView;

    private ImageView stillImage;

    public String seasonNumber = "";

    public String showId = "";

    public String episodeTitle = "";

    public String episodeId = "";

    String episodeCount = "";

    public String episodeName = "";

    public String episodeOverview = "";

    String episodeRuntime = "";

    String episodeStillPath = "";

    String seasonPosterPath = "";

    private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

    private String episodeNumber = "";

    /**
     * An instance field in this class, which is why setFeedUrl and getFeedUrl here take the
     * instance as an argument.
     */
    private String feedUrl = "";

    public String fileName = "";

    public String downloadLink = "";

    String backdropUrl = "";

    public String lastHost = "";

    public String streamLink = "";

    public String streamFileName = "";

    public String streamHost = "";

    public String posterBaseUrl = "http://image.tmdb.org/t/p/w780";

    /**
     * Prefix for the season poster loaded into posterView during setup. The path after it comes
     * from SeasonList.posterPath.
     */
    String backdropBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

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

        // As on the movie screen, the fullscreen flag is settled before super.onCreate and before
        // setContentView in setupActivity.
        super.onCreate(bundle);

        setupActivity();

    }

    public void setupActivity() {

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

        sourceItems = new ArrayList();

        Intent intent = getIntent();

        currentUser = FirebaseAuth.getInstance().getCurrentUser();

        // Becomes the last path segment of the episode URL built below. If the extra is missing,
        // the URL contains "null" there.
        episodeNumber = intent.getStringExtra("episode_number");

        backdropUrl = intent.getStringExtra("backdrop");

        listLabel = findViewById(R.id.media_route_chooser_text);

        autoplayLabel = findViewById(R.id.midlumlayout);

        sourceList = findViewById(R.id.leline7);

        statusText = findViewById(R.id.midurllayout);

        // Shows use their own preference keys ("autoplayshows" and the "...shows" durations),
        // separate from the movie screen's autoplay settings.
        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplayshows", false) ) {

            sourceList.setVisibility(View.GONE);

            autoplayLabel.setVisibility(View.VISIBLE);

            listLabel.setVisibility(View.GONE);

            // emptyLayout is looked up only in autoplay mode. In list mode it stays null, so
            // getEmptyLayout returns null.
            emptyLayout = findViewById(R.id.relivelayout);

            emptyLayout.setVisibility(View.VISIBLE);

            statusText.setText("Finding the best source..");

        }

        else {

            // In list mode the status panel is the ListView's empty view: it is shown while the
            // adapter has no items and hidden once items exist.
            sourceList.setEmptyView(findViewById(R.id.relivelayout));

            statusText.setText("Searching sources..");

        }

        sourceAdapter = new StreamAdapter(sourceItems, getApplicationContext());

        sourceList.setAdapter(sourceAdapter);

        sourceList.requestFocus();

        // pool size follows the "runningthreads" preference
        String runningThreads = PreferenceManager.getDefaultSharedPreferences(this).getString("runningthreads", "3");

        // Stored choice maps to pool size as follows: "1" gives 1, "2" gives 5, "3" (the default)
        // gives 10, "4" gives 15 and "5" gives 20. All start* jobs share this pool, so at most
        // that many run at once and the rest wait in its queue.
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

        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplayshows", false) ) {

            // Both durations are parsed from strings, with defaults "30000" and "1000". A stored
            // value that is not a decimal integer throws NumberFormatException here.
            int intValue = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("autoplaytimeshows", "30000").toString()).intValue();

            int intValue2 = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("autoplayextratimeshows", "1000").toString()).intValue();

            autoplayTimer = new AutoPlayTimer(this, intValue, intValue2, intValue2);

            autoplayTimer.start();

        }

        sourceList.setOnItemClickListener(new SourceClickListener(this));

        posterView = findViewById(R.id.image);

        initAds();

        // Loads the season poster into the view with id image. DiskCacheStrategy.ALL keeps both
        // the source and the transformed image on disk, and centerCrop fills the view and crops
        // any overflow.
        Glide.with(this).load(backdropBaseUrl + SeasonList.posterPath).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(posterView);

        stillImage = findViewById(R.id.imginoker);

        placeholderImage = findViewById(R.id.relitwolayout);

        // The show screen shows the still image view and hides the relitwolayout view, which the
        // movie screen uses for its poster.
        stillImage.setVisibility(View.VISIBLE);

        placeholderImage.setVisibility(View.GONE);

        titleView = findViewById(R.id.relcsdslayout);

        episodeLabel = findViewById(R.id.excoundlinelayout);

        episodeLabel.setVisibility(View.VISIBLE);

        overviewView = findViewById(R.id.relicesallayout);

        ratingView = findViewById(R.id.midcclayout);

        // Example: showId "1399", seasonNumber "1" and episode "3" produce the tv path plus
        // "1399/season/1/episode/3?api_key=", then the key, then
        // "&append_to_response=external_ids". That last part asks TMDB to include the episode's
        // external ids in the same reply.
        String showApiUrl = "https://api.themoviedb.org/3/tv/";

        showApiUrl += SeasonList.showId;

        showApiUrl += "/season/";

        String str2 = "/episode/";

        showApiUrl += EpisodeList.seasonNumber;

        showApiUrl += str2;

        String showApiKey = "?api_key=";

        String signatureKey = BaseApplication.signatureHashPrimary;

        String appendResponse = "&append_to_response=external_ids";

        showApiUrl += episodeNumber;

        showApiUrl += showApiKey;

        showApiUrl += signatureKey;

        showApiUrl += appendResponse;

        // The watchepisodes4 scrapers open the show's page at this path under the site root.
        setShowSlug(SeasonList.showTitle.replace(" ", "-").toLowerCase());

        // Only spaces become hyphens before lowercasing, so "Grey's Anatomy" becomes
        // "grey's-anatomy" and the apostrophe stays.
        new EpisodeInfoTask(this).execute(showApiUrl);

    }

    /**
     * Creates the rewarded video ad, binds its listener to this activity, and starts the first load
     * right away.
     */
    public void initAds() {

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

        rewardedVideoAd.setRewardedVideoAdListener(new ShowSourceCallback(this));

        loadRewardedVideoAd();

    }

    /**
     * Each load builds a fresh AdRequest with no extra settings. initAds and
     * requestRewardedVideoAd both go through this method.
     */
    private void loadRewardedVideoAd() {

        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());

    }

    /**
     * Reads the stream line by line, using the platform default charset, and ends every line with
     * '\n', even a last line that had no line break. An empty stream gives "". An IOException
     * during reading is printed and the text read so far is returned. The finally block closes the
     * stream whether or not reading succeeded.
     */
    private String readStream(InputStream inputStream) {

        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

        StringBuilder stringBuilder = new StringBuilder();

        try {

            while ( true ) {

                String readLine = bufferedReader.readLine();

                if ( readLine == null ) {

                    break;

                }

                stringBuilder.append(readLine).append('\n');

            }

        }

        catch ( IOException iOException ) {

            iOException.printStackTrace();

        }

        finally {

            try {

                inputStream.close();

            }

            catch ( IOException iOException ) {

                iOException.printStackTrace();

            }

        }

        return stringBuilder.toString();

    }

    /**
     * Each start* method submits one independent job to the shared pool and returns without
     * waiting. Order of completion is not fixed.
     */
    private void startDirectDlSearchTask() {

        sourceExecutor.execute(new DirectDlSearchTask(this));

    }

    private void startHttpSearchTask() {

        sourceExecutor.execute(new HttpSearchTask(this));

    }

    private void startSwatchSeriesSearchTask() {

        sourceExecutor.execute(new SwatchSeriesSearchTask(this));

    }

    private void startSwatchSeriesSearchTask2() {

        sourceExecutor.execute(new SwatchSeriesSearchTask2(this));

    }

    private void startAllDebridSwatchResolver() {

        sourceExecutor.execute(new AllDebridSwatchResolver(this));

    }

    private void startMirrorTask() {

        sourceExecutor.execute(new MirrorSearchTask(this));

    }

    private void startWatchEpisodes4Resolver() {

        sourceExecutor.execute(new WatchEpisodes4Resolver(this));

    }

    private void startWatchEpisodesScraper() {

        sourceExecutor.execute(new WatchEpisodesScraper(this));

    }

    private void startWatchSeriesSourceList() {

        sourceExecutor.execute(new WatchSeriesSourceList(this));

    }

    private void startVideobinSourceList() {

        sourceExecutor.execute(new VideobinSourceList(this));

    }

    private void startWatchEpisodeSourceList() {

        sourceExecutor.execute(new WatchEpisodeSourceList(this));

    }

    private void startScriptSourceScraper() {

        sourceExecutor.execute(new ScriptSourceScraper(this));

    }

    private void startRealDebridScraper() {

        sourceExecutor.execute(new RealDebridScraper(this));

    }

    private void startAllDebridScraper() {

        sourceExecutor.execute(new AllDebridScraper(this));

    }

    private void startAparatScraper2() {

        sourceExecutor.execute(new AparatScraper2(this));

    }

    /**
     * Tests run in a fixed order and the first substring found wins, so that order settles
     * overlaps. "720p.BRrip" gives "720p" because 720 is tested before BRrip, and "1080p.HDCAM"
     * gives "1080p". Any digits count, so "1480MB" yields "480p". Matching is case-sensitive, so
     * "uhd" is not caught. Input that matches no marker is returned unchanged, and only the exact
     * empty string becomes "UNKNOWN QUALITY". A null argument throws NullPointerException at the
     * first contains call.
     */
    public String normalizeQuality ( String str ) {

        if ( str.contains("480") ) {

            str = "480p";

        }

        else if ( str.contains("360") ) {

            str = "360p";

        }

        else if ( str.contains("600") ) {

            str = "600p";

        }

        else if ( str.contains("720") ) {

            str = "720p";

        }

        else if ( str.contains("768") ) {

            str = "768p";

        }

        else if ( str.contains("960") ) {

            str = "960p";

        }

        else if ( str.contains("1050") ) {

            str = "1050p";

        }

        else if ( str.contains("1080") ) {

            str = "1080p";

        }

        else if ( str.contains("1200") ) {

            str = "1200p";

        }

        else if ( str.contains("1392") ) {

            str = "1392p";

        }

        else if ( str.contains("1440") ) {

            str = "1440p";

        }

        else if ( str.contains("BRrip") ) {

            str = "BRrip";

        }

        else if ( str.contains("1536") ) {

            str = "1536p";

        }

        else if ( str.contains("HDCAM") ) {

            str = "CAM";

        }

        else if ( str.contains("2160") ) {

            // Both "2160" and "UHD" map to the same "4K" label. A string such as "2160p" reaches
            // this test because none of the earlier numbers occur in it.
            str = "4K";

        }

        else if ( str.contains("UHD") ) {

            str = "4K";

        }

        else if ( str.contains("WEBRip") ) {

            str = "WEBRip";

        }

        else if ( str.contains("HDRip") ) {

            str = "HDRip";

        }

        else if ( str.contains("DVDRip") ) {

            str = "DVDRip";

        }

        else if ( str.equals("") ){

            str = "UNKNOWN QUALITY";

        }

        return str;

    }

    @Override
    public void onBackPressed() {

        // In autoplay mode the timer is cancelled before the screen closes, so it stops counting
        // on a finishing screen.
        if ( PreferenceManager.getDefaultSharedPreferences(this).getBoolean("autoplayshows", false) ) {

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

        // shutdown refuses new submissions but lets jobs already running or queued in the pool run
        // to completion.
        sourceExecutor.shutdown();

        super.onDestroy();

    }

    /**
     * The static run* wrappers let outside classes start the private pool jobs of a given
     * instance.
     */
    public static void runAllDebridScraper ( ShowSourceList showSourceList ) {

        showSourceList.startAllDebridScraper();

    }

    public static void runAparatScraper2 ( ShowSourceList showSourceList ) {

        showSourceList.startAparatScraper2();

    }

    public static ListView getSourceList ( ShowSourceList showSourceList ) {

        return showSourceList.sourceList;

    }

    /**
     * Static entry to the private stream reader, so code outside this class can read a response
     * body through a given instance.
     */
    public static String readStream ( ShowSourceList showSourceList, InputStream inputStream ) {

        return showSourceList.readStream(inputStream);

    }

    /**
     * Swaps only the stored reference, so later calls to getListLabel return the new view. It does
     * not change what the layout displays.
     */
    public static void setListLabel ( ShowSourceList showSourceList, TextView textView ) {

        showSourceList.listLabel = textView;

    }

    /**
     * Writes the per-instance feed URL that getFeedUrl returns for that same instance.
     */
    public static void setFeedUrl ( ShowSourceList showSourceList, String url ) {

        showSourceList.feedUrl = url;

    }

    /**
     * These setters write static fields. The last value stored is what every later getter sees,
     * whichever instance stored it.
     */
    public static void setHttpClient ( OkHttpClient client ) {

        httpClient = client;

    }

    public static void setRequest ( Request newRequest ) {

        request = newRequest;

    }

    public static void setRequestBody ( FormBody body ) {

        requestBody = body;

    }

    public static void setFeedPage ( Document page ) {

        feedPage = page;

    }

    public static void setLinkHref ( String href ) {

        linkHref = href;

    }

    public static void setResponseJson ( JSONObject responseJson2 ) {

        responseJson = responseJson2;

    }

    public static String getEpisodeNumber ( ShowSourceList showSourceList ) {

        return showSourceList.episodeNumber;

    }

    /**
     * Public, so the slug computed in setupActivity can be replaced from outside. The newest value
     * wins.
     */
    public static void setShowSlug ( String slug ) {

        showSlug = slug;

    }

    public static String getFeedUrl ( ShowSourceList showSourceList ) {

        return showSourceList.feedUrl;

    }

    public static void setSourceName ( String mediaTitle ) {

        sourceName = mediaTitle;

    }

    public static ImageView getStillImage ( ShowSourceList showSourceList ) {

        return showSourceList.stillImage;

    }

    public static void setPaddedEpisode ( String episode ) {

        paddedEpisode = episode;

    }

    public static TextView getEpisodeLabel ( ShowSourceList showSourceList ) {

        return showSourceList.episodeLabel;

    }

    public static void setPaddedSeason ( String season ) {

        paddedSeason = season;

    }

    public static TextView getOverviewView ( ShowSourceList showSourceList ) {

        return showSourceList.overviewView;

    }

    public static void setUnrestrictedFileName ( String fileName ) {

        unrestrictedFileName = fileName;

    }

    public static TextView getRatingView ( ShowSourceList showSourceList ) {

        return showSourceList.ratingView;

    }

    public static void setUnrestrictedLink ( String link ) {

        unrestrictedLink = link;

    }

    public static TextView getAutoplayLabel ( ShowSourceList showSourceList ) {

        return showSourceList.autoplayLabel;

    }

    public static void setUnrestrictReply ( String reply ) {

        unrestrictReply = reply;

    }

    public static TextView getTitleView ( ShowSourceList showSourceList ) {

        return showSourceList.titleView;

    }

    public static String getLinkHref () {

        return linkHref;

    }

    public static TextView getListLabel ( ShowSourceList showSourceList ) {

        return showSourceList.listLabel;

    }

    /**
     * Returns the adapter of the screen set up most recently, which may belong to a different
     * instance than the caller's.
     */
    public static StreamAdapter getSourceAdapter () {

        return sourceAdapter;

    }

    public static LinearLayout getEmptyLayout ( ShowSourceList showSourceList ) {

        return showSourceList.emptyLayout;

    }

    public static String getShowSlug () {

        return showSlug;

    }

    public static RewardedVideoAd getRewardedVideoAd ( ShowSourceList showSourceList ) {

        return showSourceList.rewardedVideoAd;

    }

    public static String getPaddedEpisode () {

        return paddedEpisode;

    }

    public static void requestRewardedVideoAd ( ShowSourceList showSourceList ) {

        showSourceList.loadRewardedVideoAd();

    }

    public static String getPaddedSeason () {

        return paddedSeason;

    }

    public static void runDirectDlSearchTask ( ShowSourceList showSourceList ) {

        showSourceList.startDirectDlSearchTask();

    }

    public static String getUnrestrictedFileName () {

        return unrestrictedFileName;

    }

    public static void runHttpSearchTask ( ShowSourceList showSourceList ) {

        showSourceList.startHttpSearchTask();

    }

    public static String getUnrestrictedLink () {

        return unrestrictedLink;

    }

    public static void runSwatchSeriesSearchTask ( ShowSourceList showSourceList ) {

        showSourceList.startSwatchSeriesSearchTask();

    }

    public static String getUnrestrictReply () {

        return unrestrictReply;

    }

    public static void runSwatchSeriesSearchTask2 ( ShowSourceList showSourceList ) {

        showSourceList.startSwatchSeriesSearchTask2();

    }

    public static OkHttpClient getHttpClient () {

        return httpClient;

    }

    public static void runAllDebridSwatchResolver ( ShowSourceList showSourceList ) {

        showSourceList.startAllDebridSwatchResolver();

    }

    public static FormBody getRequestBody () {

        return requestBody;

    }

    public static void runMirrorTask ( ShowSourceList showSourceList ) {

        showSourceList.startMirrorTask();

    }

    public static Request getRequest () {

        return request;

    }

    public static void runWatchEpisodes4Resolver ( ShowSourceList showSourceList ) {

        showSourceList.startWatchEpisodes4Resolver();

    }

    public static JSONObject getResponseJson () {

        return responseJson;

    }

    public static void runWatchEpisodesScraper ( ShowSourceList showSourceList ) {

        showSourceList.startWatchEpisodesScraper();

    }

    public static void runWatchSeriesSourceList ( ShowSourceList showSourceList ) {

        showSourceList.startWatchSeriesSourceList();

    }

    public static void runVideobinSourceList ( ShowSourceList showSourceList ) {

        showSourceList.startVideobinSourceList();

    }

    public static void runWatchEpisodeSourceList ( ShowSourceList showSourceList ) {

        showSourceList.startWatchEpisodeSourceList();

    }

    public static void runScriptSourceScraper ( ShowSourceList showSourceList ) {

        showSourceList.startScriptSourceScraper();

    }

    public static void runRealDebridScraper ( ShowSourceList showSourceList ) {

        showSourceList.startRealDebridScraper();

    }

}
