/*
 * Coroutine body that shares the current video's link. It reads shareModel and
 * selectedSharePackage from the captured page state. It then passes the context, the text that
 * e2_2.m builds from the extra text, a newline and the short link, and the package to
 * SwitchComposables.share. A null state or a null shareModel makes it finish without sharing, and
 * it returns Unit without suspending.
 */
package app.fullvideo;

import android.content.Context;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ShareModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import switches.SwitchComposables;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ShareVideoAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final FullVideoPageState state;

    public ShareVideoAction(FullVideoPageState fullVideoPageState, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = fullVideoPageState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The CoroutineScope argument is not kept; each call gets a new instance with the same
        // state and context.
        return new ShareVideoAction(this.state, this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p02, Object p12) {
        return ((ShareVideoAction) create((CoroutineScope) p02, (Continuation) p12)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FullVideoPageState fullVideoPageState = this.state;
        if (fullVideoPageState != null) {
            ShareModel shareModel = fullVideoPageState.shareModel;
            if (shareModel != null) {
                Context context = this.context;
                SwitchComposables.share(context, e2_2.m(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink()), fullVideoPageState.selectedSharePackage);
            }
        }
        return Unit.INSTANCE;
    }
}
