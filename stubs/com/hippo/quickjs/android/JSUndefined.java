// Stand-in for QuickJS for Android (com.hippo.quickjs.android): the undefined value.
package com.hippo.quickjs.android;

public final class JSUndefined extends JSValue {
  JSUndefined(JSContext jsContext) {
    super(jsContext);
  }
}
