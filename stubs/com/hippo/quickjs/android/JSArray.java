// Stand-in for QuickJS for Android (com.hippo.quickjs.android): an array, indexed properties.
package com.hippo.quickjs.android;

public final class JSArray extends JSObject {
  JSArray(JSContext jsContext) {
    super(jsContext);
  }

  public synchronized int getLength() {
    int length = 0;
    // Counts up to the first hole, unlike JavaScript's length.
    while (properties.containsKey(String.valueOf(length))) {
      length++;
    }
    return length;
  }
}
