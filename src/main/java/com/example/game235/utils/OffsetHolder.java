package com.example.game235.utils;

/**
 * Sizes and positions of everything GameView draws, derived from a landscape screen size. The
 * layout is planned for a height of 320 and scaled by scale: robots' stacks at the left and right
 * edges below their counters, the trump icon at the top centre, the played cards and the prompt in
 * the middle, the user's hand of up to 11 cards along the bottom with its counter above it.
 */
public class OffsetHolder {
    public int screenWidth;
    public int screenHeight;
    public float scale;
    public int cardWidth;
    public int cardHeight;
    public int otherPlayerCardDisplayXOffset;
    public int otherPlayerCardDisplayYOffset;
    public int otherPlayerCardDistance;
    public int downPlayerPlayedX;
    public int downPlayerPlayedY;
    public int leftPlayerPlayedX;
    public int leftPlayerPlayedY;
    public int rightPlayerPlayedX;
    public int rightPlayerPlayedY;
    public int suit_width;
    public int suitX;
    public int suitY;
    public int suitDestinationX;
    public int suitDestinationY;
    public int textDisplayX;
    public int textDisplayY;
    /** Steps of one card's move. */
    public int animationMove = 8;

    public static OffsetHolder getOffsetHolder(int w, int h) {
        OffsetHolder o = new OffsetHolder();
        o.screenWidth = w;
        o.screenHeight = h;
        o.scale = h / 320f;
        o.cardWidth = Math.min(w / 11, h * 2 / 15);
        o.cardHeight = o.cardWidth * 3 / 2;
        int margin = (int) (25 * o.scale);
        o.otherPlayerCardDisplayXOffset = (int) (10 * o.scale);
        o.otherPlayerCardDisplayYOffset = margin;
        // A robot's stack of 11 cards ends above the user's counter.
        o.otherPlayerCardDistance = (h - 2 * o.cardHeight - 2 * margin) / 10;

        o.textDisplayX = w / 2;
        o.textDisplayY = h - o.cardHeight - (int) (35 * o.scale);
        o.downPlayerPlayedX = (w - o.cardWidth) / 2;
        o.downPlayerPlayedY = o.textDisplayY - margin - o.cardHeight;
        o.leftPlayerPlayedX = o.downPlayerPlayedX - o.cardWidth - margin;
        o.leftPlayerPlayedY = o.downPlayerPlayedY - o.cardHeight / 3;
        o.rightPlayerPlayedX = o.downPlayerPlayedX + o.cardWidth + margin;
        o.rightPlayerPlayedY = o.leftPlayerPlayedY;

        o.suit_width = o.cardWidth;
        // The prompt is raised by suit_width above the row while all four suits show.
        o.suitX = (w - 4 * o.suit_width) / 2;
        o.suitY = o.textDisplayY - o.suit_width + (int) (8 * o.scale);
        o.suitDestinationX = (w - o.suit_width / 2) / 2;
        o.suitDestinationY = (int) (5 * o.scale);
        return o;
    }
}
