/*
 * One-argument callback whose behaviour is chosen by mode. Mode 0, used by the shared INSTANCE as
 * the permission launcher callback in MainScreenContent, ignores its argument. Any other mode
 * treats the argument as a FirebaseRemoteConfigSettings.Builder and sets its fetch interval.
 */
package app.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public final class RemoteConfigConfigurator extends Lambda implements Function1 {
    public static final RemoteConfigConfigurator INSTANCE = new RemoteConfigConfigurator(0);

    public final int mode;

    public RemoteConfigConfigurator(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch(this.mode){
            case 0: {
                return unit;
            }
            default: {
                // In this mode, an argument that is not a Builder fails with ClassCastException.
                FirebaseRemoteConfigSettings.Builder settings = (FirebaseRemoteConfigSettings.Builder) value;
                // 3600 seconds is one hour between allowed Remote Config fetches.
                settings.minimumFetchIntervalInSeconds = 3600L;
                return unit;
            }
        }

}}
