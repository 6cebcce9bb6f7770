/*
 * Carries what one video playback needs: identifiers, display text, media and ad URLs, key and IV
 * strings, timing offsets, and subtitle and animated-ad lists. The primary constructor rejects
 * nulls for nine required fields. The defaulting constructor and the static copy both end in it,
 * so those fields are never null afterwards. The defaulting constructor maps bits of its int to
 * empty strings, false, null, 0 or an empty list, and copy picks, field by field, between a source
 * value and a replacement. equals, hashCode and toString cover all 23 fields in
 * primary-constructor parameter order, and sessionId is the only field that can be reassigned.
 */
package app.player.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

import java.util.List;

public final class PlayerMetaData {
    public final String videoId;
    public final String channelId;
    /**
     * This is the only non-final field, and equals and hashCode include it, so reassigning
     * sessionId while an instance is a hash set element or map key breaks lookups.
     */
    public String sessionId;
    public final String title;
    public final String subTitle;
    public final String imgUrl;
    public final boolean isLive;
    public final boolean isDownloaded;
    public final String channelUserID;
    public final String mediaUrl;
    public final String adUrl;
    public final String drmLicenceKey;
    public final String encryptedIVString;
    public final String encryptedKeyString;
    public final String geoErrorMessage;
    /**
     * Boxed and nullable, unlike the primitive skipIntroAfter, animatedAdsStopTime and
     * resumePosition; skipIntroTime, skipOutroTime and animatedAdsStartTime may be null and hash
     * as 0.
     */
    public final Long skipIntroTime;
    public final long skipIntroAfter;
    public final Long skipOutroTime;
    public final Long animatedAdsStartTime;
    public final long animatedAdsStopTime;
    public final long resumePosition;
    public final List<String> subtitleList;
    /**
     * Raw List with no element type; it is compared and hashed as a list.
     */
    public final List animatedAdsArray;

    /**
     * Throws on a null videoId, channelId, title, subTitle, imgUrl, channelUserID, mediaUrl,
     * subtitleList or animatedAdsArray before assigning anything, and stores every other reference
     * argument as given, null included. skipOutroTime comes after animatedAdsStopTime in this
     * parameter list, not where it is declared.
     */
    public PlayerMetaData(String videoId, String channelId, String sessionId, String title, String subTitle, String imgUrl, boolean isLive, boolean isDownloaded, String channelUserID, String mediaUrl, String adUrl, String drmLicenceKey, String encryptedIVString, String encryptedKeyString, String geoErrorMessage, Long skipIntroTime, long skipIntroAfter, Long animatedAdsStartTime, long animatedAdsStopTime, Long skipOutroTime, long resumePosition, List<String> subtitleList, List animatedAdsArray) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(channelUserID, "channelUserID");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        Intrinsics.checkNotNullParameter(subtitleList, "subtitleList");
        Intrinsics.checkNotNullParameter(animatedAdsArray, "animatedAdsArray");
        this.videoId = videoId;
        this.channelId = channelId;
        this.sessionId = sessionId;
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
        this.isLive = isLive;
        this.isDownloaded = isDownloaded;
        this.channelUserID = channelUserID;
        this.mediaUrl = mediaUrl;
        this.adUrl = adUrl;
        this.drmLicenceKey = drmLicenceKey;
        this.encryptedIVString = encryptedIVString;
        this.encryptedKeyString = encryptedKeyString;
        this.geoErrorMessage = geoErrorMessage;
        this.skipIntroTime = skipIntroTime;
        this.skipIntroAfter = skipIntroAfter;
        this.animatedAdsStartTime = animatedAdsStartTime;
        this.animatedAdsStopTime = animatedAdsStopTime;
        this.skipOutroTime = skipOutroTime;
        this.resumePosition = resumePosition;
        this.subtitleList = subtitleList;
        this.animatedAdsArray = animatedAdsArray;
    }

    // Bits set in i replace the matching argument with its default value.
    public PlayerMetaData(String videoId, String channelId, String sessionId, String title, String subTitle, String imgUrl, boolean isLive, boolean isDownloaded, String mediaUrl, String adUrl, String encryptedIVString, String encryptedKeyString, String geoErrorMessage, Long skipIntroTime, long skipIntroAfter, Long skipOutroTime, long resumePosition, List subtitleList, int i) {
        // channelUserID, drmLicenceKey, animatedAdsStartTime and animatedAdsStopTime take no
        // caller value here. channelUserID is always "" and animatedAdsArray always EmptyList.
        this((i & 1) != 0 ? "" : videoId, (i & 2) != 0 ? "" : channelId, sessionId, (i & 8) != 0 ? "" : title, (i & 16) != 0 ? "" : subTitle, (i & 32) != 0 ? "" : imgUrl, (i & 64) == 0 ? isLive : false, (i & 128) == 0 ? isDownloaded : false, "", mediaUrl, (i & 1024) != 0 ? null : adUrl, null, (i & 4096) != 0 ? null : encryptedIVString, (i & 8192) != 0 ? null : encryptedKeyString, (i & 16384) != 0 ? null : geoErrorMessage, (i & 32768) != 0 ? null : skipIntroTime, (i & 65536) != 0 ? 0L : skipIntroAfter, null, 0L, (i & 524288) != 0 ? null : skipOutroTime, (i & 1048576) != 0 ? 0L : resumePosition, (i & 2097152) != 0 ? EmptyList.INSTANCE : subtitleList, EmptyList.INSTANCE);
    }

    // Fields whose bit is set in i are taken from source; the others get the given value or an empty one.
    public static PlayerMetaData copy(PlayerMetaData source, String newChannelUserID, String newGeoErrorMessage, int i) {
        // Each bit selects one field in primary-constructor order, from 1 for videoId up to
        // 4194304 for animatedAdsArray. With its bit clear, a reference field becomes null, a
        // boolean false and a long 0, except channelUserID and geoErrorMessage. For example, i =
        // 8388607 (all 23 bits set) copies every field and gives an instance equal to source.
        String videoId = (i & 1) != 0 ? source.videoId : null;
        String channelId = (i & 2) != 0 ? source.channelId : null;
        // sessionId is nullable, so a clear bit 4 just drops it without failing.
        String sessionId = (i & 4) != 0 ? source.sessionId : null;
        String title = (i & 8) != 0 ? source.title : null;
        String subTitle = (i & 16) != 0 ? source.subTitle : null;
        String imgUrl = (i & 32) != 0 ? source.imgUrl : null;
        boolean isLive = (i & 64) != 0 ? source.isLive : false;
        boolean isDownloaded = (i & 128) != 0 ? source.isDownloaded : false;
        // A clear bit 256 takes newChannelUserID instead; for example, i = 8388607 - 256 = 8388351
        // keeps everything else and replaces only channelUserID.
        String channelUserID = (i & 256) != 0 ? source.channelUserID : newChannelUserID;
        String mediaUrl = (i & 512) != 0 ? source.mediaUrl : null;
        String adUrl = (i & 1024) != 0 ? source.adUrl : null;
        String drmLicenceKey = (i & 2048) != 0 ? source.drmLicenceKey : null;
        String encryptedIVString = (i & 4096) != 0 ? source.encryptedIVString : null;
        String encryptedKeyString = (i & 8192) != 0 ? source.encryptedKeyString : null;
        // Likewise, a clear bit 16384 takes newGeoErrorMessage, which may be null, and i = 8371967
        // clears both 256 and 16384 so both strings are replaced.
        String geoErrorMessage = (i & 16384) != 0 ? source.geoErrorMessage : newGeoErrorMessage;
        Long skipIntroTime = (i & 32768) != 0 ? source.skipIntroTime : null;
        // Primitive fields cannot be null, so clear bits on skipIntroAfter, animatedAdsStopTime
        // and resumePosition reset them to 0 rather than fail.
        long skipIntroAfter = (i & 65536) != 0 ? source.skipIntroAfter : 0L;
        Long animatedAdsStartTime = (i & 131072) != 0 ? source.animatedAdsStartTime : null;
        long animatedAdsStopTime = (i & 262144) != 0 ? source.animatedAdsStopTime : 0L;
        Long skipOutroTime = (i & 524288) != 0 ? source.skipOutroTime : null;
        long resumePosition = (i & 1048576) != 0 ? source.resumePosition : 0L;
        // Lists are passed by reference, not copied, so the new instance and source share the same
        // list objects.
        List<String> subtitleList = (i & 2097152) != 0 ? source.subtitleList : null;
        List animatedAdsArray = (i & 4194304) != 0 ? source.animatedAdsArray : null;
        // A clear bit on a required field leaves it null and throws here. Required fields are
        // videoId, channelId, title, subTitle, imgUrl, mediaUrl, subtitleList,
        // animatedAdsArray and, when bit 256 is clear, newChannelUserID.
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(channelUserID, "channelUserID");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        Intrinsics.checkNotNullParameter(subtitleList, "subtitleList");
        Intrinsics.checkNotNullParameter(animatedAdsArray, "animatedAdsArray");
        // The primary constructor runs the same nine checks again, and they always pass by this
        // point.
        return new PlayerMetaData(videoId, channelId, sessionId, title, subTitle, imgUrl, isLive, isDownloaded, channelUserID, mediaUrl, adUrl, drmLicenceKey, encryptedIVString, encryptedKeyString, geoErrorMessage, skipIntroTime, skipIntroAfter, animatedAdsStartTime, animatedAdsStopTime, skipOutroTime, resumePosition, subtitleList, animatedAdsArray);
    }

    /**
     * Checks identity, then type, then all 23 fields in primary-constructor order, stopping at the
     * first difference. Reference fields, including the boxed Longs, use Intrinsics.areEqual so
     * two nulls match, and long fields compare by value.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerMetaData)) {
            return false;
        }
        PlayerMetaData playerMetaData = (PlayerMetaData) other;
        if (!Intrinsics.areEqual(this.videoId, playerMetaData.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, playerMetaData.channelId)) {
            return false;
        }
        // sessionId is compared at its current value, so whether two instances are equal can
        // change after either one reassigns it.
        if (!Intrinsics.areEqual(this.sessionId, playerMetaData.sessionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, playerMetaData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subTitle, playerMetaData.subTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, playerMetaData.imgUrl)) {
            return false;
        }
        if (this.isLive != playerMetaData.isLive) {
            return false;
        }
        if (this.isDownloaded != playerMetaData.isDownloaded) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelUserID, playerMetaData.channelUserID)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaUrl, playerMetaData.mediaUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adUrl, playerMetaData.adUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.drmLicenceKey, playerMetaData.drmLicenceKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedIVString, playerMetaData.encryptedIVString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.encryptedKeyString, playerMetaData.encryptedKeyString)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.geoErrorMessage, playerMetaData.geoErrorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skipIntroTime, playerMetaData.skipIntroTime)) {
            return false;
        }
        if (this.skipIntroAfter != playerMetaData.skipIntroAfter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animatedAdsStartTime, playerMetaData.animatedAdsStartTime)) {
            return false;
        }
        if (this.animatedAdsStopTime != playerMetaData.animatedAdsStopTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skipOutroTime, playerMetaData.skipOutroTime)) {
            return false;
        }
        if (this.resumePosition != playerMetaData.resumePosition) {
            return false;
        }
        // Lists compare through their own equals, so two distinct lists with equal contents in the
        // same order match.
        if (!Intrinsics.areEqual(this.subtitleList, playerMetaData.subtitleList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animatedAdsArray, playerMetaData.animatedAdsArray)) {
            return false;
        }

        return true;
    }

    /**
     * Local names do not match the field each step adds; go by the field read on each line. Fields
     * are folded in declaration order with a multiplier of 31. Nullable fields, sessionId included,
     * contribute 0 when null.
     */
    public int hashCode() {

            // The nine checked fields are hashed without null guards, because the constructor
            // checks guarantee they are non-null.
            int videoId = this.videoId.hashCode() * 31;
            int channelId = (videoId + this.channelId.hashCode()) * 31;

            // sessionId is null-guarded because the constructor does not check it and it can be
            // reassigned to null later.
            int title = (channelId + (this.sessionId == null ? 0 : this.sessionId.hashCode())) * 31;
            // Adds title and subTitle in one expression, covering two steps of the fold.
            int subTitle = (((title + this.title.hashCode()) * 31) + this.subTitle.hashCode()) * 31;
            int imgUrl = (subTitle + this.imgUrl.hashCode()) * 31;

            int live = (imgUrl + Boolean.hashCode(this.isLive)) * 31;
            int downloaded = (live + Boolean.hashCode(this.isDownloaded)) * 31;
            int channelUserID = (downloaded + this.channelUserID.hashCode()) * 31;
            int mediaUrl = (channelUserID + this.mediaUrl.hashCode()) * 31;
            int skipIntroTime = (mediaUrl + (this.adUrl == null ? 0 : this.adUrl.hashCode())) * 31;

            int drmLicenceKey = (skipIntroTime + (this.drmLicenceKey == null ? 0 : this.drmLicenceKey.hashCode())) * 31;
            int geoErrorMessage = (drmLicenceKey + (this.encryptedIVString == null ? 0 : this.encryptedIVString.hashCode())) * 31;
            int skipIntroAfter = (geoErrorMessage + (this.encryptedKeyString == null ? 0 : this.encryptedKeyString.hashCode())) * 31;
            int animatedAdsStartTime = (skipIntroAfter + (this.geoErrorMessage == null ? 0 : this.geoErrorMessage.hashCode())) * 31;

            int animatedAdsStopTime = (animatedAdsStartTime + (this.skipIntroTime == null ? 0 : this.skipIntroTime.hashCode())) * 31;
            // Long fields go through Long.hashCode, which folds the high 32 bits into the low
            // ones; for example, skipIntroAfter = 5000 adds 5000.
            int resumePosition = (animatedAdsStopTime + Long.hashCode(this.skipIntroAfter)) * 31;
            int subtitleList = (resumePosition + (this.animatedAdsStartTime == null ? 0 : this.animatedAdsStartTime.hashCode())) * 31;
            int drmLicenceKey3 = (subtitleList + Long.hashCode(this.animatedAdsStopTime)) * 31;

            // skipOutroTime is folded in after animatedAdsStopTime, which follows the parameter
            // order rather than the field declaration order.
            int encryptedIVString2 = (drmLicenceKey3 + (this.skipOutroTime == null ? 0 : this.skipOutroTime.hashCode())) * 31;

            // resumePosition is added without an extra multiply because the previous line already
            // multiplied by 31, and a newly inserted field must keep exactly one multiply between
            // additions.
            encryptedIVString2 += Long.hashCode(this.resumePosition);
            int encryptedIVString3 = (encryptedIVString2 * 31) + this.subtitleList.hashCode();
            // The last field is added without a trailing multiply, and the sums wrap on int
            // overflow.
            return (encryptedIVString3 * 31) + this.animatedAdsArray.hashCode();
        }

    /**
     * Prints every field by name in primary-constructor order, with nulls appearing as null.
     */
    public String toString() {
        return "PlayerMetaData(videoId=" + this.videoId + ", channelId=" + this.channelId + ", sessionId=" + this.sessionId + ", title=" + this.title + ", subTitle=" + this.subTitle + ", imgUrl=" + this.imgUrl + ", isLive=" + this.isLive + ", isDownloaded=" + this.isDownloaded + ", channelUserID=" + this.channelUserID + ", mediaUrl=" + this.mediaUrl + ", adUrl=" + this.adUrl + ", drmLicenceKey=" + this.drmLicenceKey + ", encryptedIVString=" + this.encryptedIVString + ", encryptedKeyString=" + this.encryptedKeyString + ", geoErrorMessage=" + this.geoErrorMessage + ", skipIntroTime=" + this.skipIntroTime + ", skipIntroAfter=" + this.skipIntroAfter + ", animatedAdsStartTime=" + this.animatedAdsStartTime + ", animatedAdsStopTime=" + this.animatedAdsStopTime + ", skipOutroTime=" + this.skipOutroTime + ", resumePosition=" + this.resumePosition + ", subtitleList=" + this.subtitleList + ", animatedAdsArray=" + this.animatedAdsArray + ")";
    }
}
