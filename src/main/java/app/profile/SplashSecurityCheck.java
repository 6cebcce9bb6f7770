/*
 * First step of the splash start-up: it checks the device and the runtime, then either stops with
 * a security error or continues. A flag from AppComponent.isCompromised, the analysis probes or
 * RootBeer writes a loading state with error_security_breach. Otherwise, when Google Play services
 * report success, it applies Remote Config settings and starts a fetch whose completion goes to a
 * listener that holds the view model. Without Play services, it goes on through the settings flow
 * with SplashLaunchCoroutine. An exception is printed, and the state is left unchanged.
 */
package app.profile;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.ActivityManager;
import android.content.pm.PackageManager;

import app.core.AppComponent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.FileDescriptor;

import javax.crypto.Cipher;

import com.scottyab.rootbeer.RootBeer;
import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;


import kotlin.Unit;

public final class SplashSecurityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashViewModel viewModel;

    public SplashSecurityCheck(SplashViewModel splashViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashSecurityCheck) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSecurityCheck(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SplashViewModel splashViewModel = this.viewModel;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        try {
            // Becomes 1 when any probe in the second round finds its target, and stays 0
            // otherwise.
            int analysisToolFound = 0;
            boolean compromised = false;
            // An exception from isCompromised leaves compromised false, and the checks continue.
            try {
                compromised = AppComponent.isCompromised();
            } catch (Exception ignored) {
            }
            PackageManager packageManager = AppComponent.getContext().getPackageManager();
            try {
                packageManager.getInstallerPackageName("org.appanalysis");
            } catch (IllegalArgumentException ignored) {
            }
            try {
                Class.forName("dalvik.system.Taint");
            } catch (ClassNotFoundException ignored) {
            }
            try {
                FileDescriptor.class.getField("name");
            } catch (NoSuchFieldException ignored) {
            }
            try {
                Cipher.class.getField("key");
            } catch (NoSuchFieldException ignored) {
            }
            // Probes for analysis tooling or an instrumented runtime.
            PackageManager packageManager2 = AppComponent.getContext().getPackageManager();
            // getInstallerPackageName throws IllegalArgumentException for a package that is not
            // installed, so reaching the next line means the package is present.
            try {
                packageManager2.getInstallerPackageName("org.appanalysis");
                analysisToolFound = 1;
            } catch (IllegalArgumentException e) {
                try {
                    // Class.forName succeeds only when this class exists in the runtime.
                    Class.forName("dalvik.system.Taint");
                    analysisToolFound = 1;
                } catch (ClassNotFoundException e2) {
                    int fieldFound;
                    // Each reflective lookup succeeds only if the class has a public field of that
                    // name. A hit on either name or key sets analysisToolFound.
                    try {
                        FileDescriptor.class.getField("name");
                        fieldFound = 1;
                    } catch (NoSuchFieldException e3) {
                        fieldFound = 0;
                    }
                    try {
                        Cipher.class.getField("key");
                        analysisToolFound = 1;
                    } catch (NoSuchFieldException e3) {
                        if (fieldFound != 0) {
                            analysisToolFound = 1;
                        }
                    }
                }
            }
            ActivityManager.isUserAMonkey();
            ActivityManager.isUserAMonkey();
            // A true result leads to the security error below, unless an earlier check has already
            // produced it.
            boolean deviceFlagged = new RootBeer(AppComponent.getContext()).isRooted();
            MutableState mutableState = splashViewModel.state;
            SplashPageState splashPageState;
            if (compromised) {
                // All three failing checks build the same state. Mask 6 keeps isLoading true and
                // the error id, with apiCallFinished false, so the screen stays loading and shows
                // the breach message.
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            } else if (analysisToolFound != 0) {
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            } else {
                if (!deviceFlagged) {
                    // A result of 0 means ConnectionResult.SUCCESS. Any other code, such as
                    // missing or outdated services, takes the settings path without Remote Config.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AppComponent.getContext(), GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                        // REMOTE_CONFIG_SETTINGS is the block that sets the 3600-second minimum
                        // fetch interval.
                        FirebaseRemoteConfigSettings configSettings = l6.a_2.n0(SplashNavigationAction.REMOTE_CONFIG_SETTINGS);
                        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                        // The settings call is submitted on the Remote Config executor and is not
                        // awaited, so fetchAndActivate starts straight after it.
                        Tasks.call(remoteConfig.executor, () -> remoteConfig.setConfigSettingsAsync(configSettings));
                        remoteConfig.fetchAndActivate().addOnCompleteListener(new com.google.firebase.messaging.g_2(2, remoteConfig, splashViewModel));
                        // Returns without writing state, so what happens next is left to the
                        // completion listener built with the config and the view model.
                        return Unit.INSTANCE;
                    }
                    // Also returns without writing state. Start-up continues from the view model's
                    // settings flow with SplashLaunchCoroutine.
                    nc.b_2.j0(nc.b_2.l0(splashViewModel.settings.invoke(), new SplashLaunchCoroutine(splashViewModel, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(splashViewModel));
                    return Unit.INSTANCE;
                }
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            }
            mutableState.setValue(splashPageState);
        } catch (Exception e) {
            // After an exception, start-up stops here with no state change and no next step.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
