// Stand-in for QuickJS for Android (com.hippo.quickjs.android): a runtime makes contexts.
package com.hippo.quickjs.android;

import java.io.Closeable;

public class JSRuntime implements Closeable {
  protected long pointer;
  protected final QuickJS quickJS;

  protected JSRuntime(long pointer, QuickJS quickJS) {
    this.pointer = pointer;
    this.quickJS = quickJS;
  }

  protected void checkClosed() {
    if (pointer == 0) {
      throw new IllegalStateException("The JSRuntime is closed");
    }
  }

  public synchronized JSContext createJSContext() {
    checkClosed();
    return new JSContext(QuickJS.createContext(pointer), quickJS, this);
  }

  @Override
  public synchronized void close() {
    // Only clears the handle; the library also frees its native runtime.
    pointer = 0;
  }
}
