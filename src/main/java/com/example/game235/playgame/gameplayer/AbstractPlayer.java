package com.example.game235.playgame.gameplayer;

import com.example.game235.data.Card;
import com.example.game235.utils.OffsetHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class AbstractPlayer implements IPlayer {
    protected List<Card> cards = new ArrayList<>();
    protected Random rand = new Random( System.currentTimeMillis() );

    AbstractPlayer() {}

    /**
     * Follow-suit rule: a card of the asked suit is always legal; any other card only when the
     * hand holds none of that suit. Suits are 1 to 4, so with suit -1 any card is legal.
     */
    public boolean isValidMove(int suit, Card playingCard) {
        if (playingCard.getSuit() == suit) {// always allowed.
            return true;
        }
        for (Card card : cards) {
            if (card.getSuit() == suit) {
                return false;
            }
        }
        return true;
    }

    public Card pullCard() {
        Card card = cards.get(rand.nextInt(10));
        cards.remove(card);
        return card;
    }

    /**
     * Cards of the given suit weigh 20 more, so they are chosen last: a rank 2 of that suit weighs
     * 22, above a rank 14 of another suit. The hand must not be empty.
     */
    public Card lowestCard(int suit) {
        Card lowest = cards.get(0);
        for (Card c : cards) {
            if (cardWeight(c, suit) < cardWeight(lowest, suit)) {
                lowest = c;
            }
        }
        return lowest;
    }

    public int cardWeight(Card c, int suit) {
        if (c.getSuit() == suit)
            return c.getRank() + 20;
        else
            return c.getRank();
    }

    /**
     * Ignores suit; among equal ranks the first card wins. The hand must not be empty.
     */
    public Card lowestCard() {
        Card lowest = cards.get(0);
        for (Card c : cards) {
            if (c.getRank() < lowest.getRank())
                lowest = c;
        }
        return lowest;
    }

    public void addCard(Card card) {
        cards.add(card);
    }

    /**
     * Replaces the list, so a list taken earlier from getCards keeps the old cards.
     */
    public void flushCards() {
        cards = new ArrayList<>();
    }

    /**
     * Returns the live hand list, not a copy; callers that sort it reorder the hand.
     */
    public List<Card> getCards() {
        return cards;
    }

    /**
     * Seat 0 is at the bottom, 1 at the left edge and 2 at the right edge; any other id gives 0.
     */
    public int getCardReturnStartX(int playerId, OffsetHolder offset) {
        if(playerId == 0) {
            return offset.screenWidth / 2;
        } else if(playerId == 1) {
            return offset.otherPlayerCardDisplayXOffset;
        } else if(playerId == 2) {
            return offset.screenWidth - offset.otherPlayerCardDisplayXOffset - offset.cardWidth;
        } else {
            return 0;
        }
    }

    public int getCardReturnStartY(int playerId, OffsetHolder offset) {
        if(playerId == 0) {
            return offset.screenHeight - offset.cardHeight;
        } else if(playerId == 1) {
            return offset.otherPlayerCardDisplayYOffset;
        } else if(playerId == 2) {
            return offset.otherPlayerCardDisplayYOffset;
        } else {
            return 0;//Should never happen
        }
    }

    /**
     * Sets the on-screen position (upper left corner) of each card in hand, based on the player's seat.
     *
     * Player 0 has the cards in a centered row along the bottom of the screen; players 1 and 2 have them
     * stacked downwards at the left and right edge, each card shifted by otherPlayerCardDistance.
     */
    public void adjustCardsLocation(int playerId, OffsetHolder offset) {
        // An empty hand has nothing to place.
        if(cards.size() == 0) {
            return;
        }
        // Example: screenWidth 1000, cardWidth 80 and 5 cards give firstX (1000 - 400) / 2 = 300,
        // so the cards sit at 300, 380, ... 620.
        if (playerId == 0) {
            //Y location are all fixed, so just calculate a set of X values
            int firstX = (offset.screenWidth - cards.size() * offset.cardWidth) / 2;
            int firstY = offset.screenHeight - offset.cardHeight;
            for (Card c : cards) {
                c.setPosition_x(firstX);
                c.setPosition_y(firstY);
                firstX += offset.cardWidth;
            }
        }
        if (playerId == 1) {
            //X location are all fixed, so just calculate a set of Y values
            int firstX = offset.otherPlayerCardDisplayXOffset;
            int firstY = offset.otherPlayerCardDisplayYOffset;
            for (Card c : cards) {
                c.setPosition_x(firstX);
                c.setPosition_y(firstY);
                firstY += offset.otherPlayerCardDistance;
            }
        }
        if (playerId == 2) {
            //X location are all fixed, so just calculate a set of Y values
            int firstX = offset.screenWidth - offset.otherPlayerCardDisplayXOffset - offset.cardWidth;
            int firstY = offset.otherPlayerCardDisplayYOffset;
            for (Card c : cards) {
                c.setPosition_x(firstX);
                c.setPosition_y(firstY);
                firstY += offset.otherPlayerCardDistance;
            }
        }
    }
}
