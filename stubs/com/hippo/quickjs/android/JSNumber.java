// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a number value (a double, as in JS).
package com.hippo.quickjs.android;

public final class JSNumber extends JSValue {
  private final double value;

  JSNumber(JSContext jsContext, double value) {
    super(jsContext);
    this.value = value;
  }

  public int getInt() {
    return (int) value;
  }

  public long getLong() {
    return (long) value;
  }

  public double getDouble() {
    return value;
  }
}
