/*
 * Holds the arguments of one live-page composable call so that call can be run again. invoke
 * receives a Composer and an int, and recompose calls the screen chosen by kind with the captured
 * NavController, state, action callback and flags. All fields are final, so every restart reuses
 * the same arguments.
 */
package app.livechannel;

import com.android.manifmerger.LiveChannelScreensKt;
import com.android.manifmerger.LivePageScreensKt;

import core.UnitValue;
import functions.ComposableTwoArgContent;
import functions.Function1Type;
import lambdas.Lambda;
import androidx.navigation.NavController;
import androidx.compose.runtime.Composer;
import runtime.ComposerUtils;

public final class LivePageContentLambda extends Lambda implements ComposableTwoArgContent {
    /**
     * 0 restarts LivePageScreen, 1 restarts LiveChannelScreen, and any other value restarts
     * LivePageBody.
     */
    public final int kind;
    public final NavController navigatorHolder;
    public final LivePageState state;
    public final Function1Type onAction;
    /**
     * Changed flags of the original call. Each restart sets their lowest bit and passes them
     * through ComposerUtils.updateChangedFlags; for example, 6 becomes 7 before that call.
     */
    public final int changed;
    /**
     * Passed to the screen unchanged on every restart.
     */
    public final int defaultBits;

    public LivePageContentLambda(NavController navigatorHolder, LivePageState state, Function1Type onAction, int n, int defaultBits, int kind) {
        super(2);
        this.kind = kind;
        this.navigatorHolder = navigatorHolder;
        this.state = state;
        this.onAction = onAction;
        this.changed = n;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The int from the caller is handed to recompose, which uses the captured changed and
        // defaultBits values instead.
        final int intValue = ((Number)o2).intValue();
        final Composer composerProvider = (Composer)o;
        final UnitValue a = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                recompose(composerProvider, intValue);
                return a;
            }
            case 1: {
                recompose(composerProvider, intValue);
                return a;
            }
            default: {
                recompose(composerProvider, intValue);
                return a;
            }
        }
    }

    // kind selects which composable is restarted on recomposition
    public final void recompose(final Composer composerProvider, final int n) {
        switch (this.kind) {
            case 0: {
                LivePageScreensKt.LivePageScreen(this.navigatorHolder, this.state, this.onAction, composerProvider, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaultBits);
                return;
            }
            case 1: {
                LiveChannelScreensKt.LiveChannelScreen(this.navigatorHolder, this.state, this.onAction, composerProvider, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaultBits);
                return;
            }
            default: {
                LivePageScreensKt.LivePageBody(this.navigatorHolder, this.state, this.onAction, composerProvider, ComposerUtils.updateChangedFlags(this.changed | 1), this.defaultBits);
                return;
            }
        }
    }
}
