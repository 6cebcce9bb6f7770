/*
 * Holds the one stopOnError flag of an ads session, which is false until it is set.
 */
package com.cytevan.ads;

/**
 * Loading rules of an ads session.
 */
public final class AdsConfig {
    private boolean stopOnError;

    /**
     * When true, one ad source of a break that yields no ad drops the whole break.
     */
    public boolean isStopOnError() {
        return stopOnError;
    }

    public void setStopOnError(boolean stopOnError) {
        this.stopOnError = stopOnError;
    }
}
