package com.example.game235.playgame.gameplayer;

import com.example.game235.data.Card;
import com.example.game235.playgame.GameView;
import com.example.game235.playgame.Response;
import com.example.game235.utils.ViewIntereptedException;

import java.util.List;
import java.util.Random;

/**
 * The logic in this class is largely synchronous, which requires some threading stuff.
 */
public class UserPlayer extends AbstractPlayer {

    private GameView view;
    private Random rand = new Random( System.currentTimeMillis() );

    public UserPlayer(GameView view) {
        this.view = view;
    }

    @Override
    public Card returnCard(int suit) {
        Response response = view.getCardReturnResponse();
        view.setDisplayText(view.getCardReturnString());
        synchronized (response) { // the lock here must be the same object the view notifies on
            // Set inside the lock: the view can only take the lock to notify once wait() releases
            // it, so the signal cannot come before the wait.
            response.setWaiting( true );
            try {
                response.wait(); // blocks until the view supplies the user's choice
                Card card = (Card) response.getResponse();
                response.setWaiting( false );
                cards.remove( card );
                view.setDisplayText( null );
                return card;
            } catch (InterruptedException e) {
                // IPlayer methods declare no checked exceptions, so the interrupt is rethrown
                // unchecked.
                throw new ViewIntereptedException( e );
            }
        }
    }

    @Override
    public int getTrump() {
        Response response = view.getSuitResponse();

        view.setDisplayText(view.getSelectTrumpString());
        synchronized (response) { // the lock here must be the same object the view notifies on
            response.setWaiting( true );
            try {
                response.wait(); // blocks until the view supplies the user's choice
                // The response must be an Integer suit here; a null fails when unboxed.
                int suit = (Integer)response.getResponse();
                response.setWaiting( false );
                view.setDisplayText( null );
                return suit;
            } catch (InterruptedException e) {
                throw new ViewIntereptedException( e );
            }
        }
    }

    @Override
    public Card playCard(int suit, int trump, List<Card> roundCards) {
        Response response = view.getCardPlayResponse();

        view.setDisplayText(view.getCardPlayString());
        synchronized (response) { // the lock here must be the same object the view notifies on
            response.setWaiting( true );
            try {
                response.wait();
                Card card = (Card)response.getResponse();
                // An illegal card leaves the hand unchanged and prompts again; the nested
                // synchronized is allowed because this thread already holds the monitor, and
                // waiting stays true.
                if (isValidMove(suit, card)) {
                    cards.remove( card );
                    response.setWaiting( false );
                    view.setDisplayText( null );
                } else {
                    card = playCard(suit, trump, roundCards);
                }
                return card;
            } catch (InterruptedException e) {
                throw new ViewIntereptedException( e );
            }
        }
    }

}
