/*
 * Lists the selectable clocks in a vertical RecyclerView and loads a banner ad at the top. The
 * SelectedAodClock adapter is built from two resource arrays: one of images and one of titles.
 * Each image is assumed to line up with the title at the same index.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity;

import android.content.res.TypedArray;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.R;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.adapter.SelectedAodClock;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainClockListActivity extends AppCompatActivity {
    RecyclerView recycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_clock_list);
        recycler=findViewById(R.id.selectedClockRecycler);
        AdView mAdView = findViewById(R.id.adView);
        // Loads the banner with a default request each time the activity is created.
        mAdView.loadAd(new AdRequest.Builder().build());
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        // The images come as a TypedArray so the adapter can read the drawable resource at each
        // position; its lifetime is left to the adapter.
        TypedArray images = getResources().obtainTypedArray(R.array.selectedAODClockArray);
        String[]title=getResources().getStringArray(R.array.selectedAODClockTitleArray);
        SelectedAodClock adapter = new SelectedAodClock(this, images, title);
        recycler.setAdapter(adapter);
    }
}
