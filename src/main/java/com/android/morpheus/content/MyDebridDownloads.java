/*
 * Shows the signed-in account's Real-Debrid downloads in a list. onCreate sets the fullscreen flag
 * from the current orientation, starts a Remote Config fetch whose success goes to
 * DownloadsRefreshCallback, and then calls initViews. initViews sets a layout from the
 * "background" preference, starts the spinner, binds the list and queues an authorised GET whose
 * reply goes to DownloadsFetchCallback. Outside classes reach private state such as the list,
 * adapter and view mode only through the static accessors at the end, each of which takes the
 * instance as its first argument.
 */
package com.android.morpheus.content;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.morpheus.R;

import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.DownloadsRefreshCallback;
import unnamed.DownloadItemClickListener;
import unnamed.DownloadsFetchCallback;
import unnamed.ClearAnimationRunnable2;
import unnamed.DownloadsAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyDebridDownloads extends AppCompatActivity {

    private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
    private ListView downloadsList;
    private ImageView spinnerView;
    private TextView headerText, subtitleText;
    private int viewMode = 1;
    private int sortOrder = 1;
    private DownloadsAdapter downloadsAdapter;
    /**
     * Public and not final, so another class can replace it, and each later initViews call
     * requests whatever value it holds at that time.
     */
    public static String downloadsUrl = "https://api.real-debrid.com/rest/1.0/downloads";
    private final String posterBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";
    private String searchQuery = "";
    private String filterQuery = "";
    private int pageNumber = 0;

    public String nameFilter = "", sizeFilter = "", dateFilter = "", statusFilter = "";
    public ArrayList downloadItems = new ArrayList();
    @Override
    public void onCreate(Bundle savedInstanceState) {

        ADRTLogCatReader.onContext(this, "com.aide.ui");
        // The window flag is set before super.onCreate and is chosen only from the orientation at
        // the moment of creation.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // The fetch(0) below uses a cache expiry of zero seconds, so it never reuses cached
        // values, and its listener is tied to this activity and is dropped when the activity
        // stops.
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build());
        // Each creation registers a new DownloadsRefreshCallback bound to this instance.
        this.remoteConfig.fetch(0).addOnSuccessListener(this, new DownloadsRefreshCallback(this));
        // initViews runs right away and does not wait for the fetch to finish.
        initViews();
    }

    public void initViews() {
        // Picks the layout for the chosen background, sets up the views and requests the downloads list.
        SharedPreferences themePref = PreferenceManager.getDefaultSharedPreferences(this);
        String backgroundSetting = themePref.getString("background", "1");
        if (backgroundSetting.equals("1")) {
            // The findViewById calls below need one of these four branches to have set a layout,
            // and any other stored value sets none.
            setContentView(2130968607);
        } else if (backgroundSetting.equals("2")) {
            setContentView(2130968608);
        } else if (backgroundSetting.equals("3")) {
            setContentView(2130968609);
        } else if (backgroundSetting.equals("4")) {
            setContentView(2130968610);
        }
        // Mode 0 is MODE_PRIVATE. If no token is stored this reads null, and StringBuffer.append
        // writes that as the text null, so the header becomes "Bearer null".
        SharedPreferences accessTokenPref = this.getSharedPreferences("sharedPrefs", 0);
        String realdebridAccessToken = accessTokenPref.getString("accesstoken1", null);

        // This must follow setContentView because the animation looks up the spinner itself, and
        // it runs before the view fields below are assigned.
        startLoadingAnimation();
        this.spinnerView = (ImageView) findViewById(R.id.spinner);
        this.headerText = (TextView) findViewById(2131296341);
        this.subtitleText = (TextView) findViewById(2131296340);
        this.downloadsList = (ListView) findViewById(R.id.myshowsresults);
        // The list shows this view in its place while its adapter is absent or empty.
        this.downloadsList.setEmptyView(findViewById(2131296409));
        this.downloadsList.setOnItemClickListener(new DownloadItemClickListener(this));
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .addHeader("User-Agent", "Morpheus")
                .addHeader("Authorization", new StringBuffer().append("Bearer ").append(realdebridAccessToken).toString())
                .url(downloadsUrl)
                .get()
                .build();
        // enqueue returns at once. The list is filled later through DownloadsFetchCallback.
        httpClient.newCall(request).enqueue(new DownloadsFetchCallback(this));
    }

    public void startLoadingAnimation() {
        // Makes one full turn about the view's centre every 2000 ms, repeated without end, and the
        // linear interpolator keeps the speed at an even 180 degrees per second.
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
        // The no-argument Handler is bound to the calling thread's looper, so
        // ClearAnimationRunnable2 runs on that thread 3000 ms later, one and a half turns into the
        // spin.
        new Handler().postDelayed(new ClearAnimationRunnable2(this), 3000);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * This and the static methods below give outside classes read or write access to private
     * fields.
     */
    public static FirebaseRemoteConfig getRemoteConfig(MyDebridDownloads instance) {
        return instance.remoteConfig;
    }

    public static void setViewMode(MyDebridDownloads instance, int value) {
        instance.viewMode = value;
    }

    public static void setDownloadsAdapter(MyDebridDownloads instance, DownloadsAdapter adapter) {
        instance.downloadsAdapter = adapter;
    }

    public static int getViewMode(MyDebridDownloads instance) {
        return instance.viewMode;
    }

    public static ListView getDownloadsList(MyDebridDownloads instance) {
        return instance.downloadsList;
    }

    public static DownloadsAdapter getDownloadsAdapter(MyDebridDownloads instance) {
        return instance.downloadsAdapter;
    }
}
