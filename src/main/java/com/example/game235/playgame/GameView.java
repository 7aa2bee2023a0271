/*
 * Runs one round of a three-seat card game on a custom animated view, with seat 0 as the
 * touch-driven player and seats 1 and 2 as robots. Static setup in initAll builds the shared deck
 * and GameHolder, and it must run before any instance is built, since setupGame reads the holder's
 * round start seat. start() deals and lets the first seat choose trump, then performs the card
 * pulls and returns carried in from the previous round, then plays ten tricks. Touch input reaches
 * the round through three Response objects that actionUp fills and notifies. After the last trick,
 * postRoundAction records the scores and works out the pulls for the next round.
 */
package com.example.game235.playgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;

import com.example.game235.Activities.GameStatsActivity;
import com.example.game235.R;
import com.example.game235.data.Card;
import com.example.game235.data.Suit;
import com.example.game235.playgame.gameplayer.AbstractPlayer;
import com.example.game235.playgame.gameplayer.RobotPlayer;
import com.example.game235.playgame.gameplayer.UserPlayer;
import com.example.game235.utils.AnimableView;
import com.example.game235.utils.Animator;
import com.example.game235.utils.GameHolder;
import com.example.game235.utils.GameUtils;
import com.example.game235.utils.OffsetHolder;
import com.example.game235.utils.Triplet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameView extends AnimableView {

	/**
	 * Shared by every instance and rebuilt only by initAll; dealCards shuffles it in place each
	 * round.
	 */
	private static List<Card> deck = new ArrayList<Card>();

	private Activity myActivity;

	/**
	 * Seat that leads the current trick. It starts as the round's first seat, and after each trick
	 * it becomes the seat that won that trick.
	 */
	private int handStartPlayer;

	private int trump;

	/**
	 * Hand-off slots for touch input. A waiting party marks one as waiting, and actionUp fills in
	 * the answer and wakes it.
	 */
	private Response suitResponse;

	private Response cardReturnResponse;

	private Response cardPlayResponse;

	/**
	 * Card in flight during a pull or return, drawn on top by drawOnCanvas while it is in no hand;
	 * it is null otherwise.
	 */
	private Card pullCard;

	private static GameHolder _gameHolder;

	private String displayText = null;

	private List<AbstractPlayer> players;

	private List<Card> playedCards = new ArrayList<Card>();

	private List<Suit> suits = new ArrayList<Suit>();
	private boolean debug = false;
	
	/**
	 * Both maps are keyed by seat 0 to 2: the tricks each seat must win this round, and the tricks
	 * it has won so far.
	 */
	private Map<Integer, Integer> handsToMake;
	private Map<Integer, Integer> totalHandsMade;

	public GameView(Context context) {
		super(context);
		init(context);
		this.context = context;
	}

	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.setupGame();
		myActivity = (Activity) context;
	}

	public static void initGameHolder() {
		_gameHolder = new GameHolder();
	}

	public static GameHolder getGameHolder() {
		return _gameHolder;
	}

	public static void initGame() {
		getGameHolder().initGame();
	}

	public String getCardReturnString() {
		return myActivity.getString(R.string.returnCardString);
	}

	public String getCardPlayString() {
		return myActivity.getString(R.string.playCardString);
	}

	public String getSelectTrumpString() {
		return myActivity.getString(R.string.selectTrumpString);
	}

	public void setDisplayText(String text) {
		this.displayText = text;
		refreshCanvas();
	}

	/**
	 * Stores this round's trick counts as a score row and moves the first seat on by one. It then
	 * works out which seats pull cards from which in the next round. Each entry of handPull maps a
	 * puller to {giving seat, card count} pairs.
	 */
	private void postRoundAction() {
		int roundScore[] = new int[3];
		for (int i = 0; i < 3; i++) {
			roundScore[i] = this.totalHandsMade.get(i);
		}
		getGameHolder().scoreTable.add(roundScore);
		getGameHolder().roundStartPlayer = (getGameHolder().roundStartPlayer + 1) % 3 ;
		getGameHolder().handPull = new HashMap<Integer, List<int[]>>();
		getGameHolder().suitToPlayedCards = new HashMap<Integer, List<Card>>();
		// A seat's diff is the tricks it won minus its target. The targets add up to 10, and so do
		// the tricks won, so the diffs always sum to zero.
		int[] diffHands = new int[3];
		List<Integer> upCount = new ArrayList<Integer>();
		List<Integer> downCount = new ArrayList<Integer>();
		for (Map.Entry<Integer, Integer> handsToMakeEntry : this.handsToMake
				.entrySet()) {
			int playerID = handsToMakeEntry.getKey();
			int diff = totalHandsMade.get(playerID)
					- handsToMake.get(playerID);
			if (diff > 0) {
				upCount.add(playerID);
			}
			if (diff < 0) {
				downCount.add(playerID);
			}
			diffHands[playerID] = diff;
		}
		// One seat over and one under: the over seat pulls its whole surplus from the under seat.
		// Example: targets 5,3,2 and tricks won 3,5,2 give diffs -2,+2,0, so handPull is
		// {1:[[0,2]]}.
		if (upCount.size() == 1) {
			if (downCount.size() == 1) {

				int[] downPull = new int[] { downCount.get(0),
						diffHands[upCount.get(0)] };
				List<int[]> pull = new ArrayList<int[]>();
				pull.add(downPull);
				getGameHolder().handPull.put(upCount.get(0), pull);
			} else if (downCount.size() == 2) {
				List<int[]> pull = new ArrayList<int[]>();
				int[] downPull = new int[] {
						downCount.get(1),
						Math.abs(diffHands[downCount.get(1)]) };
				pull.add(new int[] { downCount.get(0),
						Math.abs(diffHands[downCount.get(0)]) });
				pull.add(downPull);
				getGameHolder().handPull.put(upCount.get(0), pull);
			}
		} else if (upCount.size() == 2) {
			int[] downPull = new int[] { downCount.get(0),
					diffHands[upCount.get(0)] };
			List<int[]> pull = new ArrayList<int[]>();
			pull.add(downPull);
			int[] downPull1 = new int[] { downCount.get(0),
					diffHands[upCount.get(1)] };
			List<int[]> pull1 = new ArrayList<int[]>();
			pull1.add(downPull1);
			getGameHolder().handPull.put(upCount.get(0), pull);
			getGameHolder().handPull.put(upCount.get(1), pull1);
		}
		// Consistency check: the cards pulled must equal the total surplus. On a mismatch the
		// process exits.
		if (debug) {
			int count = 0;
			for (Map.Entry<Integer, List<int[]>> handPullEntry : getGameHolder().handPull
					.entrySet()) {
				List<int[]> pull = handPullEntry.getValue();
				for (int[] p : pull) {
					count = count + p[1];
				}
			}

			for (int d : diffHands) {
				if (d > 0) {
					count = count - d;
				}
			}
			System.out.println(this.handsToMake);
			System.out.println(this.totalHandsMade);
			System.out.println(upCount);
			System.out.println(downCount);
			for (Map.Entry<Integer, List<int[]>> handPullEntry : getGameHolder().handPull
					.entrySet()) {
				List<int[]> pull = handPullEntry.getValue();
				for (int[] p : pull) {
					System.out.println(handPullEntry.getKey() + "  " + p[0]
							+ "  " + p[1]);
				}
			}

			if (count != 0) {
				System.exit(1);
			}
		}
		getGameHolder().totalRounds++;
	}

	/**
	 * Resets the per-round targets and trick counts and builds the three seats. The seat that
	 * opens the round must win 5 tricks, the next seat 3 and the last seat 2. For example, with
	 * roundStartPlayer 1 the targets are {1:5, 2:3, 0:2}.
	 */
	public void setupGame() {
		this.handStartPlayer = getGameHolder().roundStartPlayer;
		handsToMake = new HashMap<Integer, Integer>();
		totalHandsMade = new HashMap<Integer, Integer>();
		for (int i = 0; i < 3; i++) {
			totalHandsMade.put(i, 0);
		}

		handsToMake.put(handStartPlayer, 5);
		handsToMake.put((handStartPlayer + 1) % 3, 3);
		handsToMake.put((handStartPlayer + 2) % 3, 2);

		players = new ArrayList<AbstractPlayer>();
		players.add(new UserPlayer(this));
		players.add(new RobotPlayer());
		players.add(new RobotPlayer());
		// All three Responses start as not waiting, so touches do nothing until something asks for
		// input.
		suitResponse = new Response();
		suitResponse.setWaiting(false);

		cardPlayResponse = new Response();
		cardPlayResponse.setWaiting(false);
		cardReturnResponse = new Response();
		cardReturnResponse.setWaiting(false);

	}

	/**
	 * Lays out the four selectable suit icons in a row, each one suit_width wide. Suit ids are 1
	 * to 4, which matches dealCards indexing suits with trumpSuit - 1.
	 */
	private void initSuits() {
		for (int i = 0; i < 4; i++) {
			Suit s = new Suit(i + 1);
			s.setDimension(getGameHolder().holder.suit_width,
					getGameHolder().holder.suit_width);
			s.setPosition_x(getGameHolder().holder.suitX
					+ getGameHolder().holder.suit_width * i);
			s.setPosition_y(getGameHolder().holder.suitY);
			suits.add(s);
		}
	}

	Context context;

	/**
	 * Hit-tests only seat 0's hand, so touches can only ever pick the user's own cards.
	 */
	private Card getPlayerPlayedCard(int x, int y) {
		AbstractPlayer player = players.get(0);
		for (Card c : player.getCards()) {
			if (c.isClicked(x, y)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Completes whichever Response is waiting, using the touch point. The waiting flag is checked
	 * once without the lock and again under it, so that two touches cannot both answer. notifyAll
	 * must be called while holding that object's monitor, or Java throws
	 * IllegalMonitorStateException. A touch that misses every card or suit leaves the Response
	 * waiting.
	 */
	@Override
	public boolean actionUp(int x, int y) {
		if (cardPlayResponse.isWaiting()) {
			synchronized (cardPlayResponse) {
				if (cardPlayResponse.isWaiting()) {
					Card selectedCard = getPlayerPlayedCard(x, y);
					if (selectedCard != null) {
						Log.e("click2", String.valueOf(cardReturnResponse));
						cardPlayResponse.setWaiting(false);
						cardPlayResponse.setResponse(selectedCard);
						cardPlayResponse.notifyAll();
					}
				}
			}
		}

		if (cardReturnResponse.isWaiting()) {
			synchronized (cardReturnResponse) {
				if (cardReturnResponse.isWaiting()) {
					Card selectedCard = getPlayerPlayedCard(x, y);
					if (selectedCard != null) {
						Log.e("click3", String.valueOf(cardReturnResponse));
						cardReturnResponse.setWaiting(false);
						cardReturnResponse.setResponse(selectedCard);
						cardReturnResponse.notifyAll();
					}
				}
			}
		}

		if (suitResponse.isWaiting()) {
			synchronized (suitResponse) {
				if (suitResponse.isWaiting()) {
					Suit s = getTouchedSuit(x, y);
					if (s != null) {
						Log.e("click1", String.valueOf(suitResponse));
						suitResponse.setWaiting(false);
						suitResponse.setResponse(s.getID());
						suitResponse.notifyAll();
					}
				}
			}
		}

		return true;
	}

	private Suit getTouchedSuit(int x, int y) {
		for (Suit s : suits) {
			if (s.isClicked(x, y)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Spot in the middle of the table where each seat's played card lands: 0 is the bottom seat, 1
	 * the left and 2 the right. Any other id yields {0,0}.
	 */
	private int[] getDestinationXY(int playerID) {
		int[] xy = new int[2];
		if (playerID == 0) {
			xy[0] = getGameHolder().holder.downPlayerPlayedX;
			xy[1] = getGameHolder().holder.downPlayerPlayedY;
		}
		if (playerID == 1) {
			xy[0] = getGameHolder().holder.leftPlayerPlayedX;
			xy[1] = getGameHolder().holder.leftPlayerPlayedY;
		}
		if (playerID == 2) {
			xy[0] = getGameHolder().holder.rightPlayerPlayedX;
			xy[1] = getGameHolder().holder.rightPlayerPlayedY;
		}
		return xy;
	}

	/**
	 * Screen edge where a seat's won trick is swept to: the bottom centre for seat 0, and the left
	 * or right edge at mid height for the robots.
	 */
	private int[] getHandWinCoordinate(int playerID) {
		int[] xy = new int[2];
		if (playerID == 0) {
			xy[0] = getScreenW() / 2;
			xy[1] = getScreenH() - getGameHolder().holder.cardHeight;
		}
		if (playerID == 1) {
			xy[0] = 10;
			xy[1] = getScreenH() / 2 - getGameHolder().holder.cardHeight;
		}
		if (playerID == 2) {
			xy[0] = getScreenW() - getGameHolder().holder.cardWidth - 10;
			xy[1] = getScreenH() / 2 - getGameHolder().holder.cardHeight;
		}
		return xy;
	}

	/**
	 * Returns the winning position, 0 to 2, within a trick listed in play order. Trump cards get
	 * +20 so that they beat any led-suit rank. A card that is neither trump nor the led suit
	 * scores -1. Example with trump 2: led suit 1 rank 10 gives 10, suit 2 rank 8 gives 28, suit 3
	 * gives -1, so the result is 1.
	 */
	private int getHighest(List<Card> playedCards) {
		Card c1 = playedCards.get(0);
		Card c2 = playedCards.get(1);
		Card c3 = playedCards.get(2);

		int v1 = c1.getRank();
		int v2 = c2.getRank();
		int v3 = c3.getRank();

		if (c1.getSuit() == this.trump) {
			v1 = v1 + 20;
		}
		if (c2.getSuit() == this.trump) {
			v2 = v2 + 20;
		} else if (c2.getSuit() != c1.getSuit()) {
			v2 = -1;
		}
		if (c3.getSuit() == this.trump) {
			v3 = v3 + 20;
		} else if (c3.getSuit() != c1.getSuit()) {
			v3 = -1;
		}
		// The lead wins only by being strictly highest. Otherwise the higher of the other two
		// wins, and a tie between them goes to position 2.
		if (v1 > v2 && v1 > v3) {
			return 0;
		}
		if (v2 > v3) {
			return 1;
		}
		return 2;
	}

	/**
	 * Runs the whole round on the calling thread, blocking on sleeps, animations and player
	 * decisions. Any exception ends the round, skips scoring and is only printed.
	 */
	@Override
	public void start() {
		try {
			GameUtils.sleep(500);
			trump = dealCards(handStartPlayer);
			for (AbstractPlayer p : players) {
				Collections.sort(p.getCards(), Collections.reverseOrder());
			}
			refreshCanvas();
			GameUtils.sleep(1000);
			refreshCanvas();
			if (!getGameHolder().handPull.isEmpty()) {
				GameUtils.sleep(1000);
			}
			// Pulls run in seat order starting from this round's first seat. Each card pulled is
			// paired with one card handed back, so hand sizes come out unchanged.
			for (int i = 0; i < 3; i++) {
				int id = (handStartPlayer + i) % 3;
				if (getGameHolder().handPull.containsKey(id)) {
					List<int[]> pull = getGameHolder().handPull.get(id);
					for (int[] p : pull) {
						int downID = p[0];
						int count = p[1];
						for (int j = 0; j < count; j++) {
							GameUtils.sleep(500);
							AbstractPlayer downPlayer = players.get(downID);
							Card c = downPlayer.pullCard();
							Bitmap originalBitmap = c.getImage();
							// When neither side of the exchange is the user, the card travels face
							// down. Its real image is put back once the animation has finished.
							if (downID != 0 && id != 0) {
								c.setImage(getGameHolder().card_back);
							}
							pullCard = c;
							Animator.animate(
									c,
									players.get(id).getCardReturnStartX(id,
											getGameHolder().holder),
									players.get(id).getCardReturnStartY(id,
											getGameHolder().holder),
									getGameHolder().holder.animationMove * 2,
									this);
							
							c.setImage(originalBitmap);
							players.get(id).addCard(c);
							AbstractPlayer returnPlayer = players.get(id);
							for (AbstractPlayer p1 : players) {
								Collections.sort(p1.getCards(),
										Collections.reverseOrder());
							}
							pullCard = null;
							refreshCanvas();
							
							if(id != 0) {
								GameUtils.sleep(200);
							}
							
							// The puller chooses which card to hand back, knowing trump. Robot
							// seats pause briefly first so that the exchange stays visible.
							Card cr = returnPlayer.returnCard(trump);

							Bitmap returnedOriginalBitmap = cr.getImage();

							if (downID != 0 && id != 0) {
								cr.setImage(getGameHolder().card_back);
							}
							pullCard = cr;
							Animator.animate(
									cr,
									players.get(downID).getCardReturnStartX(
											downID, getGameHolder().holder),
									players.get(downID).getCardReturnStartY(
											downID, getGameHolder().holder),
									getGameHolder().holder.animationMove * 2,
									this);

							cr.setImage(returnedOriginalBitmap);
							players.get(downID).addCard(cr);
							for (AbstractPlayer p2 : players) {
								Collections.sort(p2.getCards(),
										Collections.reverseOrder());
							}
							pullCard = null;
							refreshCanvas();
						}
					
					}

				}
			}
			for (AbstractPlayer p1 : players) {
				Collections.sort(p1.getCards(), Collections.reverseOrder());
			}
			refreshCanvas();
			if(handStartPlayer != 0){
				GameUtils.sleep(1000);
			}
			// Ten tricks, one for each card in a 10-card hand. firstCardSuit stays -1 for the
			// leader, then holds the led suit for the other two seats.
			for (int i = 0; i < 10; i++) {
				List<Card> roundPlayedCards = new ArrayList<Card>();
				int firstCardSuit = -1;
				for (int p = 0; p < 3; p++) {
					int playerID = (handStartPlayer + p) % 3;
					AbstractPlayer player = players.get(playerID);
					Card playedCard = player.playCard(firstCardSuit, trump, roundPlayedCards);
					if (getGameHolder().isSoundEnable) {
						getGameHolder().soundPool.play(getGameHolder().play_sound, 1, 1, 1, 0, 1f);
					}
					updatePlayedCard(playedCard);
					if (firstCardSuit == -1) {
						firstCardSuit = playedCard.getSuit();
					}
					playedCards.add(playedCard);
					roundPlayedCards.add(playedCard);
					int xy[] = getDestinationXY(playerID);
					Animator.animate(playedCard, xy[0], xy[1],
							getGameHolder().holder.animationMove, this);
				}
				if (getGameHolder().isSoundEnable) {
					getGameHolder().soundPool.play(getGameHolder().match_sound, 1, 1, 1, 0, 1f);
				}
				// getHighest gives an offset from the leader, because roundPlayedCards is in play
				// order. Example: leader 2 and offset 2 give seat (2+2)%3 = 1, which leads next
				// and gets the trick counted.
				this.handStartPlayer = (handStartPlayer + getHighest(roundPlayedCards)) % 3;
				this.totalHandsMade.put(this.handStartPlayer,
						this.totalHandsMade.get(this.handStartPlayer) + 1);
				List<Bitmap> originalBitmaps = new ArrayList<Bitmap>();

				// The trick's cards are flipped face down for the sweep to the winner, then their
				// faces are put back before the table is cleared.
				for (Card c : playedCards) {
					originalBitmaps.add(c.getImage());
					c.setImage(getGameHolder().card_back);
				}
				int[] dest = getHandWinCoordinate(handStartPlayer);

				List<Triplet> animateTriplets = new ArrayList<Triplet>();

				for (Card card : playedCards) {
					animateTriplets.add(new Triplet(
							card, dest[0], dest[1]));
				}
				Animator.animate(animateTriplets,
						getGameHolder().holder.animationMove, this);
				for (int o = 0; o < playedCards.size(); o++) {
					playedCards.get(o).setImage(originalBitmaps.get(o));
				}
				playedCards.clear();
				refreshCanvas();
			}
			// The round is scored and the stats screen is shown only when getWaitingOnStop returns
			// 0 or 2. Otherwise the view stops without recording anything.
			if (this.getWaitingOnStop() == 0 || this.getWaitingOnStop() == 2) {
				this.postRoundAction();
				myActivity.startActivity(new Intent(myActivity,
						GameStatsActivity.class));
				myActivity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSizeChanged(int w, int h) {

	}

	public Response getCardPlayResponse() {
		return cardPlayResponse;
	}

	public Response getSuitResponse() {
		return suitResponse;
	}

	public Response getCardReturnResponse() {
		return cardReturnResponse;
	}

	/**
	 * The first seat gets five cards, sorts them and picks trump, while the four suit icons are on
	 * screen. The chosen icon is shrunk and moved aside, and the rest are dropped. The other 25
	 * cards follow in 5,5,3,3,3,2,2,2 packets dealt round the seats. Indices reach 29, so every
	 * seat gets 10 of the 30 cards.
	 */
	private int dealCards(int playerID) {
		Collections.shuffle(deck, new Random());
		AbstractPlayer player = players.get(playerID);
		for (int i = 0; i < 5; i++) {
			player.addCard(deck.get(i + 0));
		}
		Collections.sort(player.getCards(), Collections.reverseOrder());
		this.initSuits();
		refreshCanvas();
		int trumpSuit = player.getTrump();
		Suit s = suits.get(trumpSuit - 1);
		s.setDimension(getGameHolder().holder.suit_width / 2,
				getGameHolder().holder.suit_width / 2);
		suits.clear();
		suits.add(s);
		Animator.animate(s, getGameHolder().holder.suitDestinationX,
				getGameHolder().holder.suitDestinationY,
				getGameHolder().holder.animationMove, this);
		AbstractPlayer player1 = players.get((playerID + 1) % 3);
		for (int i = 0; i < 5; i++) {
			player1.addCard(deck.get(i + 5));
		}

		AbstractPlayer player2 = players.get((playerID + 2) % 3);
		for (int i = 0; i < 5; i++) {
			player2.addCard(deck.get(i + 10));
		}
		// (playerID + 3) % 3 equals playerID, so each packet size cycles back to the first seat.
		// With 5,5,3,3,3,2,2,2 after the opening five, every seat ends with 5+3+2.
		AbstractPlayer player3 = players.get((playerID + 3) % 3);
		for (int i = 0; i < 3; i++) {
			player3.addCard(deck.get(i + 15));
		}
		AbstractPlayer player4 = players.get((playerID + 4) % 3);
		for (int i = 0; i < 3; i++) {
			player4.addCard(deck.get(i + 18));
		}
		AbstractPlayer player5 = players.get((playerID + 5) % 3);
		for (int i = 0; i < 3; i++) {
			player5.addCard(deck.get(i + 21));
		}
		AbstractPlayer player6 = players.get((playerID + 6) % 3);
		for (int i = 0; i < 2; i++) {
			player6.addCard(deck.get(i + 24));
		}
		AbstractPlayer player7 = players.get((playerID + 7) % 3);
		for (int i = 0; i < 2; i++) {
			player7.addCard(deck.get(i + 26));
		}
		AbstractPlayer player8 = players.get((playerID + 8) % 3);
		for (int i = 0; i < 2; i++) {
			player8.addCard(deck.get(i + 28));
		}
		return trumpSuit;
	}

	/**
	 * Redraws the whole table from current state. It repositions every seat's hand on each draw,
	 * so hand changes need only a refresh. Robot hands are drawn with the card-back bitmap,
	 * whatever each card's own image is.
	 */
	@Override
	public void drawOnCanvas(Canvas canvas) {
		canvas.drawBitmap(getGameHolder().background, 0, 0, null);
		if (displayText != null && !displayText.equals("")) {
			Paint displayPaint = GameUtils.getInstructionDisplayPaint();

			int width = GameUtils.getTextWidth(displayPaint, displayText);

			int y = getGameHolder().holder.textDisplayY;
			// While all four suit icons are showing, the prompt moves up one icon width to clear
			// them.
			if (suits.size() == 4) {
				y = y - getGameHolder().holder.suit_width;
			}
			int x = getGameHolder().holder.textDisplayX - width / 2;
			canvas.drawText(displayText, x, y, displayPaint);
		}
		for (Suit suit : suits) {
			suit.draw(canvas);
		}
		for (int i = 0; i < players.size(); i++) {
			players.get(i).adjustCardsLocation(i, getGameHolder().holder);
		}

		for (Card c : players.get(0).getCards()) {
			c.draw(canvas);
		}
		for (Card c : players.get(1).getCards()) {
			canvas.drawBitmap(getGameHolder().card_back, c.getPosition_x(),
					c.getPosition_y(), null);
		}
		for (Card c : players.get(2).getCards()) {
			canvas.drawBitmap(getGameHolder().card_back, c.getPosition_x(),
					c.getPosition_y(), null);
		}
		for (Card card : this.playedCards) {
			card.draw(canvas);
		}
		if(pullCard != null){
			pullCard.draw(canvas);
		}

		// draw hand won display block
		int leftPlayerY = getGameHolder().holder.otherPlayerCardDisplayYOffset
				- (int) (7 * getGameHolder().holder.scale);
		int leftPlayerX = getGameHolder().holder.otherPlayerCardDisplayXOffset;
		int rightPlayerX = getScreenW()
				- getGameHolder().holder.otherPlayerCardDisplayXOffset
				- getGameHolder().holder.cardWidth;
		// Each seat shows its progress as tricks won over its target, for example "2/5".
		String downPlayerWonText = String.valueOf(totalHandsMade.get(0))
				+ "/" + String.valueOf(handsToMake.get(0));
		String leftPlayerWonText = String.valueOf(totalHandsMade.get(1))
				+ "/" + String.valueOf(handsToMake.get(1));
		String rightPlayerWonText = String.valueOf(totalHandsMade.get(2))
				+ "/" + String.valueOf(handsToMake.get(2));

		int downPlayerHandWonDisplayTextX = (getScreenW() - GameUtils
				.getTextWidth(getGameHolder().scorePaint, downPlayerWonText)) / 2;

		canvas.drawText(
				downPlayerWonText,
				downPlayerHandWonDisplayTextX,
				getScreenH()
						- getGameHolder().holder.cardHeight
						- 10
						* getGameHolder().holder.scale,
				getGameHolder().scorePaint);
		canvas.drawText(
				leftPlayerWonText,
				leftPlayerX
						+ (getGameHolder().holder.cardWidth - GameUtils
								.getTextWidth(getGameHolder().scorePaint,
										leftPlayerWonText)) / 2,
				leftPlayerY, getGameHolder().scorePaint);
		canvas.drawText(
				rightPlayerWonText,
				rightPlayerX
						+ (getGameHolder().holder.cardWidth - GameUtils
								.getTextWidth(getGameHolder().scorePaint,
										rightPlayerWonText)) / 2,
				leftPlayerY, getGameHolder().scorePaint);

	}

	/**
	 * Builds the 7+7+8+8 = 30-card deck, a fresh GameHolder, and screen-sized bitmaps, layout
	 * offsets and sounds. Calling it replaces all prior static state, including scores held in the
	 * GameHolder.
	 */
	public static void initAll(int screenW, int screenH) {
		GameView.deck = new ArrayList<Card>();
		for (int i = 108; i <= 114; i++) {
			Card c = new Card(i);
			deck.add(c);
		}
		for (int i = 208; i <= 214; i++) {
			Card c = new Card(i);
			deck.add(c);
		}
		for (int i = 307; i <= 314; i++) {
			Card c = new Card(i);
			deck.add(c);
		}
		for (int i = 407; i <= 414; i++) {
			Card c = new Card(i);
			deck.add(c);
		}
		GameView.initGameHolder();
		getGameHolder().background = GameUtils.getBitMap("bg2", "drawable", screenW,
				screenH);
		getGameHolder().holder = OffsetHolder.getOffsetHolder(screenW, screenH);
		getGameHolder().initSound();
		getGameHolder().card_back = GameUtils.getBitMap("card_back",
				"drawable", getGameHolder().holder.cardWidth,
				getGameHolder().holder.cardHeight);
		for (Card c : deck) {
			c.setDimension(getGameHolder().holder.cardWidth,
					getGameHolder().holder.cardHeight);
		}
		getGameHolder().scorePaint = GameUtils.getTextDisplayPaint();
	}

	/**
	 * Adds the card to its suit's history for the round, kept in descending order.
	 * getSuitToPlayedCards exposes this history, and postRoundAction clears it when the round
	 * ends.
	 */
	private static void updatePlayedCard(Card playedCard) {
		List<Card> cards = getGameHolder().suitToPlayedCards.get(playedCard.getSuit());
		if (cards == null) {
			cards = new ArrayList<Card>();
			getGameHolder().suitToPlayedCards.put(playedCard.getSuit(), cards);
		}
		cards.add(playedCard);
		Collections.sort(cards, Collections.reverseOrder());
	}

	public static Map<Integer, List<Card>> getSuitToPlayedCards() {
		return getGameHolder().suitToPlayedCards;
	}
}
