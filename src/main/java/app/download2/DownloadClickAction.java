package app.download2;

import com.cyvoro.vod.domain.models.DownloadModel;

import zh.q_2;

/**
 * One class serves several click lambdas; index picks the branch, and every branch does the same
 * thing.
 */
public final class DownloadClickAction extends mi.k_2 implements li.a_2 {
    public final int index;
    public final li.k_2 onClick;
    public final DownloadModel downloadModel;

    public DownloadClickAction(li.k_2 onClick, DownloadModel downloadModel, int index) {
        super(0);
        this.index = index;
        this.onClick = onClick;
        this.downloadModel = downloadModel;
    }

    // Every kind forwards the model to the callback.
    public final void notifyClick() {
        int index = this.index;
        DownloadModel downloadModel = this.downloadModel;
        li.k_2 onClick = this.onClick;
        switch (index) {
            case 0:
                // onClick may be null, in which case the click does nothing.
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
        q_2 unit = q_2.a;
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
