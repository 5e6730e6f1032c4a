/*
 * Renders each row of the torrent list from the activity's torrentItems maps. getView fills or
 * reuses a torrent_list_item view with id, file name, host and status, colours host and status by
 * the status text, and picks a quality icon from the file name. Row count and positions both come
 * from the activity's list, not the items field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.R;
import com.android.morpheus.content.MyDebridTorrents;

import java.util.ArrayList;
import java.util.HashMap;
import android.support.v4.content.ContextCompat;

public class TorrentAdapter extends BaseAdapter {
    private final MyDebridTorrents activity;
    public ArrayList items;
    public Context context;

    public TorrentAdapter(MyDebridTorrents activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled view is reused; a new one is inflated only when none is given, and it is not
        // attached to the parent.
        if (itemView == null) {
            itemView = ((LayoutInflater) activity.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.torrent_list_item,
                    parent, false);
        }
        new HashMap<>();
        // Maps built by TorrentsParseRunnable and PageParseRunnable hold "" for fields missing
        // from the reply.
        HashMap torrent = (HashMap) this.activity.torrentItems.get(position);
        String host = (String) torrent.get("host");
        String id = (String) torrent.get("id");
        String download = (String) torrent.get("download");
        String filename = (String) torrent.get("filename");
        String status = (String) torrent.get("status");
        TextView titleView = (TextView) itemView.findViewById(R.id.torrenttitle);
        TextView idView = (TextView) itemView.findViewById(R.id.torrentId);
        ImageView qualityIcon = (ImageView) itemView.findViewById(R.id.qualityicon);
        TextView hostView = (TextView) itemView.findViewById(R.id.torrenthost);
        TextView statusView = (TextView) itemView.findViewById(R.id.torrentstatus);
        // Any status containing "Downloaded" turns host and status yellow; any other takes back
        // the id's colour, the layout's own, since a recycled row may have been yellow.
        if (status.contains("Downloaded")) {
            hostView.setTextColor(Color.parseColor("#FFF600"));
            statusView.setTextColor(Color.parseColor("#FFF600"));
        } else {
            hostView.setTextColor(idView.getTextColors());
            statusView.setTextColor(idView.getTextColors());
        }

        // The checks run in this order and the first match wins. "Movie.2160p.1080p" gets the 4K
        // icon, and "Show.720p.HDTV" gets quality_hd because "720" is tested before "HD". The
        // checks are case-sensitive, so "hd" does not match.
        if (filename.contains("2160")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_4K));
        } else if (filename.contains("1080")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.hdquality));
        } else if (filename.contains("720")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.quality_hd));
        } else if (filename.contains("480")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.sd_quality));
        } else if (filename.contains("HD")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_hdrip1));
        } else if (filename.contains("HQ")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.stream_quality));
        } else if (filename.contains("BDRip")) {
            qualityIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.dvdrip));
        }
        idView.setText(id);
        titleView.setText(filename);
        hostView.setText(host);
        statusView.setText(status);
        return itemView;
    }

    @Override
    public int getCount() {
        // Counts the activity's torrentItems, the same list getView indexes, so appended pages
        // show after notifyDataSetChanged.
        return activity.torrentItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the row's map.
        return new Integer(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they shift if rows are inserted ahead of others.
        return position;
    }
}
