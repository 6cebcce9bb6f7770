/*
 * Shares a show's text from the detail page as a two-argument suspend lambda. invokeSuspend reads
 * the share model held by the page state and passes its extra text and short link to
 * SwitchComposables.shareText together with the stored context. The lambda never suspends; it runs
 * straight through and returns Unit, doing nothing when the page state or its share model is null.
 */
package app.showdetail;

import android.content.Context;

import com.google.android.gms.internal.measurement.e2_2;
import com.cyvoro.vod.domain.models.ShareModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import switches.SwitchComposables;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import composeutils.ComposeUtilsKt;

import kotlin.Unit;

public final class ShareContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ShowDetailPageState holder;

    /**
     * The 2 passed to super is the lambda's arity, matching Function2.
     */
    public ShareContinuation(ShowDetailPageState showDetailPageState, Context context, Continuation continuation) {
        super(2, continuation);
        this.holder = showDetailPageState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance with the same page state and context for each new coroutine
        // start.
        return new ShareContinuation(this.holder, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always goes through create, so each call runs on its own instance and not on this
        // one.
        ShareContinuation shareContinuation = (ShareContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        shareContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is checked first, so a failed resume ends the lambda before any sharing
        // happens.
        ComposeUtilsKt.throwOnFailure(obj);
        ShowDetailPageState showDetailPageState = this.holder;
        if (showDetailPageState != null) {
            ShareModel shareModel = showDetailPageState.shareModel;
            if (shareModel != null) {
                // The extra text, a newline and the full short link are passed to e2_2.m, and its
                // result is what gets shared.
                String str = e2_2.m(shareModel.getExtraText(), "\n", shareModel.getFullShortenLink());
                // The third argument is passed as null.
                SwitchComposables.shareText(this.context, str, null);
            }
        }
        return Unit.INSTANCE;
    }
}
