package app.settings;

import androidx.compose.material3.BottomSheetScaffoldState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import launching.CoroutineBuildersKt;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

/**
 * Click action that records which quality list (download or playback) the sheet shows, then opens the sheet.
 */
public final class QualitySelectAction extends Lambda implements Function0 {
    public final int variant;
    public final String quality;
    public final CoroutineScope scope;
    public final MutableState selectedQuality;
    public final BottomSheetScaffoldState detailsState;

    public QualitySelectAction(String quality, CoroutineScope scope, MutableState selectedQuality, BottomSheetScaffoldState detailsState, int variant) {
        super(0);
        this.variant = variant;
        this.quality = quality;
        this.scope = scope;
        this.selectedQuality = selectedQuality;
        this.detailsState = detailsState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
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
     * both variants open the settings sheet (TriggerLoadCoroutine) on the chosen list.
     */
    public final void selectQuality() {
        switch (this.variant) {
            case 0:
                this.selectedQuality.setValue(this.quality);
                // Launched in the caller's scope, so cancelling that scope leaves the sheet as it is
                // while the state keeps the new list.
                CoroutineBuildersKt.launch(this.scope, null, 0, new app.playlists.TriggerLoadCoroutine(this.detailsState, null), 3);
                return;
            default:
                this.selectedQuality.setValue(this.quality);
                CoroutineBuildersKt.launch(this.scope, null, 0, new app.playlists.TriggerLoadCoroutine(this.detailsState, null), 3);
                return;
        }
    }
}
