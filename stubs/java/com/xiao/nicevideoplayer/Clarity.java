/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): one quality of a video,
 * its names and its address.
 */
package com.xiao.nicevideoplayer;

public class Clarity {

    public String grade;
    public String p;
    public String videoUrl;

    public Clarity(String grade, String p, String videoUrl) {
        this.grade = grade;
        this.p = p;
        this.videoUrl = videoUrl;
    }
}
