/*
 * Shows one TV show's backdrop, overview and seasons. onCreate sets the fullscreen flag from the
 * orientation, starts an uncached Remote Config fetch handled by SeasonListLoadCallback, then
 * calls loadSeasonData. loadSeasonData inflates the chosen background, copies the intent's
 * release, id, backdrop, title and overview into static fields, loads the backdrop with Glide, and
 * starts SeasonsLoadTask and BackdropLoadTask on the same TMDB show URL. The adapter, grid, info
 * text, selected position and readStream are exposed through static accessors taking the activity
 * as their first argument.
 */
package com.android.morpheus.content;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.BaseApplication;
import com.android.morpheus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.SeasonListLoadCallback;
import unnamed.SeasonsLoadTask;
import unnamed.BackdropLoadTask;
import unnamed.SeasonAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class SeasonList extends AppCompatActivity
{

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
                // fetch(0) asks the server on every launch rather than reusing cached values, and
                // loadSeasonData runs without waiting for it.
                remoteConfig.fetch(0).addOnSuccessListener(this, new SeasonListLoadCallback(this));
                loadSeasonData();
        }

        /**
         * Every lookup below depends on the layout set first, so all four background layouts are
         * expected to share these view ids.
         */
        public  void loadSeasonData() {

                  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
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
                  // The intent extras go into static fields. They outlive this activity, and the
                  // most recently opened show overwrites them for every reader.
                  releaseDate = getIntent().getStringExtra("release");
                  showId = getIntent().getStringExtra("id");
                  backdropPath = getIntent().getStringExtra("backdrop");
                  showTitle = getIntent().getStringExtra("title");
                  overview = getIntent().getStringExtra("overview");
                  ImageView imageView = (ImageView)findViewById(R.id.backdropImage);
                  Glide.with(this).load(new StringBuffer().append(imageBaseUrl).append(backdropPath).toString()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
                  TextView overviewText = (TextView)findViewById(R.id.overviewText);
                  // Appending to "" turns a missing overview into the text "null".
                  overviewText.setText(new StringBuffer().append("").append(overview).toString());
                  gridView = (GridView)findViewById(R.id.contentGrid);
                  loadingImage = (ImageView)findViewById(R.id.loadingBar);
                  // 8 is View.GONE, so the spinner takes no space here.
                  loadingImage.setVisibility(8);
                  titleText = (TextView)findViewById(R.id.titleText);
                  titleText.setText(showTitle);
                  new SeasonsLoadTask(this).execute(new String[]{new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/tv/").append(showId).toString()).append("?api_key=").toString()).append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString()});
                // BackdropLoadTask gets the same URL, so the show details are requested twice,
                // once per task.
                new BackdropLoadTask(this).execute(new String[]{new StringBuffer().append(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("https://api.themoviedb.org/3/tv/").append(showId).toString()).append("?api_key=").toString()).append(BaseApplication.signatureHashPrimary).toString()).append("&language=en-US").toString()});
        }

        /**
         * Ends each line with '\n', returns what was read so far on an IOException and closes the
         * stream in every case; an empty stream gives "".
         */
        private String readStream(InputStream stream) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder builder = new StringBuilder();
                String line = null;
                try {
                        while ((line = reader.readLine()) != null)
                        {
                                builder.append(line).append('\n');
                        }
                }
                catch (IOException exception)
                {
                        exception.printStackTrace();
                }
                finally
                {
                        try
                        {
                                stream.close();
                        }
                        catch (IOException exception)
                        {
                                exception.printStackTrace();
                        }
                }
                return builder.toString();
        }



        private int selectedIndex = 0;
        

        

        /**
         * Public, raw and empty when the activity is created.
         */
        public ArrayList seasons = new ArrayList();
        

        /**
         * Null until setAdapter is called, since nothing in this class creates it.
         */
        private SeasonAdapter adapter;

        private GridView gridView;

        /**
         * Assigned only through setInfoText; loadSeasonData never looks it up.
         */
        private TextView infoText;

        private TextView titleText;

        private ImageView loadingImage;

        private int pageNumber = 1;

        private String sortKey = "";

        /**
         * Static, so shared by all instances and kept after the activity finishes.
         */
        public static String showId;

        static String backdropPath = "";

        static String overview = "";

        public static String releaseDate = "";

        public static String posterPath = "";

        public static String showTitle = "";

        private int selectedPosition;

        private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";


        

        /**
         * getInstance returns the app-wide shared instance, so the settings applied in onCreate
         * affect every user of it.
         */
        private FirebaseRemoteConfig remoteConfig= FirebaseRemoteConfig.getInstance();      
        
       
	 
        /**
         * Back just finishes the activity.
         */
        @Override
        public void onBackPressed() {
           finish();
        }

        /**
         * The accessors return or store fields as they stand, with no checks. getAdapter and
         * getInfoText give null until their setters have run, and getGridView gives null before
         * loadSeasonData.
         */
        public static FirebaseRemoteConfig getRemoteConfig(SeasonList task) {
                return task.remoteConfig;
        }

        public static String readStreamFrom(SeasonList task, InputStream is) {
                return task.readStream(is);
        }

        public static void setSelectedPosition(SeasonList task, int position) {
                task.selectedPosition = position;
        }

        public static void setInfoText(SeasonList task, TextView infoText) {
                task.infoText = infoText;
        }

        public static void setAdapter(SeasonList task, SeasonAdapter adapter) {
                task.adapter = adapter;
        }

        public static SeasonAdapter getAdapter(SeasonList task) {
                return task.adapter;
        }

        public static GridView getGridView(SeasonList task) {
                return task.gridView;
        }

        public static int getSelectedPosition(SeasonList task) {
                return task.selectedPosition;
        }

        public static TextView getInfoText(SeasonList task) {
                return task.infoText;
        }
}
