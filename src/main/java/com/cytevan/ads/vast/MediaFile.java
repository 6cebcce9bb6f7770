/*
 * Plain holder for one media file entry: its URL, identifier, size, bitrate limits, encoding,
 * dimensions and delivery details. The numeric fields use boxed types and stay null when unset.
 * scalable and maintainAspectRatio are primitives that default to true, and their setters accept a
 * boxed Boolean so that a missing value can be passed as null.
 */
package com.cytevan.ads.vast;

public final class MediaFile{

        /** Media identifier */
        private String mediaId;

        /** Stream bit rate */
        private Long bitrate;

        private String url;

        private Long minBitrate;

        private Long maxBitrate;

        /**
         * Defaults to true. setScalable with null keeps it true instead of failing while unboxing.
         */
        private boolean scalable = true;

        /**
         * Boxed so that an absent dimension stays null instead of reading as 0.
         */
        private Integer width;

        private Integer height;

        private String text;

        private String delivery;

        private String mimeType;

        private String apiFramework;

        /**
         * Defaults to true, like scalable. Its setter maps null to true.
         */
        private boolean maintainAspectRatio = true;

        private String codec;

        private Long fileSize;

        private Long duration;

        public Long getBitrate() {
            return bitrate;
        }

        /**
         * Returns the value stored by setMediaId.
         */
        public String getId() {
            return mediaId;
        }

        public String getCodec() {
            return codec;
        }

        public Long getFileSize() {
            return fileSize;
        }

        /**
         * The duration of the linear creative this file belongs to, in milliseconds.
         */
        public Long getDuration() {
            return duration;
        }

        public void setCodec(String codec) {
            this.codec = codec;
        }

        public void setFileSize(Long fileSize) {
            this.fileSize = fileSize;
        }

        public void setDuration(Long duration) {
            this.duration = duration;
        }

        public String getApiFramework() {
            return apiFramework;
        }

        public String getDelivery() {
            return delivery;
        }

        public Integer getHeight() {
            return height;
        }

        public String getMimeType() {
            return mimeType;
        }

        public Long getMinBitrate() {
            return minBitrate;
        }

        public Long getMaxBitrate() {
            return maxBitrate;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public Integer getWidth() {
            return width;
        }

        public boolean isScalable() {
            return scalable;
        }

        public boolean isMaintainAspectRatio() {
            return maintainAspectRatio;
        }

        public void setMediaId(String mediaId) {

            this.mediaId = mediaId;
        }

        public void setBitrate(Long bitrate) {

            this.bitrate = bitrate;
        }

        public void setApiFramework(String apiFramework) {
            this.apiFramework = apiFramework;
        }

        public void setDelivery(String delivery) {

            this.delivery = delivery;
        }

        public void setHeight(Integer height) {

            this.height = height;
        }

        public void setMimeType(String mimeType) {

            this.mimeType = mimeType;
        }

        public void setMaintainAspectRatio(Boolean maintainAspectRatio) {

            // A null argument maps to true, which matches the field's initial value, so an unset
            // flag and an explicit null read the same.
            this.maintainAspectRatio = maintainAspectRatio == null ? true : maintainAspectRatio.booleanValue();
        }

        public void setMinBitrate(Long minBitrate) {

            this.minBitrate = minBitrate;
        }


        public void setMaxBitrate(Long maxBitrate) {

            this.maxBitrate = maxBitrate;
        }

        public void setScalable(Boolean scalable) {

            // Same null handling as setMaintainAspectRatio: null gives true.
            this.scalable = scalable == null ? true : scalable.booleanValue();
        }

        public void setText(String text) {

            this.text = text;
        }

        public void setUrl(String url) {

            this.url = url;
        }

        public void setWidth(Integer width) {

            this.width = width;
        }

}
