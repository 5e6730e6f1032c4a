/*
 * Downloads a package file from the URL given to execute, saves it in the app's files directory
 * and then asks the system to install it. onPreExecute shows MainActivity's dialog 1.
 * doInBackground streams the body to disk and publishes percentages, which onProgressUpdate feeds
 * into the activity's progress dialog. onPostExecute closes the dialog and then either shows an
 * error toast or fires a VIEW intent for the saved file. The only hand-off is the path string that
 * doInBackground returns, and null means the download failed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.android.morpheus.MainActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader extends AsyncTask<String, String, String> {

	private final MainActivity activity;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The same id is dismissed in onPostExecute, so this dialog stays up for the whole
		// download.
		activity.showDialog(1);
		
		// Any exception from the reflective lookup or call is swallowed, so the download goes
		// ahead either way.
		try
        {
            final int n = Build.VERSION.SDK_INT;
            if (n >= 24)
            {
                // lets a file:// URI be handed out; the install intent below hands a content:// one from 24 on
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
            }
        }
        catch (Exception e) {}
	}

	@Override
	protected String doInBackground(String... params) {
		String rv = null;
		try {
			int fileLength;
			long total = 0L;

			URL url = new URL(params[0]);
            URLConnection c = url.openConnection();
            c.connect();
            // The length is used only as the denominator of the progress percentage.
            fileLength = c.getContentLength();
            // url.openStream opens a second connection of its own; c only supplies the length.
            InputStream inputstream = new BufferedInputStream(url.openStream(), 8192);
            // the app's private folder: no other app can replace the package before the installer reads it
            String application_dir = String.valueOf(activity.getFilesDir());
            File application_directory = new File(application_dir);
            application_directory.mkdirs();
            File outputFile = new File(application_directory, "example.apk");
            // An earlier download is removed first, so each run writes one fresh file under the
            // same fixed name.
            if(outputFile.exists()) {
            	outputFile.delete();
            }
            OutputStream outputstream = new FileOutputStream(outputFile);
            byte bytes[] = new byte[1024];
            // Reads up to 1 KB at a time until read returns -1. Only that end branch sets rv, so
            // an exception partway through leaves rv null and onPostExecute reports an error.
            do {
            	int iLength = inputstream.read(bytes);
            	if(iLength == -1) {
            		outputstream.flush();
            		outputstream.close();
            		inputstream.close();
            		if (Build.VERSION.SDK_INT < 24) {
            			outputFile.setReadable(true, false); // the installer opens it by its file:// path
            		}
            		rv = outputFile.toString();
            	    break;
            	}
            	total += (long)iLength;
            	// This is the percentage of bytes read so far. With fileLength 2,000,000 and total
            	// 500,000, (500000*100)/2000000 = 25, which is sent as the string "25".
            	// Multiplying in long before dividing keeps large files from overflowing int.
            	publishProgress(new String[]{(new StringBuffer().append("").append((int)((total * 100L) / (long)fileLength)).toString())});
            	outputstream.write(bytes, 0, iLength);
            	
            } while(true);
		}
		catch (Exception e) {}
		
		return rv;
	}
	
	@Override
	protected void onProgressUpdate(String... progress) {
        // Parses the string published by doInBackground back to an int for the progress bar.
        MainActivity.getProgressDialog(activity).setProgress(Integer.parseInt(progress[0]));
    }

	@Override
    protected void onPostExecute(String result)
    {
        activity.dismissDialog(1);
        if (result == null) {
            Toast.makeText(activity, "Error, a problem has occurred", 1).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        File apk = new File(result);
        // From API 24 the file goes out as a FileProvider content URI under the given authority.
        // Below that it goes out as a plain file URI, which is why the file was made world
        // readable.
        intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity, "com.android.morpheus.fileprovider", apk) : Uri.fromFile(apk), "application/vnd.android.package-archive");
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK. setFlags replaces all flags, so the read grant has
        // to be added after it, not before.
        intent.setFlags(0x10000000);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
	
	public ApkDownloader(MainActivity Activity) {
		activity = Activity;
	}

}
