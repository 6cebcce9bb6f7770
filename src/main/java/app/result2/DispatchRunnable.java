/*
 * Runs one deferred action chosen by kind, using the two stored objects and an integer code that
 * the constructors fill in. The actions include delivering a result to a receiver or result
 * registry, reporting permission check results to an activity, notifying listeners of success or
 * error, dispatching an intent, and building and registering an analytics record. The constructors
 * fix which object lands in first and which in second, so each kind must be built with the
 * constructor whose argument order its branch expects.
 */
package app.result2;

import session.SessionHandle;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.k_2;

import androidx.work.impl.foreground.SystemForegroundService;

import emoji.EmojiListener;

import activity.ActivityResultHost;

import analytics.AnalyticsRecord;
import analytics.Priority;

import com.google.android.gms.internal.atv_ads_framework.y1_2;
import com.google.android.gms.internal.cast.c5_2;
import com.google.android.gms.internal.cast.l0_2;
import com.google.android.gms.internal.cast.o1_2;
import com.google.android.gms.internal.cast.q_2;

import player.AudioPlayerViewModel;

import intents.IntentDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import listeners.ResultListener;

import logging.LogCallback;

import permissions.PermissionCallback;

import registry.ActivityResultRegistry;

import app.cast.session.DelegationRegistry;

public final class DispatchRunnable implements Runnable {
    /**
     * Left non-final because the listener constructors assign it again after delegating to another
     * constructor.
     */
    public int kind;
    public final Object first;
    public final Object second;
    
    public final int resultCode;

    /**
     * Delegates to the list constructor, which copies the listeners and leaves the throwable null.
     */
    public DispatchRunnable(int code, ArrayList<EmojiListener> listeners) {
        this(listeners, code, null);
        this.kind = 5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                { ResultReceiver resultReceiver_ = (ResultReceiver) first;
                Bundle bundle_ = (Bundle) second;

                resultReceiver_.onReceiveResult(resultCode, bundle_);

                    return;
                }
            case 1:
                {
                    ActivityResultRegistry resultRegistry = (ActivityResultHost) first;
                    int requestCode = this.resultCode;
                    Object value = ((contract.ResultBox) second).value;
                    // When the request code maps to no key, the result is dropped.
                    String key = (String) resultRegistry.keys.get(requestCode);
                    if (key != null) {
                        registry.ResultEntry entry = (registry.ResultEntry) resultRegistry.entries.get(key);
                        // With no registered callback, the value is stored under its key so it can
                        // be handed out later, and the key is taken out of pendingResults.
                        if (entry == null || entry.callback == null) {
                            resultRegistry.pendingResults.remove(key);
                            resultRegistry.results.put(key, value);
                            return;
                        } else if (resultRegistry.pending.remove(key)) {
                            entry.callback.deliver(value);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;

                }
            case 2:
                {
                    ActivityResultRegistry resultRegistry = (ActivityResultHost) this.first;
                    int requestCode = resultCode;
                    // Reports the failed intent-sender launch as a result with code 0, Android's
                    // RESULT_CANCELED, and carries the exception as an extra.
                    Intent intent = new Intent()
                            .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                            .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) second);
                    resultRegistry.onActivityResult(requestCode, 0, intent);
                    return;

                }
            case 3:
                {String[] permissionNames = (String[]) second;
                // Each slot receives the package manager's verdict for the matching permission
                // name, for example [0, -1] when the first is granted and the second denied.
                int[] grantResults = new int[permissionNames.length];

                Activity activity = (Activity) this.first;
                PackageManager packageManager = activity.getPackageManager();

                String packageName = activity.getPackageName();

                int length = permissionNames.length;

                for (int i = 0; i < length; i++) {
                    grantResults[i] = packageManager.checkPermission(permissionNames[i], packageName);
                }

                ((PermissionCallback) activity).onRequestPermissionsResult(resultCode, permissionNames, grantResults);
                return;
                }
            case 4:
                {
                    AudioPlayerViewModel audioPlayerViewModel = (AudioPlayerViewModel) ((k_2) second).I;
                    // With no view model present, nothing is done.
                    if (audioPlayerViewModel != null) {
                        audioPlayerViewModel.onRequestCode(resultCode);
                    }
                    return;

                }
            case 5:
                {
                    List<EmojiListener> list = (List) second;
                    int size = list.size();

                    // Only code 1 counts as an error; 0 or any other value calls onSuccess on
                    // every listener.
                    if (resultCode != 1) {

                        // Iterates the copy taken in the constructor, so changes to the caller's
                        // list after construction do not affect which listeners are called.
                        for (int i = 0; i < size; i++) {
                            list.get(i).onSuccess();
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            list.get(i).onError();

                        }
                    }

                    return;

                }
            case 6:
                { IntentDispatcher dispatcher = (IntentDispatcher) second;
                Intent intent = (Intent) first;

                dispatcher.dispatch(resultCode, intent);

                return;

                }
            case 7:
                {((SystemForegroundService) this.first).M.notify(this.resultCode, (Notification) second);
                return;
                }
            case 8:
                { q_2 viewModel = (q_2) second;
                SessionHandle handle = (SessionHandle) this.first;
                // The call runs while this branch holds the monitor of that object, so it is
                // serialized with any other code that locks the same object.
                synchronized (viewModel.h) {
                    viewModel.n2(handle, resultCode);
                }
                return;

                }
            default: {
                    l0_2 message = (l0_2) second;
                o1_2 analyticsEvent = (o1_2) first;

                c5_2 eventBuilder = o1_2.n(analyticsEvent);
                eventBuilder.g();
                o1_2.v((o1_2) eventBuilder.J, message.d);
                eventBuilder.g();
                o1_2.w((o1_2) eventBuilder.J, message.d);
                Long timestamp = message.e;
                if (timestamp != null) {
                    // The timestamp is narrowed to int, so values outside the int range wrap.
                    int timestampValue = (int) timestamp.longValue();
                    eventBuilder.g();
                    o1_2.x((o1_2) eventBuilder.J, timestampValue);
                }
                o1_2 analyticsEvent_ = (o1_2) eventBuilder.e();
                AnalyticsRecord analyticsRecord = null;
                if (message.h == 0) {
                    throw null;
                }
                // A value of 1 selects VERY_LOW priority and 2 selects DEFAULT; the code is stored
                // minus one, so a code of 3 is recorded as 2.
                switch (message.h - 1) {
                    case 0:
                        analyticsRecord = new AnalyticsRecord(this.resultCode - 1, analyticsEvent_, Priority.VERY_LOW, null);
                        break;
                    case 1:
                        analyticsRecord = new AnalyticsRecord(this.resultCode - 1, analyticsEvent_, Priority.DEFAULT, null);
                        break;
                    default:
                        break;
                }
                l0_2.i.b("analytics event: %s", new Object[]{analyticsRecord});
                DelegationRegistry.register(analyticsRecord);

                ResultListener resultListener = message.g;
                if (resultListener != null) {
                    resultListener.accept(analyticsRecord, new LogCallback(19));
                }


                }
        }

    }

    /**
     * The first object goes to first and the second to second.
     */
    public DispatchRunnable(Object param1, int param2, Object param3, int i) {
        this.kind = i;
        this.first = param1;
        this.resultCode = param2;
        this.second = param3;
    }

        /**
         * The argument order is reversed here: the first object goes to second and the second goes
         * to first.
         */
        public DispatchRunnable(Object param1, Object param2, int param3, int i) {
            this.kind = i;
            this.second = param1;
            this.first = param2;
            this.resultCode = param3;

        }

    public DispatchRunnable(EmojiListener initCallback, int code) {
        // A single callback is checked for null, wrapped in a one-element list and then copied by
        // the list constructor.
        this(Arrays.asList(Objects.requireNonNull(initCallback, "initCallback cannot be null")), code, null);
        this.kind = 5;
    }

    public DispatchRunnable(y1_2 swg, k_2 code, int viewModel) {
        this.kind = 4;
        this.first = swg;
        this.second = code;
        this.resultCode = viewModel;
    }

    public DispatchRunnable(List<EmojiListener> list, int i, Throwable th) {
        this.kind = 5;
        if (list == null) {
            throw new NullPointerException("initCallbacks cannot be null");
        }
        // The copy isolates this runnable from later changes to the caller's list; the throwable
        // kept in first is not read by the kind 5 branch.
        this.second = new ArrayList(list);
        this.resultCode = i;
        this.first = th;
    }
}
