/*
 * Hosts the game view full-screen and maps the activity lifecycle onto the view's stop state
 * through setWaitingOnStop. A main-thread handler shows short toasts at the top of the screen, and
 * the sound toggle keeps its on or off choice in PerfEditor. A back press asks for confirmation
 * first; confirming finishes the activity and calls stopThread. stopThread sets isBackPressed, so
 * the later pause, stop and destroy callbacks no longer set state 2.
 */
package com.example.game235.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.example.game235.R;
import com.example.game235.playgame.GameView;
import com.example.game235.utils.GameUtils;

public class GameActivity extends Activity {

    private GameView gameView;
    public Handler handler;
    private ToggleButton toggleButton;
    /**
     * Set only by stopThread; once true, onPause, onStop and onDestroy leave the view state alone.
     */
    private boolean isBackPressed = false;
    private String soundSettingKey = "soundEnable";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game_activity);

        gameView = (GameView) findViewById(R.id.gameViewActivity);
        toggleButton = (ToggleButton) findViewById(R.id.toggleButton);

        int totalGames = PerfEditor.getIntValue(this, GameStatsActivity.TOTAL, 0);
        if (totalGames >= 20) {
            int totalRounds = GameView.getGameHolder().totalRounds;
            int maxRounds = GameView.getGameHolder().maxRounds;
        }

        // Built in onCreate without a Looper, so it uses the main thread's looper; it returns true
        // for every message, so codes other than 3 are consumed silently.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == 3) {
                    Toast toast = Toast.makeText(getApplicationContext(), (String) message.obj, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                }
                return true;
            }
        });
        // The default "true" means a first run starts with sound on; any stored value other than
        // exactly "true" turns sound off and checks the toggle, so checked means muted.
        String soundSetting = PerfEditor.getStringValue(this,soundSettingKey, "true");
        if (soundSetting.equals("true")) {
            GameView.getGameHolder().setPlay_sound(true);
        } else {
            GameView.getGameHolder().setPlay_sound(false);
            toggleButton.setChecked(true);
        }
    }
    @Override
    public void onPause() {
        if (!isBackPressed)
            gameView.setWaitingOnStop(2);   //stop but do not finish view
        super.onPause();
    }

    @Override
    public void onResume() {
        gameView.setWaitingOnStop(0);   //restart thread
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (!isBackPressed)
            gameView.setWaitingOnStop(2);   //stop but do not finish view
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.exitString))
                .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The finish requested here runs its lifecycle callbacks only after this click
                // handler returns, and by then stopThread has already set isBackPressed.
                GameActivity.super.onBackPressed();
                stopThread();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Runs on the calling thread, polling every 50 ms until the game thread is WAITING or
     * TERMINATED. A waiting thread is then interrupted, and the state goes back to 0.
     */
    public void stopThread() {

        isBackPressed = true;
        gameView.setWaitingOnStop(1);   //stop and end program
        while (gameView.runThread.getState() != Thread.State.WAITING && gameView.runThread.getState() != Thread.State.TERMINATED) {
            GameUtils.sleep(50L);
        }
        if (gameView.runThread.getState() == Thread.State.WAITING) {
            gameView.runThread.interrupt();   //wake the waiting thread
        }
        gameView.setWaitingOnStop(0);
    }

    @Override
    public void onStop() {
        if (!isBackPressed)
            gameView.setWaitingOnStop(2);   //stop but do not finish view
        super.onStop();
    }

    /**
     * Reads the current isSoundEnable flag and flips it, posts the matching toast text as message
     * 3, and persists "true" or "false" under the same key that onCreate reads.
     */
    public void togglesound(View view) {
        if (GameView.getGameHolder().isSoundEnable) {
            handler.obtainMessage(3, getString(R.string.soundOff)).sendToTarget();
            GameView.getGameHolder().setPlay_sound(false);
            PerfEditor.setStringValue(this, soundSettingKey, "false");
        } else
        {
            handler.obtainMessage(3, getString(R.string.soundOn)).sendToTarget();
            GameView.getGameHolder().setPlay_sound(true);
            PerfEditor.setStringValue(this, soundSettingKey, "true");
        }
    }
}
