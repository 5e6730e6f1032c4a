/*
 * Handler for the search dialog's button. It URL-encodes the typed title as UTF-8 and places it
 * between MoviesMain's search URL and the key suffix. It then starts MovieList with the plain
 * title, the full query URL and a content value of 4. For example, "star wars" is encoded as
 * "star+wars".
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.android.morpheus.content.MovieList;
import com.android.morpheus.content.MoviesMain;

public class SearchDialogClickListener implements DialogInterface.OnClickListener {

    private final EditText queryField;
    private final MoviesMain moviesMain;

    @Override
    public void onClick(DialogInterface dialog, int id) {
        String title = this.queryField.getText().toString();
        String searchQuery;
        try {
            searchQuery = new StringBuffer().append(MoviesMain.getSearchUrl(this.moviesMain)).append(URLEncoder.encode(title, "UTF-8")).toString();
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run. The checked exception is rethrown as an unchecked one.
            throw new IllegalStateException(e);
        }
        // The typed title, URL-encoded, sits between the search base and the suffix from
        // getApiKeySuffix, in that order.
        String searchUrl = new StringBuffer().append(searchQuery).append(MoviesMain.getApiKeySuffix(this.moviesMain)).toString();
        Intent intent = new Intent(moviesMain, MovieList.class);
        // The unencoded title travels separately from the encoded URL.
        intent.putExtra("title", title);
        intent.putExtra("query", searchUrl);
        intent.putExtra("content", 4);
        this.moviesMain.startActivity(intent);
    }

    public SearchDialogClickListener(MoviesMain moviesMain, EditText editText) {
        this.moviesMain = moviesMain;
        this.queryField = editText;
    }
}
