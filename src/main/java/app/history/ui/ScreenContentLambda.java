/*
 * A two-argument Compose lambda that captures up to three call arguments with their changed and
 * default bit masks. When Compose invokes it with a Composer and an int, it calls again one
 * composable chosen by classId, passing those same arguments. Every branch of invoke goes to
 * render, which derives fresh changed flags and dispatches through nineteen switch branches,
 * casting the stored Object fields to the types that branch's target takes. The classId given at
 * construction must therefore match the types of the captured arguments, or a cast in render
 * throws ClassCastException when Compose runs the lambda.
 */
package app.history.ui;

import app.channels.SharedComposables;

import androidx.navigation.NavController;

import app.tv.ui.ShowTVPageState;

import com.cyvoro.vod.domain.models.OmnyClipModel;
import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

import screens.SwitchComposables;

import functions.ComposableTwoArgContent;
import functions.Factory;
import functions.Function1Type;

import lambdas.Lambda;

import screenstate.ScreenState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import composeutils.ComposeUtilsKt;

import core.FunctionBase;
import core.UnitValue;

import androidx.compose.ui.Modifier;

import app.auth.events.RegisterFormState;
import app.country.ResetPasswordPageState;
import app.playlist.video.MyPlaylistVideoPageState;
import app.playlists.MyPlaylistPageState;
import app.profile.SplashPageState;
import app.profile2.ProfilePageState;
import app.register.RegisterMobileState;
import app.selectprofile.SelectSubProfileState;
import app.tv.ui.ShowRadioPageState;
import app.ui.clips.RadioDetailPageState;
import resetpassword.ResetPasswordOTPState;
import search.state.SearchPageState;

public final class ScreenContentLambda extends Lambda implements ComposableTwoArgContent {
    /**
     * Changed bit mask captured from the original call; render ORs in bit 0 and passes it through
     * updateChangedFlags instead of handing it on directly.
     */
    public final int changed;
    // selects which screen composable this lambda renders
    public final int classId;
    /**
     * Passed as the callback argument; it is cast to Function1Type in every case except 6, where
     * it must be a Factory.
     */
    public final FunctionBase callback;
    /**
     * Usually the screen's state object; for the item cases 1, 3 and 8 it is a second
     * Function1Type passed after callback.
     */
    public final Object secondary;
    /**
     * First argument in every case: a NavController for screens, a Modifier for case 6, or the
     * item model for cases 1, 3 and 8.
     */
    public final Object primary;
    /**
     * Default-argument bit mask, handed on unchanged so the target resolves the same defaulted
     * parameters as the original call.
     */
    public final int defaults;

    /**
     * Constructor for the screen cases; super(2) declares arity two, matching the (Composer,
     * Integer) pair that invoke receives.
     */
    public ScreenContentLambda(Object primary, Object secondary, FunctionBase callback, int changed, int defaults, int classId) {
        super(2);
        this.classId = classId;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.classId) {
            case 0:
                render((Composer) composer, ((Number) flags).intValue());
                break;
            case 1:
                render((Composer) composer, ((Number) flags).intValue());
                break;
            default:
                render((Composer) composer, ((Number) flags).intValue());
                break;
        }
        return unitValue;
    }

    /**
     * Copies the fields to locals, then calls the selected composable with the composer, the
     * derived flags and the captured defaults; each case returns right after its call, so exactly
     * one composable runs per invocation.
     */
    public final void render(Composer composerProvider, int i) {
        int changedFlags = this.changed;
        FunctionBase callback = this.callback;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // ORs in bit 0, the force flag in Compose's changed encoding, so the restarted call runs
        // again instead of being skipped; updateChangedFlags then adjusts the remaining bits for
        // the restart.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int defaults = this.defaults;
        switch (this.classId) {
            case 0:
                SwitchComposables.MyHistoryScreen((NavController) primary, (MyHistoryPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 1:
                // Item cases order the arguments as model, callback, secondary, unlike the screen
                // cases' primary, state, callback, so the second constructor's callback lands
                // before secondary here.
                SharedComposables.VideoItem((VideoModel) primary, (Function1Type) callback, (Function1Type) secondary, composerProvider, updatedFlags, defaults);
                return;
            case 2:
                com.android.manifmerger.b_2.y((NavController) primary, (MyPlaylistPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 3:
                ComposeUtilsKt.PlaylistItem((PlaylistModel) primary, (Function1Type) callback, (Function1Type) secondary, composerProvider, updatedFlags, defaults);
                return;
            case 4:
                SharedComposables.MyPlaylistVideoScreen((NavController) primary, (MyPlaylistVideoPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 5:
                com.android.manifmerger.a_2.E((NavController) primary, (ProfilePageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 6:
                // Only case whose first argument is a Modifier and whose callback is a Factory, so
                // it needs the first constructor; an instance from the second constructor fails
                // this cast unless its callback is also a Factory.
                com.android.manifmerger.b_2.K((Modifier) primary, (ProfilePageState) secondary, (Factory) callback, composerProvider, updatedFlags, defaults);
                return;
            case 7:
                com.android.manifmerger.a_2.F((NavController) primary, (RadioDetailPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 8:
                SharedComposables.ClipItem((OmnyClipModel) primary, (Function1Type) callback, (Function1Type) secondary, composerProvider, updatedFlags, defaults);
                return;
            case 9:
                com.android.manifmerger.b_2.D((NavController) primary, (RegisterFormState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 10:
                com.android.manifmerger.a_2.H((NavController) primary, (RegisterMobileState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 11:
                ComposeUtilsKt.ResetPasswordScreen((NavController) primary, (ResetPasswordPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 12:
                SharedComposables.ResetPasswordOtpScreen((NavController) primary, (ResetPasswordOTPState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 13:
                com.android.manifmerger.b_2.G((NavController) primary, (SearchPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 14:
                ComposeUtilsKt.SelectSubProfileScreen((NavController) primary, (SelectSubProfileState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 15:
                com.android.manifmerger.b_2.H((NavController) primary, (ShowRadioPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 16:
                com.android.manifmerger.a_2.M((NavController) primary, (ShowTVPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            case 17:
                ComposeUtilsKt.SplashScreen((NavController) primary, (SplashPageState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
            default:
                // Any classId outside 0 to 17, negative values included, ends here, so an
                // out-of-range id renders this target with secondary cast to ScreenState instead
                // of failing at once.
                com.android.manifmerger.b_2.L((NavController) primary, (ScreenState) secondary, (Function1Type) callback, composerProvider, updatedFlags, defaults);
                return;
        }
    }

    /**
     * Overload for the item cases 1, 3 and 8, whose callback and secondary are both Function1Type;
     * it fills the same fields, so render cannot tell which constructor built the instance.
     */
    public ScreenContentLambda(Object primary, Function1Type callback, Function1Type secondary, int changed, int defaults, int classId) {
        super(2);
        this.classId = classId;
        this.primary = primary;
        this.callback = callback;
        this.secondary = secondary;
        this.changed = changed;
        this.defaults = defaults;
    }
}
