/*
 * Wraps a one-argument click callback and a download model as a no-argument function, so invoking
 * it passes the stored model to the callback. invoke calls notifyClick for every index value and
 * returns Unit. When the callback is null, invoking it does nothing.
 */
package app.download2;

import com.cyvoro.vod.domain.models.DownloadModel;

import kotlin.Unit;

public final class DownloadClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses a switch branch in invoke and notifyClick, but every branch does the same thing, so
     * any int value gives the same behavior.
     */
    public final int index;
    public final kotlin.jvm.functions.Function1 onClick;
    public final DownloadModel downloadModel;

    public DownloadClickAction(kotlin.jvm.functions.Function1 onClick, DownloadModel downloadModel, int index) {
        super(0);
        this.index = index;
        this.onClick = onClick;
        this.downloadModel = downloadModel;
    }

    // Every kind forwards the model to the callback.
    public final void notifyClick() {
        int index = this.index;
        DownloadModel downloadModel = this.downloadModel;
        kotlin.jvm.functions.Function1 onClick = this.onClick;
        switch (index) {
            case 0:
                // A null callback is allowed and simply skips the call, so building the action
                // without a listener is harmless.
                if (onClick != null) {
                    onClick.invoke(downloadModel);
                }
                return;
            case 1:
                if (onClick != null) {
                    onClick.invoke(downloadModel);
                }
                return;
            default:
                if (onClick != null) {
                    onClick.invoke(downloadModel);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Unit is returned on every path because callers use this object as a function that
        // produces a value.
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                notifyClick();
                return unit;
            case 1:
                notifyClick();
                return unit;
            default:
                notifyClick();
                return unit;
        }
    }
}
