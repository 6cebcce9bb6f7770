/*
 * Callback interface with a single method, onAdsManagerReady, which takes no arguments and returns
 * nothing.
 */
package com.cytevan.ads;

public interface AdsManagerListener {    
    void onAdsManagerReady();
}
