/*
 * Immutable description of one ad creative: its URL, orientation, width and height, with
 * hand-written value equality, hashing and string form over all four fields.
 */
package app.player.model;

import kotlin.jvm.internal.Intrinsics;

public final class NonLinearAdsCreative {
    public final String creativeUrl;
    public final String orientation;
    public final int width;
    public final int height;
    /**
     * Stores values unchecked; null strings are accepted here but make hashCode throw later.
     */
    public NonLinearAdsCreative(String creativeUrl, String orientation, int width, int height) {
        this.creativeUrl = creativeUrl;
        this.orientation = orientation;
        this.width = width;
        this.height = height;
    }


    /**
     * Checks identity, then type, then each field in order; the strings use null-tolerant
     * Intrinsics.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NonLinearAdsCreative)) {
            return false;
        }
        NonLinearAdsCreative nonLinearAdsCreative = (NonLinearAdsCreative) other;

            if (!Intrinsics.areEqual(this.creativeUrl, nonLinearAdsCreative.creativeUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.orientation, nonLinearAdsCreative.orientation)) {
                return false;
            }
            if (this.width != nonLinearAdsCreative.width) {
                return false;
            }
            if (this.height != nonLinearAdsCreative.height) {
                return false;
            }

        return true;
    }

    public int hashCode() {
        // Requires non-null creativeUrl and orientation. For example, "a" (97), "b" (98), width 2
        // and height 3 give ((97*31+98)*31+2)*31+3 = 2983970.
        return (((((this.creativeUrl.hashCode() * 31) + this.orientation.hashCode()) * 31) + this.width) * 31) + this.height;
    }

    /**
     * The output is labelled NonLinearAdsCreativeModel rather than the class name.
     */
    public String toString() {
        return "NonLinearAdsCreativeModel(creativeUrl=" + this.creativeUrl + ", orientation=" + this.orientation + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
