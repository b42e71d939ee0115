/*
 * Stand-in for the NewbieGuide library (com.app.hubert.guide): the first-use guide shown over a
 * screen; with() starts a guide for a fragment's screen.
 */
package com.app.hubert.guide;

import android.support.v4.app.Fragment;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }
}
