// Stand-in for QuickJS for Android (com.hippo.quickjs.android): the null value.
package com.hippo.quickjs.android;

public final class JSNull extends JSValue {
  JSNull(JSContext jsContext) {
    super(jsContext);
  }
}
