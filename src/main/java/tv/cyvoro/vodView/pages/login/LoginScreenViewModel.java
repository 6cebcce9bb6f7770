/*
 * Holds the login form's state: email, password, phone, code and a remember-me flag that starts
 * true. It also keeps int states for attempts and a countdown, an error flag and an error state,
 * email validity and a country list. Construction at once starts LoadCountriesCoroutine in the
 * ViewModel's scope, passing this ViewModel. Most getters hand out the state holder itself, so
 * callers read and write through it; getCountries and getCountdown return the current value
 * instead.
 */
package tv.cyvoro.vodView.pages.login;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;

import auth.LoadCountriesCoroutine;

import java.util.ArrayList;

import runtime.MutableIntState;
import runtime.MutableState;
import runtime.NeverEqualPolicy;
import runtime.ReadOnlyState;

import state.StateFactory;

import coroutines.CoroutineLauncher;

public final class LoginScreenViewModel extends ViewModel {
    public final Application application;
    public final MutableState isLoading$delegate;
    public final MutableState isError$delegate;
    public final MutableState email$delegate;
    public final MutableState password$delegate;
    public final MutableState phone$delegate;
    public final MutableState code$delegate;
    public final MutableState rememberMe$delegate;
    public final MutableIntState attempts$delegate;
    public final MutableState isErrorState$delegate;
    public final MutableState isEmailValid$delegate;
    public final MutableState countries$delegate;
    public final MutableIntState countdown$delegate;

    public LoginScreenViewModel(Application application) {
        this.application = application;
        this.isLoading$delegate = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.isError$delegate = c_2.n0(false, NeverEqualPolicy.INSTANCE);
        this.email$delegate = c_2.n0("", NeverEqualPolicy.INSTANCE);
        this.password$delegate = c_2.n0("", NeverEqualPolicy.INSTANCE);
        this.phone$delegate = c_2.n0("", NeverEqualPolicy.INSTANCE);
        this.code$delegate = c_2.n0("", NeverEqualPolicy.INSTANCE);
        this.rememberMe$delegate = c_2.n0(true, NeverEqualPolicy.INSTANCE);
        this.attempts$delegate = f_2.F(0);
        this.isErrorState$delegate = c_2.n0(null, NeverEqualPolicy.INSTANCE);
        this.isEmailValid$delegate = StateFactory.createState(NeverEqualPolicy.INSTANCE);
        this.countries$delegate = StateFactory.createState(NeverEqualPolicy.INSTANCE);
        this.countdown$delegate = f_2.F(0);
        CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(this), null, 0, new LoadCountriesCoroutine(this, null), 3);
    }

    public final MutableState getCode() {
        return this.code$delegate;
    }

    /**
     * Casts whatever the countries state holds to ArrayList. A null value comes back as null, and
     * a value of another type throws ClassCastException.
     */
    public final ArrayList getCountries() {
        return (ArrayList) this.countries$delegate.getValue();
    }

    public final MutableState getPhone() {
        return this.phone$delegate;
    }

    public final MutableState getPassword() {
        return this.password$delegate;
    }

    /**
     * Returns the current int, not the holder, so changing the countdown has to go through
     * countdown$delegate directly.
     */
    public final int getCountdown() {
        return this.countdown$delegate.getIntValue();
    }

    public final MutableState getRememberMe() {
        return this.rememberMe$delegate;
    }

    /**
     * Returns the same isError holder typed as ReadOnlyState, so through this getter callers can
     * read the flag but not set it.
     */
    public final ReadOnlyState getIsError() {
        return this.isError$delegate;
    }

    public final MutableState getEmail() {
        return this.email$delegate;
    }

}
