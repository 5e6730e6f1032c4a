/*
 * Shows the signed-in user's Trakt show watchlist in a grid. onCreate sets the fullscreen flag
 * from the orientation, starts an uncached Remote Config fetch handled by ShowTaskCallback, then
 * calls loadWatchlist. loadWatchlist inflates the chosen background layout, starts the spinners
 * and enqueues an authenticated Trakt request whose response goes to ShowListCallback on OkHttp's
 * worker thread. The grid, loading layout, adapter, selected index and readStream are reached from
 * outside through static accessors that take the activity as their first argument.
 */
package com.android.morpheus.content;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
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
import unnamed.ShowTaskCallback;
import unnamed.ShowListCallback;
import unnamed.ShowGridAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyWatchListShow extends AppCompatActivity
{

        /**
         * Drains the stream line by line into one string, decoded with the platform default
         * charset, and ends every line with '\n' whatever the original break was, so "a\r\nb"
         * becomes "a\nb\n" and an empty stream gives "". On an IOException the text read so far is
         * returned, and the stream is closed either way.
         */
        private String readStream (InputStream is) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                try {
                        while ((line = reader.readLine()) != null) {
                                sb.append(line).append('\n');
                        }
                } catch (IOException e) {
                        e.printStackTrace();
                } finally {
                        try{
                                is.close();
                        } catch (IOException e) {
                                e.printStackTrace();
                        }
                }
                return sb.toString();
        }

        /**
         * The fullscreen flag is set before super.onCreate and before any layout is inflated.
         * Landscape (orientation 2) hides the status bar, and any other orientation clears the
         * flag.
         */
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
                ADRTLogCatReader.onContext(this, "com.aide.ui");
                if(getResources().getConfiguration().orientation == 2) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                super.onCreate(savedInstanceState);
                remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
                // fetch(0) uses a cache expiration of zero seconds, so every launch asks the
                // server instead of reusing cached values. The success listener is tied to this
                // activity's lifecycle.
                remoteConfig.fetch(0).addOnSuccessListener(this, new ShowTaskCallback(this));
                // Runs at once, without waiting for the config fetch to finish.
                loadWatchlist();
        }

        private RelativeLayout loadingLayout;
        private ImageView progressImage;
        private GridView gridView;
        private ImageView loadingImage;


        /**
         * Must run after super.onCreate: it inflates the layout, and every findViewById below and
         * both spin methods depend on setContentView having run first.
         */
        public void loadWatchlist() {

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The "background" setting picks one of four layouts, each expected to hold the
                // same view ids used below. The default "1" gives first_background.
                String layout = prefs.getString("background", "1");
                if(layout.equals("1")) {

                        setContentView(R.layout.first_background);

                } else if(layout.equals("2")) {

                        setContentView(R.layout.second_background);

                } else if(layout.equals("3")) {

                        setContentView(R.layout.third_background);

                } else if(layout.equals("4")) {

                        setContentView(R.layout.fourth_background);

                }
                // The spinners can start before the fields are looked up because each method finds
                // its own view by id.
                spinLoadingImage();
                spinProgressImage();
                loadingLayout = (RelativeLayout)findViewById(R.id.contentLayout);
                // 0 is View.VISIBLE.
                loadingLayout.setVisibility(0);
                progressImage = (ImageView)findViewById(R.id.progressBar);
                gridView = (GridView)findViewById(R.id.contentGrid);
                loadingImage = (ImageView)findViewById(R.id.loadingBar);
                titleText = (TextView)findViewById(R.id.titleText);
                infoText = (TextView)findViewById(R.id.infoText);
                loadingImage.setBackgroundResource(R.drawable.poster_placeholder);
                titleText.setText("My Watchlist");
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(this);
                // The sort setting becomes the last path segment of the Trakt watchlist URL: "1"
                // (default) gives added, "2" rank, "3" released and "4" title.
                String sort = prefs1.getString("SortTraktShowsBy", "1");
                if (sort.equals("1")) {

                        // The token comes from the private "sharedPrefs" file, not from the
                        // default preferences that hold the settings above. If no token is stored,
                        // StringBuffer appends the text "null", giving the header "Bearer null".
                        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                        String token = sharedPreferences.getString("traktaccesstoken1", null);
                        // A new client is built on each load. client and request are kept in
                        // fields so the enqueue below uses whichever branch set them.
                        client = new OkHttpClient();
                        request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("trakt-api-version", "2")
                        .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                        .addHeader("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                        .url("https://api.trakt.tv/sync/watchlist/shows/added").build();

                } else if (sort.equals("2")) {

                        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                        String token = sharedPreferences.getString("traktaccesstoken1", null);
                        client = new OkHttpClient();
                        request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("trakt-api-version", "2")
                        .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                        .addHeader("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                        .url("https://api.trakt.tv/sync/watchlist/shows/rank").build();

                } else if (sort.equals("3")) {

                        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                        String token = sharedPreferences.getString("traktaccesstoken1", null);
                        client = new OkHttpClient();
                        request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("trakt-api-version", "2")
                        .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                        .addHeader("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                        .url("https://api.trakt.tv/sync/watchlist/shows/released").build();

                } else if(sort.equals("4")) {

                        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                        String token = sharedPreferences.getString("traktaccesstoken1", null);
                        client = new OkHttpClient();
                        request = new Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .addHeader("trakt-api-version", "2")
                        .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                        .addHeader("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                        .url("https://api.trakt.tv/sync/watchlist/shows/title").build();

                }

                // enqueue returns at once, and ShowListCallback is invoked on OkHttp's worker
                // thread when the response or a failure arrives. Any view work from there has to
                // get back to the UI thread.
                client.newCall(request).enqueue(new ShowListCallback(this));

        }

        /**
         * Rotates the progress view endlessly: one full 0–360° turn every 2000 ms about its own
         * centre (pivot 0.5, 0.5 relative to self). The linear interpolator keeps the speed
         * constant, and repeat count -1 is Animation.INFINITE.
         */
        public void spinProgressImage() {
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setDuration(2000);
                rotate.setRepeatCount(-1);
                rotate.setRepeatMode(-1);
                rotate.setInterpolator(new LinearInterpolator());
                findViewById(R.id.progressBar).startAnimation(rotate);
        }

        /**
         * Same endless two-second rotation as spinProgressImage, applied to the loadingBar view.
         */
        public void spinLoadingImage() {
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setDuration(2000);
                rotate.setRepeatCount(-1);
                rotate.setRepeatMode(-1);
                rotate.setInterpolator(new LinearInterpolator());
                findViewById(R.id.loadingBar).startAnimation(rotate);
        }
        
        ArrayList items = new ArrayList();
        /**
         * Public, raw and empty when the activity is created.
         */
        public ArrayList shows = new ArrayList();
        
        /**
         * These private key strings are read only through the static getters at the end of the
         * class.
         */
        private static String overviewKey = "overview";

        private static String backdropPathKey = "backdrop_path";

        private static String posterPathKey = "poster_path";

        private static String idKey = "id";

        private static String voteAverageKey = "vote_average.";

        private static String nameKey = "name";

        private static String firstAirDateKey = "first_air_date";

        public String responseBody = "";

        private TextView infoText;

        private TextView titleText;

        /**
         * Created during field initialisation, before onCreate runs, with this activity passed in.
         */
        private BaseAdapter adapter = new ShowGridAdapter(this);

        private OkHttpClient client;

        private Request request;

        private int selectedIndex = 0;

        private int spanCount = 2;

        private int pageNumber = 1;

        private String selectedSort = "";

        private String selectedFilter = "";

        String movieApiUrl = "https://api.themoviedb.org/3/movie/";

        /**
         * Built once per instance as "?api_key=" followed by BaseApplication.signatureHashPrimary.
         * The value is read when the activity is constructed, so later changes are not picked up.
         */
        String apiKeyQuery = new StringBuffer().append("?api_key=").append(BaseApplication.signatureHashPrimary).toString();

        private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

        private int loadCount = 0;


        ArrayList pendingItems = new ArrayList();

        /**
         * getInstance returns the app-wide shared instance, so the settings applied in onCreate
         * affect every user of it.
         */
        private FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();

        /**
         * These accessors return fields as they stand, with no checks. getGridView and
         * getLoadingLayout give null until loadWatchlist has run.
         */
        public static FirebaseRemoteConfig getRemoteConfig(MyWatchListShow task) {
                return task.remoteConfig;
        }

        /**
         * Lets outside code drain a response stream with readStream's rules: '\n' after each line,
         * partial text on error, stream always closed.
         */
        public static String readStreamFrom(MyWatchListShow task, InputStream is) {
                return task.readStream(is);
        }

        /**
         * The index is stored as given, with no range check against the grid.
         */
        public static void setSelectedIndex(MyWatchListShow task, int index) {
                task.selectedIndex = index;
        }

        public static int getSelectedIndex(MyWatchListShow task) {
                return task.selectedIndex;
        }

        public static GridView getGridView(MyWatchListShow task) {
                return task.gridView;
        }

        public static RelativeLayout getLoadingLayout(MyWatchListShow task) {
                return task.loadingLayout;
        }

        public static BaseAdapter getAdapter(MyWatchListShow task) {
                return task.adapter;
        }

        public static String getFirstAirDateKey() {
                return firstAirDateKey;
        }

        public static String getNameKey() {
                return nameKey;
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
