/*
 * Reads the count of games played to the end, which GameStatsActivity raises under its TOTAL
 * preference key, and shows it in the gamesPlayed text.
 */
package com.example.game235.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.game235.R;

/**
 * Shows how many games were played to the end.
 */
public class AppStatsActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_stats);
        // With no saved count the default 0 is shown, as in "Games played: 0".
        int total = PerfEditor.getIntValue(this, GameStatsActivity.TOTAL, 0);
        ((TextView) findViewById(R.id.gamesPlayed)).setText(getString(R.string.gamesPlayed, total));
    }
}
