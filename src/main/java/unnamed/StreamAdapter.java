/*
 * List adapter that renders StreamItem rows from the stream_row layout. getView reuses a recycled
 * row when one is passed in, caching its child views in a ViewHolder stored as the row's tag. It
 * then colors the title and info text by the item's type and picks a quality badge from the item's
 * quality text. Finally it fills in the title, info, date and size.
 */
package unnamed;

import com.android.morpheus.R;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import android.support.v4.content.ContextCompat;

public class StreamAdapter extends ArrayAdapter implements View.OnClickListener {
    Context context;
    private ArrayList items;
    /**
     * Stays at -1 until the first row is bound; after that it holds the position getView was last
     * called with.
     */
    private int selectedPosition = -1;

    public StreamAdapter(ArrayList items, Context context) {
        // The superclass receives the same list and row layout, so getItem(position) reads from
        // that list.
        super(context, R.layout.stream_row, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        StreamItem streamItem = (StreamItem)this.getItem((Integer)view.getTag());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        StreamItem streamItem = (StreamItem)this.getItem(position);
        ViewHolder viewHolder;
        // A null view means no recycled row is available. A new row is inflated and its children
        // are looked up once, so findViewById never runs again for that row.
        if (view == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false lets the row's layout parameters resolve
            // while leaving the list to attach the row itself.
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.stream_row, parent, false);
            viewHolder.titleView = (TextView)view.findViewById(R.id.web_stream_row_title);
            viewHolder.infoView = (TextView)view.findViewById(R.id.web_stream_row_info);
            viewHolder.dateView = (TextView)view.findViewById(R.id.text_embedded_time);
            viewHolder.qualityView = (ImageView)view.findViewById(R.id.web_stream_row_quality);
            viewHolder.flagView = (ImageView)view.findViewById(R.id.web_stream_row_flag);
            viewHolder.sourceView = (TextView)view.findViewById(R.id.web_stream_row_source);
            viewHolder.sizeView = (TextView)view.findViewById(R.id.text_file_size);
            view.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set as its tag when it was first
            // inflated.
            viewHolder = (ViewHolder)view.getTag();
        }
        this.selectedPosition = position;
        StreamItem rowItem = (StreamItem)this.getItem(position);
        // Both colors are reset to the default before the type checks because a recycled row may
        // still carry the color of the item it showed before.
        viewHolder.infoView.setTextColor(Color.parseColor("#ffffffee"));
        viewHolder.titleView.setTextColor(Color.parseColor("#ffffffee"));
        // Type "AD" and type "RD" each get their own color for title and info, and any other type
        // keeps the default. equals is called on getType, so a null type throws.
        if (rowItem.getType().equals("AD")) {
            viewHolder.infoView.setTextColor(Color.parseColor("#DC143C"));
            viewHolder.titleView.setTextColor(Color.parseColor("#DC143C"));
        }
        if (rowItem.getType().equals("RD")) {
            viewHolder.infoView.setTextColor(Color.parseColor("#FFF600"));
            viewHolder.titleView.setTextColor(Color.parseColor("#FFF600"));
        }
        // The first matching substring wins, tested from 2160 down to BDRip. For a quality of
        // "1080p HD" the 1080 badge is chosen because 1080 is tested before HD. When nothing
        // matches, the image is left unchanged, so a recycled row keeps its previous badge.
        if (rowItem.getQuality().contains("2160")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pin4k_normal));
        } else if (rowItem.getQuality().contains("1080")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinfhd_normal));
        } else if (rowItem.getQuality().contains("720")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinhd_normal));
        } else if (rowItem.getQuality().contains("480")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinsd_normal));
        } else if (rowItem.getQuality().contains("HD")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinwebrip_normal));
        } else if (rowItem.getQuality().contains("HQ")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinwebscale_normal));
        } else if (rowItem.getQuality().contains("BDRip")) {
            viewHolder.qualityView.setImageDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.ic_pinwebrip_hq_normal));
        }
        // The text fields come from streamItem, which is the same object as rowItem because both
        // are read from the same position.
        viewHolder.titleView.setText(streamItem.getTitle());
        viewHolder.infoView.setText(streamItem.getInfo());
        viewHolder.dateView.setText(streamItem.getDate());
        viewHolder.sizeView.setText(streamItem.getSize());
        return view;
    }

    @Override
    public int getCount() {
        // Counts the list given to the constructor, the same list the superclass reads items from.
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the row id.
        return position;
    }
}
