package com.example.game235.utils;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.example.game235.R;
import com.example.game235.data.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game state shared by GameView, its activities and the robots, kept across rounds.
 */
public class GameHolder {
    public Bitmap background;
    public Bitmap card_back;
    public OffsetHolder holder;
    public Paint scorePaint;

    public SoundPool soundPool;
    public int play_sound;
    public int match_sound;
    public boolean isSoundEnable = true;

    /** Rounds in a game: each seat starts twice. */
    public int maxRounds = 6;
    public int totalRounds;
    public int roundStartPlayer;
    /** Hands made by seats 0, 1 and 2, one entry a round. */
    public List<int[]> scoreTable;
    /** Puller's seat to {seat pulled from, number of cards}, filled at a round's end. */
    public Map<Integer, List<int[]>> handPull;
    public Map<Integer, List<Card>> suitToPlayedCards;

    public GameHolder() {
        initGame();
    }

    public void initGame() {
        scoreTable = new ArrayList<int[]>();
        totalRounds = 0;
        roundStartPlayer = 0;
        handPull = new HashMap<Integer, List<int[]>>();
        suitToPlayedCards = new HashMap<Integer, List<Card>>();
    }

    public void setPlay_sound(boolean enable) {
        isSoundEnable = enable;
    }

    public void initSound() {
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        play_sound = soundPool.load(GameUtils.getContext(), R.raw.play_sound, 1);
        match_sound = soundPool.load(GameUtils.getContext(), R.raw.match_sound, 1);
    }
}
