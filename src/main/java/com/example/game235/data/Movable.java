package com.example.game235.data;

/**
 * A screen-position contract shared by Card and Suit, so either can be placed by x and y
 * coordinates.
 */
public interface Movable {
    public int getPosition_x();
    public int getPosition_y();
    public void setPosition_x (int position);
    public void setPosition_y (int position);
}
