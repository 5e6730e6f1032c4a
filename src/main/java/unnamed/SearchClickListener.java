/*
 * A dialog button handler that turns the text typed into searchInput into a search URL and opens
 * ShowList with it. The URL is ShowsMain's search prefix, then the title URL-encoded as UTF-8,
 * then the API key suffix; the raw title and content 4 travel along as intent extras.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.android.morpheus.content.ShowList;
import com.android.morpheus.content.ShowsMain;

public class SearchClickListener implements DialogInterface.OnClickListener {
    private final ShowsMain showsMain;
    private final EditText searchInput;

    public SearchClickListener(ShowsMain showsMain, EditText searchInput) {
        this.showsMain = showsMain;
        this.searchInput = searchInput;
    }

    /**
     * The typed text is sent as the title and placed URL-encoded between the search URL and the
     * API key suffix.
     */
    @Override public void onClick(DialogInterface dialog, int which) {
        String title = searchInput.getText().toString();
        String query;
        try {
            // URLEncoder uses form encoding, so "the office" becomes "the+office" and "&" becomes
            // "%26".
            query = ShowsMain.getSearchUrl(showsMain) + URLEncoder.encode(title, "UTF-8") + ShowsMain.getApiKeySuffix(showsMain);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not occur in practice;
            // it is rethrown unchecked rather than ignored.
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(showsMain, ShowList.class);
        intent.putExtra("title", title);
        intent.putExtra("query", query);
        intent.putExtra("content", 4);
        showsMain.startActivity(intent);
    }
}
