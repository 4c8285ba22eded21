/*
 * Shows the splash layout and, from onClick, builds a dialog from dialog_not_in_your_country, then
 * opens MainActivity and finishes so back does not return here.
 */
package com.draderen.clocklivewallpaper.analog.style.digiclockwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    Dialog dialogExit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    public void onClick(View view){
        exitDialog();
            startActivity(new Intent(this, MainActivity.class));
            finish();
    }

    private boolean isCountry(){
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager.getNetworkCountryIso();
        String[] countries = getResources().getStringArray(R.array.countries);

        if (countries.length > 0){
            return country.equals(countries[0]);
        }
        return false;
    }

    public void exitDialog () {
        Rect displayRectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        dialogExit=new Dialog(this);
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        LayoutInflater  myinflateLayout=LayoutInflater.from(this);
        View dialogview =myinflateLayout.inflate(R.layout.dialog_not_in_your_country,null);
        // The minimum width is the full width of the visible display frame, because the factor is
        // 1f; it is measured from the activity window.
        dialogview.setMinimumWidth((int)(displayRectangle.width() * 1f));
        builder.setView(dialogview);

        Button cancel=dialogview.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> {
            dialogExit.dismiss();
            finish();
        });

        // Replaces the Dialog made above; the cancel lambda reads the field only when tapped, so
        // it dismisses this builder-made dialog and finishes the activity.
        dialogExit=builder.create();
    }
}
