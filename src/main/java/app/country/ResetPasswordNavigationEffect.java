/*
 * Runs as a coroutine body that, when navigationTrigger holds true, reports OnResetNavigation
 * through onDone and navigates to the OTP route built from the captured page state. create copies
 * all four captured values into each new instance, and the scope passed to invoke is only cast,
 * never read. onDone and navController may each be null, and are then skipped.
 */
package app.country;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import x7.g0_2;

import kotlin.Unit;

public final class ResetPasswordNavigationEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 $onDone;
    public final NavHostController $navController;
    public final ResetPasswordPageState $state;
    public final MutableState $navigationTrigger;

    public ResetPasswordNavigationEffect(Function1 value, NavHostController value2, ResetPasswordPageState pageState, MutableState navigationTrigger, Continuation completion) {
        super(2, completion);
        this.$onDone = value;
        this.$navController = value2;
        this.$state = pageState;
        this.$navigationTrigger = navigationTrigger;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetPasswordNavigationEffect(this.$onDone, this.$navController, this.$state, this.$navigationTrigger, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ResetPasswordNavigationEffect)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(value);
        // When this check fails, nothing is reported and no navigation happens.
        if (ag.f0_2.G(this.$navigationTrigger.getValue(), Boolean.TRUE)) {
            Function1 type = this.$onDone;
            if (type != null) {
                // onDone is called before navigation, so it still runs when navController is null.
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
                // Same handling as above: an empty phoneCode gives a null segment.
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
                // The email segment is read from mobileNumber, the same field as the first
                // segment, so both carry the same value.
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
                // A null pageState gives false here and null for all three text segments.
                boolean value1 = pageState != null && pageState.isLoginWithMobileSelected;
               StringBuilder auth = new StringBuilder("ResetPasswordOTPScreen/");
               // StringBuilder appends a null String as "null", so with an empty mobileNumber, an
               // empty phoneCode and mobile login selected, the route is
               // "ResetPasswordOTPScreen/null/null/null/true".
               auth.append(mobileNumber).append("/").append(countyCode).append("/").append(email).append("/").append(value1);
                navigatorHolder.navigate(auth.toString());
            }
        }
        return Unit.INSTANCE;
    }
}
