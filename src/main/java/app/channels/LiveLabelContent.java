/*
 * Composable content that shows the localized live_live string through a_2.G, shared as one
 * INSTANCE.
 */
package app.channels;

import ob.StringResources;
import mi.Lambda;
import li.ComposableTwoArgContent;
import androidx.compose.runtime.Composer;
import tv.cyvoro.vod.R;
import zh.UnitValue;

public final class LiveLabelContent extends Lambda implements ComposableTwoArgContent {
    public static final LiveLabelContent INSTANCE = new LiveLabelContent(2);

    public LiveLabelContent(int arity) {
        super(arity);
    }

    @Override // li.ComposableTwoArgContent
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int bits = ((Number) arg2).intValue();
        // The int holds Compose changed bits; the group is skipped only when (bits & 0xb) equals 2
        // and the composer is skipping. For example, bits 2 or 6 may skip, while bits 3 masks to 3
        // and always draws.
        if ((bits & 0xb) != 2) {
            com.android.manifmerger.a_2.G(StringResources.stringResource(R.string.live_live, composer), 0L, composer, 0, 2);
        } else {
            Composer c = (Composer) composer;
            if (c.getSkipping()) {
                c.skipToGroupEnd();
            } else {
                com.android.manifmerger.a_2.G(StringResources.stringResource(R.string.live_live, composer), 0L, composer, 0, 2);
            }
        }
        return UnitValue.INSTANCE;
    }
}
