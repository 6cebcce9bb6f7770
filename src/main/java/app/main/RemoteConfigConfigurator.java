package app.main;

import base.UnitValue;

import functions.Function1Type;

import lambdas.LambdaBase;

import remoteconfig.RemoteConfigSettingsBuilder;

/**
 * Settings callback handed to the launcher; mode 0, the shared INSTANCE, leaves the builder
 * untouched.
 */
public final class RemoteConfigConfigurator extends LambdaBase implements Function1Type {
    public static final RemoteConfigConfigurator INSTANCE = new RemoteConfigConfigurator(0);

    public final int mode;

    public RemoteConfigConfigurator(int mode) {
        super(1);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        switch(this.mode){
            case 0: {
                return unit;
            }
            default: {
                RemoteConfigSettingsBuilder settings = (RemoteConfigSettingsBuilder) value;
                // Only non-zero modes set this; 3600 seconds limits fetches to at most one per
                // hour.
                settings.minimumFetchIntervalInSeconds = 3600L;
                return unit;
            }
        }

}}
