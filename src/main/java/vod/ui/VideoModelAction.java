/*
 * Wraps a callback and a VideoModel as a zero-argument action. invoke calls dispatch, which passes
 * the stored model to the callback when one was given. Every variant takes the same path in both
 * switches, so the variant number does not change behaviour. A null callback makes invocation a
 * no-op that still returns Unit.
 */
package vod.ui;

import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Passes the model to the callback when invoked; the variant only tells the call sites apart.
 */
public final class VideoModelAction extends Lambda implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 5 reach the default branches, which act the same as
     * the rest.
     */
    public final int variant;
    /**
     * May be null; every branch of dispatch checks it before calling.
     */
    public final Function1 callback;
    public final VideoModel model;

    public VideoModelAction(Function1 callback, VideoModel model, int variant) {
        super(0);
        this.variant = variant;
        this.callback = callback;
        this.model = model;
    }

    /**
     * For example, with variant 3 and a non-null callback, the callback receives the stored model
     * exactly once per dispatch.
     */
    public final void dispatch() {
        Function1 callback = this.callback;
        switch (variant) {
            case 0:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            case 1:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            case 2:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            case 3:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            case 4:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            case 5:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke(this.model);
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        switch (variant) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            case 2:
                dispatch();
                return unit;
            case 3:
                dispatch();
                return unit;
            case 4:
                dispatch();
                return unit;
            case 5:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }
}
