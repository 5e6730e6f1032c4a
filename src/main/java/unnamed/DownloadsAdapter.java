/*
 * Feeds the downloads list one row per map in the screen's downloadItems, which it reads on every
 * call. The list passed to the constructor is kept in items but not read here. getView reuses a
 * recycled row when one is given. It fills in id, filename, host and status, tints host and status
 * for downloaded entries and picks a quality badge from the filename.
 */
package unnamed;

import com.android.morpheus.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MyDebridDownloads;

import java.util.ArrayList;
import java.util.HashMap;
import android.support.v4.content.ContextCompat;

public class DownloadsAdapter extends BaseAdapter {

    public DownloadsAdapter(MyDebridDownloads downloads, Context c, ArrayList d) {
        this.downloads = downloads;
        context = c;
        items = d;
    }

    @Override
    public int getCount() {
        // Counting from downloadItems keeps the row count in step with the maps the JSON parsers
        // append.
        return downloads.downloadItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the row map, so callers must look the map up in
        // downloadItems themselves.
        return new Integer(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;


        // Inflating only when no recycled view is offered lets the list reuse row views while
        // scrolling.
        if (row == null) {

            LayoutInflater inflater = (LayoutInflater) downloads.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(0x7f04004d, parent, false);
        }

        HashMap<String, String> localHashMap = new HashMap();
        localHashMap = (HashMap) downloads.downloadItems.get(position);
        String host = (String) localHashMap.get("host");
        String id = (String) localHashMap.get("id");
        String linkURL = (String) localHashMap.get("download");
        String linkTitle = (String) localHashMap.get("filename");
        String status = (String) localHashMap.get("status");
        TextView linkName = (TextView) row.findViewById(R.id.textViewFilename);
        TextView idname = (TextView) row.findViewById(R.id.idname);
        ImageView hostIcon = (ImageView) row.findViewById(R.id.hosticon);
        TextView hostName = (TextView) row.findViewById(R.id.textViewHost);
        TextView downloadStatus = (TextView) row.findViewById(R.id.status);
        // status is used without a null check; the JSON parsers store optString results, which are
        // empty strings rather than null when a field is absent.
        if (status.contains("Downloaded")) {
            hostName.setTextColor(Color.parseColor("#FFF600"));
            downloadStatus.setTextColor(Color.parseColor("#FFF600"));
        }

        // Quality badge picked from the file name
        if (linkTitle.contains("2160")) {
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200ed));
        } else if (linkTitle.contains("1080")) {
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200a4));
        } else if (linkTitle.contains("720")) {
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200a8));
        } else if (linkTitle.contains("480")) {
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f020088));
        } else if (linkTitle.contains("HD")) {
            // Tested only after the resolution numbers, and contains matches anywhere and is
            // case-sensitive: "Film.1080p.HDRip" gets the 1080 badge, while "Film.HDRip" lands
            // here.
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200ad));
        } else if (linkTitle.contains("HQ")) {
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200af));
        } else if (linkTitle.contains("BDRip")) {
            // A filename matching none of these leaves the image view with whatever drawable it
            // already had.
            hostIcon.setImageDrawable(ContextCompat.getDrawable(downloads, 0x7f0200ae));
        }
        idname.setText(id);
        linkName.setText(linkTitle);
        hostName.setText(host);
        downloadStatus.setText(status);

        return row;
    }

    public Context context;
    public ArrayList items;
    private final MyDebridDownloads downloads;
}
