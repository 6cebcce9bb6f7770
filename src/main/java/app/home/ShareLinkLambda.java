/*
 * Coroutine body that shares the text of the state's ShareModel: the extra text, a newline, then
 * the full short link, so "Watch" and link L give "Watch\nL". It runs straight through without
 * suspending and returns Unit. A null state or a null shareModel makes it do nothing.
 */
package app.home;

import android.content.Context;

import com.google.android.gms.internal.measurement.TextConcat;
import com.cyvoro.vod.domain.models.ShareModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import switches.SwitchComposables;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ShareLinkLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final HomePageState state;

    public ShareLinkLambda(HomePageState homePageState, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = homePageState;
        this.context = context;
    }

    /**
     * Builds a fresh instance for the given continuation, carrying over the state and context; the
     * scope argument is not kept.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareLinkLambda(this.state, this.context, continuation);
    }

    /**
     * Creates a new instance and runs its body at once, then returns Unit directly rather than a
     * suspension marker.
     */
    public final Object invoke(Object obj, Object completion) {
        ShareLinkLambda shareLinkLambda = (ShareLinkLambda) create((CoroutineScope) obj, (Continuation) completion);
        Unit unitValue = Unit.INSTANCE;
        shareLinkLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    public final Object invokeSuspend(Object obj) {
        ShareModel shareModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming value is a failed Result, before anything is shared.
        ResultKt.throwOnFailure(obj);
        HomePageState homePageState = this.state;
        if (!(homePageState == null || (shareModel = homePageState.shareModel) == null)) {
            String sharedText = TextConcat.concat(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink());
            SwitchComposables.shareText(this.context, sharedText, null);
        }
        return Unit.INSTANCE;
    }
}
