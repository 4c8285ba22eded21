/*
 * Feeds a list or grid widget one swatch per color string: the count and items come straight from
 * the array, and each row is a fresh color_list_item whose R.id.color LinearLayout is painted with
 * the parsed color.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;

public class ColorArrayAdapter extends BaseAdapter {
    Context context;
    String[] colorAray;

    public ColorArrayAdapter(String[] colorAray, Context context) {
        this.colorAray = colorAray;
        this.context = context;
    }

    @Override
    public int getCount() {
        return colorAray.length;
    }

    @Override
    public Object getItem(int position) {
        return colorAray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view argument is overwritten, not
        // reused.
        view = LayoutInflater.from(context).inflate(R.layout.color_list_item, parent, false);
        LinearLayout linearLayout = view.findViewById(R.id.color);
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for an entry it cannot read.
        linearLayout.setBackgroundColor(Color.parseColor(colorAray[position]));
        return view;
    }

}
