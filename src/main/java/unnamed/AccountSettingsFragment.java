/*
 * Builds the account settings screen from a preference XML resource and shows login state read
 * from the private "sharedPrefs" preferences file. onCreate checks three stored tokens
 * (alldebridaccesstoken, traktaccesstoken1 and accesstoken1). For each one that is non-empty, it
 * retitles the matching login preference "Logged in!" and marks its logout preference as logged
 * in. It then attaches login and logout click listeners; each keeps this fragment and reads
 * prefsName to reach the same file. The status text is computed only in onCreate, so a logout made
 * through a listener shows only after the fragment is created again.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.android.morpheus.R;

public class AccountSettingsFragment extends PreferenceFragment {
    public static String realDebridToken = "";
    public static String allDebridToken = "";
    public static String traktToken = "";
    public static String premiumizeToken = "";
    public static String realDebridRefreshToken = "";
    public static String allDebridRefreshToken = "";
    public static String traktRefreshToken = "";
    public static String premiumizeRefreshToken = "";
    public static String pinCode = "";
    public static String pinCheckUrl = "";
    public static String userUrl = "https://api.real-debrid.com/rest/1.0/user";
    public static String unrestrictLinkUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/link";
    public static String unrestrictCheckUrl = "https://api.real-debrid.com/rest/1.0/unrestrict/check";
    public static String tokenUrl = "https://api.real-debrid.com/oauth/v2/token";
    private ProgressDialog progressDialog;
    /**
     * Package-visible so the listeners open the same file; every token key they read or remove
     * lives in it.
     */
    String prefsName = "sharedPrefs";
    boolean loginPending = false;
    Handler handler = new Handler();
    int delayMillis = 5000;

    public String fileName = "file";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.source_channel_prefs);
        // MODE_PRIVATE is the static Context constant, reached here through the activity instance;
        // the file belongs to this app alone.
        SharedPreferences prefs = getActivity().getSharedPreferences(prefsName, getActivity().MODE_PRIVATE);
        String realdebridUsername = prefs.getString("username", null);
        String realdebridExpireDate = prefs.getString("expire", null);
        String realdebridType = prefs.getString("usertype", null);
        String realdebridAvatar = prefs.getString("avatar", null);
        String alldebridAccessToken  = prefs.getString("alldebridaccesstoken",null);
        String traktAccessToken  = prefs.getString("traktaccesstoken1",null);



        // getString defaults to null here, and TextUtils.isEmpty treats null and "" alike, so a
        // missing or blank token both count as not logged in.
        if (TextUtils.isEmpty(alldebridAccessToken )){
            findPreference("logoutalldebrid").setSummary("Status: Not logged in");
        } else {
            findPreference("alldebrid").setTitle("Logged in!");
            findPreference("logoutalldebrid").setSummary("Status: Logged In");
        }



        if (TextUtils.isEmpty(traktAccessToken )){
            findPreference("logouttrakt").setSummary("Status: Not logged in");
        } else {
            findPreference("trakt").setTitle("Logged in!");
            findPreference("logouttrakt").setSummary("Status: Logged In");
        }



        // Only this branch uses the username, expire and usertype values loaded above.
        if (TextUtils.isEmpty(prefs.getString("accesstoken1", null))){
            findPreference("logoutrd").setSummary("Status: Not logged in");
        } else {

            // Missing profile keys print as the text null, because concatenating a null String
            // yields "null"; for example, no expire key gives " Expiration Date = null". The '\n'
            // chars split the summary into lines.
            String debridInfo = ' ' +"Real Debrid Info: " + '\n' + " Username: = " + realdebridUsername +'\n' + " Expiration Date = " + realdebridExpireDate + '\n'+ " User Type = " +realdebridType ;


            Preference realdebridPreference = findPreference("realdebrid");
            realdebridPreference.setTitle("Logged in!");
            realdebridPreference.setSummary(debridInfo);
            findPreference("logoutrd").setSummary("Status: Logged In");

        }

        // findPreference returns null for a key absent from the XML, so each key used here must
        // exist in source_channel_prefs or the listener call throws.
        Preference realdebridlogoutButtonPreference = findPreference("logoutrd");
        realdebridlogoutButtonPreference.setOnPreferenceClickListener(new RealDebridLogoutListener(this));

        Preference alldebridlogoutButtonPreference = findPreference("logoutalldebrid");
        alldebridlogoutButtonPreference.setOnPreferenceClickListener(new AllDebridLogoutListener(this));

        Preference traktlogoutButtonPreference = findPreference("logouttrakt");
        traktlogoutButtonPreference.setOnPreferenceClickListener(new TraktLogoutListener(this));
        // Popup progress dialog
        progressDialog = new ProgressDialog(getActivity());

        // Each login listener opens its activation screen only when no token is stored and
        // otherwise just shows a toast.
        Preference realdebridButtonPreference = findPreference("realdebrid");
        realdebridButtonPreference.setOnPreferenceClickListener(new RealDebridLoginListener(this));

        Preference alldebridButtonPreference = findPreference("alldebrid");
        alldebridButtonPreference.setOnPreferenceClickListener(new AllDebridLoginListener(this));

        Preference traktButtonPreference = findPreference("trakt");
        traktButtonPreference.setOnPreferenceClickListener(new TraktLoginListener(this));

        Preference premiumizeButtonPreference = findPreference("premiumize");
        premiumizeButtonPreference.setOnPreferenceClickListener(new PremiumizeLoginListener(this));
    }
}
