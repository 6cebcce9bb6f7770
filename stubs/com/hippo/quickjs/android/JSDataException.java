// Stand-in for QuickJS for Android (com.hippo.quickjs.android): thrown when a value has another type.
package com.hippo.quickjs.android;

public class JSDataException extends RuntimeException {
  public JSDataException(String message) {
    super(message);
  }
}
