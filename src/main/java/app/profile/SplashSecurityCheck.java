package app.profile;

import android.app.ActivityManager;
import android.content.pm.PackageManager;

import app.core.AppComponent;

import b4.b0_2;

import java.io.FileDescriptor;

import javax.crypto.Cipher;

import com.scottyab.rootbeer.RootBeer;
import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import app.cast.session.x_2;

import zh.q_2;

/**
 * Runs device and runtime checks at splash, then either shows a security error or starts the
 * remote-config and settings loading.
 */
public final class SplashSecurityCheck extends fi.i_2 implements li.n_2 {
    public final SplashViewModel viewModel;

    public SplashSecurityCheck(SplashViewModel splashViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashSecurityCheck) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new SplashSecurityCheck(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SplashViewModel splashViewModel = this.viewModel;
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        try {
            int analysisToolFound = 0;
            boolean compromised = false;
            // If the check throws, compromised stays false.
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
            // Each probe counts only if it succeeds, and the first hit stops the chain. A missing
            // installer package throws, and that moves on to the next probe.
            try {
                packageManager2.getInstallerPackageName("org.appanalysis");
                analysisToolFound = 1;
            } catch (IllegalArgumentException e) {
                try {
                    Class.forName("dalvik.system.Taint");
                    analysisToolFound = 1;
                } catch (ClassNotFoundException e2) {
                    int fieldFound;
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
                        // A "name" field on FileDescriptor counts only after the Cipher probe has
                        // failed.
                        if (fieldFound != 0) {
                            analysisToolFound = 1;
                        }
                    }
                }
            }
            ActivityManager.isUserAMonkey();
            ActivityManager.isUserAMonkey();
            boolean deviceFlagged = new RootBeer(AppComponent.getContext()).isRooted();
            za.e_2.G();
            MutableState mutableState = splashViewModel.state;
            SplashPageState splashPageState;
            if (compromised) {
                // Mask 6 forces both middle flags false, leaving isLoading true with the error
                // resource.
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            } else if (analysisToolFound != 0) {
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            } else {
                if (!deviceFlagged) {
                    // A result of 0 from the availability check takes the remote-config path and
                    // returns without setting any state.
                    if (fb.e_2.d.c(AppComponent.getContext(), fb.f_2.a) == 0) {
                        b0_2 configSettings = l6.a_2.n0(SplashNavigationAction.REMOTE_CONFIG_SETTINGS);
                        ae.b_2 remoteConfig = ((ae.j_2) nc.g_2.c().b(ae.j_2.class)).a();
                        x_2.f(new t4.j_2(4, remoteConfig, configSettings), remoteConfig.b);
                        remoteConfig.a().b(new com.google.firebase.messaging.g_2(2, remoteConfig, splashViewModel));
                        return q_2.a;
                    }
                    // Otherwise the settings flow drives SplashLaunchCoroutine in the view model's
                    // scope.
                    nc.b_2.j0(nc.b_2.l0(splashViewModel.settings.invoke(), new SplashLaunchCoroutine(splashViewModel, null)), androidx.lifecycle.ViewModelKt.getViewModelScope(splashViewModel));
                    return q_2.a;
                }
                splashPageState = new SplashPageState(true, false, false, new Integer(R.string.error_security_breach), 6);
            }
            mutableState.setValue(splashPageState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return q_2.a;
    }
}
