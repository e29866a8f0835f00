// Stand-in for the GrowingIO SDK (not served): analytics is not rebuilt; nothing is sent.
package com.growingio.android.sdk.collection;

import android.view.View;

import java.util.List;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    /** Would tag the analytics with the user; the stand-in keeps nothing. */
    public GrowingIO setUserId(String userId) {
        return this;
    }

    /** Would name the pages of a banner for the analytics; the stand-in keeps nothing. */
    public static void trackBanner(View banner, List<String> bannerTitles) {
    }
}
