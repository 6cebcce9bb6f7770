// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a script or a call failed.
package com.hippo.quickjs.android;

public class JSEvaluationException extends RuntimeException {
  public JSEvaluationException(String message) {
    super(message);
  }

  public JSEvaluationException(String message, Throwable cause) {
    super(message, cause);
  }
}
