/*
 * Runs the app's home screen. Drawer menu items rate, share, open the policy page, remove this
 * app's live wallpaper or exit; tiles open clock screens through the fbInterstitial_ad helper; a
 * header switch starts or stops ClockService. onCreate binds the views, starts ad loading
 * (Audience Network init, a banner, native ads, the interstitial), builds the exit dialog that
 * onBackPressed later shows, and wires the drawer toggle. onResume calls invalidateSwitchState,
 * which sets the switch from the running-services list with its listener detached, so only user
 * taps reach onCheckedChanged.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget

import android.app.ActivityManager
import android.app.Dialog
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.facebook.ads.AudienceNetworkAds
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.activity.MainClockListActivity
import com.draderen.clocklivewallpaper.analog.style.digiclockwidget.lockScreen.service.ClockService
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView

import java.io.IOException

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    CompoundButton.OnCheckedChangeListener {


    lateinit var btn_drawer: ImageView
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView
    lateinit var toggle: ActionBarDrawerToggle
    /**
     * Assigned in exitDialog during onCreate; onBackPressed relies on it already being
     * initialized.
     */
    lateinit var dialogExit: Dialog
    /**
     * Created and told to load in onCreate; each tile handler passes it the Intent of the screen
     * to open.
     */
    lateinit var fbInterstitial_ad: fbInterstitial_ad
    private lateinit var dialog: ProgressDialog
    lateinit var layoutLoadAd: ConstraintLayout
    lateinit var layoutLoadAdDialog: ConstraintLayout
    lateinit var appSatelliteView: ImageView
    lateinit var appSpeedMeter: ImageView
    /**
     * Lives in the navigation header rather than the activity layout.
     */
    lateinit var btnAOD: Switch

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        btn_drawer = findViewById(R.id.btn_drawer)
        layoutLoadAd = findViewById(R.id.layoutloadad)
        drawerLayout = findViewById(R.id.drawer)
        navigationView = findViewById(R.id.nav_view)
        appSatelliteView = findViewById(R.id.app_satelliteview)
        appSpeedMeter = findViewById(R.id.app_speedo_meter)
        // The switch is in the drawer header, so it is looked up through the first header view
        // rather than through findViewById on the activity.
        btnAOD = navigationView.getHeaderView(0).findViewById(R.id.btnAOD)
        AudienceNetworkAds.initialize(this);

        dialog = ProgressDialog(this)
        dialog.setMessage("Loading Ad please wait...")
        dialog.setCancelable(false)

        // Built here so dialogExit exists before the first back press.
        exitDialog()

        fbInterstitial_ad = fbInterstitial_ad(this)
        // Loading starts at creation so an ad has time to arrive before a tile is tapped.
        fbInterstitial_ad.loadInterstitial()

        val adView = findViewById<AdView>(R.id.adView)
        val adRequest = AdRequest.Builder().build() // Build the AdMob request
        adView.loadAd(adRequest) // Load the ad into the AdView

        var nativead = AdmobNative(this)
        // Passes the native ad container and the same layoutloadad view that layoutLoadAd holds.
        nativead.loadNativeAd(
            findViewById<FrameLayout>(R.id.native_ad_container),
            findViewById<ConstraintLayout>(R.id.layoutloadad)
        )

        // A null tint list keeps the menu icons in their own colors instead of a uniform tint.
        navigationView.itemIconTintList = null

        navigationView.setNavigationItemSelectedListener(this)

        toggle = ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close)

        drawerLayout.addDrawerListener(toggle)
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        toggle.syncState()

        btn_drawer.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }

        statusBarColor()
    }

    /**
     * Besides coloring the status bar, this starts the bounce animation and sets store links on
     * the two promo images.
     */
    private fun statusBarColor() {
        val window = this.window
        // clear FLAG_TRANSLUCENT_STATUS flag:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar color set below only shows once the translucent flag is cleared and
            // the window draws system bar backgrounds.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        //Animation

        val anim1 = AnimationUtils.loadAnimation(this, R.anim.bounce)
        // One Animation instance drives both views, so they bounce in step.
        appSpeedMeter.startAnimation(anim1)
        appSatelliteView.startAnimation(anim1)

        appSpeedMeter.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.draderen.gps.speedometer.digihud.odometer.apps"
                )
            )
            startActivity(intent)
        }

        appSatelliteView.setOnClickListener {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.draderen.liveearthmap.satelliteview.gpsfinder.navigation.directions"
                )
            )
            startActivity(intent)
        }

    }

    /**
     * Takes a View so it can be bound as a layout click handler; the view itself is not used.
     */
    fun onClickDigitalClock(view: View) {
        fbInterstitial_ad.showAdmobInterstitial(Intent(this, DigitalClockActivity::class.java))

    }

    fun clickAnalog(view: View) {
        fbInterstitial_ad.showAdmobInterstitial(Intent(this, AnalogActivity::class.java))

    }

    fun clickAnalogDrawable(view: View) {
        fbInterstitial_ad.showAdmobInterstitial(Intent(this, AnalogActivityDrawable::class.java))
    }

    fun clickAlwaysOnDisplay(view: View) {
        fbInterstitial_ad.showAdmobInterstitial(Intent(this, MainClockListActivity::class.java))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toggle gets the first chance; true means it handled the home item as a drawer open
        // or close.
        if (toggle.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {


            // The market scheme targets the store app; if nothing handles it,
            // ActivityNotFoundException falls back to the web page for the same package.
            R.id.rateus -> try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
                startActivity(intent)
            }

            R.id.share -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=$packageName"
                )
                intent.type = "text/plain"
                // The chooser makes the user pick the target app on each share.
                startActivity(Intent.createChooser(intent, "Choose App To Share Link"))
            }

            R.id.privacy -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://privacy-policy.example/"
                        )
                    )
                )
            }

            // Clears only when the active live wallpaper belongs to this package; getWallpaperInfo
            // returns null for a static image, so that case and another app's live wallpaper both
            // get the "Already Removed" toast.
            R.id.removeWalllpaper -> {
                val wallManager =
                    WallpaperManager.getInstance(applicationContext);
                val mInfo = wallManager.getWallpaperInfo();
                if (mInfo != null && mInfo.packageName.equals(packageName)) {
                    try {
                        // On IOException the trace is printed and no toast is shown.
                        wallManager.clear()
                        Toast.makeText(this, "Wallpaper Removed !", Toast.LENGTH_SHORT).show()
                    } catch (e: IOException) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Wallpaper Already Removed !", Toast.LENGTH_SHORT).show()
                }


            }

            R.id.exit -> {
                finish()
            }


        }
        // Every branch, including exit, ends here: the drawer closes and true marks the item as
        // handled.
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun showInterstitial() {
    }

    /**
     * Measures the visible window frame, inflates the dialog layout, loads a native ad into it,
     * wires the two buttons and stores the built AlertDialog in dialogExit.
     */
    fun exitDialog() {

        val rectangle = Rect()
        val window: Window = window
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        dialogExit = Dialog(this)


        val builder = AlertDialog.Builder(
            this, R.style.CustomAlertDialog
        )
        val mLayoutInflater = LayoutInflater.from(this)
        // Inflated without a parent because the builder attaches the view to the dialog.
        val dialogView = mLayoutInflater.inflate(R.layout.dialog, null)
        // Stretches the dialog content to the visible window width measured into rectangle.
        dialogView.minimumWidth = (rectangle.width() * 1f).toInt()

        builder.setView(dialogView)

        val nativead = AdmobNative(this)
        nativead.loadNativeAd(
            dialogView.findViewById<FrameLayout>(R.id.native_ad_container_dialog),
            dialogView.findViewById<ConstraintLayout>(R.id.layoutloadadDialog)
        )
        val yesExit: Button = dialogView.findViewById(R.id.yes)
        val no: Button = dialogView.findViewById(R.id.cancel)

        // The lambda reads dialogExit when clicked, so it dismisses the AlertDialog assigned
        // below, not the plain Dialog created above.
        yesExit.setOnClickListener {

            dialogExit.dismiss()

            finish()

        }
        no.setOnClickListener {

            dialogExit.dismiss()

        }
        // The button listeners already set above still see this value, because they read the
        // property at click time.
        dialogExit = builder.create()


    }

    override fun onBackPressed() {

        // Back never reaches the superclass here; leaving goes through the dialog's yes button,
        // which calls finish.
        dialogExit.show()

    }

    /**
     * Detaching the listener before setting isChecked keeps this programmatic change from starting
     * or stopping the service and showing a toast; it is reattached right after.
     */
    fun invalidateSwitchState() {
        if (isMyServiceRunning(ClockService::class.java)) {
            btnAOD.setOnCheckedChangeListener(null)
            btnAOD.isChecked = true
            btnAOD.setOnCheckedChangeListener(this)
        } else {
            btnAOD.setOnCheckedChangeListener(null)
            btnAOD.isChecked = false
            btnAOD.setOnCheckedChangeListener(this)
        }
    }

    /**
     * Unchecking always calls stopService and shows the disabled toast; checking starts the
     * foreground service only when it is not already running, so no second start or toast happens.
     */
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            stopService(Intent(applicationContext, ClockService::class.java))
            Toast.makeText(this, "AOD Clock is Disabled", Toast.LENGTH_SHORT).show()
        } else {
            if (!isMyServiceRunning(ClockService::class.java)) {
                ContextCompat.startForegroundService(
                    this,
                    Intent(this, ClockService::class.java)
                )
                Toast.makeText(this, "AOD Clock is Enabled", Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // The service may have started or stopped while the activity was not in front, so the
        // switch is refreshed on each resume.
        invalidateSwitchState()
    }

    /**
     * Compares the class's fully qualified name with each running service's component class name
     * and returns on the first match; an empty list gives false.
     */
    fun isMyServiceRunning(c: Class<*>): Boolean {
        val am =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE sets no practical cap on how many running services are returned.
        for (s in am.getRunningServices(Int.MAX_VALUE)) {
            if (c.name == s.service.className) {
                return true
            }
        }
        return false
    }
}
