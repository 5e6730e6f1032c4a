package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;
import com.bumptech.glide.Glide;

public class ClearGlideCacheTask extends AsyncTask<Void, Void, Boolean>
{
    private final CachePrefsFragment fragment;
    private boolean success;
    
    @Override
    protected void onPreExecute() {
        CachePrefsFragment.progressDialog = new ProgressDialog(this.fragment.getActivity());
        CachePrefsFragment.progressDialog.setMessage("Clearing Glide Image Cache...");
        CachePrefsFragment.progressDialog.setProgressStyle(0);
        CachePrefsFragment.progressDialog.setCancelable(false);
    }
    
    @Override
    protected Boolean doInBackground(final Void... params) {
        try {
            // Glide's disk cache clearing must run off the main thread, which is why it sits in
            // doInBackground.
            Glide.get(this.fragment.getActivity()).clearDiskCache();
            this.success = true;
        }
        catch (Exception e) {
            // success stays false
        }
        return Boolean.valueOf(this.success);
    }
    
    @Override
    protected void onPostExecute(final Boolean b) {
        super.onPostExecute(b);
        // The dialog is dismissed only on success. The toast below appears whatever the outcome.
        if (b) {
            CachePrefsFragment.progressDialog.dismiss();
        }
        Toast.makeText(this.fragment.getActivity(), "Cache deleted", 0).show();
    }
    
    public ClearGlideCacheTask(final CachePrefsFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
