/*
 * Activity that shows a grid for one list of TV shows, chosen by the integer "content" extra of
 * the intent that starts it. Trending and popular lists come from fixed API URLs, while types 4
 * and 5 hand the intent's "query" string straight to the loader as its URL. Creation first sets
 * the window mode from the orientation and starts a remote-config fetch, then builds the screen in
 * initContent, where a stored "background" preference picks one of four layouts and matching
 * header images. Loading runs in ShowPageLoader, started with a single URL. The static accessors
 * at the end expose the page counter, query, views, dialog, ad, config and adapter to the loader,
 * adapter and callback classes.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.ShowListCallback2;
import unnamed.ShowListAdListener;
import unnamed.ShowListAdapter;
import unnamed.ShowPageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Most fields are filled in initContent from the intent and the chosen layout, so the view fields
 * stay null until onCreate has run.
 */
public class ShowList extends AppCompatActivity
{
    private RelativeLayout loadingLayout;

    /**
     * Page counter for further loads; it starts at 2, and in the code shown it is only read and
     * changed through getPage and setPage.
     */
    private int page = 2;
    /**
     * Defaults to 1 (trending) here and again in initContent when the intent has no "content"
     * extra; 3 and any other value not handled there loads nothing.
     */
    private int contentType = 1;

    private GridView gridView;
    private ImageView loadingImage;

    /**
     * initContent overwrites query and title from intent extras, and getStringExtra returns null
     * when an extra is missing, so these empty defaults do not survive a missing extra.
     */
    private String query = "";
    private String title = "";
    private String trailerKey = "";

    private TextView titleText;
    private TextView subtitleText;
    private ImageView categoryImage;
    private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;

    /**
     * Taken from the shared config instance when the activity is constructed, so it already exists
     * when onCreate configures it and fetches.
     */
    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ADRTLogCatReader.onContext(this, "com.aide.ui");

        // Landscape sets the fullscreen flag and portrait clears it, which brings back the status
        // bar; this runs before super.onCreate and before any layout is set, so the window is in
        // the right mode when content appears.
        Configuration config = getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(savedInstanceState);
        // The settings must be set before fetch(0) is called.
        remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // A cache expiration of 0 asks for fresh values on each creation; the listener is tied to
        // this activity, so it is dropped when the activity stops, and its result arrives after
        // initContent, which runs at once.
        remoteConfig.fetch(0).addOnSuccessListener(this, new ShowListCallback2(this));
        initContent();
    }

    /**
     * setContentView comes first, so every findViewById below searches the chosen layout, and each
     * layout variant must hold the same view ids.
     */
    public void initContent()
    {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is stored as a string with "1" as default; each of "1" to "4" picks its
        // own layout.
        String selectedBackground = preference.getString("background", "1");
        if (selectedBackground.equals("1"))
        {
            setContentView(R.layout.show_list);
        }
        else
        if (selectedBackground.equals("2"))
        {
            setContentView(R.layout.show_list_style2);
        }
        else
        if (selectedBackground.equals("3"))
        {
            setContentView(R.layout.show_list_style3);
        }
        else
        if (selectedBackground.equals("4"))
        {
            setContentView(R.layout.show_list_style4);
        }

        // startLoadingAnimation looks its view up itself, so it works even though loadingImage is
        // assigned a few lines later.
        setupAds();
        startLoadingAnimation();

        loadingLayout = (RelativeLayout) findViewById(R.id.show_list_content_layout);
        // 0 is View.VISIBLE, so the content layout is shown from the start.
        loadingLayout.setVisibility(0);

        loadingImage = (ImageView) findViewById(R.id.show_list_loading_image);
        // content defaults to 1, while query and title are null if the caller did not put them.
        contentType = getIntent().getIntExtra("content", 1);
        query = getIntent().getStringExtra("query");
        title = getIntent().getStringExtra("title");

        startPosterAnimation();

        gridView = (GridView) findViewById(R.id.show_list_gridview);
        categoryImage = (ImageView) findViewById(R.id.show_list_category_image);
        titleText = (TextView) findViewById(R.id.show_list_category_title);
        subtitleText = (TextView) findViewById(R.id.show_list_category_subtitle);

        // Type 1: trending TV of the day, with the key from BaseApplication appended as the
        // api_key query parameter.
        if (contentType == 1)
        {
            (new ShowPageLoader(this)).execute(new String[] {
                (new StringBuffer()).append("https://api.themoviedb.org/3/trending/tv/day?api_key=").append(BaseApplication.signatureHashPrimary).toString()
            });

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = preferences.getString("background", "1");
            if (chosenBackground.equals("1"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
            }
            else
            if (chosenBackground.equals("2"))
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

        // Type 2: popular TV in English; the inner buffer builds the base URL with the key, then
        // "&language=en" is appended, giving one URL of the form
        // .../tv/popular?api_key=KEY&language=en.
        if (contentType == 2)
        {
            (new ShowPageLoader(this)).execute(new String[] {
                (new StringBuffer()).append((new StringBuffer()).append("https://api.themoviedb.org/3/tv/popular?api_key=").append(BaseApplication.signatureHashPrimary).toString()).append("&language=en").toString()
            });

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = sharedPreferences.getString("background", "1");

            if (chosenBackground.equals("1"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
                categoryImage.setBackgroundResource(R.drawable.background_popular);
            }
            else
            if (chosenBackground.equals("2"))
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

        // Type 4: search; query must already be a complete request URL, since the loader gets it
        // unchanged, and the intent's title is shown below the header as the subtitle.
        if (contentType == 4)
        {
            (new ShowPageLoader(this)).execute(new String[] {
                query
            });

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = sharedPreferences.getString("background", "1");
            if (chosenBackground.equals("1"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_search_results);
            }
            else
            if (chosenBackground.equals("2"))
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
            subtitleText.setVisibility(0);
            subtitleText.setText(title);
        }

        // Type 5 loads the same way as search, but the title replaces the header text and the
        // subtitle is left as the layout defines it. The type checks are separate ifs, yet
        // contentType holds one value, so at most one block runs.
        if (contentType == 5)
        {
            (new ShowPageLoader(this)).execute(new String[] {
                query
            });

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            String chosenBackground = sharedPreferences.getString("background", "1");

            if (chosenBackground.equals("1"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
            }
            else
            if (chosenBackground.equals("2"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending);
            }
            else
            if (chosenBackground.equals("3"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending_style4);
            }
            else
            if (chosenBackground.equals("4"))
            {
                categoryImage.setBackgroundResource(R.drawable.background_trending_style4);
            }

            titleText.setText(title);
        }
    }

    /**
     * Creates a new interstitial on each initContent call and starts loading it at once; the
     * listener is given this activity.
     */
    public void setupAds()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd((new AdRequest.Builder())
                                  .build());

        interstitialAd.setAdListener(new ShowListAdListener(this));
    }

    /**
     * Starts at 0 and is set and read only through setSelectedIndex and getSelectedIndex.
     */
    private int selectedIndex = 0;
    /**
     * Raw, public list that other classes can reach directly, unlike the private fields behind
     * accessors.
     */
    public ArrayList items = new ArrayList();
    /**
     * Built during field initialisation, before onCreate runs, with this activity as argument;
     * getAdapter hands it out.
     */
    private BaseAdapter adapter = new ShowListAdapter(this);

    /**
     * Spins the category header image without end about its own centre: type 1 is
     * RELATIVE_TO_SELF, so pivots 0.5, 0.5 mark the middle, and one turn takes 2000 ms. Repeat
     * count -1 is Animation.INFINITE, and the linear interpolator keeps the speed even.
     */
    public void startPosterAnimation()
    {
        Animation rotateAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View view = findViewById(R.id.show_list_category_image);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Same endless two-second spin as startPosterAnimation, applied to the loading image.
     */
    public void startLoadingAnimation()
    {
        Animation rotateAnimation = new RotateAnimation(0.0F, 360F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(2000L);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(-1);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        View view = findViewById(R.id.show_list_loading_image);
        view.startAnimation(rotateAnimation);
    }

    /**
     * Reads the whole stream line by line, ending each line with a newline, so "a\nb" comes back
     * as "a\nb\n". On a read error it returns whatever was read so far, and the finally block
     * closes the stream in every case.
     */
    private String readStream(InputStream inputStream)
    {
        // An InputStreamReader without a charset uses the platform default, which on Android is
        // UTF-8.
        BufferedReader buff = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        try
        {
            String line;
            while ((line = buff.readLine()) != null)
            {
                stringBuilder.append(line).append('\n');
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        } finally {
            try
            {
                inputStream.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        String string = stringBuilder.toString();

        return string;
    }

    // Static accessors used by the loader, adapter and callback classes.

    public static int getPage(ShowList list)
    {
        return list.page;
    }

    /**
     * readResponse and readStream are two names for the same private reader.
     */
    public static String readResponse(ShowList list, InputStream stream)
    {
        return list.readStream(stream);
    }

    public static String readStream(ShowList list, InputStream stream)
    {
        return list.readStream(stream);
    }

    public static void setPage(ShowList list, int page)
    {
        list.page = page;
    }

    /**
     * The dialog is created elsewhere; this activity only stores it so getProgressDialog can hand
     * it back.
     */
    public static void setProgressDialog(ShowList list, ProgressDialog progressDialog)
    {
        list.progressDialog = progressDialog;
    }

    public static void setTrailerKey(ShowList list, String trailerKey)
    {
        list.trailerKey = trailerKey;
    }

    public static int getContentType(ShowList list)
    {
        return list.contentType;
    }

    public static void setSelectedIndex(ShowList list, int index)
    {
        list.selectedIndex = index;
    }

    public static String getQuery(ShowList list)
    {
        return list.query;
    }

    public static String getTrailerKey(ShowList list)
    {
        return list.trailerKey;
    }

    public static GridView getGridView(ShowList list)
    {
        return list.gridView;
    }

    public static ProgressDialog getProgressDialog(ShowList list)
    {
        return list.progressDialog;
    }

    public static RelativeLayout getLoadingLayout(ShowList list)
    {
        return list.loadingLayout;
    }

    public static FirebaseRemoteConfig getRemoteConfig(ShowList list)
    {
        return list.remoteConfig;
    }

    public static InterstitialAd getInterstitialAd(ShowList list)
    {
        return list.interstitialAd;
    }

    public static int getSelectedIndex(ShowList list)
    {
        return list.selectedIndex;
    }

    public static BaseAdapter getAdapter(ShowList list)
    {
        return list.adapter;
    }
}
