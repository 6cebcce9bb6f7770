/*
 * One-argument callback that navigates through SwitchComposables.navigateToVideo. Every kind takes
 * the same path, and the destination is always the video captured at construction.
 */
package app.ui;

import composables.SwitchComposables;

import androidx.navigation.NavController;

import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class VideoClickAction extends Lambda implements Function1 {
    public final int kind;
    public final NavController navigator;
    /**
     * The video navigated to on every call. It may be whatever the creator passed, including null,
     * since nothing checks it.
     */
    public final VideoModel video;

    public VideoClickAction(NavController navigator, VideoModel video, int kind) {
        super(1);
        this.kind = kind;
        this.navigator = navigator;
        this.video = video;
    }

    public final void dispatch(VideoModel model) {
        int kind = this.kind;
        VideoModel video = this.video;
        NavController navigator = this.navigator;
        switch (kind) {
            case 0:
                SwitchComposables.navigateToVideo(navigator, video);
                return;
            case 1:
                SwitchComposables.navigateToVideo(navigator, video);
                return;
            case 2:
                SwitchComposables.navigateToVideo(navigator, video);
                return;
            default:
                SwitchComposables.navigateToVideo(navigator, video);
                return;
        }
    }

    /**
     * The argument is cast to VideoModel before dispatch, so any other type throws
     * ClassCastException while null passes. Unit is returned for every kind.
     */
    @Override
    public final Object invoke(Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                dispatch((VideoModel) o1);
                return unit;
            case 1:
                dispatch((VideoModel) o1);
                return unit;
            case 2:
                dispatch((VideoModel) o1);
                return unit;
            default:
                dispatch((VideoModel) o1);
                return unit;
        }
    }
}
