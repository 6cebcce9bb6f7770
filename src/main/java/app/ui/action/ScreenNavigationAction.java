/*
 * A zero-argument callback that moves between screens through a captured NavController, with the
 * action chosen by an integer variant. invoke only calls performAction and returns Unit. Most
 * variants pop the back stack. The rest navigate to fixed route strings, and the web-page routes
 * carry an address whose slashes are encoded so that it stays one route segment. When the
 * controller is null, every variant except 0 does nothing.
 */
package app.ui.action;

import androidx.navigation.NavController;
import text.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenNavigationAction extends Lambda implements Function0 {
    /**
     * Variants 2, 3, 4, 9, 12, 13, 15 and 22 navigate. Every other value, including out-of-range
     * ones, pops.
     */
    public final int variant;
    public final NavController $navigator;

    /**
     * navigator may be null. Only variant 0 needs it to be non-null.
     */
    public ScreenNavigationAction(NavController $navigator, int variant) {
        super(0);
        this.variant = variant;
        this.$navigator = $navigator;
    }

    public final void performAction() {
        // The field is read once into a local, so every branch checks and uses the same reference.
        NavController navController = $navigator;
        switch (variant) {
            case 0:
                // Precondition: variant 0 has no null check, so a null navigator throws
                // NullPointerException here.
                navController.popBackStack();
                return;
            case 1:
                if (navController != null) {
                    // popBackStack returns false when nothing can be popped. The result is
                    // ignored, so an empty stack leaves the screen unchanged.
                    navController.popBackStack();
                }
                return;
            case 2:
                if (navController != null) {
                    // Each slash becomes %2F so the whole address is a single argument after the
                    // WebViewScreen/ prefix. For example, x/y/z becomes x%2Fy%2Fz, giving
                    // WebViewScreen/x%2Fy%2Fz.
                    navController.navigate("WebViewScreen/" + StringUtils.replace("https://streaming.example/privacy-policy", "/", "%2F"));
                }
                return;
            case 3:
                if (navController != null) {
                    // Same encoding as the privacy-policy branch, for a different page.
                    navController.navigate("WebViewScreen/" + StringUtils.replace("https://streaming.example/faq", "/", "%2F"));
                }
                return;
            case 4:
                if (navController != null) {
                    navController.navigate("WebViewScreen/" + StringUtils.replace("https://streaming.example/terms-and-conditions", "/", "%2F"));
                }
                return;
            case 5:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 6:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 7:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 8:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 9:
                if (navController != null) {
                    // The second segment is the literal argument false.
                    navController.navigate("SearchScreen/false");
                }
                return;
            case 10:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 11:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 12:
                if (navController != null) {
                    // Cases 12, 13 and 15 use plain routes with no arguments.
                    navController.navigate("ResetPasswordScreen");
                }
                return;
            case 13:
                if (navController != null) {
                    navController.navigate("RegistrationWithMobileScreen");
                }
                return;
            case 14:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 15:
                if (navController != null) {
                    navController.navigate("DeleteAccountScreen");
                }
                return;
            case 16:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 17:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 18:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 19:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 20:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 21:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 22:
                if (navController != null) {
                    // A fixed three-segment route, so any change to that destination's route
                    // pattern must be matched here.
                    navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
                }
                return;
            case 23:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 24:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 25:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 26:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 27:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            case 28:
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
            default:
                // Also covers variants 29 and above and negative values.
                if (navController != null) {
                    navController.popBackStack();
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Every variant runs performAction, so the returned value is always Unit.INSTANCE.
        performAction();
        return Unit.INSTANCE;
    }
}
