// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a boolean value.
package com.hippo.quickjs.android;

public final class JSBoolean extends JSValue {
  private final boolean value;

  JSBoolean(JSContext jsContext, boolean value) {
    super(jsContext);
    this.value = value;
  }

  public boolean getBoolean() {
    return value;
  }
}
