/*
 * Checks the card rules of the two player kinds: following suit, naming trump, returning cards,
 * and choosing a card to lead or follow. Card ids hold the suit in the hundreds and the rank in
 * the units, so 208 is rank 8 of suit 2 and 214 is its ace. Every hand is dealt fresh.
 */
package com.example.game235.playgame.gameplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.game235.data.Card;
import com.example.game235.playgame.GameView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {

    @Before
    public void setUp() {
        // GameView's holder is reached statically and shared by every test, so it is set up again
        // before each one.
        GameView.initGameHolder();
    }

    /**
     * Adds the cards in order and returns the same player with its own type, so dealing and
     * calling fit in one expression.
     */
    private static <P extends AbstractPlayer> P deal(P player, int... ids) {
        for (int id : ids) {
            player.addCard(new Card(id));
        }
        return player;
    }

    private static List<Card> cards(int... ids) {
        List<Card> cards = new ArrayList<Card>();
        for (int id : ids) {
            cards.add(new Card(id));
        }
        return cards;
    }

    @Test
    public void followSuitIsRequiredOnlyWhileTheHandHoldsThatSuit() {
        AbstractPlayer player = deal(new TestPlayer(), 208, 310);
        // When suit 2 is led and the hand holds 208, only 208 may be played. 310 is allowed when
        // suit 4 is led, since the hand has no suit 4, and when leading, shown by -1.
        assertTrue(player.isValidMove(2, player.getCards().get(0)));
        assertFalse(player.isValidMove(2, player.getCards().get(1)));
        assertTrue(player.isValidMove(4, player.getCards().get(1)));
        assertTrue(player.isValidMove(-1, player.getCards().get(1)));
    }

    @Test
    public void robotNamesTheSuitOfMostAdjustedRankAsTrump() {
        // Suit 1 counts 16 + 17 against suit 2's 8 + 9 + 10: court cards weigh more.
        assertEquals(1, deal(new RobotPlayer(), 208, 209, 210, 112, 113).getTrump());
    }

    @Test
    public void robotReturnsALoneSideCardThenTheLowerOfTwo() {
        RobotPlayer robot = deal(new RobotPlayer(), 108, 214, 309, 410, 411);
        // Trump 1 and the lone ace stay.
        assertEquals(309, robot.returnCard(1).getId());
        // The lone side card 309 went first. Of 410 and 411 the lower one goes, which leaves three
        // of the five cards.
        assertEquals(410, robot.returnCard(1).getId());
        assertEquals(3, robot.getCards().size());
    }

    @Test
    public void robotLeadsLowUnlessItsTopCardCannotBeBeaten() {
        assertEquals(209, deal(new RobotPlayer(), 212, 209).playCard(-1, 1, new ArrayList<Card>()).getId());
        // With 214 and 213 marked as played in suit 2, nothing left can beat 212, so the robot
        // leads it instead of 209.
        GameView.getSuitToPlayedCards().put(2, cards(214, 213));
        assertEquals(212, deal(new RobotPlayer(), 212, 209).playCard(-1, 1, new ArrayList<Card>()).getId());
    }

    @Test
    public void robotFollowsWithTheCheapestWinnerOrTheLowestWhenTrumped() {
        // The best suit-2 card in the trick is 211, and 213 is the cheapest card in hand above it.
        // Once 110 trumps the trick nothing can win, so the lowest card, 208, goes.
        assertEquals(213, deal(new RobotPlayer(), 214, 213, 208).playCard(2, 1, cards(210, 211)).getId());
        assertEquals(208, deal(new RobotPlayer(), 214, 213, 208).playCard(2, 1, cards(210, 110)).getId());
        // A higher discard of another suit does not raise the bar.
        assertEquals(213, deal(new RobotPlayer(), 214, 213, 208).playCard(2, 1, cards(210, 414)).getId());
    }

    @Test
    public void robotWithoutTheLedSuitTrumpsOrDiscards() {
        // Second to play: its lowest trump.
        assertEquals(109, deal(new RobotPlayer(), 112, 109, 308).playCard(2, 1, cards(210)).getId());
        // Third, after a trump: the smallest trump above it.
        assertEquals(112, deal(new RobotPlayer(), 113, 112, 109, 308).playCard(2, 1, cards(210, 111)).getId());
        // No trump: the lowest card.
        assertEquals(308, deal(new RobotPlayer(), 412, 308).playCard(2, 1, cards(210)).getId());
    }

    @Test
    public void testPlayerNamesSuitOneAndFollowsTrumpsOrDiscards() {
        TestPlayer player = deal(new TestPlayer(), 210, 212, 108, 109, 305);
        assertEquals(1, player.getTrump());
        assertEquals(210, player.playCard(2, 1, new ArrayList<Card>()).getId());
        assertEquals(109, player.playCard(4, 1, new ArrayList<Card>()).getId());
        player = deal(new TestPlayer(), 412, 308, 309);
        // The return keeps the given suit; the discard is the lowest rank.
        assertEquals(412, player.returnCard(3).getId());
        assertEquals(308, player.playCard(2, 1, new ArrayList<Card>()).getId());
    }
}
