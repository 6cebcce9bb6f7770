/*
 * Immutable screen state for the watch-history page, compared by value. The full constructor
 * requires a non-null videoList. The mask constructor fills omitted arguments with defaults and
 * derives hasMoreItem from the list size. copy builds a new state, taking each masked field from
 * an existing one. equals, hashCode and toString cover all eight fields.
 */
package app.history.ui;

import kotlin.jvm.internal.Intrinsics;
import app.result.AppError;

import com.cyvoro.vod.domain.models.VideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * حالة الشاشة (UI State) الخاصة بصفحة سجل المشاهدة (My History).
 *
 * تحتوي على البيانات التي تعكس الوضع الحالي للشاشة:
 * - videoList: قائمة الفيديوهات المعروضة.
 * - isLoading: حالة التحميل العامة.
 * - error: الخطأ الحالي إن وُجد.
 * - showProgressDialog: إظهار مؤشر التقدم (Progress).
 */
public final class MyHistoryPageState {
    public final boolean isLoading;
    /**
     * Never null once constructed. The page renderer treats an empty list the same as a missing
     * state and shows the no-data text.
     */
    public final List videoList;
    public final VideoModel selectedVideoModel;
    public final AppError error;
    public final boolean isSubItemLoading;
    public final boolean hasShowFetched;
    public final boolean showProgressDialog;
    /**
     * In the mask constructor, its default is whether the supplied list holds at least 30 items.
     */
    public final boolean hasMoreItem;

    public MyHistoryPageState(boolean isLoading,
                              List videoList,
                              VideoModel selectedVideoModel,
                              AppError error,
                              boolean isSubItemLoading,
                              boolean hasShowFetched,
                              boolean showProgressDialog,
                              boolean hasMoreItem) {
        // Fails before any field is assigned if videoList is null; every other reference field may
        // be null.
        Intrinsics.checkNotNullParameter(videoList, "videoList");
        this.isLoading = isLoading;
        this.videoList = videoList;
        this.selectedVideoModel = selectedVideoModel;
        this.error = error;
        this.isSubItemLoading = isSubItemLoading;
        this.hasShowFetched = hasShowFetched;
        this.showProgressDialog = showProgressDialog;
        this.hasMoreItem = hasMoreItem;
    }

    // كل بت في defaultsMask يجعل الوسيط المقابل يأخذ قيمته الافتراضية.
    public MyHistoryPageState(boolean isLoading,
                              ArrayList videoList,
                              AppError error,
                              boolean hasMoreItem,
                              int defaultsMask) {
        // The mask bits are: 1 sets isLoading to false, 2 gives a new empty ArrayList, 8 sets
        // error to null, and 0x80 derives hasMoreItem. selectedVideoModel is always null, and the
        // three middle flags are always false. Example: mask 0x80 with a 30-item list gives
        // hasMoreItem true, and with 29 items false. Mask 0x82 gives false because the fresh list
        // is empty.
        this((defaultsMask & 1) != 0 ? false : isLoading,
                (defaultsMask & 2) != 0 ? new ArrayList<>() : videoList,
                null,
                (defaultsMask & 8) != 0 ? null : error,
                false,
                false,
                false,
                (defaultsMask & 0x80) != 0 ? ((defaultsMask & 2) == 0 && videoList.size() >= 30) : hasMoreItem);
    }

    // البت المرفوع في defaultsMask يعني أخذ القيمة من الحالة الحالية.
    public static MyHistoryPageState copy(MyHistoryPageState state,
                                          boolean isSubItemLoading,
                                          boolean hasShowFetched,
                                          boolean showProgressDialog,
                                          boolean hasMoreItem,
                                          int defaultsMask) {
        // For bits 1, 2, 4 and 8, a set bit copies the field from state and a clear bit gives
        // false or null, never a caller value. Clearing bit 2 therefore makes videoList null,
        // which the constructor rejects. Bits 0x10 to 0x80 choose between state and the matching
        // argument. Example: mask 0xBF copies everything except showProgressDialog, which comes
        // from the argument.
        boolean isLoading = (defaultsMask & 1) != 0 ? state.isLoading : false;
        List videoList = (defaultsMask & 2) != 0 ? state.videoList : null;
        VideoModel selectedVideoModel = (defaultsMask & 4) != 0 ? state.selectedVideoModel : null;
        AppError error = (defaultsMask & 8) != 0 ? state.error : null;
        boolean newIsSubItemLoading = (defaultsMask & 0x10) != 0 ? state.isSubItemLoading : isSubItemLoading;
        boolean newHasShowFetched = (defaultsMask & 0x20) != 0 ? state.hasShowFetched : hasShowFetched;
        boolean newShowProgressDialog = (defaultsMask & 0x40) != 0 ? state.showProgressDialog : showProgressDialog;
        boolean newHasMoreItem = (defaultsMask & 0x80) != 0 ? state.hasMoreItem : hasMoreItem;
        return new MyHistoryPageState(isLoading, videoList, selectedVideoModel, error,
                newIsSubItemLoading, newHasShowFetched, newShowProgressDialog, newHasMoreItem);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MyHistoryPageState)) return false;

        final MyHistoryPageState that = (MyHistoryPageState) o;

        if (this.isLoading != that.isLoading) return false;
        // areEqual accepts nulls on either side. Lists are compared with List.equals, so the same
        // videos in a different order make the states unequal.
        if (!Intrinsics.areEqual(this.videoList, that.videoList)) return false;
        if (!Intrinsics.areEqual(this.selectedVideoModel, that.selectedVideoModel)) return false;
        if (!Intrinsics.areEqual(this.error, that.error)) return false;
        if (this.isSubItemLoading != that.isSubItemLoading) return false;
        if (this.hasShowFetched != that.hasShowFetched) return false;
        if (this.showProgressDialog != that.showProgressDialog) return false;
        return this.hasMoreItem == that.hasMoreItem;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(isLoading);
        // videoList is hashed directly because the constructor forbids null. Nullable fields
        // contribute 0, which keeps hashCode consistent with equals.
        result = result * 31 + videoList.hashCode();
        result = result * 31 + (selectedVideoModel == null ? 0 : selectedVideoModel.hashCode());
        result = result * 31 + (error == null ? 0 : error.hashCode());
        result = result * 31 + Boolean.hashCode(isSubItemLoading);
        result = result * 31 + Boolean.hashCode(hasShowFetched);
        result = result * 31 + Boolean.hashCode(showProgressDialog);
        result = result * 31 + Boolean.hashCode(hasMoreItem);
        return result;
    }

    @Override
    public final String toString() {
        return "MyHistoryPageState(isLoading=" + this.isLoading + ", videoList=" + this.videoList + ", selectedVideoModel=" + this.selectedVideoModel + ", error=" + this.error + ", isSubItemLoading=" + this.isSubItemLoading + ", hasShowFetched=" + this.hasShowFetched + ", showProgressDialog=" + this.showProgressDialog + ", hasMoreItem=" + this.hasMoreItem + ")";
    }
}
