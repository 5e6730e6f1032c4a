/*
 * Builds the grid screen in initContent. The content type picks one TMDB request URL, header title
 * and background drawable, and the URL goes to MovieLoadTask, which receives this activity. Remote
 * config is fetched alongside, and a successful result is handed to MovieListCallback. The public
 * items list, the adapter built with this activity and the page counter are the state that the
 * loader, adapter and listeners share, and readStream is offered to them as a static bridge that
 * turns a response stream into text.
 */
package com.android.morpheus.content;

import android.app.ProgressDialog;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import adrt.ADRTLogCatReader;
import unnamed.MovieAdapter;
import unnamed.MovieListCallback;
import unnamed.MovieListObserver;
import unnamed.MovieLoadTask;

/**
 * Activity that shows a grid of movies for the content type passed in the "content" intent extra
 * (1 trending, 2 popular, 4 search, 5 genre). Helper classes read and change its private state
 * only through the static accessors at the bottom.
 */
public class MovieList extends AppCompatActivity
{
    /**
     * This class only ever makes the overlay visible; getLoadingLayout hands it to the other
     * classes.
     */
    private RelativeLayout loadingLayout;

    /**
     * The next page to request. It starts at 2 because the URLs built in initContent carry no page
     * parameter and so fetch the first page.
     */
    private int page = 2;
    private int contentType = 1;

    private GridView gridView;
    private ImageView loadingImage;

    /**
     * initContent replaces query and title with the intent extras, which are null when absent, so
     * these "" defaults do not survive onCreate.
     */
    private String query = "";
    private String title = "";
    /**
     * Read and written only through getTrailerKey and setTrailerKey.
     */
    private String trailerKey = "";

    private TextView titleText;
    private TextView subtitleText;
    private ImageView categoryImage;

    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;

    /**
     * Obtained when the activity object is constructed, before onCreate runs.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");

        // Fullscreen is applied only in landscape and cleared in portrait.
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The window flags are set before super.onCreate and before any content view exists.
        super.onCreate(savedInstanceState);
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // A cache expiration of 0 means every onCreate fetches fresh values. The listener is bound
        // to this activity, so it is removed when the activity stops, and a failed fetch reaches
        // no callback.
        remoteConfig.fetch(0).addOnSuccessListener(this, new MovieListCallback(this));
        // initContent is public and sets the layout itself, so calling it again rebuilds every
        // view and sends a new first-page request.
        initContent();
    }

    public void initContent()
    {
        setContentView(R.layout.activity_movie_list);

        // The animations look up their views in the layout just set.
        setupAds();
        startLoadingAnimation();

        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // 0 is View.VISIBLE.
        loadingLayout.setVisibility(0);

        loadingImage = (ImageView) findViewById(R.id.refreshicon);
        // A missing "content" extra falls back to 1 (trending). For types 4 and 5, "query" is the
        // complete request URL handed to the loader as is.
        contentType = getIntent().getIntExtra("content", 1);
        query = getIntent().getStringExtra("query");
        title = getIntent().getStringExtra("title");

        // R.id.spinner is also categoryImage, so one view both spins and shows the category
        // background.
        startPosterAnimation();

        gridView = (GridView) findViewById(R.id.movies);
        categoryImage = (ImageView) findViewById(R.id.spinner);
        titleText = (TextView) findViewById(R.id.header_title);
        subtitleText = (TextView) findViewById(R.id.header_subtitle);

        // The first page is loaded here; MovieScrollListener asks for the next pages.
        if (contentType == 1)
        {
            (new MovieLoadTask(this)).execute(new String[] {
                (new StringBuffer()).append("https://api.themoviedb.org/3/trending/movie/day?api_key=").append(BaseApplication.signatureHashPrimary).toString()
            });

            // "1" and "2" share one drawable, while "3" and "4" each have their own. Any other
            // stored value leaves the image with no background. The key appended to the URL above
            // reads "null" if BaseApplication could not hash the signature.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = preferences.getString("background", "1");
            if (chosenBackground.equals("1") || chosenBackground.equals("2"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
            }
            else
            if (chosenBackground.equals("3"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending_style3);
            }
            else
            if (chosenBackground.equals("4"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending_style4);
            }

            titleText.setText("Trending");
        }

        // These are separate ifs rather than else-if, but the types exclude each other, so at most
        // one runs. A value such as 3 matches none: nothing is requested, no heading is set and
        // the overlay stays visible.
        if (contentType == 2)
        {
            (new MovieLoadTask(this)).execute(new String[] {
                (new StringBuffer()).append("https://api.themoviedb.org/3/movie/popular?api_key=").append(BaseApplication.signatureHashPrimary).append("&language=en").toString()
            });

            // Popular differs from trending only in its path, its "&language=en" parameter and its
            // drawables.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = preferences.getString("background", "1");
            if (chosenBackground.equals("1") || chosenBackground.equals("2"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_popular);
            }
            else
            if (chosenBackground.equals("3"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_popular_style3);
            }
            else
            if (chosenBackground.equals("4"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_popular_style4);
            }

            titleText.setText("Popular");
        }

        // query is passed unchanged as the whole URL; if the "query" extra was missing, the task
        // receives null.
        if (contentType == 4)
        {
            (new MovieLoadTask(this)).execute(new String[] {
                query
            });

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = preferences.getString("background", "1");
            if (chosenBackground.equals("1") || chosenBackground.equals("2"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_search_results);
            }
            else
            if (chosenBackground.equals("3"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_search_results_style3);
            }
            else
            if (chosenBackground.equals("4"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_search_results_style4);
            }

            titleText.setText("Search");
            // Only search results show the subtitle, and it carries the "title" extra.
            subtitleText.setVisibility(0);
            subtitleText.setText(title);
        }

        if (contentType == 5)
        {
            (new MovieLoadTask(this)).execute(new String[] {
                query
            });

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = preferences.getString("background", "1");
            // Type 5 has no style3 drawable: preferences "3" and "4" both use the style4 trending
            // image.
            if (chosenBackground.equals("1") || chosenBackground.equals("2"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
            }
            else
            if (chosenBackground.equals("3") || chosenBackground.equals("4"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending_style4);
            }

            // Type 5 uses the caller's title (the genre name) as the heading.
            titleText.setText(title);
        }
    }

    /**
     * Each call creates and loads a new ad with its own MovieListObserver, replacing the previous
     * one. This class never shows the ad; that is left to users of getInterstitialAd.
     */
    public void setupAds()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd((new AdRequest.Builder())
                                  .build());

        interstitialAd.setAdListener(new MovieListObserver(this));
    }

    /**
     * Stays 0 until a helper calls setSelectedIndex.
     */
    private int selectedIndex = 0;
    /**
     * Public and shared with the helper classes. Nothing in this class clears it, so a second
     * initContent call keeps the earlier entries.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
    /**
     * Created in a field initializer, so the adapter holds this activity from construction on.
     */
    private BaseAdapter adapter = new MovieAdapter(this);

    public void startPosterAnimation()
    {
        // Mode 1 is RELATIVE_TO_SELF with pivots of 0.5, so the view turns about its own centre,
        // one full turn every 2000 ms. A repeat count of -1 means it never stops, and the linear
        // interpolator keeps the speed constant.
        Animation rotateAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // findViewById finds nothing until setContentView has run, which is why initContent calls
        // this after setting the layout.
        View view = findViewById(R.id.spinner);
        view.startAnimation(rotateAnimation);
    }

    public void startLoadingAnimation()
    {
        Animation rotateAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View view = findViewById(R.id.refreshicon);
        // R.id.refreshicon is the same view later stored in loadingImage.
        view.startAnimation(rotateAnimation);
    }

    /**
     * Reads the whole stream as text; every line, the last one included, ends with '\n'.
     */
    private String readStream(InputStream inputStream)
    {
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        BufferedReader buff = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            String line;
            // An IOException partway through ends the loop and returns the text read so far; an
            // empty stream gives "".
            while ((line = buff.readLine()) != null)
            {
                // For example, a body of "a\nb" is returned as "a\nb\n".
                stringBuilder.append(line).append('\n');
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        } finally {
            try
            {
                // The stream is closed in finally, so it is closed both after a normal read and
                // after an error.
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return stringBuilder.toString();
    }

    // Static accessors used by the loader, adapter and listener classes.

    public static String readStream(MovieList list, InputStream stream)
    {
        // Static bridge so that outside classes can use the private readStream.
        return list.readStream(stream);
    }

    public static int getPage(MovieList list)
    {
        return list.page;
    }

    public static void setPage(MovieList list, int page)
    {
        // Only the helpers advance the page; this class never changes it after its initial value
        // of 2.
        list.page = page;
    }

    public static void setProgressDialog(MovieList list, ProgressDialog progressDialog)
    {
        // Assigned only from outside; it stays null until a helper sets it.
        list.progressDialog = progressDialog;
    }

    public static ProgressDialog getProgressDialog(MovieList list)
    {
        return list.progressDialog;
    }

    public static void setTrailerKey(MovieList list, String trailerKey)
    {
        list.trailerKey = trailerKey;
    }

    public static String getTrailerKey(MovieList list)
    {
        return list.trailerKey;
    }

    public static int getContentType(MovieList list)
    {
        // Returns the "content" extra, defaulting to 1, for helpers that need the same type when
        // building further pages.
        return list.contentType;
    }

    public static String getQuery(MovieList list)
    {
        return list.query;
    }

    public static void setSelectedIndex(MovieList list, int index)
    {
        list.selectedIndex = index;
    }

    public static int getSelectedIndex(MovieList list)
    {
        return list.selectedIndex;
    }

    public static GridView getGridView(MovieList list)
    {
        return list.gridView;
    }

    public static RelativeLayout getLoadingLayout(MovieList list)
    {
        return list.loadingLayout;
    }

    public static FirebaseRemoteConfig getRemoteConfig(MovieList list)
    {
        return list.remoteConfig;
    }

    public static InterstitialAd getInterstitialAd(MovieList list)
    {
        return list.interstitialAd;
    }

    public static BaseAdapter getAdapter(MovieList list)
    {
        // The same adapter instance for the life of the activity.
        return list.adapter;
    }
}
