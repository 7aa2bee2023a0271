/*
 * Contract for a seat: return a card, choose trump, and play into a round.
 */
package com.example.game235.playgame.gameplayer;

import com.example.game235.data.Card;

import java.util.List;

public interface IPlayer {
    Card returnCard(int suit);

    Card playCard(int suit, int trump, List<Card> roundCards);

    int getTrump();
}
