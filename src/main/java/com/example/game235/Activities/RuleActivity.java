/*
 * Shows the rules layout only; it reads and changes no game state.
 */
package com.example.game235.Activities;

import android.app.Activity;
import android.os.Bundle;

import com.example.game235.R;

/**
 * Shows the rules of the game.
 */
public class RuleActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
    }
}
