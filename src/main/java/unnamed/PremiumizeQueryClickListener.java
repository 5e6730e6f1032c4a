package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.android.morpheus.settings.PremiumizeActivationActivity;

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
        final FormBody formBody = new FormBodyBuilder().add("query", this.queryInput.getText().toString()).build();
        // enqueue returns at once. PremiumizeResponseCallback moves to the UI thread before it
        // touches any views.
        new HttpClient().newCall(new RequestBuilder().addHeader("User-Agent", "Morpheus").url(PremiumizeActivationActivity.authorizeUrl).post(formBody).build()).enqueue(new PremiumizeResponseCallback(this));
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
