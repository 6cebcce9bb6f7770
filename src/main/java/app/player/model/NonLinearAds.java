/*
 * Immutable value object describing one non-linear ad: its serving state, visibility and skip
 * settings, ids, creatives and tracker URL lists. The constructor sets all fifteen fields once,
 * without checks. equals, hashCode and toString are written out by hand over every field in
 * declaration order. equals compares references with Intrinsics.areEqual, which tolerates nulls,
 * while hashCode dereferences most reference fields directly, so only clickUrl may be null if
 * instances are hashed.
 */
package app.player.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NonLinearAds {
    public final boolean adServed;
    public final String creativeName;
    public final String adType;
    public final int adVisibility;
    public final boolean skippable;
    public final int skipOffset;
    public final int impressionOffset;
    public final int placementId;
    public final int campaignId;
    public final int creativeId;
    /**
     * Compared and hashed as a list, so element order and each NonLinearAdsCreative's own equals
     * and hashCode decide the result.
     */
    public final List<NonLinearAdsCreative> creatives;
    public final String clickUrl;
    public final List<String> impressionTrackers;
    public final List<String> clickTrackers;
    public final List<String> conversionTrackers;

    public NonLinearAds(boolean adServed, String creativeName, String adType, int adVisibility, boolean skippable, int skipOffset, int impressionOffset, int placementId, int campaignId, int creativeId, List<NonLinearAdsCreative> creatives, String clickUrl, List<String> impressionTrackers, List<String> clickTrackers, List<String> conversionTrackers) {
        this.adServed = adServed;
        this.creativeName = creativeName;
        this.adType = adType;
        this.adVisibility = adVisibility;
        this.skippable = skippable;
        this.skipOffset = skipOffset;
        this.impressionOffset = impressionOffset;
        this.placementId = placementId;
        this.campaignId = campaignId;
        this.creativeId = creativeId;
        this.creatives = creatives;
        this.clickUrl = clickUrl;
        this.impressionTrackers = impressionTrackers;
        this.clickTrackers = clickTrackers;
        this.conversionTrackers = conversionTrackers;
    }


    /**
     * Checks identity, then type, then each field in declaration order, returning false at the
     * first mismatch; reference fields use Intrinsics.areEqual, so two nulls count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NonLinearAds)) {
            return false;
        }
        NonLinearAds nonLinearAdsModel = (NonLinearAds) other;

        if (this.adServed != nonLinearAdsModel.adServed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creativeName, nonLinearAdsModel.creativeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adType, nonLinearAdsModel.adType)) {
            return false;
        }
        if (this.adVisibility != nonLinearAdsModel.adVisibility) {
            return false;
        }
        if (this.skippable != nonLinearAdsModel.skippable) {
            return false;
        }
        if (this.skipOffset != nonLinearAdsModel.skipOffset) {
            return false;
        }
        if (this.impressionOffset != nonLinearAdsModel.impressionOffset) {
            return false;
        }
        if (this.placementId != nonLinearAdsModel.placementId) {
            return false;
        }
        if (this.campaignId != nonLinearAdsModel.campaignId) {
            return false;
        }
        if (this.creativeId != nonLinearAdsModel.creativeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.creatives, nonLinearAdsModel.creatives)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clickUrl, nonLinearAdsModel.clickUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.impressionTrackers, nonLinearAdsModel.impressionTrackers)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clickTrackers, nonLinearAdsModel.clickTrackers)) {
            return false;
        }
        // This is the last field, so its comparison becomes the overall result once every earlier
        // field has matched.
        if (Intrinsics.areEqual(this.conversionTrackers, nonLinearAdsModel.conversionTrackers)) {
            return true;
        }
        return false;
    }

    /**
     * Folds fields in declaration order as h = h * 31 + field, and the local names do not match
     * the field each step adds. Booleans use Boolean.hashCode, which gives 1231 for true and 1237
     * for false, and int fields add their value directly.
     */
    public int hashCode() {
        int standardBody = Boolean.hashCode(this.adServed) * 31;
        // Calls hashCode on creativeName, and later on adType, creatives and the three tracker
        // lists, so each of these must be non-null or this throws NullPointerException.
        int adTypeprefix = (standardBody + this.creativeName.hashCode()) * 31;
        int skippablePrefix = (adTypeprefix + this.adType.hashCode()) * 31;
        int creativeIdPrefix = (skippablePrefix + this.adVisibility) * 31;
        int skipOffsetPrefix = (creativeIdPrefix + Boolean.hashCode(this.skippable)) * 31;
        int impressionOffSetPrefix = (skipOffsetPrefix + this.skipOffset) * 31;
        int paramsPrefix = (impressionOffSetPrefix + this.impressionOffset) * 31;
        int placementIdPrefix = (paramsPrefix + this.placementId) * 31;
        int campaignIdPrefix = (placementIdPrefix + this.campaignId) * 31;
        int creativeIdPrefix2 = (campaignIdPrefix + this.creativeId) * 31;
        int creativeListPrefix = (creativeIdPrefix2 + this.creatives.hashCode()) * 31;

        String str = this.clickUrl;
        // clickUrl is the only reference field guarded against null here, and a null adds 0.
        int clickUrlPrefix = str == null ? 0 : str.hashCode();
        // The final step adds conversionTrackers without a trailing multiply, so the result is the
        // last partial sum; int overflow simply wraps.
        return ((((((creativeListPrefix + clickUrlPrefix) * 31) + this.impressionTrackers.hashCode()) * 31) + this.clickTrackers.hashCode())
                * 31)
                + this.conversionTrackers.hashCode();
    }

    public String toString() {

        // The output is labelled NonLinearAdsModel rather than the class name, and it lists every
        // field in declaration order.
        return "NonLinearAdsModel(adServed=" + this.adServed + ", creativeName=" + this.creativeName + ", adType=" + this.adType + ", adVisibility=" + this.adVisibility + ", skippable=" + this.skippable + ", skipOffset=" + this.skipOffset + ", impressionOffset=" + this.impressionOffset + ", placementId=" + this.placementId + ", campaignId=" + this.campaignId + ", creativeId=" + this.creativeId + ", creatives=" + this.creatives + ", clickUrl=" + this.clickUrl + ", impressionTrackers=" + this.impressionTrackers + ", clickTrackers=" + this.clickTrackers + ", conversionTrackers=" + this.conversionTrackers + ")";

    }
}
