package com.example.game235.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.game235.R;
import com.example.game235.playgame.GameView;
import com.example.game235.utils.GameHolder;

/**
 * Round result: the hands each seat made in each round. The button plays the next round, or, once
 * maxRounds rounds are played, starts a new game.
 */
public class GameStatsActivity extends Activity {

    /** Int preference: games played to the end. */
    public static final String TOTAL = "total";
    private static final String ROW = "%-10s%6s%6s%6s\n";
    private boolean isGameOver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stats);
        GameHolder gameHolder = GameView.getGameHolder();
        String[] seats = getResources().getStringArray(R.array.seats);
        StringBuilder table = new StringBuilder(String.format(ROW, "", seats[0], seats[1], seats[2]));
        int[] totals = new int[3];
        for (int round = 0; round < gameHolder.scoreTable.size(); round++) {
            int[] score = gameHolder.scoreTable.get(round);
            table.append(String.format(ROW, getString(R.string.round, round + 1), score[0], score[1], score[2]));
            for (int i = 0; i < 3; i++) {
                totals[i] += score[i];
            }
        }
        table.append(String.format(ROW, getString(R.string.total), totals[0], totals[1], totals[2]));

        isGameOver = gameHolder.totalRounds >= gameHolder.maxRounds;
        if (isGameOver) {
            PerfEditor.setIntValue(this, TOTAL, PerfEditor.getIntValue(this, TOTAL, 0) + 1);
            int most = Math.max(totals[0], Math.max(totals[1], totals[2]));
            StringBuilder winners = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                if (totals[i] == most) {
                    winners.append(winners.length() == 0 ? "" : ", ").append(seats[i]);
                }
            }
            table.append('\n').append(getString(R.string.mostHands, winners));
            ((Button) findViewById(R.id.nextButton)).setText(R.string.newGame);
        }
        ((TextView) findViewById(R.id.scoreTable)).setText(table);
    }

    /**
     * The next round keeps the game state (starter rotation and pulls); a new game resets it.
     */
    public void onNextClick(View view) {
        if (isGameOver) {
            GameView.initGame();
        }
        startActivity(new Intent(this, GameActivity.class));
        finish();
    }
}
