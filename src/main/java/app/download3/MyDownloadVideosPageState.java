/*
 * Immutable snapshot of the downloads page. It holds flags for loading, the progress dialog and a
 * running download, the list shown in the grid, the selected entry, the title and an error.
 * Updates go through copy, which builds a new instance and takes each field from the old state
 * when its bit in the mask is set. equals, hashCode and toString all cover the same seven fields.
 */
package app.download3;

import app.channels.AppComposables;

import app.result.AppError;

import com.cyvoro.vod.domain.models.DownloadModel;

import java.util.ArrayList;
import java.util.List;

import composition.HashUtils;

public final class MyDownloadVideosPageState {
    public final AppError error;
    public final boolean isDownloadRunning;
    public final boolean isLoading;
    public final boolean showProgressDialog;
    public final DownloadModel selectedVideoModel;
    public final String showName;
    /**
     * Passed through checkNotNullParameter in both the constructor and copy; the other fields may
     * be null.
     */
    public final List videoList;

    public MyDownloadVideosPageState(boolean z, boolean z2, List list, DownloadModel downloadModel, String str, boolean z3, AppError appError) {
        AppComposables.checkNotNullParameter(list, "videoList");
        this.isLoading = z;
        this.showProgressDialog = z2;
        this.videoList = list;
        this.selectedVideoModel = downloadModel;
        this.showName = str;
        this.isDownloadRunning = z3;
        this.error = appError;
    }

    /**
     * Bits 1, 2, 4, 8, 16, 32 and 64 map in order to isLoading, showProgressDialog, videoList,
     * selectedVideoModel, showName, isDownloadRunning and error. A set bit keeps the old value and
     * a clear bit takes the argument. For example, mask 74 (2 + 8 + 64) keeps the dialog flag,
     * selection and error, and replaces isLoading, videoList, showName and isDownloadRunning.
     */
    public static MyDownloadVideosPageState copy(MyDownloadVideosPageState myDownloadVideosPageState, boolean z, boolean z2, ArrayList arrayList, String str, boolean z3, int i) {
        boolean z4 = (i & 1) != 0 ? myDownloadVideosPageState.isLoading : z;
        boolean z5 = (i & 2) != 0 ? myDownloadVideosPageState.showProgressDialog : z2;
        List list = (i & 4) != 0 ? myDownloadVideosPageState.videoList : arrayList;
        // There is no parameter for the selection or the error, so clearing bit 8 or bit 64 sets
        // that field to null.
        DownloadModel downloadModel = null;
        DownloadModel downloadModel2 = (i & 8) != 0 ? myDownloadVideosPageState.selectedVideoModel : downloadModel;
        String str2 = (i & 16) != 0 ? myDownloadVideosPageState.showName : str;
        boolean z6 = (i & 32) != 0 ? myDownloadVideosPageState.isDownloadRunning : z3;
        AppError appError = (i & 64) != 0 ? myDownloadVideosPageState.error : null;
        myDownloadVideosPageState.getClass();
        // The list is checked again here because a clear bit 4 takes it from the argument rather
        // than from the old state.
        AppComposables.checkNotNullParameter(list, "videoList");
        return new MyDownloadVideosPageState(z4, z5, list, downloadModel2, str2, z6, appError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyDownloadVideosPageState)) {
            return false;
        }
        MyDownloadVideosPageState myDownloadVideosPageState = (MyDownloadVideosPageState) obj;
        if (this.isLoading != myDownloadVideosPageState.isLoading || this.showProgressDialog != myDownloadVideosPageState.showProgressDialog || !AppComposables.areEqual(this.videoList, myDownloadVideosPageState.videoList) || !AppComposables.areEqual(this.selectedVideoModel, myDownloadVideosPageState.selectedVideoModel) || !AppComposables.areEqual(this.showName, myDownloadVideosPageState.showName) || this.isDownloadRunning != myDownloadVideosPageState.isDownloadRunning || !AppComposables.areEqual(this.error, myDownloadVideosPageState.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the seven fields in declaration order with a factor of 31 between steps, counting
        // null references as 0. Because it uses the same fields as equals, equal states always
        // hash alike.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        int hashBoolean = HashUtils.hashBoolean(this.showProgressDialog, hashCode, 31);
        int hashObject = HashUtils.hashObject(this.videoList, hashBoolean, 31);
        DownloadModel downloadModel = this.selectedVideoModel;
        int hashCode2 = (hashObject + (downloadModel == null ? 0 : downloadModel.hashCode())) * 31;
        String str = this.showName;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        int hashBoolean2 = HashUtils.hashBoolean(this.isDownloadRunning, hashCode3, 31);
        AppError appError = this.error;
        return hashBoolean2 + (appError != null ? appError.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MyDownloadVideosPageState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", showProgressDialog=");
        sb.append(this.showProgressDialog);
        sb.append(", videoList=");
        sb.append(this.videoList);
        sb.append(", selectedVideoModel=");
        sb.append(this.selectedVideoModel);
        sb.append(", showName=");
        sb.append(this.showName);
        sb.append(", isDownloadRunning=");
        sb.append(this.isDownloadRunning);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }
}
