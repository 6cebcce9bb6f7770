/*
 * Completion listener whose role is fixed by which constructor built it. Type 0 removes a finished
 * TaskCompletionSource from its holder's pendingTasks map. Type 1 reads an output-switcher flag
 * from the task's Bundle result, combines it with CastSettings, and reconfigures the global media
 * Router. In that path it replaces the RouterParams, then adds or removes a system transfer
 * provider to match whether transfer is enabled. It also posts the new params to the router's
 * callback handler and installs a transfer listener when transfer to local is on.
 * Router.checkCallingThread runs before each change to the global router, so this path must run on
 * the thread that check expects.
 */
package app.signin;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.cast.CastSettings;
import app.cast.session.Checks;
import app.client.ClientCallbackHolder;
import app.core.Logger;
import app.media.CallbackHandler;
import app.media.GlobalRouter;
import app.media.ProviderInfo;
import app.media.ProviderWatcher;
import app.media.RouteProvider;
import app.media.Router;
import app.media.RouterCallback;
import app.media.RouterParams;
import app.media.RouterParamsBuilder;
import app.media.SystemRouteProvider;
import app.tasks.OnCompleteListener;
import app.tasks.Task;
import app.tasks.TaskCompletionSource;

import com.google.android.gms.internal.cast.z0_2;
import com.google.android.gms.internal.cast.z1_2;

public final class ClientCallback implements OnCompleteListener {
    /**
     * Holds the ClientCallbackHolder for type 0 and the CastSettings for type 1; target holds the
     * matching TaskCompletionSource or q_2.
     */
    public final Object owner;
    public final Object target;
    public final int type;

    /**
     * Type 0 is created by UnaryApiCall.setResult, so the pendingTasks entry added there is
     * removed once the task completes.
     */
    public ClientCallback(ClientCallbackHolder holder, TaskCompletionSource succeededTaskCompletionSource) {
        this.type = 0;
        this.owner = holder;
        this.target = succeededTaskCompletionSource;
    }

    public ClientCallback(com.google.android.gms.internal.cast.q_2 castSession, CastSettings castOptions) {
        this.type = 1;
        this.target = castSession;
        this.owner = castOptions;
    }

    @Override
    public final void onComplete(Task task) {
        Logger logger;
        // Starts true, so a failed task leaves the module side enabled and the CastSettings flag
        // alone decides.
        boolean isOutputSwitcherEnabled = true;
        switch (this.type) {
            case 0:
                ClientCallbackHolder clientCallbackHolder = (ClientCallbackHolder) this.owner;
                clientCallbackHolder.pendingTasks.remove((TaskCompletionSource) this.target);
                return;
            default:
                com.google.android.gms.internal.cast.q_2 castSession = (com.google.android.gms.internal.cast.q_2) this.target;
                CastSettings castOptions = (CastSettings) this.owner;
                if (task.isSuccessful()) {
                    String str;
                    Bundle bundle = (Bundle) task.getResult();
                    // This step only records whether the key is present; the flag's value is read
                    // further down.
                    if (bundle != null && bundle.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) {
                        isOutputSwitcherEnabled = true;
                    } else {
                        isOutputSwitcherEnabled = false;
                    }
                    logger = com.google.android.gms.internal.cast.q_2.k;
                    if (isOutputSwitcherEnabled) {
                        str = "existed";
                    } else {
                        str = "not existed";
                    }
                    logger.debug("The module-to-client output switcher flag %s", new Object[]{str});
                    // If the key is present, its boolean value is used; if the bundle is null or
                    // lacks the key, the module side counts as enabled. For example, a bundle
                    // holding false gives false, and an empty bundle gives true.
                    if (isOutputSwitcherEnabled) {
                        isOutputSwitcherEnabled = bundle.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
                    } else {
                        isOutputSwitcherEnabled = true;
                    }
                }
                logger = com.google.android.gms.internal.cast.q_2.k;
                Log.i(logger.tag, logger.format("Set up output switcher flags: %b (from module), %b (from CastOptions)", new Object[]{Boolean.valueOf(isOutputSwitcherEnabled), Boolean.valueOf(castOptions.outputSwitcherEnabled)}));
                // Both sources must agree: a module value of true with a CastSettings value of
                // false gives false.
                boolean isInAppOutputSwitcherEnabled = isOutputSwitcherEnabled && castOptions.outputSwitcherEnabled;
                // Nothing is reconfigured unless both the session's f and g are non-null.
                if (castSession.f != null) {
                    CastSettings sessionOptions = castSession.g;
                    if (sessionOptions != null) {
                        RouterParamsBuilder builder = new RouterParamsBuilder();
                        builder.mode = 1;
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Below API 30, session transfer is false and the other two options keep
                        // the builder defaults. From API 30 up, session transfer follows the
                        // combined flag, and the other two options come from the session's
                        // CastSettings.
                        builder.sessionTransferEnabled = sdkInt >= 30;
                        if (sdkInt >= 30) {
                            builder.sessionTransferEnabled = isInAppOutputSwitcherEnabled;
                        }
                        boolean isTransferToLocalEnabled = sessionOptions.transferToLocalEnabled;
                        if (sdkInt >= 30) {
                            builder.transferToLocalEnabled = isTransferToLocalEnabled;
                        }
                        boolean isInAppOutputSwitcherEnabled2 = sessionOptions.inAppOutputSwitcherEnabled;
                        if (sdkInt >= 30) {
                            builder.outputSwitcherEnabled = isInAppOutputSwitcherEnabled2;
                        }
                        RouterParams selector = new RouterParams(builder);
                        Router.checkCallingThread();
                        GlobalRouter router = Router.getGlobalRouter();
                        // The previous params are kept so that a change in outputSwitcherEnabled
                        // can be detected after the swap.
                        RouterParams selector2 = router.routerParams;
                        router.routerParams = selector;
                        boolean transferEnabled = router.isTransferEnabled();
                        CallbackHandler callbackHandler = router.callbackHandler;
                        // When transfer is enabled, a SystemRouteProvider is created only if none
                        // exists yet. It is then added, discovery is refreshed, and a provider
                        // scan is posted.
                        if (transferEnabled) {
                            if (router.transferProvider == null) {
                                RouterCallback routerCallback = new RouterCallback(router, 1);
                                Context context = router.context;
                                SystemRouteProvider systemProvider = new SystemRouteProvider(context, routerCallback);
                                router.transferProvider = systemProvider;
                                router.addProvider(systemProvider, true);
                                router.refreshDiscovery();
                                ProviderWatcher watcher = router.providerWatcher;
                                ((Handler) watcher.handler).post((Runnable) watcher.scanRunnable);
                            }
                            boolean z;
                            // z holds the old output-switcher setting, and null previous params
                            // count as false. Only a change pushes the router's discoveryRequest
                            // to the provider. requestChangePending stops a second message 2 from
                            // being sent while the flag is still set.
                            if (selector2 == null || !selector2.outputSwitcherEnabled) {
                                z = false;
                            } else {
                                z = true;
                            }
                            if (z != selector.outputSwitcherEnabled) {
                                RouteProvider provider = router.transferProvider;
                                provider.discoveryRequest = router.discoveryRequest;
                                if (!provider.requestChangePending) {
                                    provider.requestChangePending = true;
                                    provider.handler.sendEmptyMessage(2);
                                }
                            }
                        } else {
                            // With transfer disabled, an existing provider is detached and its
                            // descriptor cleared. Message 514 is posted with its info, the info is
                            // dropped from providers, and a rescan is posted. The provider field
                            // is cleared even when no info entry was found.
                            RouteProvider provider = router.transferProvider;
                            if (provider != null) {
                                ProviderInfo route = router.findProviderInfo(provider);
                                if (route != null) {
                                    Router.checkCallingThread();
                                    provider.callback = null;
                                    provider.setDiscoveryRequest(null);
                                    router.updateProviderDescriptor(route, null);
                                    callbackHandler.post(514, route);
                                    router.providers.remove(route);
                                }
                                router.transferProvider = null;
                                ProviderWatcher watcher = router.providerWatcher;
                                ((Handler) watcher.handler).post((Runnable) watcher.scanRunnable);
                            }
                        }
                        // The new params are posted whether or not transfer changed.
                        callbackHandler.post(769, selector);
                        String message = logger.format("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", new Object[]{castSession.j, isInAppOutputSwitcherEnabled, isTransferToLocalEnabled, isInAppOutputSwitcherEnabled2});
                        Log.i(logger.tag, message);
                        // Only with transfer to local on: a p_2 is built around the session's i,
                        // which must be non-null, and set as the router's prepareTransferListener.
                        // z1_2.a then receives CAST_TRANSFER_TO_LOCAL_ENABLED.
                        if (isTransferToLocalEnabled) {
                            com.google.android.gms.internal.cast.t_2 transferSource = castSession.i;
                            Checks.checkNotNull(transferSource);
                            com.google.android.gms.internal.cast.p_2 transferListener = new com.google.android.gms.internal.cast.p_2(transferSource);
                            Router.checkCallingThread();
                            Router.getGlobalRouter().prepareTransferListener = transferListener;
                            z1_2.a(z0_2.CAST_TRANSFER_TO_LOCAL_ENABLED);
                        }
                    }
                }
                return;
        }
    }
}
