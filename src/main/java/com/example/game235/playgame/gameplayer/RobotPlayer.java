/*
 * Computer opponent that picks each move from its hand grouped by suit, with each group sorted
 * strongest first. returnCard sheds a card outside the given suit by a fixed order of preferences.
 * getTrump names the suit whose cards add up highest. playCard leads, follows the led suit or
 * trumps when void, and uses the cards GameView reports as played to judge whether its top card
 * can still be beaten. The chosen card is removed from the hand before it is returned.
 */
package com.example.game235.playgame.gameplayer;

import com.example.game235.data.Card;
import com.example.game235.playgame.GameView;
import com.example.game235.utils.GameUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotPlayer extends AbstractPlayer {
    @Override
    public Card returnCard(int suit) {
        Map<Integer, List<Card>> suitMap = getSuitToCardMap();
        suitMap.remove(suit); // Do not return trump card
        Card cardToReturn = null;
        for (Map.Entry<Integer, List<Card>> entry : suitMap.entrySet()) {
            List<Card> cards = entry.getValue();
            // First choice is a suit held as a single card that is not an ace (rank 14), which
            // empties that suit from the hand. If several qualify, map iteration order decides.
            if (cards.size() == 1 && cards.get(0).getRank() != 14) {
                cardToReturn = cards.get(0);
                break;
            }
        }
        if (cardToReturn == null) {
            for (Map.Entry<Integer, List<Card>> entry : suitMap.entrySet()) {
                List<Card> cards = entry.getValue();
                // Second choice is a two-card suit with no king (rank 13). Index 1 is the weaker
                // of the pair because each group is sorted descending.
                if (cards.size() == 2) {
                    boolean foundKing = false;
                    for (Card c : cards) {
                        if (c.getRank() == 13) {
                            foundKing = true;
                        }
                    }
                    if (!foundKing) {
                        cardToReturn = cards.get(1);
                        break;
                    }
                }
            }
        }
        if (cardToReturn == null) {
            for (Map.Entry<Integer, List<Card>> entry : suitMap.entrySet()) {
                List<Card> cards = entry.getValue();
                // Third choice, across suits of three or more cards, is the weakest card with the
                // lowest rank. For example, tails of rank 6 and 4 give the 4.
                if (cards.size() >= 3) {
                    Card tmpCard = cards.get(cards.size() - 1);// lowest card
                    if (cardToReturn == null ||
                            cardToReturn.getRank() > tmpCard.getRank()) {
                        cardToReturn = tmpCard;
                    }
                }
            }
        }

        if (cardToReturn == null) {
            // This is the fallback when no rule matched. lowestCard adds 20 to cards of the
            // excluded suit, so it picks one of them only when the hand holds nothing else.
            cardToReturn = lowestCard(suit);
        }
        cards.remove(cardToReturn);
        return cardToReturn;
    }

    /**
     * Builds a fresh map on every call, so removing keys from it, as returnCard does, leaves the
     * hand untouched. The lists are sorted in reverse of Card's natural order, and callers treat
     * index 0 as the strongest card.
     */
    private Map<Integer, List<Card>> getSuitToCardMap() {
        Map<Integer, List<Card>> suitMap = new HashMap<>();
        for (Card c : cards) {
            List<Card> cardInSuit = suitMap.get(c.getSuit());
            if (cardInSuit == null) {
                cardInSuit = new ArrayList<>();
                suitMap.put(c.getSuit(), cardInSuit);
            }
            cardInSuit.add(c);
        }
        for (Map.Entry<Integer, List<Card>> entry : suitMap.entrySet()) {
            List<Card> cards = entry.getValue();
            Collections.sort(cards, Collections.<Card>reverseOrder());
        }
        return suitMap;
    }

    @Override
    public int getTrump() {
        GameUtils.sleep(1000L);
        Collections.sort(getCards(), Collections.<Card>reverseOrder());
        int[] trumpOptions = new int[4];
        for (Card c : getCards()) {
            // Suits are numbered 1 to 4 and stored at index suit-1, each summing getAdjustedRank
            // over its cards.
            trumpOptions[c.getSuit() - 1] += c.getAdjustedRank();
        }
        int maxSuit = 1;
        int score = 0;
        for (int i = 0; i < trumpOptions.length; i++) {
            // The strict comparison keeps the lower suit on ties, and suit 1 when all sums are
            // zero. For example, sums 30, 45, 45, 10 give suit 2.
            if (trumpOptions[i] > score) {
                score = trumpOptions[i];
                maxSuit = i + 1;
            }
        }
        return maxSuit;
    }

    @Override
    public Card playCard(int leadingSuit, int trump, List<Card> roundCards) {
        Map<Integer, List<Card>> suitMap = getSuitToCardMap();
        Map<Integer, List<Card>> playedCardMap = GameView.getSuitToPlayedCards();
        Card card = null;

        int suit = leadingSuit;

        // -1 means this player leads. A random suit is drawn and replaced by the first held suit
        // when it is absent. A trump draw is redrawn unless the hand is all trump or its top trump
        // is the highest left.
        if (suit == -1) {
            while (suit == -1) {
                suit = rand.nextInt(4) + 1;
                if (!suitMap.containsKey(suit)) {
                    suit = suitMap.keySet().iterator().next();
                }
                if (suit == trump) {
                    List<Card> suitCards = suitMap.get(suit);
                    if (suitCards.size() != cards.size()) {
                        Card suitedCard = suitCards.get(0);
                        List<Card> playedCards = playedCardMap.get(suit);
                        boolean isHighest = isHighestCard(suitedCard, roundCards, playedCards, true);
                        if (!isHighest) {
                            suit = -1; // reset suit
                        }
                    }
                }
            }
        }

        List<Card> suitCards = suitMap.get(suit);
        List<Card> playedCards = playedCardMap.get(suit);

        if (suitCards != null && !suitCards.isEmpty()) {
            // When leading, the top card is played if it is the only one, an ace, or the highest
            // left unplayed. Otherwise the weakest card goes.
            if (roundCards.isEmpty()) { // player lead round
                if (suitCards.size() == 1 ||
                        suitCards.get(0).getRank() == 14 ||
                        isHighestCard(suitCards.get(0), roundCards, playedCards, false)) {
                    card = suitCards.get(0);
                } else {
                    card = suitCards.get(suitCards.size() - 1);
                }
            } else if (roundCards.size() == 1) { // second player
                Card firstCard = roundCards.get(0);
                if (suitCards.size() == 1 ||
                        suitCards.get(0).getRank() == 14 ||
                        isHighestCard(suitCards.get(0), roundCards, playedCards, false)) {
                    card = suitCards.get(0);
                } else {
                    // Here the top card can be beaten. If some card outranks the lead, a random
                    // card of the suit is played, otherwise the weakest.
                    boolean foundHigher = false;
                    for (Card c : suitCards) {
                        if (c.getRank() > firstCard.getRank()) {
                            foundHigher = true;
                            break;
                        }
                    }
                    if (!foundHigher) {
                        card = suitCards.get(suitCards.size() - 1); // lowest card
                    } else {
                        card = suitCards.get(rand.nextInt(suitCards.size()));
                    }
                }
            } else { // third player
                Card firstCard = roundCards.get(0);
                Card secondCard = roundCards.get(1) ;
                // If the second card trumped a non-trump lead, the weakest card of the led suit is
                // played.
                if (trump != suit && secondCard.getSuit() == trump) {
                    card = suitCards.get(suitCards.size() - 1); // lowest card
                } else {
                    // The bar is the higher rank of the two cards played in the led suit.
                    if (secondCard.getSuit() != suit || secondCard.getRank() <= firstCard.getRank()) {
                        secondCard = firstCard;
                    }
                    if (suitCards.size() == 1) {
                        card = suitCards.get(0);
                    } else {
                        // The loop walks downward and keeps the last card above the bar, which is
                        // the smallest card that beats it. For example, ranks 14, 11, 7 against a
                        // bar of 10 yield 11. If even the top card fails, the weakest is played.
                        for (Card c : suitCards) {
                            if (c.getRank() > secondCard.getRank()) {
                                card = c;
                            } else {
                                break;
                            }
                        }
                        if (card == null) {
                            card = suitCards.get(suitCards.size() - 1);
                        }
                    }
                }
            }
        } else {
            // This branch is void in the led suit. With no trumps, lowestCard(trump) weighs every
            // card by plain rank and discards the lowest.
            List<Card> trumpCards = suitMap.get(trump);
            if (trumpCards == null || trumpCards.isEmpty()) {
                card = lowestCard(trump);
            } else {
                if (roundCards.size() == 1) {// second player
                    card = trumpCards.get(trumpCards.size() - 1);
                } else { // third player
                    Card firstCard = roundCards.get(0);
                    Card secondCard = roundCards.get(1) ;
                    if (trump != suit && secondCard.getSuit() == trump) {
                        // If the second card already trumped, the player overtrumps with the
                        // smallest higher trump by the same downward walk. If none beats it,
                        // lowestCard(trump) gives the lowest non-trump card when one is held.
                        for (Card c : trumpCards) {
                            if (c.getRank() > secondCard.getRank()) {
                                card = c;
                            } else {
                                break;
                            }
                        }
                        if (card == null) {
                            card = lowestCard(trump);
                        }
                    } else {
                       // No trump is on the table, so the weakest trump is played.
                       card = trumpCards.get(trumpCards.size() - 1);
                    }
                }
            }
        }

        cards.remove(card);
        return card;
    }

    private boolean isHighestCard(Card card, List<Card> roundCards, List<Card> playedCards, boolean leadRound) {
        // When following, a suit with nothing of it played yet counts as not highest. When
        // leading, the count goes ahead with an empty or missing list.
        if (!leadRound && (playedCards == null || playedCards.isEmpty())) {
            return false;
        }
        int rank = card.getRank();
        int higherCount = 0;
        if (playedCards != null) {
            for (Card c : playedCards) {
                // Cards on the table in this round are skipped, so only earlier tricks count.
                if (roundCards.contains(c)) {
                    continue;
                }
                if (c.getRank() > rank) {
                    higherCount++;
                }
            }
        }
        // Returns true when every rank above this one has gone. For example, rank 12 with 14 and
        // 13 already played gives 14 - 2 == 12.
        return 14 - higherCount == rank;

    }
}
