/*
 * Packs the arguments of one of three composable calls and replays it with a given Composer. Kind
 * 0 goes to f8.f_2.M with a VideoModel, kind 1 to com.android.manifmerger.a_2.C with a
 * DownloadModel, and kind 2 to com.android.manifmerger.a_2.q with a Modifier and a
 * NavHostController. Each constructor fixes kind, and render casts the shared item, extra and
 * callback fields back to the types that constructor stored.
 */
package app.browse;

import androidx.navigation.NavHostController;

import com.cyvoro.vod.domain.models.DownloadModel;
import com.cyvoro.vod.domain.models.VideoModel;

import androidx.compose.ui.Modifier;

import li.n_2;

import s0.u_2;

import zh.q_2;

public final class ScreenContentLambda extends mi.k_2 implements n_2 {
    /**
     * Only 0, 1 or 2 is set, and only by the constructors; any value other than 0 or 1 takes the
     * kind 2 path.
     */
    public final int kind;
    public final int index;
    /**
     * Holds the VideoModel, DownloadModel or Modifier, depending on kind.
     */
    public final Object item;
    /**
     * Holds the first function for kinds 0 and 1, and the NavHostController for kind 2.
     */
    public final Object extra;
    public final zh.a_2 callback;
    public final int changed;
    public final int defaults;

    public ScreenContentLambda(int i, VideoModel videoModel, li.k_2 function1, li.a_2 function0, int i2, int i3) {
        super(2);
        this.kind = 0;
        this.index = i;
        this.item = videoModel;
        this.extra = function1;
        this.callback = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    public ScreenContentLambda(Modifier modifier, int i, li.a_2 function0, NavHostController navController, int i2, int i3) {
        super(2);
        this.kind = 2;
        this.item = modifier;
        this.index = i;
        this.callback = function0;
        this.extra = navController;
        this.changed = i2;
        this.defaults = i3;
    }

    public ScreenContentLambda(DownloadModel downloadModel, int i, li.k_2 function1, li.k_2 function12, int i2, int i3) {
        super(2);
        this.kind = 1;
        this.item = downloadModel;
        this.index = i;
        this.extra = function1;
        this.callback = function12;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * The int parameter is ignored; every branch sets the lowest bit of the stored changed value,
     * so 2 goes out as 3.
     */
    public final void render(androidx.compose.runtime.Composer composer, int i) {
        switch (this.kind) {
            case 0:
                f8.f_2.M(this.index, (VideoModel) this.item, (li.k_2) this.extra, (li.a_2) this.callback, composer, u_2.H(this.changed | 1), this.defaults);
                return;
            case 1:
                com.android.manifmerger.a_2.C((DownloadModel) this.item, this.index, (li.k_2) this.extra, (li.k_2) this.callback, composer, u_2.H(this.changed | 1), this.defaults);
                return;
            default:
                com.android.manifmerger.a_2.q((Modifier) this.item, this.index, (li.a_2) this.callback, (NavHostController) this.extra, composer, u_2.H(this.changed | 1), this.defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // All three branches do the same thing, so render's own switch alone picks the call.
        switch (this.kind) {
            case 0:
                render((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return q_2.a;
            case 1:
                render((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return q_2.a;
            default:
                render((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
                return q_2.a;
        }
    }
}
