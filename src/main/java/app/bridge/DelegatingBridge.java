/*
 * Forwards each MeasurementApi call to one wrapped implementation. Arguments pass through and
 * results come back unchanged, so it adds no behavior beyond what BaseBridge supplies. Every
 * method reads the same delegate field, which the constructor sets once.
 */
package app.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import app.analytics.MeasurementApi;

public final class DelegatingBridge extends BaseBridge {

  /**
   * All forwarding methods share this target, and because it is final it cannot be swapped after
   * construction.
   */
  public final MeasurementApi delegate;

  /**
   * The delegate is stored without a null check, so a null argument only fails when the first
   * forwarded method runs.
   */
  public DelegatingBridge(MeasurementApi delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void setDefaultEventParameters(Bundle bundle) {
    delegate.setDefaultEventParameters(bundle);
  }

  @Override
  public final int getMaxUserProperties(String packageName) {
    return delegate.getMaxUserProperties(packageName);
  }

  @Override
  public final void unregisterListener(String listenerId) {
    delegate.unregisterListener(listenerId);
  }

  @Override
  public final void clearConditionalUserProperty(String propertyName) {
    delegate.clearConditionalUserProperty(propertyName);
  }

  /**
   * The raw Map here, and the raw List from getConditionalUserProperties, are returned exactly as
   * the delegate produces them, with no copy or element type check in this class.
   */
  @Override
  public final Map getUserProperties(String namespace, String propertyName, boolean includePrivate) {
    return delegate.getUserProperties(namespace, propertyName, includePrivate);
  }

  @Override
  public final void setUserProperty(String namespace, String propertyName, Bundle value) {
    delegate.setUserProperty(namespace, propertyName, value);
  }

  @Override
  public final void logEvent(String sourceId, String eventName, Bundle eventParameters) {
    delegate.logEvent(sourceId, eventName, eventParameters);
  }

  @Override
  public final List getConditionalUserProperties(String propertyName, String packageName) {
    return delegate.getConditionalUserProperties(propertyName, packageName);
  }

  @Override
  public final long getSessionStartTime() {
    return delegate.getSessionStartTime();
  }

  @Override
  public final String getCurrentScreenName() {
    return delegate.getCurrentScreenName();
  }

  @Override
  public final String getCurrentScreenClass() {
    return delegate.getCurrentScreenClass();
  }

  @Override
  public final String getAppInstanceId() {
    return delegate.getAppInstanceId();
  }

  @Override
  public final String getGmpAppId() {
    return delegate.getGmpAppId();
  }
}
