/*
 * Holds two button handlers: one opens this app's store page through a market URI built from the
 * package name, the other opens MoreAppActivity.
 */
package com.example.game235.MoreApp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.game235.R;

/**
 * Asks the user to rate the app in its store, and leads to the more-apps list.
 */
public class RateActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
    }

    public void onRateClick(View view) {
        // When no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException, which becomes a short toast instead of a crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "App Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    public void onMoreAppsClick(View view) {
        startActivity(new Intent(this, MoreAppActivity.class));
    }
}
