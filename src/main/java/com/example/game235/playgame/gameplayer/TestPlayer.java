/*
 * Simple player: it returns the lowest weighted card outside the given suit and always names suit
 * 1 as trump. It plays the first card of the led suit (a random suit when leading), else the last
 * trump in hand, else the lowest-ranked card.
 */
package com.example.game235.playgame.gameplayer;

import com.example.game235.data.Card;
import com.example.game235.utils.GameUtils;

import java.util.List;

public class TestPlayer extends AbstractPlayer {

    @Override
    public Card returnCard(int suit) {
        Card card = lowestCard(suit);
        cards.remove(card);
        return card;
    }

    @Override
    public int getTrump() {
        GameUtils.sleep(1000L);
        return 1;
    }

    @Override
    public Card playCard(int suit, int trump, List<Card> roundCards) {
        if (suit == -1) {
            suit = rand.nextInt(4) + 1;
        }
        for (Card c: cards) {
            if (c.getSuit() == suit) {
                // Returning right after remove stops the for-each from going on over the changed
                // list.
                cards.remove(c);
                return c;
            }
        }
        for (int i=cards.size()-1; i>=0; i--) {
            Card c = cards.get(i);
            if (c.getSuit() == trump) {
                cards.remove(c);
                return c;
            }
        }
        Card card = lowestCard();
        cards.remove(card);
        return card;
    }
}
