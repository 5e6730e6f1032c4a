/*
 * Shows one movie's details and a list of stream links. onCreate binds the views, wraps the items
 * list in a StreamAdapter on the ListView and starts MovieDetailsTask on the details request for
 * the "id" extra. Code given the activity reaches its private views and stream reader through
 * static accessors. The adapter, token, feed URL and search page are static fields, so they are
 * shared across instances. openAfterDelay schedules ReadyChecker one second later, and
 * normalizeQuality maps a release name to a short quality label.
 */
package com.android.morpheus;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import adrt.ADRTLogCatReader;
import unnamed.ExampleCallback;
import unnamed.MovieDetailsTask;
import unnamed.ReadyChecker;
import unnamed.StreamAdapter;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import org.jsoup.nodes.Document;

public class example extends AppCompatActivity {

	private ImageView posterView;

	private ImageView backdropView;

	private TextView titleView;

	private TextView ratingView;

	// IMAGE BASE URL FOR GETTING IMAGES
	private final String imageBaseUrl = "http://image.tmdb.org/t/p/w1000_and_h563_face";

	private TextView overviewView;

	// BASE URL FOR REQUEST API
	String apiBaseUrl = "https://api.themoviedb.org/3/movie/";

	/**
	 * Static fields here are class-wide: each new instance sees, and may replace, the values left
	 * by the last one.
	 */
	private static String token = "";

	// API KEY//
	String apiKeySuffix = new StringBuffer().append("?api_key=").append(BaseApplication.signatureHashPrimary).toString();

	public String fileName = "";
	public String sourceUrl = "";

	private ListView listView;

	/**
	 * Because this is static, getAdapter returns the adapter built by the most recently created
	 * instance.
	 */
	private static StreamAdapter adapter;

	private static String feedUrl = "";

	private FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

	private static String filenameKey = "filename";
	private static String linkKey = "link";

	private static String referer = "";

	private static String quality = "";
	private static String subtitle = "";

	private String movieId = "";
	public String backdropPath = "";
	public String posterPath = "";
	public String movieTitle = "";
	public String releaseDate ="";
	String voteAverage = "";
	public String rating = "";
	public String overview = "";
	public String tagline = "";
	String genreName = "";
	String ratingText = "";
	String qualityLabel = "";
	String filePath = "";

	public ArrayList items;

	ArrayList results = new ArrayList<>();

	public boolean linksLoaded;
	public boolean isWatched;
	public boolean isDownloading;
	public boolean isStreaming;
	public boolean isSelected;

	private static Document searchPage;

	@Override public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		int orientation = this.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN);
		} else {
			this.getWindow().clearFlags(LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build());
		remoteConfig.fetch(0).addOnSuccessListener(this, new ExampleCallback(this));

		setContentView(R.layout.activity_example);
		// items is created before the adapter, so the adapter is built around this list.
		items = new ArrayList<Object>();
		// Get the intent that started this activity
		Intent intent = this.getIntent();
		backdropView = (ImageView)findViewById(R.id.backdrop);
		posterView = (ImageView)findViewById(R.id.example_poster);
		titleView = (TextView)findViewById(R.id.example_title);
		overviewView = (TextView)findViewById(R.id.example_overview);
		ratingView = (TextView)findViewById(R.id.example_movie_release_date);

		// CAPTURE THE ID EXTRA THAT WE INCLUDED IN OUR INTENT//
		movieId = intent.getStringExtra("id");
		// CREATE A NEW REFERENCE TO OUR LISTVIEW//
		isSelected = false;
		listView = (ListView)findViewById(R.id.example_links);
		adapter = new StreamAdapter(items, getApplicationContext());
		listView.setAdapter(adapter);
		// Focus goes to the link list so key navigation starts there.
		listView.requestFocus();
		// The request is apiBaseUrl + movieId + apiKeySuffix, e.g. id 550 gives
		// movie/550?api_key=<key>. A missing "id" extra leaves movieId null, which StringBuffer
		// appends as the text "null".
		new MovieDetailsTask(this).execute(new String[]{new StringBuffer().append(new StringBuffer().append(this.apiBaseUrl).append(this.movieId).toString()).append(this.apiKeySuffix).toString()});
		// All five status flags start false on every create.
		linksLoaded = false;
		isWatched = false;
		isDownloading = false;
		isStreaming = false;
		isSelected = false;
	}

	/**
	 * Returns the stream's lines, each ended with '\n', decoded in the platform default charset.
	 * An IOException is printed and the partial text is returned. The stream is closed in finally.
	 */
	private String readStream(InputStream is) {
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this must be called on a thread that
	 * has one, such as the main thread. ReadyChecker then runs after 1000 ms.
	 */
	public void openAfterDelay() {
		Handler handler = new Handler();        
		handler.postDelayed(new ReadyChecker(this), 1 * 1000);
	}

	/**
	 * The first match in the order below wins, so the order of the checks decides the label.
	 * Example: "Film.1080p.WEBRip" passes the 2160 to 1050 checks, matches "1080" and returns
	 * "1080p", never reaching WEBRip. Matching is case-sensitive and by substring. An empty stamp
	 * returns "UNKNOWN QUALITY", any other unmatched stamp comes back unchanged, and a null stamp
	 * throws NullPointerException at the first contains.
	 */
	public String normalizeQuality(String qualityStamp) {

		String inputQuality = qualityStamp;

		if (inputQuality.contains("2160")) {
			inputQuality = "2160p";
		}
		else if (inputQuality.contains("480")) {
			inputQuality = "480p";
		}
		else if (inputQuality.contains("360")) {
			inputQuality = "360p";
		}
		else if (inputQuality.contains("600")) {
			inputQuality = "600p";
		}
		else if (inputQuality.contains("720")) {
			inputQuality = "720p";
		}
		else if (inputQuality.contains("768")) {
			inputQuality = "768p";
		}
		else if (inputQuality.contains("960")) {
			inputQuality = "960p";
		}
		else if (inputQuality.contains("1050")) {
			inputQuality = "1050p";
		}
		else if (inputQuality.contains("1080")) {
			inputQuality = "1080p";
		}
		else if (inputQuality.contains("1200")) {
			inputQuality = "1200p";
		}
		else if (inputQuality.contains("1392")) {
			inputQuality = "1392p";
		}
		else if (inputQuality.contains("1440")) {
			inputQuality = "1440p";
		}
		else if (inputQuality.contains("BRrip")) {
			inputQuality = "BRrip";
		}
		else if (inputQuality.contains("1536")) {
			inputQuality = "1536p";
		}
		else if (inputQuality.contains("HDCAM")) {
			inputQuality = "CAM";
		}
		else if (inputQuality.contains("WEBRip")) {
			inputQuality = "WEBRip";
		}
		else if (inputQuality.contains("HDRip")) {
			inputQuality = "HDRip";
		}
		else if (inputQuality.contains("DVDRip")) {
			inputQuality = "DVDRip";
		}

		else if (inputQuality.equals("")) {
			inputQuality = "UNKNOWN QUALITY";
		}

		return inputQuality;
	}

	public static FirebaseRemoteConfig getRemoteConfig(example activity) {
		return activity.remoteConfig;
	}

	/**
	 * getInputStreamOf and readStreamOf both return the same readStream result.
	 */
	public static String getInputStreamOf(example activity, InputStream is) {
		return activity.readStream(is);
	}

	public static String readStreamOf(example activity, InputStream is) {
		return activity.readStream(is);
	}

	/**
	 * These setters change class-wide state that every instance shares.
	 */
	public static void setSearchPage(Document page) {
		searchPage = page;
	}

	public static void setFeedUrl(String url) {
		feedUrl = url;
	}

	public static ImageView getPosterView(example activity) {
		return activity.posterView;
	}

	public static ImageView getBackdropView(example activity) {
		return activity.backdropView;
	}

	public static TextView getTitleView(example activity) {
		return activity.titleView;
	}

	public static TextView getOverviewView(example activity) {
		return activity.overviewView;
	}

	public static StreamAdapter getAdapter() {
		return adapter;
	}

	public static String getToken() {
		return token;
	}

	public static String getFeedUrl() {
		return feedUrl;
	}
	
	public static TextView getRatingView(example activity) {
		return activity.ratingView;
	}

}
