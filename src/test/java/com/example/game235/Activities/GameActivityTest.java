/*
 * Drives GameActivity in landscape through its GameView, as a player would. setUp loads the game
 * and resets the shared holder; startGame builds the activity and a canvas of the view's size;
 * nextPrompt waits until the run thread waits on one of the view's three Responses; and playRound
 * answers each by tapping the centre of a suit or card. The tests cover two rounds played by
 * touch, the saved sound toggle, the exit dialog on back, and pause holding the run thread until
 * resume.
 */
package com.example.game235.Activities;

import static com.example.game235.TestHelper.field;
import static com.example.game235.TestHelper.idleUntil;
import static com.example.game235.TestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ToggleButton;

import com.example.game235.R;
import com.example.game235.TestHelper;
import com.example.game235.data.Card;
import com.example.game235.data.Suit;
import com.example.game235.playgame.GameView;
import com.example.game235.playgame.Response;
import com.example.game235.playgame.gameplayer.AbstractPlayer;
import com.example.game235.utils.GameHolder;
import com.example.game235.utils.OffsetHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private GameView view;
    private Canvas canvas;
    /**
     * Counts off-suit taps that were refused; checked as zero in playRound so only one such tap is
     * tried per test.
     */
    private int refusals;

    @Before
    public void setUp() {
        // The holder from GameView.getGameHolder outlives each activity, so rounds, scores and
        // pulls left by an earlier test are reset here.
        TestHelper.load();
        GameView.initGame();
    }

    private void startGame() {
        // setup() takes the activity through create, start and resume, which gives the view its
        // size; AnimableView starts the run thread on its first size change.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        view = (GameView) activity.findViewById(R.id.gameViewActivity);
        // A bitmap-backed canvas of the view's size lets frames be drawn without a screen.
        canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
    }

    /** The first response the run thread waits on, once it waits on one; null when the round is over. */
    private Response nextPrompt() {
        // Waiting also ends when the activity finishes, which is how a finished round shows;
        // prompt() then returns null.
        idleUntil(() -> activity.isFinishing() || prompt() != null);
        // A prompt is answered by a touch on what a frame shows.
        view.draw(canvas);
        return prompt();
    }

    private Response prompt() {
        // Suit, card return and card play are checked in that order and the first one waiting is
        // returned.
        for (Response r : Arrays.asList(view.getSuitResponse(), view.getCardReturnResponse(), view.getCardPlayResponse())) {
            if (r.isWaiting()) {
                return r;
            }
        }
        return null;
    }

    private void tapSuit(int index) {
        Suit suit = this.<List<Suit>>viewField("suits").get(index);
        // Suit icons are suit_width square, so the tap lands at their centre: a suit at (100, 200)
        // with width 40 is tapped at (120, 220).
        int half = GameView.getGameHolder().holder.suit_width / 2;
        tap(view, suit.getPosition_x() + half, suit.getPosition_y() + half);
    }

    private void tapCard(Card card) {
        OffsetHolder holder = GameView.getGameHolder().holder;
        tap(view, card.getPosition_x() + holder.cardWidth / 2, card.getPosition_y() + holder.cardHeight / 2);
    }

    /**
     * Reads a private field of the view by name; the result type is taken from the caller,
     * unchecked.
     */
    private <T> T viewField(String name) {
        return field(view, name);
    }

    /**
     * Answers every prompt of one round by touch until the round ends: the first suit as trump, the
     * first card to return, and a card that follows suit (after one refused card that does not).
     * Returns the cards the user returned.
     */
    private List<Card> playRound() {
        List<Card> returned = new ArrayList<Card>();
        // This is seat 0's own card list, so cards leaving the hand show up here without fetching
        // it again.
        List<Card> hand = this.<List<AbstractPlayer>>viewField("players").get(0).getCards();
        Response prompt;
        int plays = 0;
        while ((prompt = nextPrompt()) != null) {
            if (prompt == view.getSuitResponse()) {
                tapSuit(0);
            } else if (prompt == view.getCardReturnResponse()) {
                // The first card of the hand is always the one returned.
                returned.add(hand.get(0));
                tapCard(hand.get(0));
            } else {
                // The check runs only on the first card play of a round in which a card was
                // returned.
                if (!returned.isEmpty() && plays++ == 0) {
                    // The returned card has left the hand, which holds ten again.
                    assertEquals(10, hand.size());
                    assertFalse(hand.contains(returned.get(0)));
                }
                List<Card> trick = viewField("playedCards");
                // With an empty trick led is -1; when no card follows the led suit, valid stays
                // null and the first card is played.
                int led = trick.isEmpty() ? -1 : trick.get(0).getSuit();
                Card offSuit = null;
                Card valid = null;
                for (Card c : hand) {
                    if (c.getSuit() == led && valid == null) {
                        valid = c;
                    } else if (c.getSuit() != led && offSuit == null) {
                        offSuit = c;
                    }
                }
                if (valid == null) {
                    valid = hand.get(0);
                } else if (refusals == 0 && offSuit != null) {
                    int size = hand.size();
                    tapCard(offSuit);
                    // After the refused tap the same Response waits again, the hand keeps its
                    // size, and the play-card prompt is shown again.
                    idleUntil(prompt::isWaiting);
                    assertEquals(size, hand.size());
                    assertEquals(activity.getString(R.string.playCardString), viewField("displayText"));
                    refusals++;
                }
                tapCard(valid);
            }
        }
        // The next startGame needs the round to be fully over, with the round's results written to
        // the holder.
        idleUntil(() -> view.runThread.getState() == Thread.State.TERMINATED);
        return returned;
    }

    /**
     * Seat targets follow the starter: starter 0 gives targets {5, 3, 2}, and made {4, 4, 2} puts
     * seat 1 one over, so seat 1 must pull 1 card from seat 0, which is under 5; the pulled total
     * must equal the total over target.
     */
    private void assertRoundRecorded(int rounds, int starter) {
        GameHolder gameHolder = GameView.getGameHolder();
        assertEquals(GameStatsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(rounds, gameHolder.totalRounds);
        // The starter moves one seat on each round, wrapping from 2 back to 0.
        assertEquals((starter + 1) % 3, gameHolder.roundStartPlayer);
        int[] made = gameHolder.scoreTable.get(rounds - 1);
        // Each round has ten tricks between the three seats.
        assertEquals(10, made[0] + made[1] + made[2]);
        // Each hand over target is pulled from a seat under target in the next round.
        int[] targets = new int[3];
        targets[starter] = 5;
        targets[(starter + 1) % 3] = 3;
        targets[(starter + 2) % 3] = 2;
        int over = 0;
        for (int i = 0; i < 3; i++) {
            over += Math.max(0, made[i] - targets[i]);
        }
        int pulled = 0;
        for (Map.Entry<Integer, List<int[]>> entry : gameHolder.handPull.entrySet()) {
            for (int[] pull : entry.getValue()) {
                assertTrue(made[pull[0]] < targets[pull[0]]);
                pulled += pull[1];
            }
            assertTrue(made[entry.getKey()] > targets[entry.getKey()]);
        }
        assertEquals(over, pulled);
    }

    @Test
    public void roundsArePlayedByTouch() {
        startGame();
        playRound();
        assertEquals(1, (int) viewField("trump"));
        // Sound is on by default, so playing cards played the play sound.
        assertTrue(shadowOf(GameView.getGameHolder().soundPool).wasResourcePlayed(R.raw.play_sound));
        assertRoundRecorded(1, 0);

        // Second round: the left robot starts and names trump; the user pulls one card from the
        // right robot and returns the card it taps to it.
        Map<Integer, List<int[]>> handPull = new HashMap<Integer, List<int[]>>();
        // The entry is {seat pulled from, number of cards}: seat 0 pulls one card from seat 2.
        handPull.put(0, new ArrayList<int[]>(Arrays.asList(new int[] { 2, 1 })));
        GameView.getGameHolder().handPull = handPull;
        startGame();
        List<Card> returned = playRound();
        // One card pulled means one card handed back.
        assertEquals(1, returned.size());
        assertRoundRecorded(2, 1);
        // A card that breaks follow-suit was tapped once, and refused.
        assertEquals(1, refusals);
    }

    /**
     * The toggle shows checked when sound is off; the choice is saved as a string preference and
     * read back when the next activity starts.
     */
    @Test
    public void soundToggleIsSavedForTheNextGame() {
        startGame();
        ToggleButton toggle = (ToggleButton) activity.findViewById(R.id.toggleButton);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        // An always-true condition is used only to let queued main-thread work such as the toast
        // run.
        idleUntil(() -> true);
        assertEquals(activity.getString(R.string.soundOff), ShadowToast.getTextOfLatestToast());
        assertFalse(GameView.getGameHolder().isSoundEnable);
        // The run thread is ended before the next startGame builds a new activity and view.
        activity.stopThread();

        startGame();
        assertTrue(((ToggleButton) activity.findViewById(R.id.toggleButton)).isChecked());
        assertFalse(GameView.getGameHolder().isSoundEnable);
        ((ToggleButton) activity.findViewById(R.id.toggleButton)).performClick();
        idleUntil(() -> true);
        assertEquals(activity.getString(R.string.soundOn), ShadowToast.getTextOfLatestToast());
        assertEquals("true", PerfEditor.getStringValue(activity, "soundEnable", null));
        activity.stopThread();
    }

    /**
     * Back opens an exit dialog; the negative button keeps the activity and its run thread alive,
     * the positive one finishes the activity and ends the thread.
     */
    @Test
    public void backAsksBeforeLeaving() {
        startGame();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exitString), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleUntil(() -> true);
        assertFalse(activity.isFinishing());
        assertTrue(view.runThread.isAlive());

        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.isFinishing() && view.runThread.getState() == Thread.State.TERMINATED);
    }

    /**
     * A suit tapped while paused is taken, but the run thread then holds in WAITING with no prompt
     * and the suit row still shows all four suits.
     */
    @Test
    public void pauseHoldsTheRunThreadAndResumeLetsItGoOn() throws Exception {
        startGame();
        assertTrue(nextPrompt() == view.getSuitResponse());
        controller.pause();
        tapSuit(0);
        idleUntil(() -> view.runThread.getState() == Thread.State.WAITING && prompt() == null);
        // The pause gives the thread time to move on, so still WAITING afterwards shows it is held
        // rather than slow.
        Thread.sleep(300);
        assertEquals(Thread.State.WAITING, view.runThread.getState());
        assertEquals(4, this.<List<Suit>>viewField("suits").size());

        controller.resume();
        assertTrue(nextPrompt() == view.getCardPlayResponse());
        // After resume the suit row is cut to the one chosen trump.
        assertEquals(1, this.<List<Suit>>viewField("suits").size());
        activity.stopThread();
    }
}
