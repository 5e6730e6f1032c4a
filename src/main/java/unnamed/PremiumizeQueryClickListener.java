package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.morpheus.settings.PremiumizeActivationActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts the dialog's text as the form field query to authorizeUrl. The reply comes back as a
 * toast.
 */
public class PremiumizeQueryClickListener implements DialogInterface.OnClickListener
{
    private final PremiumizeActivationActivity activity;
    private final EditText queryInput;
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        final FormBody formBody = new FormBody.Builder().add("query", this.queryInput.getText().toString()).build();
        // enqueue returns at once. PremiumizeResponseCallback moves to the UI thread before it
        // touches any views.
        new OkHttpClient().newCall(new Request.Builder().addHeader("User-Agent", "Morpheus").url(PremiumizeActivationActivity.authorizeUrl).post(formBody).build()).enqueue(new PremiumizeResponseCallback(this));
    }
    
    public PremiumizeQueryClickListener(final PremiumizeActivationActivity activity, final EditText queryInput) {
        super();
        this.activity = activity;
        this.queryInput = queryInput;
    }
    
    static PremiumizeActivationActivity getActivity(final PremiumizeQueryClickListener listener) {
        return listener.activity;
    }
}
