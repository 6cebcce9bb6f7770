package app.settings;

import androidx.compose.material3.BottomSheetScaffoldState;

import coroutines.CoroutineScopeHolder;

import functions.Function0Type;

import internal.Lambda;

import launching.CoroutineBuildersKt;

import androidx.compose.runtime.MutableState;

import unit.UnitValue;

/**
 * Click action that records a chosen quality and then persists it asynchronously.
 */
public final class QualitySelectAction extends Lambda implements Function0Type {
    public final int variant;
    public final String quality;
    public final CoroutineScopeHolder scope;
    public final MutableState selectedQuality;
    public final BottomSheetScaffoldState detailsState;

    public QualitySelectAction(String quality, CoroutineScopeHolder scope, MutableState selectedQuality, BottomSheetScaffoldState detailsState, int variant) {
        super(0);
        this.variant = variant;
        this.quality = quality;
        this.scope = scope;
        this.selectedQuality = selectedQuality;
        this.detailsState = detailsState;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                selectQuality();
                return unit;
            default:
                selectQuality();
                return unit;
        }
    }

    /**
     * The state is set before the coroutine starts so the UI reflects the choice immediately;
     * variant 0 stores playback quality, any other value stores download quality.
     */
    public final void selectQuality() {
        switch (this.variant) {
            case 0:
                this.selectedQuality.setValue(this.quality);
                // Launched in the caller's scope, so cancelling that scope can abort the save
                // while the state keeps the new value.
                CoroutineBuildersKt.launch(this.scope, null, 0, new SetQualityLambda(this.detailsState, null), 3);
                return;
            default:
                this.selectedQuality.setValue(this.quality);
                CoroutineBuildersKt.launch(this.scope, null, 0, new SetDownloadQualityLambda(this.detailsState, null), 3);
                return;
        }
    }
}
