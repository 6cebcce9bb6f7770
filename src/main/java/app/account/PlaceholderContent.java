/*
 * A composable lambda that draws a circular progress indicator in colors.placeholder. It skips the
 * draw when its change flags show no new input and the composer allows skipping.
 */
package app.account;

import androidx.compose.runtime.Composer;
import app.concurrent.ProgressIndicatorKt;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import ui.theme.ChannelListColors;

public final class PlaceholderContent extends Lambda implements Function2 {

    public final int variant;
    public final ChannelListColors colors;

    public PlaceholderContent(ChannelListColors channelListColors, int i) {
        super(2);
        this.variant = i;
        this.colors = channelListColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerProvider = (Composer) obj;
        // The second argument is the change-flag int that Compose passes to composable lambdas,
        // unboxed for the skip check.
        draw(composerProvider, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void draw(Composer composerProvider, int i) {
        // When this bit test matches and the composer reports skipping, skipToGroupEnd keeps the
        // previous output and no indicator call is made.
        if ((i & 11) == 2) {
            Composer composer = composerProvider;
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ProgressIndicatorKt.CircularProgress(null, 0.0f, this.colors.placeholder, composerProvider, 0, 3);
    }
}
