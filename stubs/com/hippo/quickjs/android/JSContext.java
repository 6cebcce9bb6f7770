// Stand-in for QuickJS for Android (com.hippo.quickjs.android): the context holding the global
// object and the job queue. It has no JavaScript interpreter: evaluate() knows three statement
// forms only, `NAME = {};`, `NAME = java:CLASS;` (the global NAME becomes what the static
// CLASS.create(JSContext) builds, how the stand-in scripts under stubs/ are installed) and
// `new a.b.C()`. Anything else throws JSEvaluationException.
package com.hippo.quickjs.android;

import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;

public class JSContext implements Closeable {
  protected final long pointer;
  final QuickJS quickJS;
  final JSRuntime jsRuntime;
  private final JSObject globalObject;
  private final ArrayDeque<Runnable> pendingJobs = new ArrayDeque<>();
  private boolean closed;

  protected JSContext(long pointer, QuickJS quickJS, JSRuntime jsRuntime) {
    this.pointer = pointer;
    this.quickJS = quickJS;
    this.jsRuntime = jsRuntime;
    this.globalObject = new JSObject(this);
  }

  public JSObject getGlobalObject() {
    return globalObject;
  }

  public void evaluate(String script, String fileName) {
    evaluate(script, fileName, JSValue.class);
  }

  public <T extends JSValue> T evaluate(String script, String fileName, Class<T> resultType) {
    checkClosed();
    JSValue last = createJSUndefined();
    StringBuilder code = new StringBuilder();
    // Every `//` ends the line's code, even inside a quoted string, and below every `;` or line
    // break ends a statement, so no statement spans two lines; QuickJS parses the script as
    // JavaScript, where neither of these holds.
    for (String line : script.split("\n")) {
      int comment = line.indexOf("//");
      code.append(comment >= 0 ? line.substring(0, comment) : line).append('\n');
    }
    for (String statement : code.toString().split("[;\n]")) {
      statement = statement.trim();
      if (!statement.isEmpty()) {
        last = evaluateStatement(statement, fileName);
      }
    }
    return last.cast(resultType);
  }

  private JSValue evaluateStatement(String statement, String fileName) {
    if (statement.startsWith("new ") && statement.endsWith("()")) {
      String path = statement.substring(4, statement.length() - 2).trim();
      return resolve(path, fileName).cast(JSFunction.class).construct();
    }
    int equals = statement.indexOf('=');
    if (equals > 0) {
      String name = statement.substring(0, equals).trim();
      String value = statement.substring(equals + 1).trim();
      if (value.equals("{}")) {
        globalObject.setProperty(name, createJSObject());
        return globalObject.getProperty(name);
      }
      if (value.startsWith("java:")) {
        try {
          Class<?> script = Class.forName(value.substring(5).trim());
          JSValue object = (JSValue) script.getMethod("create", JSContext.class).invoke(null, this);
          globalObject.setProperty(name, object);
          return object;
        } catch (InvocationTargetException e) {
          throw new JSEvaluationException(fileName + ": " + e.getCause(), e.getCause());
        } catch (ReflectiveOperationException e) {
          throw new JSEvaluationException(fileName + ": " + e, e);
        }
      }
    }
    throw new JSEvaluationException(fileName + ": the QuickJS stand-in cannot run '" + statement + "'");
  }

  private JSValue resolve(String path, String fileName) {
    JSValue value = globalObject;
    for (String part : path.split("\\.")) {
      if (!(value instanceof JSObject)) {
        throw new JSEvaluationException(fileName + ": " + path + " is not defined");
      }
      value = ((JSObject) value).getProperty(part);
    }
    return value;
  }

  public JSObject createJSObject() {
    return new JSObject(this);
  }

  public JSArray createJSArray() {
    return new JSArray(this);
  }

  public JSString createJSString(String value) {
    return new JSString(this, value);
  }

  public JSNumber createJSNumber(int value) {
    return new JSNumber(this, value);
  }

  public JSNumber createJSNumber(double value) {
    return new JSNumber(this, value);
  }

  public JSBoolean createJSBoolean(boolean value) {
    return new JSBoolean(this, value);
  }

  public JSUndefined createJSUndefined() {
    return new JSUndefined(this);
  }

  public JSNull createJSNull() {
    return new JSNull(this);
  }

  /** A function calling the given Java method on instance, arguments converted to its types. */
  public JSFunction createJSFunction(Object instance, Method method) {
    return new JSFunction(this, (thisObj, args) -> {
      java.lang.reflect.Method raw = method.rawMethod;
      Class<?>[] types = raw.getParameterTypes();
      Object[] javaArgs = new Object[types.length];
      for (int i = 0; i < types.length; i++) {
        javaArgs[i] = toJava(i < args.length ? args[i] : createJSUndefined(), types[i]);
      }
      try {
        // The result is converted by its Java runtime class and method.returnType is never read,
        // whereas the library converts a bound method's result by that declared return type.
        return toJS(raw.invoke(instance, javaArgs));
      } catch (InvocationTargetException e) {
        throw new JSEvaluationException(raw.getName() + ": " + e.getCause(), e.getCause());
      } catch (IllegalAccessException e) {
        throw new JSEvaluationException(raw.getName() + ": " + e, e);
      }
    });
  }

  /** A function running a stand-in script's body. */
  public JSFunction createJSFunction(JSFunction.Body body) {
    return new JSFunction(this, body);
  }

  private Object toJava(JSValue value, Class<?> type) {
    if (JSValue.class.isAssignableFrom(type)) {
      return type.isInstance(value) ? value : null;
    }
    if (value instanceof JSNumber) {
      JSNumber number = (JSNumber) value;
      if (type == int.class || type == Integer.class) return number.getInt();
      if (type == long.class || type == Long.class) return number.getLong();
      if (type == double.class || type == Double.class) return number.getDouble();
      if (type == float.class || type == Float.class) return (float) number.getDouble();
    }
    if (value instanceof JSBoolean && (type == boolean.class || type == Boolean.class)) {
      return ((JSBoolean) value).getBoolean();
    }
    if (value instanceof JSString && type == String.class) {
      return ((JSString) value).getString();
    }
    if (type == int.class) return 0;
    if (type == long.class) return 0L;
    if (type == double.class) return 0d;
    if (type == float.class) return 0f;
    if (type == boolean.class) return false;
    return null;
  }

  private JSValue toJS(Object value) {
    if (value == null) return createJSUndefined();
    if (value instanceof JSValue) return (JSValue) value;
    if (value instanceof String) return createJSString((String) value);
    if (value instanceof Boolean) return createJSBoolean((Boolean) value);
    if (value instanceof Number) return createJSNumber(((Number) value).doubleValue());
    throw new JSDataException("cannot convert " + value.getClass().getName());
  }

  /** Queues a job (a promise reaction) for executePendingJob. */
  public synchronized void enqueueJob(Runnable job) {
    pendingJobs.add(job);
  }

  /** Runs one queued job; false when there was none. */
  public boolean executePendingJob() {
    Runnable job;
    synchronized (this) {
      job = pendingJobs.poll();
    }
    if (job == null) {
      return false;
    }
    job.run();
    return true;
  }

  private void checkClosed() {
    if (closed) {
      throw new IllegalStateException("The JSContext is closed");
    }
  }

  @Override
  public synchronized void close() {
    // Only evaluate checks this flag, so values and functions can still be made after close,
    // whereas QuickJS throws IllegalStateException from such calls on a closed context.
    closed = true;
    pendingJobs.clear();
  }
}
