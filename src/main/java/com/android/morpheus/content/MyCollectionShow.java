/*
 * Shows the signed-in user's Trakt show collection in a grid. onCreate sets the window flags,
 * starts a remote config fetch whose success goes to ShowLoadCallback, and then calls
 * loadCollection. loadCollection picks a layout, starts both spinners, shows the loading layout,
 * and sends the authorized collection request. Callback classes outside this class read and write
 * the private views, adapter and index through the static accessors, which take the activity as
 * their first argument. The view fields are null until loadCollection has run.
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
import android.widget.Button;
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

import okhttp3.OkHttpClient;
import okhttp3.Request;

import adrt.ADRTLogCatReader;
import unnamed.ShowAdapter;
import unnamed.ShowLoadCallback;
import unnamed.ShowResponseCallback;

/**
 * Activity that lists the shows of the user's trakt.tv collection.
 */
public class MyCollectionShow extends AppCompatActivity
{

        /**
         * Reads the whole stream as text and adds '\n' after every line. The stream is always
         * closed here.
         */
        private String readStream (InputStream is) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder sb = new StringBuilder();
                String line = null;
                try {
                        // Every line gets a single '\n', so "\r\n" endings come out as "\n", and
                        // the last line also ends with '\n'. An empty stream gives "".
                        while ((line = reader.readLine()) != null) {
                                sb.append(line).append('\n');
                        }
                } catch (IOException e) {
                        // A read error is only logged, and whatever text was read before it is
                        // returned, so a caller can get a cut-off or empty string.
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

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
                ADRTLogCatReader.onContext(this, "com.aide.ui");
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
                if(getResources().getConfiguration().orientation == 2) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // Both window flags are set before super.onCreate and before any content view
                // exists.
                super.onCreate(savedInstanceState);
                // fetch(0) sets a cache expiry of zero seconds, so every create asks the service
                // again. The listener is added with this activity, so it is bound to the
                // activity's lifecycle.
                remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
                remoteConfig.fetch(0).addOnSuccessListener(this, new ShowLoadCallback(this));
                // The config fetch and the Trakt request run at the same time, and either reply
                // can arrive first.
                loadCollection();
        }

        private RelativeLayout loadingLayout;
        private GridView gridView;
        private TextView titleView;


        public void loadCollection() {

                // The default "1" applies when the preference is unset. Only the strings "1" to
                // "4" select a layout.
                String backgroundSetting = PreferenceManager.getDefaultSharedPreferences(this).getString("background", "1");
                if (backgroundSetting.equals("1")) {
                    setContentView(R.layout.activity_my_collection_show);
                } else if (backgroundSetting.equals("2")) {
                    setContentView(R.layout.activity_my_collection_show_2);
                } else if (backgroundSetting.equals("3")) {
                    setContentView(R.layout.activity_my_collection_show_3);
                } else if (backgroundSetting.equals("4")) {
                    setContentView(R.layout.activity_my_collection_show_4);
                }
                // Both spinners find their views by id, so they must run after setContentView.
                // ShowDetailTask clears them.
                startSpinnerAnimation();
                startRefreshAnimation();
                loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
                // 0 is View.VISIBLE.
                loadingLayout.setVisibility(0);
                // The grid and title are looked up once per loadCollection. Each call sets a new
                // content view, so older references would point at views that are no longer shown.
                gridView = (GridView)findViewById(R.id.contentGrid);
                titleView = (TextView)findViewById(R.id.header_title);
                titleView.setText("My Collection");

                SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
                // With no stored token, append(null) writes the text "null", so the header becomes
                // "Bearer null".
                String token = sharedPreferences.getString("traktaccesstoken1", null);
                // A new client is built on every call to loadCollection.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("trakt-api-version", "2")
                .addHeader("trakt-api-key", "YOUR_TRAKT_API_KEY")
                .addHeader("Authorization", new StringBuffer().append("Bearer ").append(token).toString())
                .url("https://api.trakt.tv/sync/collection/shows").build();

                // The result reaches this activity only through ShowResponseCallback.
                client.newCall(request).enqueue(new ShowResponseCallback(this));

        }

        public void startRefreshAnimation() {
                // The pivot is 0.5 of the view's own width and height, so the view turns about its
                // centre, one full turn every 2000 ms.
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setDuration(2000);
                // -1 is Animation.INFINITE, so the spin never stops by itself.
                rotate.setRepeatCount(-1);
                rotate.setRepeatMode(-1);
                // The linear interpolator keeps the turning speed constant, so each repeat joins
                // the next without easing.
                rotate.setInterpolator(new LinearInterpolator());
                findViewById(R.id.imageView).startAnimation(rotate);
        }

        public void startSpinnerAnimation() {
                // Same animation as startRefreshAnimation, applied to the tvSignin view instead of
                // imageView.
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                rotate.setDuration(2000);
                rotate.setRepeatCount(-1);
                rotate.setRepeatMode(-1);
                rotate.setInterpolator(new LinearInterpolator());
                findViewById(R.id.tvSignin).startAnimation(rotate);
        }

        /**
         * A raw, public list with no element type, so code outside can read and change it
         * directly.
         */
        public ArrayList collection = new ArrayList();

        /**
         * JSON field names handed out by the static getters below. They are static but not final,
         * so any code in this class could change them for every instance.
         */
        private static String overviewKey = "overview";

        private static String backdropPathKey = "backdrop_path";

        private static String posterPathKey = "poster_path";

        private static String idKey = "id";

        private static String voteAverageKey = "vote_average";

        private static String nameKey = "name";

        private static String firstAirDateKey = "first_air_date";

        /**
         * Public and starts as "", so readers never see null before a reply is stored.
         */
        public String responseBody = "";

        /**
         * Set by ShowDetailTask each time a show's details arrive.
         */
        private ShowAdapter showAdapter;

        private Button actionButton;

        /**
         * Starts at 0 and is changed only through setSelectedIndex.
         */
        private int selectedIndex = 0;

        /**
         * Assigned when the object is constructed, so it is ready before onCreate configures and
         * fetches it.
         */
        private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        /**
         * Static accessors that let outside callback classes read and write this activity's
         * private state.
         */
        public static FirebaseRemoteConfig getRemoteConfig(MyCollectionShow task) {
                return task.remoteConfig;
        }

        public static String readStream(MyCollectionShow task, InputStream is) {
                return task.readStream(is);
        }

        public static void setSelectedIndex(MyCollectionShow task, int index) {
                task.selectedIndex = index;
        }

        public static int getSelectedIndex(MyCollectionShow task) {
                return task.selectedIndex;
        }

        /**
         * Null until loadCollection has run.
         */
        public static GridView getGridView(MyCollectionShow task) {
                return task.gridView;
        }

        /**
         * Null until loadCollection has run.
         */
        public static RelativeLayout getLoadingLayout(MyCollectionShow task) {
                return task.loadingLayout;
        }

        public static void setShowAdapter(MyCollectionShow task, ShowAdapter adapter) {
                task.showAdapter = adapter;
        }

        public static ShowAdapter getShowAdapter(MyCollectionShow task) {
                return task.showAdapter;
        }

        public static void setActionButton(MyCollectionShow task, Button button) {
                task.actionButton = button;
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
