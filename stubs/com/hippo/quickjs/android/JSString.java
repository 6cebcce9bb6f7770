// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a string value.
package com.hippo.quickjs.android;

public final class JSString extends JSValue {
  private final String value;

  JSString(JSContext jsContext, String value) {
    super(jsContext);
    this.value = value;
  }

  public String getString() {
    return value;
  }
}
