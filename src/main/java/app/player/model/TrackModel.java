/*
 * Mutable description of one media track for a player: its TrackGroup, display name and secondary
 * name, track and group indices, track type, and selected and default flags. The no-argument
 * constructor builds it empty, and it is filled through the setters or the public fields. equals,
 * hashCode and toString cover all nine fields, including trackGroupArray, which is fixed at null.
 * Because every field feeds hashCode, changing one after the object is put in a hash set or used
 * as a map key changes its hash, so the lookup no longer finds it.
 */
package app.player.model;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.exoplayer.source.TrackGroupArray;

import androidx.media3.common.TrackGroup;

import runtime.HashUtils;

public final class TrackModel {


    /**
     * Final with a null initialiser and no constructor assignment, so it is null in every instance
     * and never tells two instances apart.
     */
    public final TrackGroupArray trackGroupArray = null;
    public TrackGroup trackGroup = null;
    public String name = null;
    public String subName = null;
    /**
     * The indices and type stay 0 until their setters run.
     */
    public int trackIndex = 0;
    public int groupIndex = 0;
    public int trackType = 0;
    public boolean selected = false;
    public boolean isDefault = false;

    public TrackModel() {
    }

    public final String getName() {
        return this.name;
    }

    public final void setIsDefault(boolean Default){
        this.isDefault = Default;
    }

    public final void setGroupIndex(int index) {

        this.groupIndex = index;
    }

    public final void setName(String name) {

        this.name = name;
    }

    /**
     * No method clears the flag; only writing the public field resets it.
     */
    public final void markSelected() {
        this.selected = true;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TrackModel)) {
            return false;
        } else {
            TrackModel otherModel = (TrackModel) other;
            // areEqual accepts null on either side, so two fresh instances are equal.
            if (!Intrinsics.areEqual(this.trackGroupArray, otherModel.trackGroupArray)) {
                return false;
            } else if (!Intrinsics.areEqual(this.trackGroup, otherModel.trackGroup)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, otherModel.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subName, otherModel.subName)) {
                return false;
            } else if (this.trackIndex != otherModel.trackIndex) {
                return false;
            } else if (this.groupIndex != otherModel.groupIndex) {
                return false;
            } else if (this.trackType != otherModel.trackType) {
                return false;
            } else if (this.selected != otherModel.selected) {
                return false;
            } else {
                return this.isDefault == otherModel.isDefault;
            }
        }
    }

    public final void setSubName(String subName) {

        this.subName = subName;
    }

    public final void setTrackGroup(TrackGroup trackGroup) {

        this.trackGroup = trackGroup;
    }

    public final void setTrackIndex(int trackIndex) {

        this.trackIndex = trackIndex;
    }

    @Override
    public int hashCode() {
        // Each nullable reference adds 0 when null, and the running total is multiplied by 31
        // after each, as in the standard polynomial hash.
        var result = this.trackGroupArray == null ? 0 : this.trackGroupArray.hashCode();
        result *= 31;
        result += this.trackGroup == null ? 0 : this.trackGroup.hashCode();
        result *= 31;
        result += this.name == null ? 0 : this.name.hashCode();
        result *= 31;
        result += this.subName == null ? 0 : this.subName.hashCode();
        result *= 31;

        int prime = 31;
        // HashUtils folds the three ints and the selected flag into result with the prime 31.
        result = HashUtils.hashCombineInt(this.trackIndex, result, prime);

        result = HashUtils.hashCombineInt(this.groupIndex, result, prime);

        result = HashUtils.hashCombineInt(this.trackType, result, prime);

        result = HashUtils.hashCombineBoolean(this.selected, result, prime);

        // isDefault is added last with no further multiply, as 1231 if true or 1237 if false.
        return Boolean.hashCode(this.isDefault) + result;
    }

    public final void setTrackType(int trackType) {

        this.trackType = trackType;
    }

    @Override
    public String toString() {
        TrackGroup currentGroup = this.trackGroup;
        String currentName = this.name;
        String currentSubName = this.subName;
        int currentTrackIndex = this.trackIndex;
        int currentGroupIndex = this.groupIndex;
        int currentTrackType = this.trackType;
        boolean currentSelected = this.selected;
        boolean currentDefault = this.isDefault;
        // Output lists all nine fields in declaration order, e.g. TrackModel(trackGroupArray=null,
        // trackGroup=null, name=null, ...) for a fresh instance.
        var builder = new StringBuilder("TrackModel(trackGroupArray=");
        builder.append(this.trackGroupArray);
        builder.append(", trackGroup=");
        builder.append(currentGroup);
        builder.append(", name=");
        builder.append(currentName);
        builder.append(", subName=");
        builder.append(currentSubName);
        builder.append(", trackIndex=");
        builder.append(currentTrackIndex);
        builder.append(", groupIndex=");
        builder.append(currentGroupIndex);
        builder.append(", trackType=");
        builder.append(currentTrackType);
        builder.append(", selected=");
        builder.append(currentSelected);
        builder.append(", isDefault=");
        builder.append(currentDefault);
        builder.append(')');
        return builder.toString();
    }
}
