// Stand-in for QuickJS for Android (com.hippo.quickjs.android): an object is a map of properties.
package com.hippo.quickjs.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JSObject extends JSValue {
  final Map<String, JSValue> properties = new LinkedHashMap<>();

  JSObject(JSContext jsContext) {
    super(jsContext);
  }

  /** An absent property reads as undefined, as in JavaScript. */
  public synchronized JSValue getProperty(String name) {
    JSValue value = properties.get(name);
    return value != null ? value : jsContext.createJSUndefined();
  }

  public JSValue getProperty(int index) {
    return getProperty(String.valueOf(index));
  }

  public synchronized void setProperty(String name, JSValue value) {
    properties.put(name, value);
  }

  public void setProperty(int index, JSValue value) {
    setProperty(String.valueOf(index), value);
  }

  /** The own enumerable property names, in insertion order (Object.keys). */
  public synchronized List<String> keys() {
    // Index keys keep insertion order too: setting "2" then "1" lists ["2","1"], where
    // JavaScript's Object.keys gives ["1","2"].
    return new ArrayList<>(properties.keySet());
  }
}
