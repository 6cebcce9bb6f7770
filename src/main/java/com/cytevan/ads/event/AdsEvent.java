package com.cytevan.ads.event;

import com.cytevan.ads.Ad;
import com.cytevan.ads.AdTunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class representing an event
 * Some event data are specific to the type of object on which the event is generated
 */
public class AdsEvent {
    /**
     * Events built without a code use UNSET, which toString treats as having no code.
     */
    public AdsEvent(EventType type) {
        this(type, EventCode.UNSET);
    }

    public AdsEvent(EventType type, EventCode code) {
        this.type = type;
        this.code = code;
    }

    /**
     * Get a map representing this event
     */
    public Map<String, Object> toMap() {
        // Each key is written only when its source field is set, so consumers must treat every key
        // as optional.
        Map<String, Object> data = new HashMap<>();
        if (domain != null) data.put("domain", domain);
        if (url != null) data.put("url", url);
        if (mediaUrl != null) data.put("mediaUrl", mediaUrl);
        if (ad != null) {
            data.put("ad", ad);
            data.put("adID", ad.getId());
            data.put("adTitle", ad.getTitle());
            // Click data is added only for CLICKTHROUGH_AVAILABLE events, even when the ad itself
            // has click URLs.
            if (type == EventType.CLICKTHROUGH_AVAILABLE) {
                data.put("clickThrough", ad.getClickThrough());
                List<String> clickTrackings = ad.getClickTrackings();
                if (clickTrackings != null && !clickTrackings.isEmpty()) data.put("clickTrackings", new ArrayList<>(clickTrackings));
                List<String> customClicks = ad.getCustomClicks();
                if (customClicks != null && !customClicks.isEmpty()) data.put("customClicks", new ArrayList<>(customClicks));
            }
        }
        if (tunnel != null) {
            data.put("tunnel_type", tunnel.getTypeName());
            data.put("ads", tunnel.getAds());
            // The tunnel start position is divided by 1000 with integer division, so 12500 becomes
            // 12 and fractions are dropped.
            data.put("startPosition", tunnel.getStartPosition() / 1000L);
        }
        if (tunnels != null) {
            // Only one preroll and one endroll are kept, with a later entry replacing an earlier
            // one, while all midrolls are collected in map order.
            ArrayList<AdTunnel> midrolls = new ArrayList<>();
            for (Map.Entry<Long, AdTunnel> entry : tunnels.entrySet()) {
                AdTunnel adTunnel = entry.getValue();
                switch (adTunnel.getType()) {
                    case PREROLL: data.put("preroll", adTunnel); break;
                    case MIDROLL: midrolls.add(adTunnel); break;
                    case ENDROLL: data.put("endroll", adTunnel); break;
                }
            }
            // "midrolls" is always present, possibly as an empty list, whenever tunnels is set.
            data.put("midrolls", midrolls);
        }
        return data;
    }

    /**
     * Get a string representation of this event
     * Returns the event type as a string. If an associated error code is set, the error code description is also returned.
     */
    @Override
    public String toString() {
        String string = type.toString();
        // For example "VMAP_ERROR [0x10000302]: AdBreak type not supported. [1003]".
        return code != EventCode.UNSET ? string + ": " + code.toString() : string;
    }

    /**
     * Get the numerical value of this event type
     * @return The numeric type of this event
     */
    public int getTypeValue() {
        return type.getValue();
    }

    /**
     * Get the error code associated with this event
     */
    public EventCode getCode() {
        return code;
    }

    /**
     * Get the type of this event
     */
    public EventType getType() {
        return type;
    }

    /**
     * Get the url associated with this event
     */
    public String getUrl() {
        return url;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setTunnel(AdTunnel tunnel) {
        this.tunnel = tunnel;
    }

    public void setTunnels(Map<Long, AdTunnel> tunnels) {
        this.tunnels = tunnels;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMediaUrl(String url) {
        this.mediaUrl = url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected EventCode code;
    protected Ad ad;
    protected AdTunnel tunnel;
    protected Map<Long, AdTunnel> tunnels;
    protected EventType type;
    protected String domain;
    protected String mediaUrl;
    protected String url;
}
