/*
 * Holds one media file's details, copied from a VAST MediaFile when the object is built and
 * exposed through getters. After construction, only the enabled flag can change: it starts true,
 * and only code in this package can switch it, through setEnabled.
 */
package com.cytevan.ads;

import com.cytevan.ads.vast.MediaFile;

public final class AdMediaFile {

    /**
     * These are boxed types, so they may hold null. Unboxing one without a check can throw.
     */
    private Long bitrate, fileSize, duration;
    private Integer height, width;

    private boolean enabled = true;
    private String url;

    private boolean scalable = true;
    private boolean maintainAspectRatio = true;

    private String mimeType, codec, delivery, mediaId;
    
    /**
     * Every field is read from mediaFile here, once. The true initializers of scalable and
     * maintainAspectRatio are always overwritten by the two assignments at the end.
     */
    protected AdMediaFile(MediaFile mediaFile) {
        this.url = mediaFile.getUrl();
        this.mimeType = mediaFile.getMimeType();   
        this.codec = mediaFile.getCodec();
        this.delivery = mediaFile.getDelivery();
        this.mediaId = mediaFile.getId();
        this.bitrate = mediaFile.getBitrate();
        this.fileSize = mediaFile.getFileSize();
        this.duration = mediaFile.getDuration();
        this.width = mediaFile.getWidth();
        this.height = mediaFile.getHeight();
        this.scalable = mediaFile.isScalable();
        this.maintainAspectRatio = mediaFile.isMaintainAspectRatio();
    }
    
    /**
     * Enables or disables this media file.
     */
    void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public Long getBitrate() {
        return bitrate;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCodec() {
        return codec;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getUrl() {
        return url;
    }

    public boolean isScalable() {
        return scalable;
    }

    public boolean isMaintainAspectRatio() {
        return maintainAspectRatio;
    }    
    
    public Integer getWidth() {
        return width;
    }

}
