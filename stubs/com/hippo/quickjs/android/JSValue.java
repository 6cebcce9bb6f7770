// Stand-in for QuickJS for Android (com.hippo.quickjs.android), which is not served here: a value
// of the stand-in engine. Values are plain Java objects; no native engine runs behind them.
package com.hippo.quickjs.android;

public abstract class JSValue {
  final JSContext jsContext;

  JSValue(JSContext jsContext) {
    this.jsContext = jsContext;
  }

  /** Casts to the given JSValue type, or throws JSDataException when the value is of another. */
  @SuppressWarnings("unchecked")
  public <T extends JSValue> T cast(Class<T> clazz) {
    if (clazz.isInstance(this)) {
      return (T) this;
    }
    throw new JSDataException("expected " + clazz.getSimpleName() + ", got " + getClass().getSimpleName());
  }
}
