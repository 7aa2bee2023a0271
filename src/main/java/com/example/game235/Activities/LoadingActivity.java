/*
 * Loading screen that registers the app resources and context with GameUtils and shows a progress
 * bar.
 */
package com.example.game235.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.example.game235.R;
import com.example.game235.utils.GameUtils;

public class LoadingActivity extends Activity {
    private ProgressBar bar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameUtils.setResources(getResources());
        GameUtils.setContext(this);
        setContentView(R.layout.loadinglayout);
        bar = (ProgressBar)findViewById(R.id.progressBar);
    }
    /**
     * Returns null until onCreate has run findViewById.
     */
    public ProgressBar getBar(){
        return bar;
    }
}
