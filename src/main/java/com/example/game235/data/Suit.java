/*
 * A suit icon keyed by id. It has a screen position, a bitmap loaded at a chosen size, drawing and
 * a hit-test, the same geometry as Card but without rank data. The image stays null until
 * setDimension runs, so setDimension must come before draw.
 */
package com.example.game235.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.example.game235.utils.GameUtils;

public class Suit implements Movable {
    private int id;
    private Bitmap image;
    private int scaled_width;
    private int scaled_height;
    private int position_x;
    private int position_y;

    public  Suit (int id) {
        this.id = id;
    }

    public int getID() {
        return id;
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

    public void setDimension(int width, int height) {
        scaled_width = width;
        scaled_height = height;

        // Loads the drawable named "suit" plus the id, scaled to the given width and height.
        image = GameUtils.getBitMap("suit" + id, "drawable",width, height);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(image, position_x, position_y, null);
    }

    /**
     * Uses half-open bounds, so a zero size before setDimension never registers a click.
     */
    public boolean isClicked(int x, int y) {
        return (x >= position_x && x < position_x + scaled_width) &&
                (y >= position_y && y < position_y + scaled_height);
    }
}
