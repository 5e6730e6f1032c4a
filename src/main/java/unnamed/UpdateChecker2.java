package unnamed;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.android.morpheus.MainActivity;
import com.android.morpheus.R;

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
		
		Integer res = 0;
		
		try {
			URL url = new URL("https://raw.githubusercontent.com/exampledev/exampleapp/main/update.json");
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			if (connection.getResponseCode() == 200) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				StringBuilder response = new StringBuilder();
				do {
					String line = reader.readLine();
					if (line != null) {
						response.append(line);
					}
					else {
						try {
							JSONObject json = new JSONObject(response.toString());
							MainActivity.setUpdateInfo(activity, new UpdateInfo());
							MainActivity.getUpdateInfo(activity).setVersionName(json.optString("versionName"));
							MainActivity.getUpdateInfo(activity).setVersionCode(json.optString("versionCode"));
							MainActivity.getUpdateInfo(activity).setUrl(json.optString("url"));
							JSONArray release = json.optJSONArray("release");
							MainActivity.setUpdateInfoList(activity, new ArrayList<UpdateInfo>());
							if(release != null) {
								StringBuilder notes = new StringBuilder();
								for (int i = 0; i < release.length(); i++) {
									notes.append(release.getString(i).trim());
									if (i != release.length() - 1) {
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
						res = 1;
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
			String versionName = MainActivity.getUpdateInfo(activity).getVersionName();
			String versionCode = MainActivity.getUpdateInfo(activity).getVersionCode();
			String updateUrl = MainActivity.getUpdateInfo(activity).getUrl();
			String releaseNotes = MainActivity.getUpdateInfo(activity).getReleaseNotes();
			String version = versionName.replace("Update", "");
			try {
				if (activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode >= Integer.parseInt(versionCode)) {
					return;
				}
			}
			catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Whats New in" + version + "?").setMessage(releaseNotes).setCancelable(true).setPositiveButton(activity.getResources().getString(R.string.update_button), new UpdateDialogListener(this));
			MainActivity.setAlertDialog(activity, builder.create());
			MainActivity.getAlertDialog(activity).show();
		}
		
	}
	
	public UpdateChecker2 (MainActivity mainActivity) {
		activity = mainActivity;
	}
}
