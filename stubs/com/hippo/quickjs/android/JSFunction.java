// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a function is Java code, either a
// bound Java method (JSContext.createJSFunction(instance, method)) or a stand-in script's body.
package com.hippo.quickjs.android;

public final class JSFunction extends JSObject {
  /** The code a stand-in script runs for a function. */
  public interface Body {
    JSValue call(JSValue thisObj, JSValue[] args);
  }

  private final Body body;

  JSFunction(JSContext jsContext, Body body) {
    super(jsContext);
    this.body = body;
  }

  public JSValue invoke(JSValue thisObj, JSValue... args) {
    JSValue result = body.call(thisObj, args != null ? args : new JSValue[0]);
    return result != null ? result : jsContext.createJSUndefined();
  }

  /** Calls the function as `new f(...)`: a fresh object is `this` unless the body returns one. */
  JSValue construct(JSValue... args) {
    JSObject self = jsContext.createJSObject();
    JSValue result = invoke(self, args);
    return result instanceof JSObject ? result : self;
  }
}
