/*
 * Lets the user build a clock wallpaper from a background image or solid colour, a clock face and
 * a date text colour, shown live in a preview, and on Apply saves the choices and opens the system
 * live wallpaper screen for AnalogClockWallpaperService. One horizontal grid is shared by four
 * tabs: each tab button rebuilds imageClassArrayList, sets a new adapter and a new item listener,
 * and moves the cursor marker. Click listeners read the current field values at click time, so the
 * list a listener indexes is whichever list was assigned last. DefaultClock seeds the selection
 * fields, and setClocks writes them into the "clock1" preferences file.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.AudienceNetworkAds;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter.ColorArrayAdapter;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.Adapter.ImageAdapter;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.pojo.imageClass;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.AnalogClockWallpaperService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mhmtk.twowaygrid.TwoWayAdapterView;
import com.mhmtk.twowaygrid.TwoWayGridView;

import java.util.ArrayList;
import java.util.Date;

public class AnalogActivity extends AppCompatActivity {

    /**
     * Preview views: the chosen background (image or colour) is drawn in iv_background and the
     * chosen face in iv_clock.
     */
    ImageView iv_background, iv_clock;
    TwoWayGridView list;
    AnalogClock analogClock;
    ImageView btnApply;
    ImageView btnCancel;
    /**
     * Items currently in the grid; every item listener indexes this field by position, so it must
     * always hold the list behind the current adapter.
     */
    ArrayList<imageClass> imageClassArrayList;
    RelativeLayout btn_wallpaper, btn_clock, btn_backgroundColor, btn_textColor;
    /**
     * Tab markers; each tab handler makes its own marker VISIBLE and sets the other three to GONE.
     */
    ImageView cursor_wallpaper, cursor_clock, cursor_backgroundColor, cursor_textColor;
    /**
     * Date text colour as a "#RRGGBB" string; it is saved as text and turned into an int only when
     * applied to tvDate.
     */
    String dateTimecolor;
    /**
     * Colour resource id (not an ARGB value) for a solid background; colorToBitmap resolves it
     * through ContextCompat.getColor.
     */
    int color;
    /**
     * 0 while a background image is selected, 1 after the colour tab is opened; the clock tab
     * leaves it unchanged, so the saved value follows the last background tab used.
     */
    int condition;
    /**
     * Resource entry names saved on Apply; strBackground holds either a "bgN" or a "colorN" name,
     * and condition tells which kind.
     */
    String strClock, strBackground;
    /**
     * Resource ids of the previewed background image and clock face. They drive only the preview
     * and are not written to preferences.
     */
    int backgrounddrawable;
    int clockDrawable;
    Bitmap backgroundImage;
    TextView tvDate;
    fbInterstitial_ad fbInterstitial_ad;

    /**
     * Palette for the date text. The text-colour listener uses the clicked position as a direct
     * index here, so grid position i must show colors[i]. Each entry is a six-digit hex string
     * that Color.parseColor accepts.
     */
    String[] colors = {"#560D0D", "#7E0C0C", "#AD1717", "#EA1D1D", "#E84D4D", "#EB4E1C",
            "#FF5805", "#DF510B", "#9E4317", "#EC8613", "#DF9A4C", "#87541A", "#87681A",
            "#877F1A", "#E9DA1C", "#CDC448", "#EDF02D", "#C4F02D", "#98BB20", "#6EBB20",
            "#538C1A", "#218C1A", "#1A8C63", "#1AC084", "#5EE7B6", "#25D8C2", "#02E7CB",
            "#560D0D", "#7E0C0C", "#AD1717", "#02E4E7", "#02C1E7", "#02A2E7", "#1F89B6",
            "#4EC1F1", "#4E9DF1", "#0A65C6", "#0A3AC6", "#210AC6", "#570AC6", "#7F33EE",
            "#9633EE", "#8208EE", "#4F0E89", "#7A0E89", "#BC10D4", "#D410BF", "#D41090",
            "#E960BA", "#EB1472", "#94104A", "#000000", "#FFFFFF", "#FFC300"};

    /**
     * Preference keys shared by setClocks for the background and clock names.
     */
    private static final String BG = "background";
    private static final String CLOCK = "clock";

    AnalogClockWallpaperService clockWallpaperService = new AnalogClockWallpaperService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_analog);

        iv_background = findViewById(R.id.imgv_background);
        iv_clock = findViewById(R.id.imgv_clock);
        list = findViewById(R.id.gridview);
        tvDate = findViewById(R.id.tv_date);
        btn_wallpaper = findViewById(R.id.btn_wallpaper);
        btn_clock = findViewById(R.id.btn_clock);
        btn_backgroundColor = findViewById(R.id.btn_backgroundColor);
        btn_textColor = findViewById(R.id.btn_textColor);
        cursor_wallpaper = findViewById(R.id.cursor_wallpaper);
        cursor_clock = findViewById(R.id.cursor_clock);
        cursor_backgroundColor = findViewById(R.id.cursor_backgroundColor);
        cursor_textColor = findViewById(R.id.cursor_textColor);
        btnApply = findViewById(R.id.apply);
        btnCancel = findViewById(R.id.cancel);

        // Starts the Audience Network SDK before the interstitial helper below is created.
        AudienceNetworkAds.initialize(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Date date = new Date();

        // The day text is built from three patterns: full weekday name, two-digit day of month,
        // short month name. They are joined as weekday, comma without space, day, space, month. It
        // is computed once here and does not change while the screen stays open.
        String mday = (String) android.text.format.DateFormat.format("EEEE", date);
        String edate = (String) android.text.format.DateFormat.format("dd", date);
        String emonth = (String) android.text.format.DateFormat.format("MMM", date);

        tvDate.setText(mday + "," + edate + " " + emonth);

        // Load ads
        fbInterstitial_ad = new fbInterstitial_ad(AnalogActivity.this);

        // Banner ad that loads independently of the interstitial helper.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Has to run after the view lookups because it writes to iv_clock, tvDate and
        // iv_background. It also sets the defaults that setClocks saves if Apply is pressed
        // without any selection.
        DefaultClock();


        // Initial grid content matches the wallpaper tab, but unlike that tab it does not reset
        // the preview or change the cursor markers.
        imageClassArrayList = new ArrayList<>();


        imageClassArrayList.add(new imageClass(R.drawable.bg1, "bg1"));
        imageClassArrayList.add(new imageClass(R.drawable.bg2, "bg2"));
        imageClassArrayList.add(new imageClass(R.drawable.bg3, "bg3"));
        imageClassArrayList.add(new imageClass(R.drawable.bg4, "bg4"));
        imageClassArrayList.add(new imageClass(R.drawable.bg5, "bg5"));
        imageClassArrayList.add(new imageClass(R.drawable.bg7, "bg7"));
        imageClassArrayList.add(new imageClass(R.drawable.bg8, "bg8"));
        imageClassArrayList.add(new imageClass(R.drawable.bg9, "bg9"));
        imageClassArrayList.add(new imageClass(R.drawable.bg10, "bg10"));
        imageClassArrayList.add(new imageClass(R.drawable.bg11, "bg11"));
        imageClassArrayList.add(new imageClass(R.drawable.bg12, "bg12"));
        imageClassArrayList.add(new imageClass(R.drawable.bg13, "bg13"));
        imageClassArrayList.add(new imageClass(R.drawable.bg14, "bg14"));
        imageClassArrayList.add(new imageClass(R.drawable.bg15, "bg15"));
        imageClassArrayList.add(new imageClass(R.drawable.bg16, "bg16"));
        imageClassArrayList.add(new imageClass(R.drawable.bg17, "bg17"));
        imageClassArrayList.add(new imageClass(R.drawable.bg18, "bg18"));
        imageClassArrayList.add(new imageClass(R.drawable.bg19, "bg19"));
        imageClassArrayList.add(new imageClass(R.drawable.bg20, "bg20"));

        // The int argument selects how ImageAdapter presents the items; each tab passes its own
        // value.
        ImageAdapter adapter = new ImageAdapter(imageClassArrayList, 1, AnalogActivity.this);
        list.setAdapter(adapter);


        list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // An image pick always switches back to image mode, even if the colour tab had set
                // condition to 1.
                condition = 0;
                // Name and id come from the same list entry, so the saved name and the previewed
                // image stay paired.
                strBackground = imageClassArrayList.get(position).getName();
                backgrounddrawable = imageClassArrayList.get(position).getImage();
                iv_background.setImageResource(imageClassArrayList.get(position).getImage());


            }
        });


        btn_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // wallpaper

                condition = 0;
                // A fresh list is assigned rather than cleared in place. The old adapter then
                // keeps its own list, while the listener below reads the new field value.
                imageClassArrayList = new ArrayList<>();


                imageClassArrayList.add(new imageClass(R.drawable.bg1, "bg1"));
                imageClassArrayList.add(new imageClass(R.drawable.bg2, "bg2"));
                imageClassArrayList.add(new imageClass(R.drawable.bg3, "bg3"));
                imageClassArrayList.add(new imageClass(R.drawable.bg4, "bg4"));
                imageClassArrayList.add(new imageClass(R.drawable.bg5, "bg5"));
                imageClassArrayList.add(new imageClass(R.drawable.bg7, "bg7"));
                imageClassArrayList.add(new imageClass(R.drawable.bg8, "bg8"));
                imageClassArrayList.add(new imageClass(R.drawable.bg9, "bg9"));
                imageClassArrayList.add(new imageClass(R.drawable.bg10, "bg10"));
                imageClassArrayList.add(new imageClass(R.drawable.bg11, "bg11"));
                imageClassArrayList.add(new imageClass(R.drawable.bg12, "bg12"));
                imageClassArrayList.add(new imageClass(R.drawable.bg13, "bg13"));
                imageClassArrayList.add(new imageClass(R.drawable.bg14, "bg14"));
                imageClassArrayList.add(new imageClass(R.drawable.bg15, "bg15"));
                imageClassArrayList.add(new imageClass(R.drawable.bg16, "bg16"));
                imageClassArrayList.add(new imageClass(R.drawable.bg17, "bg17"));
                imageClassArrayList.add(new imageClass(R.drawable.bg18, "bg18"));
                imageClassArrayList.add(new imageClass(R.drawable.bg19, "bg19"));
                imageClassArrayList.add(new imageClass(R.drawable.bg20, "bg20"));

                // Opening the tab resets the preview and saved name to the first image, discarding
                // any earlier background choice.
                iv_background.setImageResource(R.drawable.bg1);
                backgrounddrawable = R.drawable.bg1;
                strBackground = "bg1";

                ImageAdapter adapter = new ImageAdapter(imageClassArrayList, 1, AnalogActivity.this);
                list.setAdapter(adapter);

                // Replaces any earlier listener, so clicks now resolve against the background
                // image list. This listener does not touch condition; it was already set to 0
                // above.
                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {


                        strBackground = imageClassArrayList.get(position).getName();
                        backgrounddrawable = imageClassArrayList.get(position).getImage();
                        iv_background.setImageResource(imageClassArrayList.get(position).getImage());


                    }
                });

                cursor_wallpaper.setVisibility(View.VISIBLE);
                cursor_clock.setVisibility(View.GONE);
                cursor_backgroundColor.setVisibility(View.GONE);
                cursor_textColor.setVisibility(View.GONE);
            }
        });

        btn_clock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // clock
                imageClassArrayList = new ArrayList<>();


                imageClassArrayList.add(new imageClass(R.drawable.clock_sun, "clock_sun"));
                imageClassArrayList.add(new imageClass(R.drawable.clock1, "clock1"));
                imageClassArrayList.add(new imageClass(R.drawable.clock2, "clock2"));
                imageClassArrayList.add(new imageClass(R.drawable.clock3, "clock3"));
                imageClassArrayList.add(new imageClass(R.drawable.clock4, "clock4"));
                imageClassArrayList.add(new imageClass(R.drawable.clock5, "clock5"));
                imageClassArrayList.add(new imageClass(R.drawable.clock6, "clock6"));
                imageClassArrayList.add(new imageClass(R.drawable.clock7, "clock7"));
                imageClassArrayList.add(new imageClass(R.drawable.clock8, "clock8"));
                imageClassArrayList.add(new imageClass(R.drawable.clock9, "clock9"));
                imageClassArrayList.add(new imageClass(R.drawable.clock10, "clock10"));


                // Opening the clock tab resets the face to clock1, which is the second entry
                // because clock_sun comes first.
                iv_clock.setImageResource(R.drawable.clock1);
                strClock = "clock1";
                clockDrawable = R.drawable.clock1;

                ImageAdapter adapter = new ImageAdapter(imageClassArrayList, 3, AnalogActivity.this);
                list.setAdapter(adapter);

                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {


                        // strClock is the only value from this tab that setClocks persists;
                        // clockDrawable only drives the preview.
                        strClock = imageClassArrayList.get(position).getName();
                        clockDrawable = imageClassArrayList.get(position).getImage();
                        iv_clock.setImageResource(imageClassArrayList.get(position).getImage());


                    }
                });


                cursor_wallpaper.setVisibility(View.GONE);
                cursor_clock.setVisibility(View.VISIBLE);
                cursor_backgroundColor.setVisibility(View.GONE);
                cursor_textColor.setVisibility(View.GONE);
            }
        });

        btn_backgroundColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //  backgroundColor
                condition = 1;
                // Entries hold R.color ids, so getImage() on this list returns a colour resource
                // id, not a drawable id.
                imageClassArrayList = new ArrayList<>();

                imageClassArrayList.add(new imageClass(R.color.color1, "color1"));
                imageClassArrayList.add(new imageClass(R.color.color2, "color2"));
                imageClassArrayList.add(new imageClass(R.color.color3, "color3"));
                imageClassArrayList.add(new imageClass(R.color.color4, "color4"));
                imageClassArrayList.add(new imageClass(R.color.color5, "color5"));
                imageClassArrayList.add(new imageClass(R.color.color6, "color6"));
                imageClassArrayList.add(new imageClass(R.color.color7, "color7"));
                imageClassArrayList.add(new imageClass(R.color.color8, "color8"));
                imageClassArrayList.add(new imageClass(R.color.color9, "color9"));
                imageClassArrayList.add(new imageClass(R.color.color10, "color10"));
                imageClassArrayList.add(new imageClass(R.color.color11, "color11"));
                imageClassArrayList.add(new imageClass(R.color.color12, "color12"));
                imageClassArrayList.add(new imageClass(R.color.color13, "color13"));
                imageClassArrayList.add(new imageClass(R.color.color14, "color14"));
                imageClassArrayList.add(new imageClass(R.color.color15, "color15"));
                imageClassArrayList.add(new imageClass(R.color.color16, "color16"));
                imageClassArrayList.add(new imageClass(R.color.color17, "color17"));
                imageClassArrayList.add(new imageClass(R.color.color18, "color18"));
                imageClassArrayList.add(new imageClass(R.color.color19, "color19"));
                imageClassArrayList.add(new imageClass(R.color.color20, "color20"));
                imageClassArrayList.add(new imageClass(R.color.color21, "color21"));
                imageClassArrayList.add(new imageClass(R.color.color22, "color22"));
                imageClassArrayList.add(new imageClass(R.color.color23, "color23"));
                imageClassArrayList.add(new imageClass(R.color.color24, "color24"));
                imageClassArrayList.add(new imageClass(R.color.color25, "color25"));
                imageClassArrayList.add(new imageClass(R.color.color26, "color26"));
                imageClassArrayList.add(new imageClass(R.color.color27, "color27"));
                imageClassArrayList.add(new imageClass(R.color.color28, "color28"));
                imageClassArrayList.add(new imageClass(R.color.color29, "color29"));
                imageClassArrayList.add(new imageClass(R.color.color30, "color30"));
                imageClassArrayList.add(new imageClass(R.color.color31, "color31"));
                imageClassArrayList.add(new imageClass(R.color.color32, "color32"));
                imageClassArrayList.add(new imageClass(R.color.color33, "color33"));
                imageClassArrayList.add(new imageClass(R.color.color34, "color34"));
                imageClassArrayList.add(new imageClass(R.color.color35, "color35"));
                imageClassArrayList.add(new imageClass(R.color.color36, "color36"));
                imageClassArrayList.add(new imageClass(R.color.color37, "color37"));
                imageClassArrayList.add(new imageClass(R.color.color38, "color38"));
                imageClassArrayList.add(new imageClass(R.color.color39, "color39"));
                imageClassArrayList.add(new imageClass(R.color.color40, "color40"));
                imageClassArrayList.add(new imageClass(R.color.color41, "color41"));
                imageClassArrayList.add(new imageClass(R.color.color42, "color42"));
                imageClassArrayList.add(new imageClass(R.color.color43, "color43"));
                imageClassArrayList.add(new imageClass(R.color.color44, "color44"));
                imageClassArrayList.add(new imageClass(R.color.color45, "color45"));
                imageClassArrayList.add(new imageClass(R.color.color46, "color46"));
                imageClassArrayList.add(new imageClass(R.color.color47, "color47"));
                imageClassArrayList.add(new imageClass(R.color.color48, "color48"));
                imageClassArrayList.add(new imageClass(R.color.color49, "color49"));
                imageClassArrayList.add(new imageClass(R.color.color50, "color50"));
                imageClassArrayList.add(new imageClass(R.color.color51, "color51"));
                imageClassArrayList.add(new imageClass(R.color.color52, "color52"));
                imageClassArrayList.add(new imageClass(R.color.color53, "color53"));
                imageClassArrayList.add(new imageClass(R.color.color54, "color54"));


                // setImageResource also accepts a colour resource, which the view shows as a solid
                // fill.
                iv_background.setImageResource(R.color.color1);
                // Tab entry preselects color1. Example: strBackground becomes "color1" and
                // condition 1, so Apply saves background "color1" with condition 1.
                color = R.color.color1;
                strBackground = "color1";

                ImageAdapter adapter = new ImageAdapter(imageClassArrayList, 2, AnalogActivity.this);
                list.setAdapter(adapter);

                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                        strBackground = imageClassArrayList.get(position).getName();
                        // Kept in color so colorToBitmap can build a bitmap from the same pick;
                        // backgrounddrawable keeps the last image id untouched.
                        color = imageClassArrayList.get(position).getImage();
                        iv_background.setImageResource(color);


                    }
                });

                cursor_wallpaper.setVisibility(View.GONE);
                cursor_clock.setVisibility(View.GONE);
                cursor_backgroundColor.setVisibility(View.VISIBLE);
                cursor_textColor.setVisibility(View.GONE);

            }
        });

        btn_textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //  txtColor

                ColorArrayAdapter colorArrayAdapter = new ColorArrayAdapter(colors, AnalogActivity.this);
                list.setAdapter(colorArrayAdapter);

                // Opening the tab applies colors[0] at once, replacing the current text colour, in
                // the same way the other tabs reset to their first item.
                tvDate.setTextColor(Color.parseColor(colors[0]));
                dateTimecolor = colors[0];
                list.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                        // Position indexes the palette directly, e.g. position 52 gives "#FFFFFF"
                        // and position 53 gives "#FFC300".
                        dateTimecolor = colors[position];

                        tvDate.setTextColor(Color.parseColor(dateTimecolor));

                    }
                });
                cursor_wallpaper.setVisibility(View.GONE);
                cursor_clock.setVisibility(View.GONE);
                cursor_backgroundColor.setVisibility(View.GONE);
                cursor_textColor.setVisibility(View.VISIBLE);
            }
        });

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Everything chosen is saved and handed to the wallpaper screen in one step; there
                // is no separate save.
                setClocks();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without writing preferences, so the values stored by an earlier Apply
                // stay in effect.
                finish();
            }
        });
    }

    /**
     * Resets every selection field and the preview to one known state: image background bg1, face
     * clock1, white date text, and a black colour resource held ready for colour mode.
     */
    public void DefaultClock() {

        // Only used if colour mode is reached without a pick, since the colour tab overwrites it
        // on entry.
        color = R.color.black;
        dateTimecolor = "#FFFFFF";
        condition = 0;
        clockDrawable = R.drawable.clock1;
        strBackground = "bg1";
        strClock = "clock1";
        iv_clock.setImageResource(R.drawable.clock1);
        tvDate.setTextColor(Color.parseColor(dateTimecolor));
        backgrounddrawable = R.drawable.bg1;
        iv_background.setImageResource(backgrounddrawable);
    }

    public void setClocks() {

        // Opens the private preferences file named "clock1"; this name is the file name, unrelated
        // to the clock face also called clock1.
        SharedPreferences sharedPreferences = getSharedPreferences("clock1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Four values are written: clock name, background name, condition and the date colour
        // string. Resource ids are not saved, only entry names.
        editor.putString(CLOCK, strClock);
        editor.putString(BG, strBackground);
        editor.putInt("condition", condition);

        editor.putString("datetimecolor", dateTimecolor);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a later read in this process sees the new values.
        editor.apply();

        Intent intent = new Intent();
        // From API 16 the intent names this app's wallpaper service so the system can open it
        // directly. Older versions only get the general live wallpaper chooser.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, AnalogClockWallpaperService.class));
            // The intent is passed to the interstitial helper instead of being started here; both
            // branches hand it over the same way.
            fbInterstitial_ad.showAdmobInterstitial(intent);
        } else {
            intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            fbInterstitial_ad.showAdmobInterstitial(intent);
        }


    }

    /**
     * Turns the colour resource in color into a 2×2 ARGB_8888 bitmap stored in backgroundImage.
     * ContextCompat.getColor resolves the id first, so color must be a valid colour resource. The
     * drawable's bounds are set to the whole canvas so draw() fills every pixel. Any exception
     * while drawing is printed, and backgroundImage then keeps whatever value it had before.
     */
    private void colorToBitmap() {
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, color));
        try {
            backgroundImage = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
            Canvas temp = new Canvas(backgroundImage);
            colorDrawable.setBounds(0, 0, temp.getWidth(), temp.getHeight());
            colorDrawable.draw(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
