/*
 * Zero-argument action whose behaviour depends on isExpanded. When it is false, the action
 * launches LiveRefreshJob in the given scope, and only if the bottom sheet currently sits at
 * Expanded. When it is true, it requests portrait orientation, first sending
 * ScreenLockEvent(false) to onDismiss if the state asks for a screen lock and the smallest screen
 * width is at least 600dp.
 */
package app.channels;

import android.app.Activity;
import android.content.Context;

import com.cyvoro.vod.MyApplication;

import ui.dialog.confirm.ConfigurationProvider;
import app.userdata.UiState;
import app.userdata.ScreenLockEvent;
import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.material3.SheetValue;
import sk.CoroutineScopeHolder;
import li.Factory;
import li.Function1Type;
import mi.Lambda;
import zh.UnitValue;
import nc.BuildersKt;

public final class ScreenOrientationHandler extends Lambda implements Factory {
    public final Context context;
    public final UiState state;
    public final boolean isExpanded;
    public final CoroutineScopeHolder scope;
    public final BottomSheetScaffoldState drawerState;
    public final Function1Type onDismiss;

    public ScreenOrientationHandler(boolean isExpanded, UiState state, Function1Type onDismiss, Context context, BottomSheetScaffoldState drawerState, CoroutineScopeHolder scope) {
        super(0);
        this.isExpanded = isExpanded;
        this.state = state;
        this.onDismiss = onDismiss;
        this.context = context;
        this.drawerState = drawerState;
        this.scope = scope;
    }

    @Override // li.Factory
    public final Object invoke() {
        if (!this.isExpanded) {
            BottomSheetScaffoldState drawer = this.drawerState;
            if (drawer.getBottomSheetState().getCurrentValue() == SheetValue.Expanded) {
                LiveRefreshJob refresh = new LiveRefreshJob(drawer, null);
                BuildersKt.launch(this.scope, null, 0, refresh, 3);
            }
        } else {
            Context ctx = this.context;
            UiState st = this.state;
            // A null state counts as no lock requested.
            boolean lockRequested = st != null ? st.isScreenLocked : false;
            // For example, with a lock requested, a smallest width of 720dp sends the event and
            // then resets orientation, while 411dp skips the event and only resets orientation.
            if (lockRequested && ConfigurationProvider.get(MyApplication.instance).smallestScreenWidthDp >= 600) {
                Function1Type dismiss = this.onDismiss;
                if (dismiss != null) {
                    dismiss.invoke(new ScreenLockEvent(false));
                }
                // The value 1 is SCREEN_ORIENTATION_PORTRAIT; every expanded path ends by
                // requesting it when the context is an Activity.
                if (ctx instanceof Activity) {
                    ((Activity) ctx).setRequestedOrientation(1);
                }
            } else if (ctx instanceof Activity) {
                ((Activity) ctx).setRequestedOrientation(1);
            }
        }
        return UnitValue.INSTANCE;
    }
}
