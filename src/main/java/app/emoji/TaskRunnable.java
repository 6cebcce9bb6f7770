/*
 * Single Runnable that performs one of many small jobs chosen by kind, with up to three untyped
 * arguments cast per case. The jobs cover emoji font loading, future chaining and completion,
 * player analytics and track selection, media session key and notification handling, background
 * work completion, task chaining, personalization logging and HTTP callback delivery. Each
 * construction must pass objects of the types its kind casts to, or run throws ClassCastException.
 * The instance holds nothing but its four final fields.
 */
package app.emoji;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;

import app.analytics.EventReporter;
import app.analytics.EventReporterImpl;
import app.builders.BuilderUtils;
import app.cast.work.WorkLog;
import app.collections.FrozenList;
import app.collections.ListCopies;
import app.collections.ListSource;
import app.common.DefaultModifier;
import app.compat.CallerInfo;
import app.config.PersonalizationReporter;
import app.controller.ControllerBuilder;
import app.fonts.EmojiFonts;
import app.futures.CancelledMarker;
import app.futures.ControllerFuture;
import app.futures.FutureFunction;
import app.futures.ObservableFuture;
import app.futures.ResultFuture;
import app.inject.LazyProvider;
import app.logging.EventCollector;
import app.logging.EventStamp;
import app.logging.NoopConsumerV;
import app.logging.SelectionTracker;
import app.net.CallbackRelay;
import app.net.HttpCall;
import app.net.HttpCallback;
import app.net.HttpResponse;
import app.platform.PlatformInfo;
import app.remoteconfig.ConfigContainer;
import app.remoteconfig.ConfigStore;
import app.resources.StringResources;
import app.session.ConnectionCallback;
import app.session.ConnectionRequest;
import app.session.ControllerRecord;
import app.session.KeyEventDispatcher;
import app.session.NotificationControllerListener;
import app.session.NotificationControllers;
import app.session.PlaybackService;
import app.session.SessionCommandTask;
import app.session.SessionConstants;
import app.session.SessionEntry;
import app.session.SessionImpl;
import app.session.SessionStub;
import app.shared.ListenerBinding;
import app.shared.ProviderState;
import app.shared.SwitchComposables;
import app.shared.WorkId;
import app.source.PeriodId;
import app.source.SourceEventRelay;
import app.tasks.BackgroundExecutors;
import app.tasks.TaskRelay;
import app.work.CompletionListener;
import app.work.WorkRunner;
import app.work.WorkerTask;

import com.google.android.gms.internal.atv_ads_framework.y1_2;
import com.google.android.gms.internal.measurement.s4_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

import v4.DefaultLambda;
import v4.PlayerCallbacks;
import v4.PlayerCore;
import v4.PlayerEventBridge;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the case in run. Values 0 to 19 have their own cases, and any other value takes the
     * default HTTP failure path.
     */
    public final int kind;

    /**
     * The types of first, second and third depend on kind. A case that ignores an argument accepts
     * any value there.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public TaskRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean booleanValue;
        switch (this.kind) {
            case 0:
                // Runs on the executor made in CacheStore.load, and the third argument is that
                // same executor.
                CacheStore cacheStore = (CacheStore) this.first;
                StringResources stringResources = (StringResources) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                cacheStore.getClass();
                try {
                    // A null config is turned into an exception here, so it reaches the catch
                    // below like any other failure.
                    EmojiFontConfig fontConfig = EmojiFonts.createFontConfig(cacheStore.context);
                    if (fontConfig == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The cast expects the config's loader to be a FontMetadataLoader. Its
                    // executor field is set under its own lock, so the loader gets the
                    // single-thread executor created by load.
                    FontMetadataLoader fontMetadataLoader = (FontMetadataLoader) fontConfig.loader;
                    synchronized (fontMetadataLoader.lock) {
                        fontMetadataLoader.executor = threadPoolExecutor;
                    }
                    // On this path ShutdownCallback owns the shutdown, which happens when the
                    // loader reports back rather than here.
                    fontConfig.loader.load(new ShutdownCallback(stringResources, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any failure, including a failed cast, goes to the unwrapped callback, so the
                    // executor is shut down directly instead of by ShutdownCallback.
                    stringResources.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 1:
                // Chains futures by taking observableFuture's value, applying futureFunction to
                // it, and making resultFuture follow the future that apply returns.
                ObservableFuture observableFuture = (ObservableFuture) this.first;
                ResultFuture resultFuture = (ResultFuture) this.second;
                FutureFunction futureFunction = (FutureFunction) this.third;
                int i = PlatformInfo.version;
                Object value;
                Throwable e;
                try {
                    // lets the compiler accept the ExecutionException handler below
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    value = com.android.manifmerger.a_2.y0(observableFuture);
                } catch (CancellationException unused) {
                    // If the input was cancelled, resultFuture is cancelled without interrupting.
                    // An ExecutionException passes on its cause, or itself when it has none.
                    // Runtime exceptions and errors are set unchanged.
                    resultFuture.cancel(false);
                    return;
                } catch (ExecutionException e4) {
                    Throwable cause = e4.getCause();
                    if (cause == null) {
                        e = e4;
                    } else {
                        e = cause;
                    }
                    resultFuture.setException(e);
                    return;
                } catch (RuntimeException e5) {
                    e = e5;
                    resultFuture.setException(e);
                    return;
                } catch (Error e6) {
                    e = e6;
                    resultFuture.setException(e);
                    return;
                }
                // Anything thrown by futureFunction.apply, checked exceptions included, also
                // becomes resultFuture's exception instead of escaping run.
                try {
                    resultFuture.setFuture(futureFunction.apply(value));
                } catch (Error e2) {
                    e = e2;
                    resultFuture.setException(e);
                } catch (RuntimeException e3) {
                    e = e3;
                    resultFuture.setException(e);
                } catch (Throwable th2) {
                    e = th2;
                    resultFuture.setException(e);
                }
                return;
            case 2:
                ResultFuture resultFuture2 = (ResultFuture) this.first;
                Runnable runnable = (Runnable) this.second;
                Object obj = this.third;
                int i2 = PlatformInfo.version;
                try {
                    // When resultFuture2 already holds a CancelledMarker, the runnable is skipped.
                    // Otherwise resultFuture2 completes with the fixed third argument, or with
                    // whatever the runnable threw.
                    if (resultFuture2.value instanceof CancelledMarker) {
                        return;
                    }
                    runnable.run();
                    resultFuture2.set(obj);
                    return;
                } catch (Throwable th3) {
                    resultFuture2.setException(th3);
                    return;
                }
            case 3:
                DefaultLambda defaultLambda = (DefaultLambda) this.first;
                ListSource listSource = (ListSource) this.second;
                PeriodId periodId = (PeriodId) this.third;
                defaultLambda.getClass();
                // Replaces the tracker's list with a copy of the new periods. A non-empty list
                // makes its first period primary and periodId the fallback. An empty list leaves
                // both selections as they were.
                FrozenList periods = listSource.asList();
                EventCollector eventCollector = (EventCollector) defaultLambda.collector;
                DefaultModifier defaultModifier = eventCollector.player;
                defaultModifier.getClass();
                SelectionTracker selectionTracker = eventCollector.selectionTracker;
                selectionTracker.getClass();
                selectionTracker.selectedTracks = ListCopies.copyOf(periods);
                if (!periods.isEmpty()) {
                    selectionTracker.primarySelection = (PeriodId) periods.get(0);
                    // periodId is null-checked only on the non-empty path.
                    periodId.getClass();
                    selectionTracker.fallbackSelection = periodId;
                }
                // lastSelection is computed only while unset, from the player, the new list, the
                // primary and the tracker's timeline. updateSelection runs with the player's
                // current timeline in every case.
                if (selectionTracker.lastSelection == null) {
                    selectionTracker.lastSelection = SelectionTracker.findSelection(defaultModifier, selectionTracker.selectedTracks, selectionTracker.primarySelection, selectionTracker.timeline);
                }
                selectionTracker.updateSelection(defaultModifier.currentTimeline());
                return;
            case 4:
                ListenerBinding binding = (ListenerBinding) this.first;
                Pair pair = (Pair) this.second;
                // Forwards the error to the analytics collector behind the binding's target, with
                // the window index and period taken from the pair.
                Exception exc = (Exception) this.third;
                ((EventCollector) ((PlayerEventBridge) binding.target).analytics).onSessionError(((Integer) pair.first).intValue(), (PeriodId) pair.second, exc);
                return;
            case 5:
                v4.DecoderEvaluation decoderEvaluation = (v4.DecoderEvaluation) this.third;
                int i3 = PlatformInfo.version;
                y1_2 callbackHolder = (y1_2) this.first;
                app.common.TrackFormat trackFormat = (app.common.TrackFormat) this.second;
                // One EventStamp serves both the event with id 1009 and its NoopConsumerV, so both
                // carry the same time. Case 10 does the same with id 1017 and a last argument of
                // 0.
                PlayerCore playerCore = ((PlayerCallbacks) callbackHolder.K).player;
                playerCore.getClass();
                EventCollector collector = (EventCollector) playerCore.collector;
                EventStamp eventStamp = collector.createEventStamp();
                collector.sendEvent(eventStamp, 1009, new NoopConsumerV(eventStamp, trackFormat, decoderEvaluation, 1));
                return;
            case 6:
                // Relays a DRM session error to the given listener, using the window index and
                // period stored on the relay.
                app.drm.DrmEventRelay drmEventRelay = (app.drm.DrmEventRelay) this.first;
                ((app.drm.DrmEventListener) this.second).onSessionError(drmEventRelay.windowIndex, drmEventRelay.periodId, (Exception) this.third);
                return;
            case 7:
                // Relays a load event in the same way, using the relay's stored window index and
                // period.
                SourceEventRelay sourceEventRelay = (SourceEventRelay) this.first;
                ((app.source.SourceEventListener) this.second).onLoadEvent(sourceEventRelay.windowIndex, sourceEventRelay.periodId, (app.source.LoadInfo) this.third);
                return;
            case 8:
                y1_2 adsHolder = (y1_2) this.first;
                PeriodId adPeriodId = (PeriodId) this.second;
                app.ads.AdPlaybackSource adPlaybackSource = (app.ads.AdPlaybackSource) adsHolder.K;
                app.adplayback.DefaultAdLoader adLoader = (app.adplayback.DefaultAdLoader) adPlaybackSource.adLoader;
                // Does nothing unless the ad loader has a player and the source's session has an
                // ads manager. A RuntimeException from preparation is reported through the session
                // as "handlePrepareError" instead of propagating.
                int groupIndex = adPeriodId.groupIndex;
                int indexInGroup = adPeriodId.indexInGroup;
                if (adLoader.player != null) {
                    app.adplayback.AdTagSession session = (app.adplayback.AdTagSession) adLoader.sessions.get(adPlaybackSource);
                    // A source with no registered session throws NullPointerException here.
                    session.getClass();
                    if (session.adsManager != null) {
                        try {
                            session.handlePrepareComplete(groupIndex, indexInGroup);
                            return;
                        } catch (RuntimeException e7) {
                            session.reportError("handlePrepareError", e7);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 9:
                app.render.RenderScheduler renderScheduler = (app.render.RenderScheduler) this.first;
                app.render.RenderTask renderTask = (app.render.RenderTask) this.second;
                renderScheduler.getClass();
                // renderScheduler is only null-checked, and the task runs on whichever thread runs
                // this Runnable.
                renderTask.execute();
                return;
            case 10:
                s4_2 listenerHolder = (s4_2) this.first;
                app.common.TrackFormat trackFormat2 = (app.common.TrackFormat) this.second;
                v4.DecoderEvaluation decoderEvaluation2 = (v4.DecoderEvaluation) this.third;
                int i6 = PlatformInfo.version;
                // Same pattern as case 5, but with event id 1017 and 0 as the consumer's last
                // argument.
                PlayerCore playerCore2 = ((PlayerCallbacks) ((app.render.RenderEventListener) listenerHolder.K)).player;
                playerCore2.getClass();
                EventCollector collector2 = (EventCollector) playerCore2.collector;
                EventStamp eventStamp2 = collector2.createEventStamp();
                collector2.sendEvent(eventStamp2, 1017, new NoopConsumerV(eventStamp2, trackFormat2, decoderEvaluation2, 0));
                return;
            case 11:
                KeyEventDispatcher keyEventDispatcher = (KeyEventDispatcher) this.first;
                ControllerRecord controllerRecord = (ControllerRecord) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                // A key event from the system controller goes straight to handleMediaButton. Any
                // other controller has a SessionCommandTask dispatched with code 1 under its
                // caller info.
                if (((SessionImpl) keyEventDispatcher.session).isSystemController(controllerRecord)) {
                    ((SessionImpl) keyEventDispatcher.session).handleMediaButton(keyEvent, false);
                } else {
                    SessionStub sessionStub = ((SessionImpl) keyEventDispatcher.session).stub;
                    CallerInfo callerInfo = controllerRecord.caller;
                    callerInfo.getClass();
                    sessionStub.getClass();
                    sessionStub.dispatchTask(1, new SessionCommandTask(sessionStub, 5), callerInfo);
                }
                // pendingTask is cleared after either branch, once the event has been handled.
                keyEventDispatcher.pendingTask = null;
                return;
            case 12:
                PlaybackService playbackService = (PlaybackService) this.first;
                NotificationControllers notificationControllers = (NotificationControllers) this.second;
                SessionEntry sessionEntry = (SessionEntry) this.third;
                int i7 = PlaybackService.startMode;
                playbackService.getClass();
                HashMap hashMap = notificationControllers.controllers;
                // Builds at most one controller per session entry. The future is stored in the map
                // before its listener is added, so a repeated call for the same entry skips
                // creation.
                if (!hashMap.containsKey(sessionEntry)) {
                    PlaybackService service = notificationControllers.service;
                    NotificationControllerListener listener = new NotificationControllerListener(service, sessionEntry);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("androidx.media3.session.MediaNotificationManager", true);
                    ControllerBuilder controllerBuilder = new ControllerBuilder(service, sessionEntry.session.token);
                    // The builder gets its own copy of the hint bundle.
                    controllerBuilder.connectionHints = new Bundle(bundle);
                    controllerBuilder.listener = listener;
                    Looper mainLooper = Looper.getMainLooper();
                    mainLooper.getClass();
                    controllerBuilder.looper = mainLooper;
                    ControllerFuture controllerFuture = controllerBuilder.buildAsync();
                    hashMap.put(sessionEntry, controllerFuture);
                    // SourceTask of kind 2 runs on the main executor when the controller future
                    // completes.
                    controllerFuture.addListener(new app.source.SourceTask(notificationControllers, controllerFuture, listener, sessionEntry, 2), notificationControllers.mainExecutor);
                }
                // Runs on every call, even when a controller already exists, giving the session a
                // new compatCallback bound to the service.
                android.support.v4.media.session.k_2 compatCallback = new android.support.v4.media.session.k_2(playbackService);
                sessionEntry.session.compatCallback = compatCallback;
                return;
            case 13:
                SessionImpl sessionImpl = (SessionImpl) this.first;
                ConnectionCallback connectionCallback = (ConnectionCallback) this.second;
                ConnectionRequest connectionRequest = (ConnectionRequest) this.third;
                int i8 = SessionConstants.apiVersion;
                // A released session ignores the request. Otherwise the callback receives the
                // session handle and the original request.
                if (!sessionImpl.isReleased()) {
                    connectionCallback.onConnect(sessionImpl.sessionHandle, connectionRequest);
                    return;
                }
                return;
            case 14:
                BuilderUtils.requireReceiver(this.first);
                String str = (String) this.second;
                List list = (List) this.third;
                ag.f0_2.N(null, "this$0");
                ag.f0_2.N(str, "$sql");
                ag.f0_2.N(list, "$inputArguments");
                throw null;
            case 15:
                WorkRunner workRunner = (WorkRunner) this.first;
                Future future = (ObservableFuture) this.second;
                WorkerTask workerTask = (WorkerTask) this.third;
                String str2 = WorkRunner.logTag;
                workRunner.getClass();
                try {
                    // Blocks until the worker's future completes. An interrupt or execution
                    // failure is reported as reschedule = true.
                    booleanValue = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused2) {
                    booleanValue = true;
                }
                // Under the runner's lock, the worker entry is removed only if it is still this
                // exact task, so a newer worker registered under the same id survives. Every
                // listener then gets the id and the flag.
                synchronized (workRunner.lock) {
                    WorkId workId = SwitchComposables.toWorkId(workerTask.spec);
                    String str3 = workId.id;
                    if (workRunner.getWorker(str3) == workerTask) {
                        workRunner.removeWorker(str3);
                    }
                    WorkLog.get().debug(WorkRunner.logTag, WorkRunner.class.getSimpleName() + " " + str3 + " executed; reschedule = " + booleanValue);
                    Iterator it = workRunner.listeners.iterator();
                    while (it.hasNext()) {
                        ((CompletionListener) it.next()).onExecuted(workId, booleanValue);
                    }
                }
                return;
            case 16:
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                dc.k_2 completionSource = (dc.k_2) this.third;
                ExecutorService executorService = BackgroundExecutors.shared;
                // Calls the callable on this thread and passes the given executor and a TaskRelay
                // around completionSource to f of the object it returns. An exception from call,
                // or a failed cast, is passed to completionSource.a instead.
                try {
                    ((dc.j_2) callable.call()).f(executor, new TaskRelay(1, completionSource));
                    return;
                } catch (Exception e8) {
                    completionSource.a(e8);
                    return;
                }
            case 17:
                com.google.firebase.messaging.h_2 messagingService = (com.google.firebase.messaging.h_2) this.first;
                Intent intent = (Intent) this.second;
                dc.k_2 completionSource2 = (dc.k_2) this.third;
                int i9 = com.google.firebase.messaging.h_2.I;
                messagingService.getClass();
                try {
                    // completionSource2.b(null) sits in finally, so it runs whether handleIntent
                    // returns or throws. A thrown exception still propagates afterwards.
                    messagingService.handleIntent(intent);
                    return;
                } finally {
                    completionSource2.b(null);
                }
            case 18:
                PersonalizationReporter reporter = (PersonalizationReporter) this.first;
                String str4 = (String) this.second;
                ConfigContainer configContainer = (ConfigContainer) this.third;
                int i10 = ConfigStore.mode;
                ProviderState providerState = reporter.state;
                // Nothing is logged when no reporter is available, when the metadata or config
                // values are empty, when the key has no choice object, or when its choiceId is
                // empty.
                EventReporter eventReporter = (EventReporter) ((LazyProvider) providerState.analyticsProvider).get();
                if (eventReporter == null) {
                    return;
                }
                JSONObject metadata = configContainer.personalizationMetadata;
                if (metadata.length() < 1) {
                    return;
                }
                JSONObject configValues = configContainer.configs;
                if (configValues.length() < 1) {
                    return;
                }
                JSONObject choice = metadata.optJSONObject(str4);
                if (choice != null) {
                    String choiceId = choice.optString("choiceId");
                    if (!choiceId.isEmpty()) {
                        // Under the map's lock, a key whose choiceId was already logged returns
                        // early. Otherwise the id is recorded before logging, so concurrent runs
                        // for the same assignment log it only once.
                        synchronized (((Map) providerState.loggedChoices)) {
                            if (choiceId.equals(((Map) providerState.loggedChoices).get(str4))) {
                                return;
                            }
                            ((Map) providerState.loggedChoices).put(str4, choiceId);
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("arm_key", str4);
                        bundle2.putString("arm_value", configValues.optString(str4));
                        bundle2.putString("personalization_id", choice.optString("personalizationId"));
                        // A missing armIndex becomes -1, and missing strings become empty strings
                        // through optString.
                        bundle2.putInt("arm_index", choice.optInt("armIndex", -1));
                        bundle2.putString("group", choice.optString("group"));
                        EventReporterImpl eventReporterImpl = (EventReporterImpl) eventReporter;
                        // Two events go out: first the assignment details, then a second event
                        // that carries only the choice id.
                        eventReporterImpl.logEvent("fp", "personalization_assignment", bundle2);
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("_fpid", choiceId);
                        eventReporterImpl.logEvent("fp", "_fpc", bundle3);
                        return;
                    }
                    return;
                }
                return;
            case 19:
                CallbackRelay callbackRelay = (CallbackRelay) this.first;
                HttpCallback httpCallback = (HttpCallback) this.second;
                HttpResponse httpResponse = (HttpResponse) this.third;
                HttpCall httpCall = (HttpCall) callbackRelay.call;
                // A cancelled call reports onFailure with an IOException "Canceled" even though a
                // response arrived. Otherwise the response is delivered.
                if (httpCall.cancelState.isCanceled()) {
                    httpCallback.onFailure(httpCall, new IOException("Canceled"));
                    return;
                } else {
                    httpCallback.onResponse(httpCall, httpResponse);
                    return;
                }
            default:
                // Every kind outside 0 to 19 lands here, reading its arguments as a relay, a
                // callback and a throwable, and reports that failure for the relay's call.
                CallbackRelay callbackRelay2 = (CallbackRelay) this.first;
                HttpCallback httpCallback2 = (HttpCallback) this.second;
                Throwable th4 = (Throwable) this.third;
                httpCallback2.onFailure((HttpCall) callbackRelay2.call, th4);
                return;
        }
    }
}
