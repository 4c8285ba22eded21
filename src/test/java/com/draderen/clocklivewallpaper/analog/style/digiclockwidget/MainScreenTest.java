/*
 * Drives MainActivity under Robolectric: setUp builds and resumes a fresh activity, and each test
 * clicks cards, promotion icons, drawer items, the back key or the AOD switch, then checks the
 * intents, toasts, dialogs and services that result. Drawer items are always reached through
 * select, which steps the drawer's slide by hand because nothing is drawn. Started intents are
 * popped one at a time from the activity's shadow, and the ad tests advance the main looper by
 * NoAdServer.FAILURE_DELAY_MS so that failure callbacks run.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import androidx.core.view.GravityCompat;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity.MainClockListActivity;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service.ClockService;
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.services.DigitalClockWallpaperService;
import com.google.android.gms.ads.NoAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /**
     * Pops the next activity intent recorded by the shadow, or null if none is queued; each call
     * removes what it returns, so the intent from a click can be read only once.
     */
    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Reaches a drawer item as a user would: opens the drawer with its button, fires the menu
     * item, and checks that the drawer opened and then closed again; the middle assert fails if no
     * handler takes the item.
     */
    private void select(int itemId) {
        main.btn_drawer.performClick();
        settleDrawer();
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertTrue(main.navigationView.getMenu().performIdentifierAction(itemId, 0));
        // The item handler is expected to close the drawer, and this second settle lets that slide
        // finish before the closed check.
        settleDrawer();
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** The host draws no frames, so the drawer's slide is stepped here as drawing would. */
    private void settleDrawer() {
        // 120 frames of 16 ms give 1920 ms of simulated time, and select relies on that being long
        // enough for a full open or close slide.
        for (int frame = 0; frame < 120; frame++) {
            main.drawerLayout.computeScroll();
            idle(Duration.ofMillis(16));
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void eachCardOpensItsScreenWhenNoInterstitialIsLoaded() {
        int[] cards = {R.id.card_digital, R.id.card_analog, R.id.card_themes, R.id.card_aod};
        Class<?>[] screens = {DigitalClockActivity.class, AnalogActivity.class,
                AnalogActivityDrawable.class, MainClockListActivity.class};
        for (int i = 0; i < cards.length; i++) {
            // Checked again on every pass, because each click is meant to take the path used when
            // no interstitial is loaded.
            assertNull(main.fbInterstitial_ad.mInterstitialAd);
            main.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void crossPromotionIconsBounceAndOpenTheirStorePages() {
        assertNotNull(main.appSpeedMeter.getAnimation());
        assertNotNull(main.appSatelliteView.getAnimation());
        main.appSpeedMeter.performClick();
        Intent speed = started();
        assertEquals(Intent.ACTION_VIEW, speed.getAction());
        assertTrue(speed.getData().toString().endsWith("id=com.draderen.gps.speedometer.digihud.odometer.apps"));
        main.appSatelliteView.performClick();
        assertTrue(started().getData().getQueryParameter("id").startsWith("com.draderen.liveearthmap"));
    }

    @Test
    public void rateUsOpensTheStoreAppOrElseTheWebPage() {
        // With activity checking on, startActivity throws ActivityNotFoundException when no
        // registered activity resolves the intent, so the fallback to the web page is really
        // exercised.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        // At first only a web handler exists, so the store-scheme intent cannot resolve and the
        // screen must open the web page.
        addActivity(new ComponentName("browser", "browser.Main"), web);
        select(R.id.rateus);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                started().getData().toString());

        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        // Once a market handler is registered, the same item is expected to open the market URI
        // instead of the web page.
        addActivity(new ComponentName("store", "store.Main"), market);
        select(R.id.rateus);
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), started().getData());
    }

    /**
     * Registers a component for the filter; CATEGORY_DEFAULT is added because implicit
     * startActivity calls only match filters that carry it, and the filter passed in is changed in
     * place.
     */
    private static void addActivity(ComponentName component, IntentFilter filter) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(component);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void shareAndPrivacyStartTheirIntents() {
        select(R.id.share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getPackageName()));

        select(R.id.privacy);
        assertEquals("https://privacy-policy.example/", started().getDataString());
    }

    @Test
    public void removeWallpaperClearsOnlyThisAppsLiveWallpaper() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // No live wallpaper is set yet, so the remove item reports that the wallpaper was already
        // removed.
        select(R.id.removeWalllpaper);
        assertEquals("Wallpaper Already Removed !", ShadowToast.getTextOfLatestToast());

        // Setting this app's digital wallpaper service gives the second removal a wallpaper of its
        // own to clear.
        wallpaperManager.setWallpaperComponent(new ComponentName(main, DigitalClockWallpaperService.class));
        assertNotNull(wallpaperManager.getWallpaperInfo());
        select(R.id.removeWalllpaper);
        assertEquals("Wallpaper Removed !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitItemFinishes() {
        select(R.id.exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWhoseButtonsFinishOrDismiss() {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The same dialog object is checked again, so a second back press is expected to reshow
        // one reused dialog rather than build a new one.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedNativeAdHidesItsLoadingLayout() {
        View loading = main.findViewById(R.id.layoutloadad);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Advancing the clock past the failure delay lets the failed native-ad callback run on the
        // main looper.
        idle(Duration.ofMillis(NoAdServer.FAILURE_DELAY_MS));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void aodSwitchStartsAndStopsTheClockServiceAndFollowsItOnResume() {
        Switch aod = main.btnAOD;
        assertFalse(aod.isChecked());
        aod.performClick();
        assertEquals(ClockService.class.getName(),
                shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertEquals("AOD Clock is Enabled", ShadowToast.getTextOfLatestToast());
        aod.performClick();
        assertEquals(ClockService.class.getName(),
                shadowOf(main).getNextStoppedService().getComponent().getClassName());
        assertEquals("AOD Clock is Disabled", ShadowToast.getTextOfLatestToast());

        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(main, ClockService.class);
        shadowOf((ActivityManager) main.getSystemService(ActivityManager.class))
                .setServices(Collections.singletonList(running));
        // Resume is expected to read the running services and check the switch to match them.
        controller.pause().resume();
        assertTrue(aod.isChecked());
        // The earlier start was already consumed above, so null here means that syncing the switch
        // on resume starts no service.
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void processStartReachesTheAppOpenManager() {
        AppOpenManager manager = ((ClockApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        controller.pause().stop().destroy();
        // Cleared so that a true value below can only come from the process start that follows.
        manager.isLoadingAd = false;
        // Installing ProcessLifecycleOwnerInitializer gives the process a lifecycle owner;
        // starting Splash then moves the process to started, which is expected to begin an
        // app-open ad load.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Robolectric.buildActivity(Splash.class).setup();
        assertTrue(manager.isLoadingAd);
        idle(Duration.ofMillis(NoAdServer.FAILURE_DELAY_MS));
        assertFalse(manager.isLoadingAd);
        assertNull(manager.appOpenAd);
    }
}
