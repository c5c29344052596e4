package com.brarivel.oglmapper.medias;

/**
 * Size and scaling asked of MediaLoader. CROP fills width by height and cuts the excess, MAX fits
 * the image inside width by height and never enlarges it.
 */
public class ImageOptions {

    public enum Mode {
        MAX, CROP
    }

    private final int mWidth;
    private final int mHeight;
    private final Mode mMode;

    public ImageOptions(int width, int height, Mode mode) {
        mWidth = width;
        mHeight = height;
        mMode = mode;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public Mode getMode() {
        return mMode;
    }
}
