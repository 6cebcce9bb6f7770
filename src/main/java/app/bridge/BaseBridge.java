package app.bridge;

import app.analytics.MeasurementApi;

/**
 * Abstract base for MeasurementApi implementations; it adds no behaviour of its own.
 */
public abstract class BaseBridge implements MeasurementApi {
  // This class provides a base for implementations of the MeasurementApi
  // interface.
}
