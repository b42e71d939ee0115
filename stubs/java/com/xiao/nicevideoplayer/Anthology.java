/*
 * Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer): one episode of a series,
 * its title and the qualities it is offered in.
 */
package com.xiao.nicevideoplayer;

import java.util.ArrayList;
import java.util.List;

public class Anthology {

    private String title;
    private final List<Clarity> claritieList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Clarity> getClaritieList() {
        return claritieList;
    }
}
