/*
 * A zero-argument callback whose behaviour is fixed at construction by an integer variant and the
 * Context it captures. invoke sends variants 0 to 2 to lookups that return a value, and every
 * other variant to performAction, which runs a side effect and then yields Unit. The side effects
 * are entering picture-in-picture, opening a chooser for a dial or e-mail intent, opening one of
 * several fixed web addresses, or closing the activity's task, with a fallback address for any
 * unlisted variant.
 */
package app.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import app.player3.PlayerUtils;
import widgets.SwitchComposables;
import storage.FileLocator;
import factory.ContextFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExternalLinkAction extends Lambda implements Function0 {
    /**
     * Read on every call by both invoke and performAction, so one instance always takes the same
     * branch.
     */
    public final int variant;
    /**
     * Only variants 3 to 6 and 14 need this to be an Activity; the other branches take any
     * Context.
     */
    public final Context $context;

    public ExternalLinkAction(Context $context, int variant) {
        // Arity 0 matches the Function0 contract.
        super(0);
        this.variant = variant;
        this.$context = $context;
    }

    public final void performAction() {
        switch (variant) {
            case 3:
                // Cases 3 to 6 behave identically, and a non-Activity context turns each of them
                // into a no-op.
                if ($context instanceof Activity) {
                    // reads the shared source bounds
                    Rect rect = PlayerUtils.sourceRect;
                    PlayerUtils.enterPipIfPlaying((Activity) $context);
                }
                return;
            case 4:
                if ($context instanceof Activity) {
                    Rect rect = PlayerUtils.sourceRect;
                    PlayerUtils.enterPipIfPlaying((Activity) $context);
                }
                return;
            case 5:
                if ($context instanceof Activity) {
                    Rect rect = PlayerUtils.sourceRect;
                    PlayerUtils.enterPipIfPlaying((Activity) $context);
                }
                return;
            case 6:
                if ($context instanceof Activity) {
                    Rect rect = PlayerUtils.sourceRect;
                    PlayerUtils.enterPipIfPlaying((Activity) $context);
                }
                return;
            case 7:
                try {
                    // The URI is the tel: scheme joined to a fixed number, and the chooser lets
                    // the user pick which dialer handles it.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:".concat("000 555 0100")));
                    $context.startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    // no app could handle the dial request
                }
                return;
            case 8:
                try {
                    // SENDTO with a mailto: URI limits the chooser to apps that compose e-mail.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:".concat("contact@support.example")));
                    $context.startActivity(Intent.createChooser(intent, ""));
                } catch (Exception e) {
                    // no app could handle the e-mail request
                }
                return;
            case 9:
                // Cases 9 to 13 have no try block here, so any exception from openUrl reaches the
                // caller.
                SwitchComposables.openUrl($context, "https://twitter.com/exampletv");
                return;
            case 10:
                SwitchComposables.openUrl($context, "https://www.instagram.com/exampletv");
                return;
            case 11:
                SwitchComposables.openUrl($context, "https://web.facebook.com/exampletv");
                return;
            case 12:
                SwitchComposables.openUrl($context, "https://www.tiktok.com/@exampletv");
                return;
            case 13:
                SwitchComposables.openUrl($context, "https://whatsapp.com/channel/EXAMPLE_CHANNEL");
                return;
            case 14:
                // finishAffinity closes this activity and the ones below it in the same task that
                // share its affinity.
                if ($context instanceof Activity) {
                    ((Activity) $context).finishAffinity();
                }
                return;
            default:
                // Reached for 15 and above, for negative values, and for 0 to 2 if performAction
                // is called directly.
                SwitchComposables.openUrl($context, "https://payments.example/Account/Login");
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 2 return a lookup result instead of Unit, so the returned type depends on
        // the variant; 1 and 2 make the same call.
        switch (variant) {
            case 0:
                return ContextFactory.create($context);
            case 1:
                return FileLocator.locate($context);
            case 2:
                return FileLocator.locate($context);
            default:
                // Unit.INSTANCE is Kotlin's no-result value, returned after the side effect
                // finishes.
                performAction();
                return Unit.INSTANCE;
        }
    }
}
