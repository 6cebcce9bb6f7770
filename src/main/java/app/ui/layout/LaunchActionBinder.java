/*
 * Launches a bottom sheet state change on the captured coroutine scope when invoked. Kind 0 shows
 * the sheet, kind 1 expands it, and any other kind hides it. invoke sends every kind to
 * launchAction, which does the dispatch.
 */
package app.ui.layout;

import functions.Factory;
import kotlinx.coroutines.CoroutineScope;
import support.LambdaBase;

public final class LaunchActionBinder extends LambdaBase implements Factory {
    public final int kind;
    public final CoroutineScope scope;
    public final BottomSheetState state;

    public LaunchActionBinder(CoroutineScope coroutineScopeHolder, BottomSheetState sheetState, int i) {
        super(0);
        this.kind = i;
        this.scope = coroutineScopeHolder;
        this.state = sheetState;
    }

    /**
     * Returns TRUE as soon as the coroutine is launched, without waiting for the launched block to
     * complete.
     */
    public final Boolean launchAction() {
        switch (this.kind) {
            case 0:
                coroutines.CoroutineLaunchers.launch(this.scope, null, 0, new ShowSheetBlock(this.state, null), 3);
                return Boolean.TRUE;
            case 1:
                coroutines.CoroutineLaunchers.launch(this.scope, null, 0, new ExpandSheetBlock(this.state, null), 3);
                return Boolean.TRUE;
            default:
                coroutines.CoroutineLaunchers.launch(this.scope, null, 0, new HideSheetBlock(this.state, null), 3);
                return Boolean.TRUE;
        }
    }

    @Override // Factory
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return launchAction();
            case 1:
                return launchAction();
            default:
                return launchAction();
        }
    }
}
