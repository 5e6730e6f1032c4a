/*
 * Background update check run as an AsyncTask for MainActivity. doInBackground fetches a JSON
 * document over HTTP and fills a new UpdateInfo held by the activity with its versionName,
 * versionCode, url and joined release notes. It returns 1 once the body is read, or 0 on a non-200
 * status or an exception. onPostExecute then compares the remote versionCode with the installed
 * one on the main thread and, if the remote one is newer, sets up the update button with an
 * UpdateClickListener. The activity's UpdateInfo is shared state: it is written here before 1 is
 * returned and read back in handleResult.
 */
package unnamed;

import com.android.morpheus.R;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.android.morpheus.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker
extends AsyncTask<String, Void, Integer> {
    private final MainActivity activity;

    /**
     * Static accessor giving other classes in the package the activity this task works for.
     */
    static MainActivity getActivity(UpdateChecker updateChecker) {
        return updateChecker.activity;
    }

    @Override
    protected void onPreExecute() {
    }

    protected Integer checkForUpdate(String ... params) {
        Integer result = new Integer(0);
        try {
            HttpURLConnection connection = (HttpURLConnection)new URL("https://raw.githubusercontent.com/sample-dev/sample-app/main/update.json").openConnection();
            // Any status other than 200 skips reading and falls through to return 0.
            if (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder response = new StringBuilder();
                // Lines are joined with no separators, which JSON parsing does not need. The loop
                // ends only through the return after readLine yields null at end of stream.
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        try {
                            JSONObject json = new JSONObject(response.toString());
                            // A new UpdateInfo replaces any earlier one. optString gives an empty
                            // string for a missing key, so absent fields become "" rather than
                            // null.
                            MainActivity.setUpdateInfo(this.activity, new UpdateInfo());
                            MainActivity.getUpdateInfo(this.activity).setVersionName(json.optString("versionName"));
                            MainActivity.getUpdateInfo(this.activity).setVersionCode(json.optString("versionCode"));
                            MainActivity.getUpdateInfo(this.activity).setUrl(json.optString("url"));
                            JSONArray release = json.optJSONArray("release");
                            // The list is also replaced, so it ends up holding only this
                            // UpdateInfo.
                            MainActivity.setUpdateInfoList(this.activity, new ArrayList());
                            if (release != null) {
                                StringBuilder notes = new StringBuilder();
                                // Release lines are trimmed and joined with the system line
                                // separator, with none after the last. For example [" Fix A ",
                                // "Fix B"] becomes "Fix A", a separator, then "Fix B". With no
                                // release array, the notes keep UpdateInfo's initial empty string.
                                for (int i = 0; i < release.length(); i++) {
                                    notes.append(release.getString(i).trim());
                                    if (i != release.length() - 1) {
                                        notes.append(System.getProperty("line.separator"));
                                    }
                                }
                                MainActivity.getUpdateInfo(this.activity).setReleaseNotes(notes.toString());
                            }
                            MainActivity.getUpdateInfoList(this.activity).add(MainActivity.getUpdateInfo(this.activity));
                        }
                        catch (JSONException jSONException) {
                            jSONException.printStackTrace();
                        }
                        // 1 is returned whether or not parsing succeeded. A JSONException is only
                        // printed and leaves the activity's UpdateInfo filled as far as parsing
                        // got.
                        return new Integer(1);
                    }
                    response.append(line);
                }
            }
            result = new Integer(0);
        }
        catch (Exception exception) {
            // Network and other failures are logged under the tag "Ad", and the result stays 0.
            Log.d("Ad", exception.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Runs on the main thread with doInBackground's result. 1 leads to the version comparison, and
     * any other value shows an error toast.
     */
    protected void handleResult(Integer result) {
        if (result == 1) {
            String versionName = MainActivity.getUpdateInfo(this.activity).getVersionName().toString();
            String versionCode = MainActivity.getUpdateInfo(this.activity).getVersionCode().toString();
            String url = MainActivity.getUpdateInfo(this.activity).getUrl().toString();
            String releaseNotes = MainActivity.getUpdateInfo(this.activity).getReleaseNotes().toString();
            // versionCode is kept as text and parsed here, so a value that is not a whole number,
            // including "" from a missing key, makes parseInt throw NumberFormatException.
            int latestVersionCode = Integer.parseInt(versionCode);
            PackageInfo packageInfo = null;
            try {
                packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                nameNotFoundException.printStackTrace();
            }
            // The button is set up only when the installed versionCode is lower. For example,
            // installed 5 against remote "7" labels the button with the remote versionName, while
            // equal or higher installed codes leave it untouched.
            if (packageInfo.versionCode < latestVersionCode) {
                Button button = (Button)this.activity.findViewById(R.id.update_btn);
                button.setVisibility(0);
                button.setText(versionName);
                // The listener gets this task plus the url, notes and name read above, so later
                // replacement of the shared UpdateInfo does not change what it holds.
                button.setOnClickListener(new UpdateClickListener(this, url, releaseNotes, versionName));
            }
            // the "what's new" check shares the activity's update info, so it starts once this one has read it
            new UpdateChecker2(this.activity).execute();
        } else {
            Toast.makeText(this.activity, "Error, a problem has occurred", 1).show();
        }
    }

    public UpdateChecker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Runs off the main thread and returns checkForUpdate's 1 or 0.
     */
    @Override
    protected Integer doInBackground(String[] params) {
        return this.checkForUpdate(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        this.handleResult(result);
    }
}
