/*
 * Runnable with two modes, fixed by which constructor built it. Mode 0 runs on the measurement
 * manager's thread and hands a FetchUserPropertiesTask to the worker, which fills an
 * AtomicReference. Mode 1 calls the remote getUserPropertiesFiltered and turns the list into a
 * Bundle. In mode 1 a Bundle is always sent to the u0_2 receiver, even an empty one. The result
 * and callback fields change type with the mode: AtomicReference and property-name String in mode
 * 0, RequestInfo and u0_2 receiver in mode 1.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.u0_2;

import java.util.concurrent.atomic.AtomicReference;

import common.Preconditions;

public final class UserPropertyTask implements Runnable {
    public final int mode;

    public final String tag;

    public final String origin;

    public final Object result;

    public final boolean includeInternal;

    public final Object callback;

    public final ServiceOwner owner;

    /**
     * Mode 0 constructor; tag stays null because only mode 1 reads it.
     */
    public UserPropertyTask(ServiceHolder holder, AtomicReference atomicReference, String originName, String propertyName, boolean includeInternalProperties) {
        this.mode = 0;
        this.result = atomicReference;
        this.tag = null;
        this.origin = originName;
        this.callback = propertyName;
        this.includeInternal = includeInternalProperties;
        this.owner = holder;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        ServiceOwner serviceOwner = owner;
        Object callbackObject = callback;
        Object resultObject = result;
        switch (currentMode) {
            case 0:
                MeasurementManager measurementManager = ((ServiceHub) ((ServiceHolder) serviceOwner).hub).getMeasurementManager();
                AtomicReference atomicReference = (AtomicReference) resultObject;
                String originName = origin;
                String propertyName = (String) callbackObject;
                boolean includeInternalProperties = includeInternal;
                // Thread and initialization checks run before a request info is built with
                // getRequestInfo(false) and the fetch is queued.
                measurementManager.checkThread();
                measurementManager.checkInitialized();
                measurementManager.runOnWorker(new tasks.FetchUserPropertiesTask(measurementManager, atomicReference, originName, propertyName, measurementManager.getRequestInfo(false), includeInternalProperties));
                return;
            default:
                String tagName = tag;
                Bundle bundle = new Bundle();
                try {
                    try {
                        MeasurementService measurementService = ((MeasurementManager) serviceOwner).service;
                        if (measurementService == null) {
                            ((MeasurementManager) serviceOwner).getAppLogger().warning.log(tagName, origin, "Failed to get user properties; not connected to service");
                        } else {
                            // The request info must be non-null before the remote call.
                            Preconditions.checkNotNull((RequestInfo) resultObject);
                            // The list is converted to a Bundle, and disconnect runs only when
                            // this call returns normally.
                            bundle = BundleUtils.toBundle(measurementService.getUserPropertiesFiltered(tagName, origin, includeInternal, (RequestInfo) resultObject));
                            ((MeasurementManager) serviceOwner).disconnect();
                        }
                    } catch (RemoteException e) {
                        ((MeasurementManager) serviceOwner).getAppLogger().warning.log(tagName, e, "Failed to get user properties; remote exception");
                    }
                    // Returning from inside the try still runs the finally, so the receiver gets a
                    // bundle on every path. That bundle is empty when there is no service or a
                    // RemoteException occurs, and it is sent before any unchecked exception
                    // propagates.
                    return;
                } finally {
                    ((MeasurementManager) serviceOwner).getBundleSender().sendBundle((u0_2) callbackObject, bundle);
                }
        }
    }

    /**
     * Mode 1 constructor; the request info is stored in result and the receiver in callback.
     */
    public UserPropertyTask(MeasurementManager measurementManager, String tagName, String originName, RequestInfo requestInfo, boolean includeInternalProperties, u0_2 receiver) {
        this.mode = 1;
        this.tag = tagName;
        this.origin = originName;
        this.result = requestInfo;
        this.includeInternal = includeInternalProperties;
        this.callback = receiver;
        this.owner = measurementManager;
    }
}
