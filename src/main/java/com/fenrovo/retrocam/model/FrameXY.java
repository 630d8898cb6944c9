package com.fenrovo.retrocam.model;

/**
 * Where the date goes on a frame: fractions of the photo's width and height by which the date
 * moves left and up from the bottom-right corner.
 */
public class FrameXY {
    private float x;
    private float y;

    public FrameXY(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
