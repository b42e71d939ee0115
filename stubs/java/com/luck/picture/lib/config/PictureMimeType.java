/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): the kinds of media the picker
 * offers.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** The mime type the system picker is asked for. */
    public static String mimeType(int type) {
        return type == TYPE_VIDEO ? "video/*" : "image/*";
    }
}
