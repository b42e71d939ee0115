package com.cyvadex.commonlibrary.view.zxing;

/**
 * A point of interest that the decoder found in the image, such as a finder pattern's centre.
 */
public class ResultPoint {
    private final float x;
    private final float y;

    public ResultPoint(float x, float y) {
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
