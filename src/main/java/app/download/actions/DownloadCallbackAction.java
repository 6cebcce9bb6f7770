/*
 * Zero-argument Kotlin callback that turns a tap on a download into a DownloadAction for its
 * model. invoke hands off to performAction, which branches on actionKind. Kinds 0, 1 and 2 run
 * onComplete and then send ResumeDownloadClicked to onUpdate. Any other kind, including the 3
 * fixed by the three-argument constructor, sends DeleteDownloadClicked first and then runs
 * onComplete. A null callback is skipped, so either one may be left out.
 */
package app.download.actions;

import com.cyvoro.vod.domain.models.DownloadModel;

import app.download3.DeleteDownloadClicked;
import app.download3.ResumeDownloadClicked;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import app.download3.DownloadAction;

public final class DownloadCallbackAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * 0, 1 and 2 all lead to a resume; every other value, negative ones too, leads to a delete.
     */
    public final int actionKind;
    public final DownloadModel downloadModel;
    public final Function1<? super DownloadAction, Unit> onUpdate;
    public final Function0<Unit> onComplete;

    public DownloadCallbackAction(Function0<Unit> onComplete, Function1<? super DownloadAction, Unit> onUpdate, DownloadModel downloadModel,int kind) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.actionKind = kind;
        this.onComplete = onComplete;
        this.onUpdate = onUpdate;
        this.downloadModel = downloadModel;
    }

    public DownloadCallbackAction(Function1<? super DownloadAction, Unit> onUpdate, DownloadModel downloadModel,Function0<Unit> onComplete) {
        super(0);
        // Kind 3 lands in the default branch, so this constructor always yields a delete action.
        this.actionKind = 3;
        this.onUpdate = onUpdate;
        this.downloadModel = downloadModel;
        this.onComplete = onComplete;
    }

    public final void performAction() {
        switch (this.actionKind) {
            // Resume order: the completion callback runs before the update is sent.
            case 0:
                Function0 it = this.onComplete;
                if (it != null) {
                    it.invoke();
                }
                Function1<? super DownloadAction, Unit> u = this.onUpdate;
                if (u != null) {
                    u.invoke(new ResumeDownloadClicked(this.downloadModel));
                }
                break;
            case 1:
                Function0 it2 = this.onComplete;
                if (it2 != null) {
                    it2.invoke();
                }
                Function1<? super DownloadAction, Unit> u2 = this.onUpdate;
                if (u2 != null) {
                    u2.invoke(new ResumeDownloadClicked(this.downloadModel));
                }
                break;
            case 2:
                Function0 it3 = this.onComplete;
                if (it3 != null) {
                    it3.invoke();
                }
                Function1<? super DownloadAction, Unit> u3 = this.onUpdate;
                if (u3 != null) {
                    u3.invoke(new ResumeDownloadClicked(this.downloadModel));
                }
                break;
            // Delete order is the reverse: the update goes out before onComplete runs, so
            // onComplete runs after the delete has been passed on.
            default:
                Function1<? super DownloadAction, Unit> u4 = this.onUpdate;
                if (u4 != null) {
                    u4.invoke(new DeleteDownloadClicked(this.downloadModel));
                }
                Function0 it4 = this.onComplete;
                if (it4 != null) {
                    it4.invoke();
                    break;
                }
                break;
        }
    }

    @Override
    public Unit invoke() {
        // Every branch calls performAction, so the kind only matters there; the result is always
        // Unit.INSTANCE.
        switch (this.actionKind) {
            case 0:
                performAction();
                break;
            case 1:
                performAction();
                break;
            case 2:
                performAction();
                break;
            default:
                performAction();
                break;
        }
        return Unit.INSTANCE;
    }
}
