/*
 * Adapter for a list of clock categories, where each row shows an image and a label taken from two
 * parallel resource arrays at the same position. A tap on the row or on its button goes through
 * onClockClick. That call opens ClockListActivity with a category key, stores the tapped position
 * in private shared preferences, and flags the label in TinyDB the first time it is tapped.
 * Launches alternate between the interstitial helper and a direct startActivity, tracked by one
 * flag shared by every row.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.fbInterstitial_ad;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity.ClockListActivity;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.lockUtil.TinyDB;

public final class SelectedAodClock extends RecyclerView.Adapter<SelectedAodClock.ViewHolder> {

    Activity context;
    TypedArray selectedImgArray;
    String[] selectedTextArray;

    fbInterstitial_ad fbInterstitial_ad;

    /**
     * Shared by all rows and starts false, so the first tap opens the list directly, the second
     * goes through the interstitial helper, and so on.
     */
    boolean isLoading = false;
    TinyDB tinyDB;

    public SelectedAodClock(Activity mContext, TypedArray selectedImgArray, String[] selectedText) {
        this.selectedImgArray = selectedImgArray;
        this.selectedTextArray = selectedText;
        this.context = mContext;
        tinyDB = new TinyDB(mContext.getApplicationContext());

        fbInterstitial_ad = new fbInterstitial_ad(mContext);
    }

    public TinyDB getTinyDB() {
        return tinyDB;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.clock_selected_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {

        // getItemCount counts the image array, so the text array must be at least as long, or the
        // text lookup below goes out of bounds.
        Glide.with(context)
                .load(selectedImgArray.getResourceId(i, -1))
                .into(holder.selectedImg);

        holder.selectedText.setText(selectedTextArray[i]);
        // The row and its button run the same handler, with the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(v -> onClockClick(this, i));

        holder.openWallpaperPack.setOnClickListener(v -> onClockClick(this, i));

    }

    public void onClockClick(SelectedAodClock adapter, int i) {
        adapter.LockScreenClockClick(i);

        // The tapped position is saved under "typePosition"; apply writes asynchronously.
        SharedPreferences sp = context.getSharedPreferences(context.getResources().getString(R.string.APP_SHARED_PREFS), Activity.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("typePosition", i);
        editor.apply();

        // The flag is keyed by the row's label, so rows with the same label share one flag. Only
        // the first tap on a label sets it and refreshes every row.
        if (!adapter.getTinyDB().getBoolean(adapter.selectedTextArray[i])) {

            adapter.getTinyDB().putBoolean(adapter.selectedTextArray[i], true);
            adapter.notifyDataSetChanged();
        }
    }

    public final void LockScreenClockClick(int position) {
        Intent intent = new Intent(context, ClockListActivity.class);

        // Each position maps to CateKEY position + 1, so position 3 sends 4. Positions above 6 add
        // no extra.
        switch (position) {
            case 0:
                intent.putExtra("CateKEY", 1);
                break;

            case 1:
                intent.putExtra("CateKEY", 2);
                break;

            case 2:
                intent.putExtra("CateKEY", 3);
                break;

            case 3:
                intent.putExtra("CateKEY", 4);
                break;

            case 4:
                intent.putExtra("CateKEY", 5);
                break;

            case 5:
                intent.putExtra("CateKEY", 6);
                break;

            case 6:
                intent.putExtra("CateKEY", 7);
                break;

        }


        // Alternate between showing the interstitial ad and opening the list directly
        if (isLoading) {
            fbInterstitial_ad.showAdmobInterstitial(intent);
            isLoading = false;
        } else {
            context.startActivity(intent);
            isLoading = true;
        }
    }

    @Override
    public int getItemCount() {
        return selectedImgArray.length();
    }

    /**
     * Looks up the three row views once per inflated layout so binding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selectedImg;
        TextView selectedText;
        Button openWallpaperPack;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            selectedImg = itemView.findViewById(R.id.selectedImg);
            selectedText = itemView.findViewById(R.id.selectedText);
            openWallpaperPack = itemView.findViewById(R.id.openWallpaperPack);
        }
    }
}
