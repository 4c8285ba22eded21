/*
 * Lets the user build a digital clock wallpaper preview: a sticker image, the current time and the
 * date over a colored background. One shared horizontal grid shows either the sticker list or the
 * color palette, depending on which of three tabs was tapped last. Each tab swaps the grid's
 * adapter and click listener, resets that tab's choice to its first entry and moves the visible
 * cursor. The chosen sticker name, background color and text color stay in fields until Apply
 * writes them to shared preferences and hands a live wallpaper intent to the ad helper, which
 * starts it.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter.ColorArrayAdapter;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter.ImageAdapter;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.pojo.imageClass;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DigitalClockWallpaperService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mhmtk.twowaygrid.TwoWayAdapterView;
import com.mhmtk.twowaygrid.TwoWayGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DigitalClockActivity extends AppCompatActivity {

    ImageView iv_image, btnApply,btnCancel;
    TextView tv_time, tv_date;
    RelativeLayout background, btn_images, btn_backgroundColor, btn_textColor;
    TwoWayGridView list;
    ArrayList<imageClass> imageClassArrayList;
    /**
     * image holds the drawable resource id of the current sticker and drives only the preview;
     * setClock stores the sticker by its name in str_sticker instead.
     */
    int image, i;
    /**
     * Selection state read by setClock: str_sticker is the sticker name, color the text color and
     * backgroundColor the background, both colors as "#RRGGBB" strings that Color.parseColor
     * accepts.
     */
    String str_sticker, color, backgroundColor;
    /**
     * Palette shared by both color tabs; a grid position maps straight to the index here, so
     * tapping position 2 selects "#AD1717". Each entry must parse with Color.parseColor, or that
     * tap throws IllegalArgumentException.
     */
    String colors[] = {"#560D0D", "#7E0C0C", "#AD1717", "#EA1D1D", "#E84D4D", "#EB4E1C", "#FF5805", "#DF510B", "#9E4317", "#EC8613", "#DF9A4C", "#87541A", "#87681A", "#877F1A", "#E9DA1C", "#CDC448", "#EDF02D", "#C4F02D", "#98BB20", "#6EBB20", "#538C1A", "#218C1A", "#1A8C63", "#1AC084", "#5EE7B6", "#25D8C2", "#02E7CB","#560D0D", "#7E0C0C", "#AD1717", "#02E4E7", "#02C1E7", "#02A2E7", "#1F89B6", "#4EC1F1", "#4E9DF1", "#0A65C6", "#0A3AC6", "#210AC6", "#570AC6", "#7F33EE", "#9633EE", "#8208EE", "#4F0E89", "#7A0E89", "#BC10D4", "#D410BF", "#D41090", "#E960BA", "#EB1472", "#94104A","#000000","#FFFFFF","#FFC300"};
    /**
     * Tab markers: each tab handler shows its own cursor and hides the other two, so after any tab
     * tap exactly one is visible.
     */
    ImageView cursor_image, cursor_backgroundColor, cursor_textColor;
    fbInterstitial_ad fbInterstitial_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_clock);
        list = findViewById(R.id.gridview);
        tv_time = findViewById(R.id.tv_time);
        tv_date = findViewById(R.id.tv_date);
        iv_image = findViewById(R.id.iv_image);
        background = findViewById(R.id.background);
        btn_images = findViewById(R.id.btn_images);
        btn_backgroundColor = findViewById(R.id.btn_backgroundColor);
        btn_textColor = findViewById(R.id.btn_textColor);
        cursor_image = findViewById(R.id.cursor_image);
        cursor_backgroundColor = findViewById(R.id.cursor_backgroundColor);
        cursor_textColor = findViewById(R.id.cursor_textColor);
        btnApply = findViewById(R.id.apply);
        btnCancel = findViewById(R.id.cancel);
        // Created before any tap so setClock can hand its intent to it; constructing it also
        // starts the ads SDK initialization.
        fbInterstitial_ad = new fbInterstitial_ad(this);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run after the findViewById calls above because it touches those views, and before
        // any listener can fire, so the three saved fields start as sticker6, white text and a
        // black background.
        DefaultClock();

        Calendar cal = Calendar.getInstance();
        // Uses a 12-hour pattern with no AM/PM marker and is read only once here, so the preview
        // does not tick; at 14:05 it shows "02:05 " with the trailing space kept.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm ");
        tv_time.setText(sdf.format(cal.getTime()));

        Date now = new Date();
        String dayOfTheWeek = (String) DateFormat.format("EEEE", now);
        String day          = (String) DateFormat.format("dd",   now);
        String monthString  = (String) DateFormat.format("MMM",  now);
        // Joins the weekday name, the two-digit day of month and the abbreviated month with
        // slashes, weekday first.
        tv_date.setText(dayOfTheWeek + "/" + day + "/" + monthString);
        // Same sticker order as the btn_images handler rebuilds, so the first entry, sticker6,
        // matches the default that DefaultClock sets.
        imageClassArrayList = new ArrayList<>();
        imageClassArrayList.add(new imageClass(R.drawable.sticker6, "sticker6"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker3, "sticker3"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker8, "sticker8"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker13, "sticker13"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker2, "sticker2"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker5, "sticker5"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker1, "sticker1"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker12, "sticker12"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker7, "sticker7"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker15, "sticker15"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker9, "sticker9"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker10, "sticker10"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker11, "sticker11"));
        imageClassArrayList.add(new imageClass(R.drawable.sticker14, "sticker14"));
        ImageAdapter stickerAdapter = new ImageAdapter(imageClassArrayList,1,this);
        list.setAdapter(stickerAdapter);

        // The position indexes imageClassArrayList directly, which holds only because the adapter
        // was built from that same list in the same order.
        list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                str_sticker = imageClassArrayList.get(position).getName();
                image = imageClassArrayList.get(position).getImage();
                iv_image.setImageResource(image);
            }
        });
        btn_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i = 0;
                // Rebuild the sticker list instead of appending duplicates
                imageClassArrayList.clear();
                imageClassArrayList.add(new imageClass(R.drawable.sticker6, "sticker6"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker3, "sticker3"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker8, "sticker8"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker13, "sticker13"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker2, "sticker2"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker5, "sticker5"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker1, "sticker1"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker12, "sticker12"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker7, "sticker7"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker15, "sticker15"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker9, "sticker9"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker10, "sticker10"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker11, "sticker11"));
                imageClassArrayList.add(new imageClass(R.drawable.sticker14, "sticker14"));
                // Returns the preview and the selection to the first sticker, as the color tabs
                // reset to colors[0]; a sticker picked before leaving this tab is lost.
                iv_image.setImageResource(R.drawable.sticker6);
                image = R.drawable.sticker6;
                str_sticker = "sticker6";
                ImageAdapter stickerAdapter = new ImageAdapter(imageClassArrayList,1,DigitalClockActivity.this);
                list.setAdapter(stickerAdapter);
                // Needed because the color tabs replace the grid listener; without registering it
                // again, taps would keep writing colors while stickers are shown.
                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                        str_sticker = imageClassArrayList.get(position).getName();
                        image = imageClassArrayList.get(position).getImage();
                        iv_image.setImageResource(image);
                    }
                });
                cursor_image.setVisibility(View.VISIBLE);
                cursor_backgroundColor.setVisibility(View.GONE);
                cursor_textColor.setVisibility(View.GONE);

            }
        });

        btn_backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorArrayAdapter adapter = new ColorArrayAdapter(colors,DigitalClockActivity.this);
                list.setAdapter(adapter);
                // Switching to this tab applies colors[0] at once and overwrites any earlier
                // background choice, so the preview and the saved field stay in step.
                background.setBackgroundColor(Color.parseColor(colors[0]));
                backgroundColor = colors[0];
                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                        // Reads the palette by the tapped index i, the same array the adapter was
                        // given.
                        backgroundColor = colors[i];
                        background.setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                });

                cursor_image.setVisibility(View.GONE);
                cursor_backgroundColor.setVisibility(View.VISIBLE);
                cursor_textColor.setVisibility(View.GONE);

            }
        });

        btn_textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ColorArrayAdapter adapter = new ColorArrayAdapter(colors,DigitalClockActivity.this);
                list.setAdapter(adapter);
                // Both text views always share one color, which setClock saves under a single key.
                tv_date.setTextColor(Color.parseColor(colors[0]));
                tv_time.setTextColor(Color.parseColor(colors[0]));
                color = colors[0];
                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(TwoWayAdapterView<?> adapterView, View view, int i, long l) {
                        color = colors[i];
                        tv_date.setTextColor(Color.parseColor(color));
                        tv_time.setTextColor(Color.parseColor(color));
                    }
                });

                cursor_image.setVisibility(View.GONE);
                cursor_backgroundColor.setVisibility(View.GONE);
                cursor_textColor.setVisibility(View.VISIBLE);

            }
        });
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Apply persists the choices; Cancel finishes without writing, so edits made
                // on this screen are dropped.
                setClock();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private boolean verifyInstallerId() {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = getPackageManager().getInstallerPackageName(getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }
    /**
     * Sets the fields and the preview together so each saved value matches what is shown; the
     * sticker id and its name must be changed as a pair.
     */
    public void DefaultClock(){
        image = R.drawable.sticker6;
        str_sticker = "sticker6";
        color = "#FFFFFF";
        backgroundColor = "#000000";
        iv_image.setImageResource(R.drawable.sticker6);
        tv_date.setTextColor(Color.parseColor(color));
        tv_time.setTextColor(Color.parseColor(color));
        background.setBackgroundColor(Color.parseColor(backgroundColor));
    }
    /**
     * The three fields are always set, because DefaultClock runs in onCreate and each tab switch
     * sets a selection, so no null is written. Renaming a key leaves values already saved under
     * the old name unread.
     */
    public void setClock(){
        // Private preferences file "clock2"; apply() updates the in-memory copy at once and writes
        // to disk in the background, so reads in this process see the new values even before the
        // write ends.
        SharedPreferences preferences = getSharedPreferences("clock2", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sticker", str_sticker);
        editor.putString("background", backgroundColor);
        editor.putString("datetimecolor", color);
        editor.apply();
        final Intent intent = new Intent();
        // From API 16 the intent names DigitalClockWallpaperService, which opens its preview
        // directly; older releases get only the generic live wallpaper picker, where the user has
        // to find it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(this,
                            DigitalClockWallpaperService.class));
            // The ad helper starts the intent itself, either at once or after an ad, so setClock
            // must not start it too.
            fbInterstitial_ad.showAdmobInterstitial(intent);
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            fbInterstitial_ad.showAdmobInterstitial(intent);
        }
    }
}
