/*
 * Client-side binder proxy for the measurement service. Each method takes a fresh parcel from
 * obtainParcel and writes its arguments in a fixed order. It then either sends a one-way
 * transaction with no reply, or calls transactAndRead, reads the result from the reply parcel and
 * recycles it. Each method uses its own fixed transaction code, so the write order and the code
 * together form the wire contract that the service side must decode the same way. Reordering the
 * writes or changing a code silently breaks the call.
 */
package app.analytics;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.f0_2;

import java.util.ArrayList;
import java.util.List;

import binder.BaseProxy;

public final class MeasurementServiceProxy extends BaseProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder iBinder) {
        // The interface descriptor string and the value 3 go to BaseProxy, and the descriptor must
        // equal the one the service side declares.
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final void createConditionalProperty(ConditionalUserProperty conditionalUserProperty, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, conditionalUserProperty);
        f0_2.c(parcel, requestInfo);
        // One-way calls have no reply parcel, so any result or failure on the service side never
        // reaches this method's caller.
        transactOneWay(12, parcel);
    }

    @Override
    public final String getAppInstanceId(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        Parcel reply = transactAndRead(11, parcel);
        // The string has to be read before the reply is recycled, because a recycled parcel may be
        // reused.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final AppMetadata getAppMetadata(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        Parcel reply = transactAndRead(21, parcel);
        // The reply is decoded by f0_2.a with AppMetadata.CREATOR, and the result is cast to
        // AppMetadata.
        AppMetadata appMetadata = (AppMetadata) f0_2.a(reply, AppMetadata.CREATOR);
        reply.recycle();
        return appMetadata;
    }

    @Override
    public final byte[] getEventBytes(EventParcel eventParcel, String value) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, eventParcel);
        parcel.writeString(value);
        Parcel reply = transactAndRead(9, parcel);
        // Parcel.createByteArray returns null if the service wrote a null array, so callers must
        // handle null.
        byte[] createByteArray = reply.createByteArray();
        reply.recycle();
        return createByteArray;
    }

    @Override
    public final List getConditionalUserProperties(String first, String second, String third) {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        Parcel reply = transactAndRead(17, parcel);
        // createTypedArrayList returns null when the service wrote a null list, so the returned
        // List can be null as well as empty.
        ArrayList<ConditionalUserProperty> createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getConditionalUserPropertiesByOrigin(String first, String second, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        f0_2.c(parcel, requestInfo);
        Parcel reply = transactAndRead(16, parcel);
        ArrayList<ConditionalUserProperty> createTypedArrayList = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserProperties(String first, boolean includeInternal, String second, String third) {
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        ClassLoader classLoader = f0_2.a;
        // Parcel has no boolean writer here, so the flag goes as an int: true becomes 1 and false
        // becomes 0.
        parcel.writeInt(!includeInternal ? 0 : 1);
        Parcel reply = transactAndRead(15, parcel);
        ArrayList<UserAttribute> createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final List getUserPropertiesFiltered(String tag, String origin, boolean includeInternal, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        parcel.writeString(tag);
        parcel.writeString(origin);
        ClassLoader classLoader = f0_2.a;
        parcel.writeInt(!includeInternal ? 0 : 1);
        f0_2.c(parcel, requestInfo);
        Parcel reply = transactAndRead(14, parcel);
        ArrayList<UserAttribute> createTypedArrayList = reply.createTypedArrayList(UserAttribute.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void logEvent(long value, String first, String second, String third) {
        Parcel parcel = obtainParcel();
        // The long goes first, then the three strings in parameter order.
        parcel.writeLong(value);
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        transactOneWay(10, parcel);
    }

    @Override
    public final void onAppInstall(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(4, parcel);
    }

    @Override
    public final void resetAnalyticsData(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(6, parcel);
    }

    @Override
    public final void resetAppState(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(20, parcel);
    }

    @Override
    public final void setConsent(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(25, parcel);
    }

    @Override
    public final void setConsentBundle(Bundle bundle, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        // The bundle is written before the request info, in parameter order.
        f0_2.c(parcel, bundle);
        f0_2.c(parcel, requestInfo);
        transactOneWay(19, parcel);
    }

    @Override
    public final void setDefaultEventParams(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(26, parcel);
    }

    @Override
    public final void setUserProperty(UserAttribute userAttribute, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, userAttribute);
        f0_2.c(parcel, requestInfo);
        transactOneWay(2, parcel);
    }

    @Override
    public final void startActivityTracking(RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, requestInfo);
        transactOneWay(18, parcel);
    }

    @Override
    public final void storeEvent(EventParcel eventParcel, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        f0_2.c(parcel, eventParcel);
        f0_2.c(parcel, requestInfo);
        transactOneWay(1, parcel);
    }

    @Override
    public final List queryEvents(Bundle bundle, RequestInfo requestInfo) {
        Parcel parcel = obtainParcel();
        // The request info is written before the bundle, the reverse of the parameter order, and
        // the service side reads them in that order.
        f0_2.c(parcel, requestInfo);
        f0_2.c(parcel, bundle);
        Parcel reply = transactAndRead(24, parcel);
        ArrayList<EventRecord> createTypedArrayList = reply.createTypedArrayList(EventRecord.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }
}
