// Stand-in for QuickJS for Android (com.hippo.quickjs.android), which is not served here. There is
// no native engine: runtimes and contexts are Java objects, handles are counters.
package com.hippo.quickjs.android;

import java.util.concurrent.atomic.AtomicLong;

public class QuickJS {
  private static final AtomicLong handles = new AtomicLong();

  protected QuickJS(Builder builder, boolean unused) {
  }

  public static long createRuntime() {
    return handles.incrementAndGet();
  }

  public static long createContext(long runtime) {
    return runtime != 0 ? handles.incrementAndGet() : 0;
  }

  public JSRuntime createJSRuntime() {
    return new JSRuntime(createRuntime(), this);
  }

  public static class Builder {
    public QuickJS build() {
      return new QuickJS(this, false);
    }
  }
}
