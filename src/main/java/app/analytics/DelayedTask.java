/*
 * Runs one of two delayed actions picked by kind; kind 0 updates a TimeTracker and stores a
 * last-run time, and any other kind starts an upload.
 */
package app.analytics;

import android.os.SystemClock;

import core.ComponentBase;
import time.DefaultClock;
import tracking.TimeTracker;

public final class DelayedTask extends TaskBase {
    public final int kind;
    public final Object target;

    public DelayedTask(Object targetObject, ServiceHub hub, int taskKind) {
        super(hub);
        this.kind = taskKind;
        this.target = targetObject;
    }

    @Override
    public final void execute() {
        int taskKind = kind;
        Object targetObject = target;
        // The kind must match the type of target, because each branch casts target to its own type
        // and the wrong one throws ClassCastException.
        switch (taskKind) {
            case 0:
                TimeTracker tracker = (TimeTracker) targetObject;
                ((TrackingComponent) tracker.component).checkThread();
                ComponentBase owner = (TrackingComponent) tracker.component;
                ((DefaultClock) owner.getClock()).getClass();
                tracker.update(SystemClock.elapsedRealtime(), false, false);
                AppSettingsViewModel viewModel = ((ServiceHub) owner.hub).getSettingsViewModel();
                ((DefaultClock) owner.getClock()).getClass();
                // This reads elapsedRealtime a second time, so the stored time can be slightly
                // later than the one passed to update.
                viewModel.setLastRunTime(SystemClock.elapsedRealtime());
                break;
            default:
                UploadService uploadService = (UploadService) targetObject;
                uploadService.checkInitialized();
                uploadService.getAppLogger().verbose.log("Starting upload from DelayedRunnable");
                uploadService.uploadScheduler.startUpload();
                break;
        }
    }
}
