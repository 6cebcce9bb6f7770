/*
 * Immutable snapshot of the cast detail screen: whether a load is running, the loaded model and
 * the error, each possibly absent. equals and hashCode cover all three fields, so two states built
 * from the same values compare equal.
 */
package app.cast.detail;

import kotlin.jvm.internal.Intrinsics;

import app.result.AppError;

import com.cyvoro.vod.domain.models.CastDetailModel;

public final class CastDetailPageState {
    public final boolean isLoading;
    public final CastDetailModel detailModel;
    public final AppError error;

    /**
     * Bit 1 defaults isLoading to false, bit 2 defaults detailModel to null and bit 4 defaults
     * error to null; a set bit discards the passed argument. Mask 7 gives (false, null, null),
     * which is the view model's initial state.
     */
    public CastDetailPageState(boolean isLoading, CastDetailModel detailModel, AppError error, int i) {
        // Bits of i select the default value for each omitted argument.
        boolean z = (i & 1) != 0 ? false : isLoading;
        detailModel = (i & 2) != 0 ? null : detailModel;
        AppError error2 = (i & 4) != 0 ? null : error;
        this.isLoading = z;
        this.detailModel = detailModel;
        this.error = error2;
    }

    @Override
    public boolean equals(Object obj) {
        CastDetailPageState castDetailPageState;
        boolean z = true;
        if (this == obj) {
            return z;
        }
        boolean z2 = obj instanceof CastDetailPageState;
        if (!z2) {
            return false;
        }
        castDetailPageState = (CastDetailPageState)obj;
        if (this.isLoading != castDetailPageState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detailModel, castDetailPageState.detailModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, castDetailPageState.error)) {
            return false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        int i = 0;
        int iHashCode = Boolean.hashCode(this.isLoading);
        CastDetailModel castDetailModel = this.detailModel;
        // Null fields add 0, so the all-default state hashes to 31 * (31 * 1237) = 1188757, where
        // 1237 is Boolean.hashCode(false).
        int iHashCode2 = 31 * iHashCode + (castDetailModel == null ? i : castDetailModel.hashCode());
        AppError error = this.error;
        if (error != null) {
            i = error.hashCode();
        }
        iHashCode2 = iHashCode2 * 31 + i;
        return iHashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CastDetailPageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", detailModel=");
        sb.append(this.detailModel);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }
}
