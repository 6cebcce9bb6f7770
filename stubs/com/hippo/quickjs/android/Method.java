// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a Java method that a JSFunction
// calls, with the return type its result is converted from.
package com.hippo.quickjs.android;

import java.lang.reflect.Type;

public final class Method {
  final Type returnType;
  final java.lang.reflect.Method rawMethod;

  private Method(Type returnType, java.lang.reflect.Method rawMethod) {
    this.returnType = returnType;
    this.rawMethod = rawMethod;
  }

  public static Method create(Type returnType, java.lang.reflect.Method rawMethod) {
    return new Method(returnType, rawMethod);
  }
}
