/*
 * Backs a list or grid widget with a list of imageClass items, each supplying a drawable resource
 * id through getImage(). The mode fixed at construction picks the row layout and how the resource
 * is shown: mode 1 decodes a downscaled bitmap thumbnail, while modes 2 and 3 set the resource as
 * a layout background. The two static helpers do a two-pass bitmap decode that first reads only
 * the image size, then picks a power-of-two sample factor.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.pojo.imageClass;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {
    Context context;
    ArrayList<imageClass> imageClassArrayList;
    int mode;

    public ImageAdapter(ArrayList<imageClass> imageClassArrayList, int mode, Context context) {
        this.imageClassArrayList = imageClassArrayList;
        this.context = context;
        this.mode = mode;

    }

    @Override
    public int getCount() {
        return imageClassArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageClassArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Any mode other than 1, 2 or 3 returns the view argument untouched, which is null when
        // the parent has none to recycle.
        if (mode == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.image_list_item, parent, false);

            ImageView imageView = view.findViewById(R.id.image);
            imageView.setImageBitmap(decodeSampledBitmapFromResource(context.getResources(), imageClassArrayList.get(position).getImage(), 80, 80));

        } else if (mode == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.color_list_item, parent, false);
            LinearLayout linearLayout = view.findViewById(R.id.color);
            linearLayout.setBackgroundResource(imageClassArrayList.get(position).getImage());
        } else if (mode == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.clock_list_item, parent, false);
            LinearLayout linearLayout = view.findViewById(R.id.clock);
            linearLayout.setBackgroundResource(imageClassArrayList.get(position).getImage());
        }
        return view;
    }


    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight; no pixel memory is allocated, and the
        // call returns null.
        options.inJustDecodeBounds = true;


        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;


        return BitmapFactory.decodeResource(res, resId, options);

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Doubles the factor while halving again would still leave both sides at least the
            // requested size. Example: a 400x300 image with 80x80 requested has halves 200x150;
            // factor 1 passes and becomes 2, then 100x75 fails on 75 < 80, so the result is 2 and
            // the image decodes at 200x150.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
