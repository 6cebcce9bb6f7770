/*
 * Wraps one ad session (a nonce plus optional ad data) as a script object, so the script can read
 * the nonce and report clicks, impressions and touches. createJSObject binds the four public
 * methods below onto a fresh object of the smartlib.AdPalSession script type. Each report is
 * forwarded to the owning manager together with the stored ad data. The touch path turns a numeric
 * id back into a MotionEvent through CoreMemory.
 */
package tv.zenmetor.smartlib.ad.pal;

import android.view.MotionEvent;

import com.hippo.quickjs.android.JSNumber;
import com.hippo.quickjs.android.JSObject;
import com.hippo.quickjs.android.JSValue;
import com.hippo.quickjs.android.Method;

import tv.zenmetor.motorjs.JSContext;
import tv.zenmetor.motorjs.QuickJSUtils;
import tv.zenmetor.smartlib.engine.CoreMemory;

public class AdPalSession {
  public final AdPalManager manager;
  public final String nonce;
  public final Object adData;

  public AdPalSession(AdPalManager manager, String nonce) {
    this.manager = manager;
    this.nonce = nonce;
    adData = null;
  }

  public AdPalSession(AdPalManager manager, String nonce, Object adData) {
    this.manager = manager;
    this.nonce = nonce;
    this.adData = adData;
  }

  public JSObject createJSObject(JSContext jsContext) {
    JSObject jsObject = QuickJSUtils.create(jsContext, "smartlib.AdPalSession");

    try {
      // The bound methods are looked up by their Java names through reflection
      jsObject.setProperty("getNonce", jsContext.createJSFunction(
        this,
        Method.create(String.class, AdPalSession.class.getMethod("b"))
      ));

      jsObject.setProperty("sendAdClick", jsContext.createJSFunction(
        this,
        Method.create(Void.class, AdPalSession.class.getMethod("c"))
      ));

      jsObject.setProperty("sendAdImpression", jsContext.createJSFunction(
        this,
        Method.create(Void.class, AdPalSession.class.getMethod("d"))
      ));

      jsObject.setProperty("sendTouch", jsContext.createJSFunction(
        this,
        Method.create(Void.class, AdPalSession.class.getMethod("e", JSValue.class))
      ));
    } catch (NoSuchMethodException e) {
      // If a lookup fails, the exception is only printed and the properties after it stay unset,
      // so the object comes back partly bound.
      e.printStackTrace();
    }

    return jsObject;
  }

  public String b() {
    return nonce;
  }

  public void c() {
    manager.sendAdClick(adData);
  }

  public void d() {
    manager.sendAdImpression(adData);
  }

  /**
   * The script passes the id that CoreMemory.register gave the event. A non-numeric value, an
   * unknown id or an event already garbage collected all reach the manager as null.
   */
  public void e(JSValue jsValue) {
    MotionEvent motionEvent = null;

    if (jsValue instanceof JSNumber) {
      int id = jsValue.cast(JSNumber.class).getInt();
      motionEvent = CoreMemory.getInstance().findById(id);
    }

    manager.sendTouch(adData, motionEvent);
  }
}
