/*
 * No-argument callback that forwards a fixed UI event to AnalyticsViewModel, chosen by index each
 * time invoke runs. Index 0 sends OnSkipUpdateClicked, while 1, 2 and any other value send
 * OnNotAllowedInCountryDialogClosed.
 */
package app.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelActionDispatcher extends Lambda implements Function0 {
    /**
     * Set once in the constructor, so a given instance always sends the same event.
     */
    public final int index;

    public final AnalyticsViewModel viewModel;

    public ViewModelActionDispatcher(AnalyticsViewModel viewModel, int i) {
        super(0);
        this.index = i;
        this.viewModel=viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Cases 1 and 2 behave exactly like the default branch. Only index 0 leads to a different
        // event.
        switch(this.index){
            case 0:
                this.viewModel.handleEvent(OnSkipUpdateClicked.INSTANCE);
                return unit;
            case 1:
                this.viewModel.handleEvent(OnNotAllowedInCountryDialogClosed.INSTANCE);
                return unit;
            case 2: {
                this.viewModel.handleEvent(OnNotAllowedInCountryDialogClosed.INSTANCE);
                return unit;
            }
            default: {
                this.viewModel.handleEvent(OnNotAllowedInCountryDialogClosed.INSTANCE);
                return unit;
            }
        }
    }
}
