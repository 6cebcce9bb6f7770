/*
 * Describes one playable audio item as an immutable value: ids, display text and image, media and
 * ad URLs, playback position and duration, licence and encrypted key strings, skip markers, a geo
 * error message and an optional callback. The full constructor takes every field, and a shorter
 * one fills the rest with blanks, zeros and nulls under a defaults mask. copy$default builds a new
 * model where each of nineteen mask bits keeps the old field or takes a replacement. equals and
 * hashCode cover all nineteen fields, the callback included.
 */
package app.player2;

import kotlin.jvm.functions.Function0;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AudioModel {

    /**
     * These are boxed so that null can mean no marker. The primitive currentPosition and duration
     * have no such state and are 0 when the short constructor builds the model.
     */
    public final Long skipIntroTime;
    public final Long skipOutroTime;
    public final String audioID;
    public final String channelID;
    public final String sessionID;
    public final String title;
    public final String subTitle;
    public final String imgUrl;
    public final boolean isLive;
    public final String channelUserID;
    public final String mediaUrl;
    public final long currentPosition;
    public final String adUrl;
    public final String drmLicenceKey;
    public final String encryptedIVString;
    public final String encryptedKeyString;
    public final String geoErrorMessage;
    public final long duration;
    /**
     * An optional callback; nothing in this class invokes it, but it takes part in equals and
     * hashCode through its own methods.
     */
    public final Function0 onDestroyPlayerAnalytics;

    /**
     * Only seven parameters are null-checked here. sessionID may be null, here and in copy$default.
     */
    public AudioModel(String audioID, String channelID, String sessionID, String title, String subTitle, String imgUrl, boolean isLive, String channelUserID, String mediaUrl, long currentPosition, String adUrl, String drmLicenceKey, String encryptedIVString, String encryptedKeyString, String geoErrorMessage, Long skipIntroTime, Long skipOutroTime, long duration, Function0 onDestroyPlayerAnalytics) {
        // A failed check throws before any field is assigned, so no partly built model is created.
        Intrinsics.checkNotNullParameter(audioID, "audioID");
        Intrinsics.checkNotNullParameter(channelID, "channelID");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(channelUserID, "channelUserID");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        // Fields are assigned in parameter order, which is also the bit order copy$default uses:
        // audioID is bit 1 and onDestroyPlayerAnalytics is bit 262144.
        this.audioID = audioID;
        this.channelID = channelID;
        this.sessionID = sessionID;
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
        this.isLive = isLive;
        this.channelUserID = channelUserID;
        this.mediaUrl = mediaUrl;
        this.currentPosition = currentPosition;
        this.adUrl = adUrl;
        this.drmLicenceKey = drmLicenceKey;
        this.encryptedIVString = encryptedIVString;
        this.encryptedKeyString = encryptedKeyString;
        this.geoErrorMessage = geoErrorMessage;
        this.skipIntroTime = skipIntroTime;
        this.skipOutroTime = skipOutroTime;
        this.duration = duration;
        this.onDestroyPlayerAnalytics = onDestroyPlayerAnalytics;
    }

    // A set bit in defaultsMask replaces the matching argument with its default value.
    public AudioModel(String audioID, String channelID, String sessionID, String title, String subTitle, String imgUrl, boolean isLive, String mediaUrl, String adUrl, String geoErrorMessage, int defaultsMask) {
        // Bits 4, 128, 256, 512 and 2048 to 8192 are ignored here: sessionID and mediaUrl always pass
        // through, channelUserID is always blank, and position, keys and duration are fixed at 0 or
        // null. For example, mask 1 | 8 = 9 blanks audioID and title and keeps the rest.
        this((defaultsMask & 1) != 0 ? "" : audioID, (defaultsMask & 2) != 0 ? "" : channelID, sessionID, (defaultsMask & 8) != 0 ? "" : title, (defaultsMask & 16) != 0 ? "" : subTitle, (defaultsMask & 32) != 0 ? "" : imgUrl, (defaultsMask & 64) != 0 ? false : isLive, "", mediaUrl, 0L, (defaultsMask & 1024) != 0 ? null : adUrl, (String) null, (String) null, (String) null, (defaultsMask & 16384) != 0 ? null : geoErrorMessage, (Long) null, (Long) null, 0L, (Function0) null);
    }

    // A set bit in mask keeps the model's value; a clear bit takes the given
    // argument where there is one and null or false elsewhere.
    public static AudioModel copy$default(AudioModel model, String channelUserID, long currentPosition, long duration, int mask) {
        // A clear bit here gives null, which the audioID check below rejects, so bit 1 must always
        // be set; the same holds for bits 2, 8, 16, 32 and 256.
        String audioID;
        if ((mask & 1) != 0) {
            audioID = model.audioID;
        } else {
            audioID = null;
        }
        String channelID;
        if ((mask & 2) != 0) {
            channelID = model.channelID;
        } else {
            channelID = null;
        }
        String sessionID;
        // sessionID is not null-checked, so clearing bit 4 is allowed and simply drops the session
        // id.
        if ((mask & 4) != 0) {
            sessionID = model.sessionID;
        } else {
            sessionID = null;
        }
        String title;
        if ((mask & 8) != 0) {
            title = model.title;
        } else {
            title = null;
        }
        String subTitle;
        if ((mask & 16) != 0) {
            subTitle = model.subTitle;
        } else {
            subTitle = null;
        }
        String imgUrl;
        if ((mask & 32) != 0) {
            imgUrl = model.imgUrl;
        } else {
            imgUrl = null;
        }
        boolean isLive;
        // A clear bit 64 turns isLive off rather than taking an argument.
        if ((mask & 64) != 0) {
            isLive = model.isLive;
        } else {
            isLive = false;
        }
        String newChannelUserID;
        // channelUserID, currentPosition and duration are the only fields that can take a caller's
        // value. For example, mask 524287 keeps all nineteen fields, while 392703 clears bits 512
        // and 131072 and so takes position and duration from the arguments.
        if ((mask & 128) != 0) {
            newChannelUserID = model.channelUserID;
        } else {
            newChannelUserID = channelUserID;
        }
        String mediaUrl;
        if ((mask & 256) != 0) {
            mediaUrl = model.mediaUrl;
        } else {
            mediaUrl = null;
        }
        long newCurrentPosition;
        if ((mask & 512) != 0) {
            newCurrentPosition = model.currentPosition;
        } else {
            newCurrentPosition = currentPosition;
        }
        String adUrl;
        // Bits 1024 to 65536 and 262144 have no argument either, but their fields are nullable, so
        // a clear bit drops the ad URL, key strings, geo message, skip markers or callback without
        // failing.
        if ((mask & 1024) != 0) {
            adUrl = model.adUrl;
        } else {
            adUrl = null;
        }
        String drmLicenceKey;
        if ((mask & 2048) != 0) {
            drmLicenceKey = model.drmLicenceKey;
        } else {
            drmLicenceKey = null;
        }
        String encryptedIVString;
        if ((mask & 4096) != 0) {
            encryptedIVString = model.encryptedIVString;
        } else {
            encryptedIVString = null;
        }
        String encryptedKeyString;
        if ((mask & 8192) != 0) {
            encryptedKeyString = model.encryptedKeyString;
        } else {
            encryptedKeyString = null;
        }
        String geoErrorMessage;
        if ((mask & 16384) != 0) {
            geoErrorMessage = model.geoErrorMessage;
        } else {
            geoErrorMessage = null;
        }
        Long skipIntroTime;
        if ((mask & 32768) != 0) {
            skipIntroTime = model.skipIntroTime;
        } else {
            skipIntroTime = null;
        }
        Long skipOutroTime;
        if ((mask & 65536) != 0) {
            skipOutroTime = model.skipOutroTime;
        } else {
            skipOutroTime = null;
        }
        long newDuration;
        // Duration follows the same rule as position: with bit 131072 set the model's value is
        // kept, and with it clear the argument is taken, including 0.
        if ((mask & 131072) != 0) {
            newDuration = model.duration;
        } else {
            newDuration = duration;
        }
        Function0 onDestroyPlayerAnalytics;
        // Keeping the callback needs bit 262144, and the two models then share the same callback
        // object.
        if ((mask & 262144) != 0) {
            onDestroyPlayerAnalytics = model.onDestroyPlayerAnalytics;
        } else {
            onDestroyPlayerAnalytics = null;
        }
        // These checks run before the constructor's own checks, on the same seven parameters.
        Intrinsics.checkNotNullParameter(audioID, "audioID");
        Intrinsics.checkNotNullParameter(channelID, "channelID");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        Intrinsics.checkNotNullParameter(newChannelUserID, "channelUserID");
        Intrinsics.checkNotNullParameter(mediaUrl, "mediaUrl");
        // Always returns a new instance, even when every bit is set; equals still treats it as
        // equal to the source model.
        return new AudioModel(audioID, channelID, sessionID, title, subTitle, imgUrl, isLive, newChannelUserID, mediaUrl, newCurrentPosition, adUrl, drmLicenceKey, encryptedIVString, encryptedKeyString, geoErrorMessage, skipIntroTime, skipOutroTime, newDuration, onDestroyPlayerAnalytics);
    }

    @Override
    public String toString() {
        // Prints every field in constructor order, including the key strings and the callback's
        // own toString.
        return "AudioModel(audioID=" + this.audioID + ", channelID=" + this.channelID + ", sessionID=" + this.sessionID + ", title=" + this.title + ", subTitle=" + this.subTitle + ", imgUrl=" + this.imgUrl + ", isLive=" + this.isLive + ", channelUserID=" + this.channelUserID + ", mediaUrl=" + this.mediaUrl + ", currentPosition=" + this.currentPosition + ", adUrl=" + this.adUrl + ", drmLicenceKey=" + this.drmLicenceKey + ", encryptedIVString=" + this.encryptedIVString + ", encryptedKeyString=" + this.encryptedKeyString + ", geoErrorMessage=" + this.geoErrorMessage + ", skipIntroTime=" + this.skipIntroTime + ", skipOutroTime=" + this.skipOutroTime + ", duration=" + this.duration + ", onDestroyPlayerAnalytics=" + this.onDestroyPlayerAnalytics + ")";
    }

    @Override
    public int hashCode() {
        // audioID is non-null from the constructor, so its hash seeds the chain directly. The
        // inline steps below multiply by 31 and add 0 for a null field.
        int result = this.audioID.hashCode() * 31;
        result = HashUtils.addString(this.channelID, result, 31);
        result = HashUtils.addString(this.sessionID, result, 31);
        result = HashUtils.addString(this.title, result, 31);
        result = HashUtils.addString(this.subTitle, result, 31);
        result = HashUtils.addString(this.imgUrl, result, 31);
        result = HashUtils.addBoolean(this.isLive, result, 31);
        result = HashUtils.addString(this.channelUserID, result, 31);
        result = HashUtils.addString(this.mediaUrl, result, 31);
        result = HashUtils.addLong(this.currentPosition, result, 31);
        result = (result + (this.adUrl == null ? 0 : this.adUrl.hashCode())) * 31;
        result = (result + (this.drmLicenceKey == null ? 0 : this.drmLicenceKey.hashCode())) * 31;
        result = (result + (this.encryptedIVString == null ? 0 : this.encryptedIVString.hashCode())) * 31;
        result = (result + (this.encryptedKeyString == null ? 0 : this.encryptedKeyString.hashCode())) * 31;
        result = (result + (this.geoErrorMessage == null ? 0 : this.geoErrorMessage.hashCode())) * 31;
        result = (result + (this.skipIntroTime == null ? 0 : this.skipIntroTime.hashCode())) * 31;
        result = (result + (this.skipOutroTime == null ? 0 : this.skipOutroTime.hashCode())) * 31;
        result = HashUtils.addLong(this.duration, result, 31);
        // The callback's hash is added last without a further multiply, and a null callback adds
        // 0.
        return result + (this.onDestroyPlayerAnalytics != null ? this.onDestroyPlayerAnalytics.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AudioModel) {
                AudioModel model = (AudioModel)other;
                // Compares all nineteen fields: primitives with == and references with areEqual,
                // which treats two nulls as equal. skipIntroTime and skipOutroTime compare by
                // boxed value, so two separate Long objects holding the same number match.
                if (Intrinsics.areEqual(this.audioID, model.audioID) && Intrinsics.areEqual(this.channelID, model.channelID) && Intrinsics.areEqual(this.sessionID, model.sessionID) && Intrinsics.areEqual(this.title, model.title) && Intrinsics.areEqual(this.subTitle, model.subTitle) && Intrinsics.areEqual(this.imgUrl, model.imgUrl) && this.isLive == model.isLive && Intrinsics.areEqual(this.channelUserID, model.channelUserID) && Intrinsics.areEqual(this.mediaUrl, model.mediaUrl) && this.currentPosition == model.currentPosition && Intrinsics.areEqual(this.adUrl, model.adUrl) && Intrinsics.areEqual(this.drmLicenceKey, model.drmLicenceKey) && Intrinsics.areEqual(this.encryptedIVString, model.encryptedIVString) && Intrinsics.areEqual(this.encryptedKeyString, model.encryptedKeyString) && Intrinsics.areEqual(this.geoErrorMessage, model.geoErrorMessage) && Intrinsics.areEqual(this.skipIntroTime, model.skipIntroTime) && Intrinsics.areEqual(this.skipOutroTime, model.skipOutroTime) && this.duration == model.duration && Intrinsics.areEqual(this.onDestroyPlayerAnalytics, model.onDestroyPlayerAnalytics)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
