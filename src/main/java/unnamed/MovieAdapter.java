/*
 * Supplies grid cells for MovieList from its items maps. Each cell shows the title, vote average,
 * release year and a poster that Glide loads from the TMDB image host. The "background"
 * preference, read from the default SharedPreferences, picks both the poster placeholder and the
 * highlight drawable for the cell at the list's selected index.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.morpheus.content.MovieList;

import java.util.HashMap;
import com.bumptech.glide.Glide;

public class MovieAdapter extends BaseAdapter
{
    public int getCount()
    {
        return movieList.items.size();
    }

    public Object getItem(int i)
    {
        return new Integer(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            // A cell layout is inflated only when no recycled view is given.
            view = ((LayoutInflater)movieList.getSystemService("layout_inflater")).inflate(0x7f040065, viewgroup, false);
        }
        HashMap hashmap = new HashMap();
        hashmap = (HashMap)movieList.items.get(i);
        ImageView imageview = (ImageView)view.findViewById(0x7f09010c);
        TextView textview = (TextView)view.findViewById(0x7f09016b);
        TextView textview1 = (TextView)view.findViewById(0x7f09002e);
        TextView textview2 = (TextView)view.findViewById(0x7f090115);
        String s = (String)hashmap.get("title");
        textview1.setText(s);
        String s1 = (String)hashmap.get("vote_average");
        textview2.setText(s1);
        String s2 = (String)hashmap.get("release_date");
        // Keeps the text before the first hyphen as the year. A value without a hyphen is shown
        // whole, and an empty value gives an empty year.
        String as[] = s2.split("-");
        String s3 = as[0];
        textview.setText(s3);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(movieList);
        String s4 = sharedpreferences.getString("background", "1");
        // Each preference value from 1 to 4 has its own placeholder; any other value starts no
        // image load for this cell.
        if(s4.equals("1"))
        {
            // No separator is added between the w780 size prefix and poster_path, so poster_path
            // has to carry its own leading slash.
            Glide.with(movieList).load((new StringBuffer()).append("http://image.tmdb.org/t/p/w780").append((String)hashmap.get("poster_path")).toString()).placeholder(0x7f0200d4).into(imageview);
        } else
        if(s4.equals("2"))
        {
            Glide.with(movieList).load((new StringBuffer()).append("http://image.tmdb.org/t/p/w780").append((String)hashmap.get("poster_path")).toString()).placeholder(0x7f0200d7).into(imageview);
        } else
        if(s4.equals("3"))
        {
            Glide.with(movieList).load((new StringBuffer()).append("http://image.tmdb.org/t/p/w780").append((String)hashmap.get("poster_path")).toString()).placeholder(0x7f0200d5).into(imageview);
        } else
        if(s4.equals("4"))
        {
            Glide.with(movieList).load((new StringBuffer()).append("http://image.tmdb.org/t/p/w780").append((String)hashmap.get("poster_path")).toString()).placeholder(0x7f0200d6).into(imageview);
        }
        sharedpreferences = PreferenceManager.getDefaultSharedPreferences(movieList);
        s4 = sharedpreferences.getString("background", "1");
        // Only the cell at the selected index gets a highlight. The other cells are cleared to
        // background 0 so recycled cells lose an old highlight, and a preference outside 1 to 4
        // leaves the background untouched.
        if(s4.equals("1"))
        {
            if(MovieList.getSelectedIndex(movieList) == i)
            {
                view.setBackgroundResource(0x7f02005e);
            } else
            {
                view.setBackgroundResource(0);
            }
        } else
        if(s4.equals("2"))
        {
            if(MovieList.getSelectedIndex(movieList) == i)
            {
                view.setBackgroundResource(0x7f020061);
            } else
            {
                view.setBackgroundResource(0);
            }
        } else
        if(s4.equals("3"))
        {
            if(MovieList.getSelectedIndex(movieList) == i)
            {
                view.setBackgroundResource(0x7f02005f);
            } else
            {
                view.setBackgroundResource(0);
            }
        } else
        if(s4.equals("4"))
        {
            if(MovieList.getSelectedIndex(movieList) == i)
            {
                view.setBackgroundResource(0x7f020060);
            } else
            {
                view.setBackgroundResource(0);
            }
        }
        return view;
    }

    /**
     * Rows and selection are read from the given MovieList on every getView call, so the adapter
     * keeps no copy of the data.
     */
    public MovieAdapter(MovieList _movieList)
    {
        movieList = _movieList;
    }

    private final MovieList movieList;
}
