/*
 * Caches script-side singleton objects by name, fetching each from the root object through its
 * manager's getInstance once. It then calls init or attachHandler on them, with Java arguments
 * converted to script values and the singleton passed as this.
 */
package tv.zenmetor.smartlib.engine;

import com.hippo.quickjs.android.JSFunction;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;

import java.util.HashMap;

import tv.zenmetor.motorjs.QuickJSUtils;

public class CoreSingleton {
  public JSObject root;

  public HashMap<String, JSObject> instances;

  public CoreSingleton(JSObject root) {
    this.root = root;
    this.instances = new HashMap<>();
  }

  public void attach(String singletonName, Object ...args) {
    JSObject jsObject = getInstance(singletonName);
    JSFunction jsFunction = jsObject.getProperty("attachHandler").cast(JSFunction.class);
    jsFunction.invoke(jsObject, QuickJSUtils.toJSValueArray(args));
  }

  /**
   * The first call for a name calls root[singletonName].getInstance() and caches the result. Later
   * calls, initSingleton and attach reuse that same script object.
   */
  public JSObject getInstance(String singletonName) {
    JSObject instance = instances.get(singletonName);
    if (instance == null) {
      JSObject manager = root.getProperty(singletonName).cast(JSObject.class);
      JSFunction getInstanceFunction = manager.getProperty("getInstance").cast(JSFunction.class);
      instance = getInstanceFunction.invoke(manager, new JSValue[0]).cast(JSObject.class);

      instances.put(singletonName, instance);
    }

    return instance;
  }

  public void initSingleton(String singletonName, Object ...args) {
    JSObject jsObject = getInstance(singletonName);
    JSFunction jsFunction = jsObject.getProperty("init").cast(JSFunction.class);
    jsFunction.invoke(jsObject, QuickJSUtils.toJSValueArray(args));
  }
}
