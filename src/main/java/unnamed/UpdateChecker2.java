/*
 * Reads a fixed JSON update file and, if its versionCode is above the installed one, shows a
 * dialog with the release notes. doInBackground parses versionName, versionCode, url and the
 * release array into a fresh UpdateInfo stored on MainActivity, and also puts it into a new
 * one-element list there. It returns 1 once the body was fully read, or 0 on a non-200 status or a
 * failure before that. showUpdateDialog then compares the version codes on the UI thread and
 * builds the dialog.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.v7.app.AlertDialog;

public class UpdateChecker2 extends AsyncTask<String, String, Integer> {

	private final MainActivity activity;
	
	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Integer doInBackground(String... params) {
		
		Integer res = new Integer(0);
		
		try {
			URL url = new URL("https://raw.githubusercontent.com/exampledev/exampleapp/main/update.json");
			HttpURLConnection reader = (HttpURLConnection) url.openConnection();
			// Only a 200 response is read; any other status leaves res at 0, so no dialog appears.
			if (reader.getResponseCode() == 200) {
				BufferedReader read = new BufferedReader(new InputStreamReader(reader.getInputStream()));
				StringBuilder builder = new StringBuilder();
				do {
					String line = read.readLine();
					if (line != null) {
						builder.append(line);
					}
					else {
						// At end of stream the whole body is parsed at once. res is set to 1 after
						// this block whether or not parsing succeeded.
						try {
							JSONObject object = new JSONObject(builder.toString());
							MainActivity.setUpdateInfo(activity, new UpdateInfo());
							MainActivity.getUpdateInfo(activity).setVersionName(object.optString("versionName"));
							MainActivity.getUpdateInfo(activity).setVersionCode(object.optString("versionCode"));
							MainActivity.getUpdateInfo(activity).setUrl(object.optString("url"));
							JSONArray array = object.optJSONArray("release");
							MainActivity.setUpdateInfoList(activity, new ArrayList<UpdateInfo>());
							if(array != null) {
								StringBuilder notes = new StringBuilder();
								// Release lines are trimmed and joined with the platform line
								// separator, with none after the last. For example, ["Fix A ", "
								// Add B"] gives "Fix A", a newline, then "Add B".
								for (int i = 0; i < array.length(); i++) {
									notes.append(array.getString(i).trim());
									if (i != array.length() - 1) {
										notes.append(System.getProperty("line.separator"));
									}
								}
								MainActivity.getUpdateInfo(activity).setReleaseNotes(notes.toString());
							}
							MainActivity.getUpdateInfoList(activity).add(MainActivity.getUpdateInfo(activity));
						} 
						catch(JSONException e) {
							e.printStackTrace();
						}
						res = new Integer(1);
						break;
					}
				} while(true);
			}
		} 
		catch (Exception e) {
            Log.d("Ad", e.getLocalizedMessage());
        }
		
		return res;
	}

	@Override
	protected void onPostExecute(Integer result) {
		showUpdateDialog(result);
	}

	private void showUpdateDialog(Integer result) {
		
		if(result.intValue() == 1) {
			String strupdate = MainActivity.getUpdateInfo(activity).getVersionName().toString();
			String strCode = MainActivity.getUpdateInfo(activity).getVersionCode().toString();
			String updateUrl = MainActivity.getUpdateInfo(activity).getUrl().toString();
			String relnotes = MainActivity.getUpdateInfo(activity).getReleaseNotes().toString();
			// Every "Update" is removed from the name for the title. For example, "Update 2.1"
			// becomes " 2.1", so the title reads "Whats New in 2.1?".
			String newupdate = strupdate.replace("Update", "");
			try {
				// Versions compare as integers. With installed code 41, a remote "42" goes on to
				// the dialog, while "41" or lower returns silently. If the package lookup fails,
				// the trace is printed and the dialog is still shown.
				if (activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode >= Integer.parseInt(strCode)) {
					return;
				}
			}
			catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(new StringBuffer().append(new StringBuffer().append("Whats New in").append(newupdate).toString()).append("?").toString()).setMessage(relnotes).setCancelable(true).setPositiveButton(activity.getResources().getString(2131624062), new UpdateDialogListener(this));
			// The built dialog is stored on MainActivity before it is shown, so the activity holds
			// the live instance.
			MainActivity.setAlertDialog(activity, builder.create());
			MainActivity.getAlertDialog(activity).show();
		}
		
	}
	
	public UpdateChecker2 (MainActivity Activity) {
		activity = Activity;
	}
}
