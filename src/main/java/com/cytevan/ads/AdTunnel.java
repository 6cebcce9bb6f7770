package com.cytevan.ads;

import com.cytevan.ads.model.IAd;
import com.cytevan.ads.model.IAdTunnel;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad tunnel is a complete walker. It represents a list of ad, their loading
 * position, their play position, and the duration to play all ads.
 */
public final class AdTunnel implements IAdTunnel {

    protected List<Ad> ads;
    /**
     * Boxed and unset by the constructor, so cursor methods throw until rewind sets it to 0.
     */
    protected Integer currentIndex;
    private TunnelType type;
    private long duration;
    private long loadPosition;
    private long startPosition;

    public AdTunnel() {
    }

    /**
     * Returns the current Ad
     *
     * @return Ad
     */
    public synchronized Ad currentAd() {
        // Also answers null once goToNextAd has moved the cursor past the last ad.
        if (ads.isEmpty() || currentIndex >= ads.size()) {
            return null;
        }
        return ads.get(currentIndex);
    }

    @Override
    public List<IAd> getAds() {
        if (ads == null)
            return null;
        return new ArrayList<IAd>(ads);
    }

    /**
     * Moves the counter to the next Ad and returns it.
     *
     * @return the next Ad or null if no new Ad
     */
    public synchronized Ad goToNextAd() {
        // The cursor moves even when no ad follows, so it can end up past the end of the list.
        currentIndex++;
        if (ads.isEmpty() || currentIndex >= ads.size()) {
            return null;
        }
        return ads.get(currentIndex);
    }

    /**
     * Returns the next Ad without moving the counter.
     *
     * @return the next Ad or null if no new Ad
     */
    public synchronized Ad nextAd() {
        // Looks one step ahead and leaves the cursor where it is.
        if (ads.isEmpty() || currentIndex + 1 >= ads.size()) {
            return null;
        }
        return ads.get(currentIndex + 1);
    }

    @Override
    public String toString() {
        try {
            // Positions are shown in seconds, e.g. start 30000 and duration 15000 give "30.00 ->
            // 45.00".
            return String.format("[%s] %.2f -> %.2f",
                    type != null ? type.name() : "",
                    startPosition / 1e3,
                    (startPosition + duration) / 1e3);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "AdTunnel";
    }

    /**
     * Returns the current counter
     *
     * @return the current counter
     */
    public synchronized int currentIndex() {
        return this.currentIndex;
    }

    List<Ad> getAdList() {
        return ads;
    }

    public long getDuration() {
        return duration;
    }

    public long getLoadPosition() {
        return loadPosition;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public TunnelType getType() {
        return type;
    }
    
    /**
     * Throws NullPointerException when no type has been set.
     */
    public String getTypeName() {
        switch (type) {
        case PREROLL:
            return "preroll";
        case MIDROLL:
            return "midroll";
        case ENDROLL:
            return "endroll";
        default:
            return "unknown";
        }
    }

    /**
     * Must be called before any cursor method, because currentIndex starts null.
     */
    public synchronized void rewind() {
        currentIndex = 0;
    }

    void setAdList(List<Ad> ads) {
        this.ads = ads;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    void setLoadPosition(long loadPosition) {
        this.loadPosition = loadPosition;
    }

    void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }
    
    void setType(TunnelType type) {
        this.type = type;
    }
}
