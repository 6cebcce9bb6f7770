/*
 * Provides the pager's shared defaults, all built once at class load. rememberPagerState restores
 * or creates a DefaultPagerState through nc.b_2.w0 and then points it at the current page-count
 * provider.
 */
package app.pager;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;

public abstract class PagerDefaults {
    public static final float DefaultSpacing;
    public static final PagerMeasureResult EmptyMeasureResult;
    public static final ScaleProvider DefaultScale;
    public static final MultiTaskHandler DefaultPagerHandler;

    static {
        DefaultSpacing = 56;
        EmptyMeasureResult = new PagerMeasureResult(ai.t_2.I, 0, 0, 0, Orientation.Horizontal, 0, 0, 0, null, null, 0.0f, 0, false, new d0.j0_2(2), false);
        DefaultScale = new ScaleProvider();
        DefaultPagerHandler = new MultiTaskHandler(0);
    }

    public static final DefaultPagerState rememberPagerState(PageCountProvider pageCount, Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceableGroup(-1210768637);
        Object[] inputs = new Object[0];
        b1.q_2 saver;

        switch (DefaultPagerState.Companion.I) {
            case 15:
                saver = d0.i0_2.B;
                break;
            case 17:
                saver = e0.n0.x;
                break;
            default:
                saver = DefaultPagerState.saver;
                break;
        }

        composerImpl.startReplaceableGroup(1614659192);
        // The factory is rebuilt when pageCount is a different instance from the remembered one,
        // or when nothing has been remembered yet.
        boolean changed = composerImpl.changed(0) | composerImpl.changed(0.0f) | composerImpl.changedInstance(pageCount);
        Object cached = composerImpl.rememberedValue();
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new PagerStateFactory(0, 0.0f, pageCount);
            composerImpl.updateRememberedValue(cached);
        }
        li.a_2 factory = (li.a_2) cached;
        composerImpl.endReplaceableGroup();
        DefaultPagerState state = (DefaultPagerState) nc.b_2.w0(inputs, saver, null, factory, composerImpl, 4);
        // Set on every call, so a state restored by the saver still reads the latest provider
        // rather than the one it was created with.
        state.pageCountState.setValue(pageCount);
        composerImpl.endReplaceableGroup();
        return state;
    }
}
