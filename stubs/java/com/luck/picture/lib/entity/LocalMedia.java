/*
 * Stand-in for the PictureSelector library (com.luck.picture.lib): one picked picture or video,
 * with its file path. This stand-in does not compress, so no compressed copy is ever made.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
