/*
 * Supplies rows for the information list. Each row shows the TITLE of the matching map in
 * Information.newsItems, and the row at the activity's current position gets a highlight
 * background chosen by the "background" preference. Row count and row content both come from
 * newsItems, so new rows appear when that list is added to and notifyDataSetChanged is called.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.morpheus.content.Information;

import java.util.ArrayList;
import java.util.HashMap;

public class InfoAdapter extends BaseAdapter
{
    public InfoAdapter(Information information, Context context, ArrayList arraylist)
    {
        this.information = information;
        cache = new HashMap();
        this.context = context;
        items = arraylist;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Inflates a row only when there is no recycled view to reuse.
        if(view == null)
        {
            LayoutInflater layoutinflater = (LayoutInflater)information.getSystemService("layout_inflater");
            view = layoutinflater.inflate(0x7f040064, viewgroup, false);
        }
        HashMap hashmap = new HashMap();
        hashmap = (HashMap)information.newsItems.get(i);
        TextView textview = (TextView)view.findViewById(0x7f09009e);
        String s = (String)hashmap.get("TITLE");
        textview.setText(s);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(information);
        // The preference defaults to "1". Each value from 1 to 4 picks its own highlight drawable,
        // and any other value leaves the row's background unchanged.
        String s1 = sharedpreferences.getString("background", "1");
        if(s1.equals("1"))
        {
            if(Information.getPosition(information) == i)
            {
                view.setBackgroundResource(0x7f02005e);
            } else
            {
                // Rows that are not at the position are set to background 0, because recycled
                // views may still carry an old highlight.
                view.setBackgroundResource(0);
            }
        } else
        if(s1.equals("2"))
        {
            if(Information.getPosition(information) == i)
            {
                view.setBackgroundResource(0x7f020061);
            } else
            {
                view.setBackgroundResource(0);
            }
        } else
        if(s1.equals("3"))
        {
            if(Information.getPosition(information) == i)
            {
                view.setBackgroundResource(0x7f02005f);
            } else
            {
                view.setBackgroundResource(0);
            }
        } else
        if(s1.equals("4"))
        {
            if(Information.getPosition(information) == i)
            {
                view.setBackgroundResource(0x7f020060);
            } else
            {
                view.setBackgroundResource(0);
            }
        }
        return view;
    }

    public int getCount()
    {
        return information.newsItems.size();
    }

    /**
     * Returns the position itself, boxed, rather than the row's map.
     */
    public Object getItem(int i)
    {
        return new Integer(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public Context context;
    public HashMap cache;
    public ArrayList items;

    private final Information information;
}
