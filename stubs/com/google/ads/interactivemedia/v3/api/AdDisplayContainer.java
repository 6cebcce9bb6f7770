/*
 * Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3), which is not served here:
 * only the members this tree calls. It serves no ads: every ads request ends in an ad error.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/**
 * A class here; in the IMA SDK this is an interface made by ImaSdkFactory.
 */
public class AdDisplayContainer {

    private ViewGroup adContainer;

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }
}
