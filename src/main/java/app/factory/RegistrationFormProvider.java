/*
 * Defers one of two results until invoke is called. Branch 0 builds a RegisterViewModel from four
 * strings, a flag and validation, lookup and register use cases from MyApplication.appModule. Any
 * other branch passes a coroutine scope and a FlowArgs flow to FlowBuilder.build. The four Object
 * fields are read as different types by the two branches, so whoever constructs this must fill
 * them to match the chosen branch.
 */
package app.factory;

import app.auth.events.RegisterViewModel;

import callback.Callback;

import com.cyvoro.vod.MyApplication;

import flow.FlowArgs;
import flow.FlowBuilder;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

public final class RegistrationFormProvider extends Lambda implements Function0 {
    public final int branch;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    public final Object fourthValue;
    public final boolean isEnabled;

    public RegistrationFormProvider(final int branch, final Object firstValue, final Object secondValue, final Object thirdValue, final Object fourthValue, final boolean isEnabled) {
        super(0);
        this.branch = branch;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.isEnabled = isEnabled;
    }

    // Branch 0 builds the registration view model; any other branch hands the scope to the flow builder.
    @Override
    public final Object invoke() {
        // The default branch reads firstValue as a CoroutineScope and thirdValue as a FlowArgs,
        // and leaves secondValue, fourthValue and isEnabled unused.
        final int branch = this.branch;
        final Object thirdValue = this.thirdValue;
        final Object firstValue = this.firstValue;
        switch (branch) {
            default: {
                final CoroutineScope scope = (CoroutineScope)firstValue;
                // A null firstValue passes the cast above and fails here with a
                // NullPointerException. A non-scope object, such as a String, fails earlier with a
                // ClassCastException.
                Intrinsics.checkNotNull(scope, "parameter");
                // The Callback receives this provider and 14 as given. thirdValue is cast without
                // a null check, so a null FlowArgs throws when its flow field is read.
                return FlowBuilder.build(scope, ((FlowArgs)thirdValue).flow, new Callback(this, 14));
            }
            case 0: {
                MyApplication.Companion.getClass();
                // The String casts let null through, so null strings reach RegisterViewModel
                // without a check here.
                return new RegisterViewModel((String)firstValue, (String)this.secondValue, (String)thirdValue, (String)this.fourthValue, this.isEnabled, MyApplication.appModule.provideValidateNameUseCase(), MyApplication.appModule.provideValidateLastnameUseCase(), MyApplication.appModule.provideValidateBirthDateUseCase(), MyApplication.appModule.provideValidateGenderUseCase(), MyApplication.appModule.provideValidateCountryUseCase(), MyApplication.appModule.provideValidateEthnicGroupUseCase(), MyApplication.appModule.provideValidateProvinceUseCase(), MyApplication.appModule.provideEmailUseCase(), MyApplication.appModule.providePasswordUseCase(), MyApplication.appModule.provideConfirmPasswordUseCase(), MyApplication.appModule.provideGetCountryListUseCase(), MyApplication.appModule.provideGetCountryCodeUseCase(), MyApplication.appModule.provideGetProvinceListUseCase(), MyApplication.appModule.provideRegisterUseCase(), MyApplication.appModule.provideRegisterWithEmailUseCase(), MyApplication.appModule.provideGetEthnicGroupUseCase());
            }
        }
    }
}
