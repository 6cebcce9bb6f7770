package app.navigation2;

import com.cyvoro.vod.domain.models.AuthResult;

import li.n_2;

import profile.ProfileUiState;

import androidx.compose.runtime.MutableState;

import sk.a0_2;

import x7.g0_2;

import zh.q_2;

/**
 * Effect coroutine that turns the form's auth result into one of two boolean states.
 */
public final class AuthResultCoroutine extends fi.i_2 implements n_2 {
    public final ProfileUiState $form;
    public final MutableState $successState;
    public final MutableState $failureState;

    public AuthResultCoroutine(ProfileUiState form, MutableState successState, MutableState failureState, di.e_2 completion) {
        super(2, completion);
        this.$form = form;
        this.$successState = successState;
        this.$failureState = failureState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthResultCoroutine coroutine = (AuthResultCoroutine) create((a0_2) obj, (di.e_2) obj2);
        q_2 unit = q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final di.e_2 create(Object object, di.e_2 continuation) {
        return new AuthResultCoroutine(this.$form, this.$successState, this.$failureState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutine_suspended = ei.a_2.COROUTINE_SUSPENDED;
        AuthResultCoroutine coroutine = this;
        g0_2.z1(obj);
        ProfileUiState form = coroutine.$form;
        if (form != null) {
            AuthResult authResult = form.authResult;
            if (authResult != null) {
                // Only ever sets a flag to true; neither state is reset here, and a null form or
                // null result leaves both unchanged.
                if (authResult.getSuccessful()) {
                    coroutine.$successState.setValue(Boolean.TRUE);
                }
                else {
                    coroutine.$failureState.setValue(Boolean.TRUE);
                }
            }
        }
        return q_2.a;
    }
}
