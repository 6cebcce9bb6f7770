/*
 * Builds the Cast options the cast framework reads at startup. It sets up a notification with
 * three actions, two of which appear in the compact view, and wraps it in media settings with the
 * framework's media intent receiver. It then adds launch settings marked receiver-compatible and
 * default session and receiver extras, and passes everything to CastSettings with a fixed receiver
 * application ID. No additional session providers are offered.
 */
package com.pelmebex.player.services;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextUtils;

import app.results.ResultSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import app.dispatch.Dispatcher;

import launch.ReceiverLaunchSettings;

import shared.ComposeUtilsKt;

import tags.LanguageTags;

import castconfig.CastSettings;
import castconfig.OptionsSource;
import castconfig.ReceiverOptionsExtra;
import castconfig.SessionOptionsExtra;

import media.ImagePickerBinder;
import media.MediaSettings;
import media.NotificationSettings;
import media.NotificationSettingsBuilder;

public final class CastOptionsProvider implements OptionsSource {
    @Override
    public CastSettings getCastOptions(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        NotificationSettingsBuilder builder = new NotificationSettingsBuilder();
        List actions = ComposeUtilsKt.listOf(new String[]{"com.google.android.gms.cast.framework.action.SKIP_NEXT", "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING"});
        // Indices 1 and 2 pick TOGGLE_PLAYBACK and STOP_CASTING for the compact notification view.
        int[] compatIndices = new int[]{1, 2};
        int size = actions.size();
        // With three actions and two compact indices, 2 > 3 is false, so this check passes.
        if (2 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", Integer.valueOf(2), Integer.valueOf(size)));
        }
        for (int i2 = 0; i2 < 2; ++i2) {
            int index = compatIndices[i2];
            // Each index must fall within [0, size - 1], here [0, 2]; both 1 and 2 pass.
            if (index < 0 || index >= size) {
                throw new IllegalArgumentException(String.format(Locale.ROOT, "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(index), Integer.valueOf(size - 1)));
            }
        }
        builder.actions = new ArrayList<>(actions);
        // Copying the array means later writes to compatIndices do not change the builder's
        // indices.
        builder.compatIndices = Arrays.copyOf(compatIndices, 2);
        NotificationSettings options = builder.build();

        new NotificationSettingsBuilder().build();

        ImagePickerBinder imagePicker = new ResultSelector().binder;

        MediaSettings mediaSettings = new MediaSettings(
                "com.google.android.gms.cast.framework.media.MediaIntentReceiver",
                null,
                imagePicker,
                options,
                false,
                true
        );

        // The result object is cast to ReceiverLaunchSettings, so a result of any other type
        // throws ClassCastException here.
        ReceiverLaunchSettings launchOptions = (ReceiverLaunchSettings) new Dispatcher(13).result;
        launchOptions.receiverCompatible = true;
        Intrinsics.checkNotNullExpressionValue(launchOptions, "build(...)");

        List<String> customNamespaces = new ArrayList();

        Locale locale = Locale.getDefault();
        Pattern pattern = LanguageTags.TAG_PATTERN;
        StringBuilder localeBuilder = new StringBuilder(20);
        // Builds a tag in the form language[-country][-variant]; for example, language en with
        // country US and no variant gives "en-US".
        localeBuilder.append(locale.getLanguage());
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            localeBuilder.append('-');
            localeBuilder.append(country);
        }
        String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            localeBuilder.append('-').append(variant);
        }

        // Throws NullPointerException when CastSettings.FALLBACK_EXTRA is null, before any options
        // are built.
        if (CastSettings.FALLBACK_EXTRA == null) {
            throw new NullPointerException("use Optional.orNull() instead of Optional.or(null)");
        }

        SessionOptionsExtra sessionExtra = CastSettings.DEFAULT_SESSION_EXTRA;

        ReceiverOptionsExtra receiverExtra = CastSettings.DEFAULT_RECEIVER_EXTRA;

        // The arguments are positional. The double is the float 0.05 widened, which explains the
        // trailing digits.
        CastSettings castOptions = new CastSettings("CC1AD845",
                (List<String>) new ArrayList<String>(),
                false,
                launchOptions,
                true,
                mediaSettings,
                true,
                0.05000000074505806D,
                false,
                false,
                false,
                customNamespaces,
                true,
                false,
                sessionExtra,
                receiverExtra);
        return castOptions;
    }

    @Override
    public List<com.google.android.gms.internal.cast.e_2> getAdditionalSessionProviders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns null rather than an empty list.
        return null;
    }
}
