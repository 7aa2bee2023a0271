/*
 * Shows a loading screen that starts work once the view first gets a landscape size. That size
 * goes to a background task. The task moves the activity's progress bar in steps of ten, calls
 * GameView.initAll with the width and height halfway through, and when done opens WelcomeActivity
 * and finishes the host. The context must be a LoadingActivity, because the task casts it to reach
 * the bar and to finish it.
 */
package com.example.game235.playgame;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.example.game235.Activities.LoadingActivity;
import com.example.game235.Activities.WelcomeActivity;
import com.example.game235.utils.GameUtils;
import com.example.game235.utils.Triplet;

public class LoadingView extends View {
    boolean isFirst = true;
    private int width;
    private int height;
    private boolean isLoaded = false;
    public Context context;
    ProgressBar mProgress;

    public LoadingView(Context context) {
        super(context);
        this.context = context;
    }
    public LoadingView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size taller than wide is logged and ignored, so width, height and isLoaded stay
        // unchanged and super is skipped until a landscape layout pass arrives.
        if (w<h) {
            Log.e("onSizeChanged", "wrong width and height " + w + " " + h);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        isLoaded = true;
        // isFirst lets later size changes update the fields without starting a second load.
        if (isFirst) {
            // Only the first two values are read, so the third is left null.
            new LoadingAsyncTask().execute(new Triplet<Integer, Integer, Integer>(w, h, null));
            isFirst = false;
        }
    }

    private class LoadingAsyncTask extends AsyncTask<Triplet<Integer, Integer, Integer>, Integer, String> {
        ProgressBar bar;
        @Override
        public String doInBackground(Triplet<Integer, Integer, Integer>... args) {
            Triplet<Integer, Integer, Integer> input = args[0];
            // Steps 0 to 4 publish 10 through 50, so initAll runs with the bar at half, and the
            // second loop carries it from 60 to 100.
            for (int i = 0; i<5; i++) {
                GameUtils.sleep(100L);
                publishProgress((i+1) * 10);
            }
            GameView.initAll(input.getFirst(), input.getSecond());

            for (int i = 5; i<10; i++) {
                GameUtils.sleep(100L);
                publishProgress((i+1) * 10);
            }

            return "Finished";
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before doInBackground, so bar is set before any progress
            // update reaches onProgressUpdate.
            bar = ((LoadingActivity)context).getBar();
            System.out.println("done");
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            bar.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String s) {
            context.startActivity(new Intent(context, WelcomeActivity.class));
            ((LoadingActivity)context).finish();
        }
    }

}
