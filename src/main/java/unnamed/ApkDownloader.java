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
		activity.showDialog(1);
		
		try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // lets a file:// URI be handed out; the install intent below hands a content:// one from 24 on
                StrictMode.class.getMethod("disableDeathOnFileUriExposure", new Class[0]).invoke(null, new Object[0]);
            }
        }
        catch (Exception e) {}
	}

	@Override
	protected String doInBackground(String... params) {
		String apkPath = null;
		try {
			int fileLength;
			long total = 0L;

			URL url = new URL(params[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            fileLength = connection.getContentLength();
            InputStream input = new BufferedInputStream(url.openStream(), 8192);
            // the app's private folder: no other app can replace the package before the installer reads it
            String applicationDir = String.valueOf(activity.getFilesDir());
            File applicationDirectory = new File(applicationDir);
            applicationDirectory.mkdirs();
            File outputFile = new File(applicationDirectory, "example.apk");
            if(outputFile.exists()) {
            	outputFile.delete();
            }
            OutputStream output = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            do {
            	int count = input.read(buffer);
            	if(count == -1) {
            		output.flush();
            		output.close();
            		input.close();
            		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            			outputFile.setReadable(true, false); // the installer opens it by its file:// path
            		}
            		apkPath = outputFile.toString();
            	    break;
            	}
            	total += count;
            	publishProgress("" + (int) ((total * 100L) / fileLength));
            	output.write(buffer, 0, count);
            	
            } while(true);
		}
		catch (Exception e) {}
		
		return apkPath;
	}
	
	@Override
	protected void onProgressUpdate(String... progress) {
        MainActivity.getProgressDialog(activity).setProgress(Integer.parseInt(progress[0]));
    }

	@Override
    protected void onPostExecute(String result)
    {
        activity.dismissDialog(1);
        if (result == null) {
            Toast.makeText(activity, "Error, a problem has occurred", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        File apk = new File(result);
        intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(activity, "com.android.morpheus.fileprovider", apk) : Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
	
	public ApkDownloader(MainActivity mainActivity) {
		activity = mainActivity;
	}

}
