/*
 * Captures every argument of a video item composable call so the call can be repeated with a new
 * Composer, in the Function2 shape Compose uses to restart a composable. invoke unboxes the second
 * argument and calls render. render picks one of three composables by kind and passes the captured
 * component, NavController, video, onEvent and onDone unchanged.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.modifier.ModifierElement;
import androidx.navigation.NavController;
import app.utils.ComposeUtilsKt;
import com.cyvoro.vod.domain.models.VideoModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Re-renders one of the video composables with the captured arguments.
public final class VideoComposeLambda extends Lambda implements Function2 {
    public final int kind; // selects which video composable is rendered
    public final ModifierElement component;
    public final NavController service;
    public final VideoModel video;
    public final Function1 onEvent;
    public final Function0 onDone;
    /**
     * Changed flags stored from the original call. render always uses these, ORed with 1 and
     * passed through updateChangedFlags.
     */
    public final int flags;
    /**
     * Passed unchanged as the last argument to whichever composable runs.
     */
    public final int modifierBits;

    public VideoComposeLambda(ModifierElement component, NavController service, VideoModel video, Function1 onEvent, Function0 onDone, int flags, int modifierBits, int kind) {
        super(2);
        this.kind = kind;
        this.component = component;
        this.service = service;
        this.video = video;
        this.onEvent = onEvent;
        this.onDone = onDone;
        this.flags = flags;
        this.modifierBits = modifierBits;
    }

    public final void render(Composer compose, int flags) {
        int kind = this.kind;
        int flags2 = this.flags;
        // Kind 0 renders ComposeUtilsKt.videoTile, kind 1 renders com.android.manifmerger.b_2.b,
        // and any other value renders ag.f0_2.e, all with the same argument list.
        switch (kind) {
            case 0:
                ComposeUtilsKt.videoTile(this.component, this.service, this.video, this.onEvent, this.onDone, compose, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), this.modifierBits);
                return;
            case 1:
                com.android.manifmerger.b_2.b(this.component, this.service, this.video, this.onEvent, this.onDone, compose, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), this.modifierBits);
                return;
            default:
                ag.f0_2.e(this.component, this.service, this.video, this.onEvent, this.onDone, compose, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), this.modifierBits);
                return;
        }
    }

    @Override
    public final Object invoke(Object compose, Object flags) {
        Unit unit = Unit.INSTANCE;
        render((Composer) compose, ((Number) flags).intValue());
        return unit;
    }
}
