package app.country;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import di.e_2;

import li.k_2;
import li.n_2;

import androidx.compose.runtime.MutableState;

import sk.a0_2;

import x7.g0_2;

import zh.q_2;

/**
 * Coroutine body for reset-password navigation. It acts only when the trigger holds Boolean.TRUE.
 */
public final class ResetPasswordNavigationEffect extends fi.i_2 implements n_2 {
    public final k_2 $onDone;
    public final NavHostController $navController;
    public final ResetPasswordPageState $state;
    public final MutableState $navigationTrigger;

    public ResetPasswordNavigationEffect(k_2 value, NavHostController value2, ResetPasswordPageState pageState, MutableState navigationTrigger, e_2 completion) {
        super(2, completion);
        this.$onDone = value;
        this.$navController = value2;
        this.$state = pageState;
        this.$navigationTrigger = navigationTrigger;
    }

    @Override
    public final e_2 create(Object value, e_2 completion) {
        return new ResetPasswordNavigationEffect(this.$onDone, this.$navController, this.$state, this.$navigationTrigger, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetPasswordNavigationEffect)this.create((a0_2)value, (e_2)completion)).invokeSuspend(q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ei.a_2 suspended = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(value);
        // A null or false trigger value does nothing, so this coroutine never navigates on its
        // own.
        if (ag.f0_2.G(this.$navigationTrigger.getValue(), Boolean.TRUE)) {
            k_2 type = this.$onDone;
            if (type != null) {
                // The reset event goes to onDone before navigating, even when navController is
                // null.
                type.invoke(OnResetNavigation.instance);
            }
            NavHostController navigatorHolder = this.$navController;
            if (navigatorHolder != null) {
                ResetPasswordPageState pageState = this.$state;
                // Blank values become null, others are trimmed before going into the route
                String mobileNumber = null;
                if (pageState != null) {
                    String string = pageState.mobileNumber;
                    if (string != null) {
                        String string1 = string.length() > 0 ? string : null;
                        if (string1 != null) {
                            mobileNumber = qk.n_2.T1(string1).toString();
                        }
                    }
                }
                String countyCode = null;
                if (pageState != null) {
                    String string1 = pageState.phoneCode;
                    if (string1 != null) {
                        String string2 = string1.length() > 0 ? string1 : null;
                        if (string2 != null) {
                            countyCode = qk.n_2.T1(string2).toString();
                        }
                    }
                }
                // Email is read from mobileNumber, the same field used for mobileNumber above.
                String email = null;
                if (pageState != null) {
                    String string1 = pageState.mobileNumber;
                    if (string1 != null) {
                        String string2 = string1.length() > 0 ? string1 : null;
                        if (string2 != null) {
                            email = qk.n_2.T1(string2).toString();
                        }
                    }
                }
                // A null state gives false here. A null state also leaves the three strings null.
                boolean value1 = pageState != null && pageState.isLoginWithMobileSelected;
               // Route layout is ResetPasswordOTPScreen/number/code/email/flag. A null part is
               // appended as the text "null". For example, with an empty number and code "961",
               // the route is ResetPasswordOTPScreen/null/961/null/true.
               StringBuilder auth = new StringBuilder("ResetPasswordOTPScreen/");
               auth.append(mobileNumber).append("/").append(countyCode).append("/").append(email).append("/").append(value1);
                navigatorHolder.navigate(auth.toString());
            }
        }
        return q_2.a;
    }
}
