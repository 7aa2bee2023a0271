/*
 * A playing card whose numeric id packs suit and rank, with suit in the hundreds and rank in the
 * remainder. It holds a bitmap, a screen position through Movable, and a hit-test against its
 * scaled bounds. The image is loaded only by setDimension or setImage, so one of them must run
 * before draw. Cards sort by id, which groups them by suit and then by rank.
 */
package com.example.game235.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.example.game235.utils.GameUtils;

public class Card implements Comparable, Movable {
    private int id;
    private int rank;
    private int suit;
    private Bitmap image;
    private int scaled_width;
    private int scaled_height;
    private int position_x;
    private int position_y;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * For example, id 312 gives suit 3 and rank 12.
     */
    public Card (int id) {
        this.id = id;
        suit = id / 100;
        rank = id % 100;
    }

    @Override
    public int getPosition_x() {
        return position_x;
    }

    @Override
    public int getPosition_y() {
        return position_y;
    }

    @Override
    public void setPosition_x(int position) {
        position_x = position;
    }

    @Override
    public void setPosition_y(int position) {
        position_y = position;
    }

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public int getSuit() {
        return suit;
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, position_x, position_y, null);
    }

    public int getScaled_width() {
        return scaled_width;
    }

    public int getScaled_height() {
        return scaled_height;
    }

    public void setDimension(int width, int height) {
        scaled_width = width;
        scaled_height = height;

        // Loads the drawable named "card" plus the id, for example "card312", scaled to the given
        // size.
        image = GameUtils.getBitMap("card" + id, "drawable", width, height);
    }

    /**
     * The bounds are half-open: the left and top edges count, the right and bottom edges do not.
     * Before setDimension the size is zero, so no point matches.
     */
    public boolean isClicked(int x, int y) {
        return (x >= position_x && x < position_x + scaled_width) &&
                (y >= position_y && y < position_y + scaled_height);
    }

    /**
     * Any non-Card argument returns 1, so this card sorts after it.
     */
    public int compareTo(Object o) {
        if (!(o instanceof Card)) {
            return 1;
        }
        int id = ((Card)o).id;
        if (this.id > id) return 1;
        else if (this.id == id) return 0;
        else return -1;
    }

    /**
     * Ranks up to 10 are returned unchanged, while higher ranks move up by 4, for example 11
     * becomes 15 and 13 becomes 17.
     */
    public int getAdjustedRank() {
        if (rank <= 10)
            return rank;
        return rank + 4;
    }
}
